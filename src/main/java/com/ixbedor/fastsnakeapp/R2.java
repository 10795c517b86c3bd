package com.ixbedor.fastsnakeapp;

/** Paths of the assets. */
public class R2 {
	public static final String menu_bg = "image/menu_bg.png";
	public static final String start_infinity = "image/start_infinity.png";
	public static final String start_limit = "image/start_limit.png";
	public static final String start_hard = "image/start_hard.png";
	public static final String btn_rateus = "image/btn_rateus.png";
	public static final String btn_rank = "image/btn_rank.png";
	public static final String btn_rule = "image/btn_rule.png";
	public static final String btn_set = "image/btn_set.png";
	public static final String btn_skin = "image/btn_skin.png";
	public static final String head_nick = "image/head_nick.png";
	public static final String btn_free = "image/btn_free.png";
	public static final String btn_gift = "image/btn_gift.png";
	public static final String word_receive = "image/word_receive.png";
	public static final String coin_bar = "image/coin_bar.png";
	public static final String gameui_direction_in = "image/gameui_direction_in.png";
	public static final String gameui_direction_out = "image/gameui_direction_out.png";
	public static final String gameui_rank_item_bg = "image/gameui_rank_item_bg.png";
	public static final String gameui_speedup = "image/gameui_speedup.png";
	public static final String bg = "image/bg.png";
	public static final String gameui_rank_1_bg = "image/gameui_rank_1_bg.png";
	public static final String gameui_rank_2_bg = "image/gameui_rank_2_bg.png";
	public static final String gameui_rank_3_bg = "image/gameui_rank_3_bg.png";
	public static final String dead_head = "image/dead_head.png";
	public static final String num_coin = "image/num_coin.png";
	public static final String num_price = "image/num_price.png";
	public static final String num_reward = "image/num_reward.png";
	public static final String num_score = "image/num_score.png";
	public static final String num_time = "image/num_time.png";
	public static final String setting_btn_normal = "image/setting_btn_normal.png";
	public static final String setting_btn_select = "image/setting_btn_select.png";
	public static final String setting_show_left = "image/setting_show_left.png";
	public static final String setting_show_right = "image/setting_show_right.png";
	public static final String dialog_bg = "image/dialog_bg.png";
	public static final String btn_close = "image/btn_close.png";
	public static final String music_btn = "sound/btn.wav";
	public static final String music_collect = "sound/collect.wav";
}
