/*
 * Builds the main menu stage of the snake game, with mode buttons, side buttons for the platform
 * features, a nickname label, a video-reward button, a timed gift and a coin counter. The
 * constructor queues the assets, and init() then builds the actors and attaches repeating actions
 * that poll the platform listener and refresh labels. The gift's state is read by initReward() and
 * kept in three fields. updateRewardGroup() reads those fields once a second, and the gift's touch
 * listener advances and saves them.
 */
package com.ixbedor.fastsnakeapp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.game.help.ImageFont;
import com.game.help.MyAction;
import com.game.help.MyUtils;

import var3d.net.center.VGame;
import var3d.net.center.VLabel;
import var3d.net.center.VStage;

public class StageHead extends VStage {
/**
 * Read once when the class loads; the per-frame action on the coin label shows whatever value this
 * field holds later.
 */
static public int coin_num=MyUtils.getCoin();
Group rewardGroup;
	Image textCollect;
	ImageFont num_time;
	ImageFont num_reward;
	public VLabel lab_nicName;
	/**
	 * Field initializers run after super(game), so this reads the root that exists once the base
	 * constructor has finished.
	 */
	Group parent=getRoot();
	public StageHead(VGame game) {
		super(game);
		game.loadToPackAll(R2.gameui_direction_in,R2.gameui_direction_out,R2.gameui_rank_item_bg,R2.gameui_speedup);
		// Queues node1 to node22, since the bound is exclusive; the next loop adds 36 skins with
		// two images each, 72 files.
		for (int i = 1; i < 23; i++) {
			game.loadToPack("image/node" + i + ".png");
		}
		for (int i = 1; i <= 36; i++) {
			game.loadToPack("image/skin" + i + "_head.png");
			game.loadToPack("image/skin" + i + "_body1.png");
		}
		game.loadToPackAll(R2.bg,R2.gameui_rank_1_bg,R2.gameui_rank_2_bg,R2.gameui_rank_3_bg,R2.dead_head);
		game.loadAll(Texture.class, R2.num_coin,R2.num_price,R2.num_reward,R2.num_score,R2.num_time,
				R2.setting_btn_normal,R2.setting_btn_select,R2.setting_show_left,R2.setting_show_right);
	}

	@Override
	public void init() {
		game.var3dListener.initAd();
		game.var3dListener.showAds();
		setBackground(game.getImage(R2.menu_bg).setSize(game.WIDTH, game.HEIGHT).touchOff().getActor());
		MyScaleButton start1=new MyScaleButton(game.getTextureRegion(R2.start_infinity));
		start1.setPosition(245, 325);
		// The three mode buttons differ only in the flags they store before switching to
		// StageGame: infinity is (false,false), limit is (true,false) and hard is (false,true) for
		// isTimeStyle and isHard.
		start1.setAction(new MyAction(){

			@Override
			public void doSomething() {
				game.setUserData("isTimeStyle",false);
				game.setUserData("isHard",false);
				game.setStage("StageGame",0);
				
			}
			
		});
		this.addActor(start1);
		MyScaleButton start2=new MyScaleButton(game.getTextureRegion(R2.start_limit));
		start2.setPosition(515, 325);
		start2.setAction(new MyAction(){

			@Override
			public void doSomething() {
				game.setUserData("isTimeStyle",true);
				game.setUserData("isHard",false);
				game.setStage("StageGame",0);
				
			}
			
		});
		this.addActor(start2);
		MyScaleButton start3=new MyScaleButton(game.getTextureRegion(R2.start_hard));
		start3.setPosition(785, 325);
		start3.setAction(new MyAction(){
			@Override
			public void doSomething() {
				game.setUserData("isTimeStyle",false);
				game.setUserData("isHard",true);
				game.setStage("StageGame",0);

			}

		});
		this.addActor(start3);
		MyScaleButton btn_rate=new MyScaleButton(game.getTextureRegion(R2.btn_rateus));
		btn_rate.setPosition(1047, 173);
		btn_rate.setAction(new MyAction(){

			@Override
			public void doSomething() {
				game.var3dListener.rate();
				
			}
			
		});
		this.addActor(btn_rate);
		MyScaleButton btn_ranking=new MyScaleButton(game.getTextureRegion(R2.btn_rank));
		btn_ranking.setPosition(47, 488);
		btn_ranking.setAction(new MyAction(){

			@Override
			public void doSomething() {
				game.var3dListener.showLeadBoard();
				
			}
			
		});
		this.addActor(btn_ranking);
		MyScaleButton btn_rule=new MyScaleButton(game.getTextureRegion(R2.btn_rule));
		btn_rule.setPosition(47, 188);
		btn_rule.setAction(new MyAction(){

			@Override
			public void doSomething() {
				PopWindow.showRuleDialog(game, parent);
				
			}
			
		});
		this.addActor(btn_rule);
		
		MyScaleButton btn_set=new MyScaleButton(game.getTextureRegion(R2.btn_set));
		btn_set.setPosition(47, 340);
		btn_set.setAction(new MyAction(){

			@Override
			public void doSomething() {
				PopWindow.showSettingDialog(game, parent);
			}
			
		});
		this.addActor(btn_set);
		MyScaleButton btn_skin=new MyScaleButton(game.getTextureRegion(R2.btn_skin));
		btn_skin.setPosition(460, 122);
		btn_skin.setAction(new MyAction(){

			@Override
			public void doSomething() {
				PopWindow.showSkinDialog(game, parent);
			}
			
		});
		this.addActor(btn_skin);
		Image head_nick=new Image(game.getTextureRegion(R2.head_nick));
		head_nick.setPosition(60, 630);
		this.addActor(head_nick);
		String nickName=this.game.var3dListener.getNickName();
		// A non-empty platform nickname wins and is saved; otherwise the saved one is used, with
		// an empty default.
		if(nickName!=null &&!nickName.equals("")){
			game.save.putString("nicName", nickName);
			game.save.flush();
		}else{
			nickName=game.save.getString("nicName", "");
		}
		// With neither source available, a name such as You4821930 is generated; the inclusive
		// range 1000000..9999999 always gives seven digits, and saving it keeps it across
		// launches.
		if(nickName.equals("")){
			nickName="You"+MathUtils.random(1000000,9999999);
			game.save.putString("nicName", nickName);
			game.save.flush();
		}
		lab_nicName=(VLabel) game.getLabel(nickName).setPosition(head_nick.getRight()+20, head_nick.getY(Align.center),Align.left)
		.touchOff().setColor(Color.RED).show();
		// Poll once a second until the platform nickname becomes available
		lab_nicName.addAction(Actions.forever(Actions.delay(1,new Action(){

			@Override
			public boolean act(float delta) {
				String nickName=StageHead.this.game.var3dListener.getNickName();
				if(nickName!=null &&!nickName.equals("")){
					lab_nicName.setText(nickName);
					lab_nicName.clearActions();
				}
				return true;
				
			}
			
		})));
		final MyScaleButton btn_free=new MyScaleButton(game.getTextureRegion(R2.btn_free));
		btn_free.setPosition(btn_ranking.getX()+540, btn_ranking.getY());
		btn_free.setAction(new MyAction(){

				@Override
				public void doSomething() {
					// The video ad is started on the platform UI thread, not the render thread.
					game.var3dListener.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							game.var3dListener.playVideoAd();
						}
					});

				}

			});
		btn_free.setPosition(1090, 501);
		// Once a second the availability check runs on the UI thread, and the result comes back to
		// the render thread, hiding the button while no video is ready.
		btn_free.addAction(Actions.forever(Actions.sequence(Actions.delay(1), new Action() {

			@Override
			public boolean act(float delta) {
				game.var3dListener.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						boolean isReady=game.var3dListener.isVideoAvaiable();
						// The actor and the flag belong to the render thread.
						Gdx.app.postRunnable(new Runnable() {

							@Override
							public void run() {
								btn_free.setVisible(isReady);
								game.isVideoReady=isReady;
							}
						});
					}
				});
				return true;
			}
		})));
		this.addActor(btn_free);
		// The group must exist before initReward(), which may call setVisible on it when more than
		// three rewards were taken.
		rewardGroup=new Group();
		initReward();
		Image gift_bg = new Image(game.getTextureRegion(R2.btn_gift));
		rewardGroup.setSize(gift_bg.getWidth(), gift_bg.getHeight());
		MyUtils.setCenterOrigin(rewardGroup);
		rewardGroup.addActor(gift_bg);
		rewardGroup.setPosition(1100, 345);
		num_reward = new ImageFont(game.getTextureRegion(R2.num_reward), 0.8F);
		// Depends on continueLoginDay and last_reward_num having just been loaded by initReward().
		num_reward.setText(""+RewardDefine.getDamonds(continueLoginDay, last_reward_num));
		num_reward.setPosition(40, 90);
		textCollect = new Image(game.getTextureRegion(R2.word_receive));
		textCollect.setPosition(12, 4);
		textCollect.setVisible(false);
		rewardGroup.addActor(num_reward);
		rewardGroup.addActor(textCollect);
		num_time = new ImageFont(game.getTextureRegion(R2.num_time), 11, 0.7F);
		updateRewardGroup();
		// The gift countdown is driven by this repeating action on num_time, one
		// updateRewardGroup() call per second.
		num_time.addAction(Actions.forever(Actions.delay(1, new Action() {

			@Override
			public boolean act(float delta) {
				updateRewardGroup();
				return true;
			}
		})));
		rewardGroup.addActor(num_time);

		rewardGroup.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button) {
				game.playSound(R2.music_btn);
				// The press shrinks the gift by 0.1 over 0.1 seconds, and touchUp adds the same
				// back.
				rewardGroup.addAction(Actions.scaleBy(-0.1F, -0.1F, 0.1F));
				return true;
			}

			@Override
			public void touchUp(InputEvent e, float x, float y, int pointer, int button) {
				rewardGroup.addAction(Actions.scaleBy(0.1F, 0.1F, 0.1F));
				// A reward is paid only while the collect text shows, which updateRewardGroup()
				// allows once the wait reaches zero.
				if (textCollect.isVisible()) {
					game.playSound(R2.music_collect);
					// The amount uses the count before the increment, so it matches the number
					// shown on the gift.
					MyUtils.updateCoin(RewardDefine.getDamonds(continueLoginDay, last_reward_num));
					last_reward_time = System.currentTimeMillis();
					last_reward_num++;
					// The time and count go to Settings.prefs, the store initReward() reads, not
					// to game.save.
					Settings.prefs.putLong("last_reward_time", last_reward_time);
					Settings.prefs.putInteger("last_reward_num", last_reward_num);
					Settings.prefs.flush();
					// Counts 0, 1, 2 and 3 each allow a collection; the fourth takes the count to
					// 4 and hides the gift.
					if (last_reward_num > 3) {
						rewardGroup.setVisible(false);
					} else {
						textCollect.setVisible(false);
						num_time.setVisible(true);
						num_reward.setText(""+RewardDefine.getDamonds(continueLoginDay, last_reward_num));
						updateRewardGroup();
					}
				}
			}

		});
		addActor(rewardGroup);
		if (last_reward_num > 3) {
			rewardGroup.setVisible(false);
		}
		MyScaleButton img_coin = new MyScaleButton(game.getTextureRegion(R2.coin_bar));
		img_coin.setScale(1.3F);
		img_coin.setPosition(535, 640);
		addActor(img_coin);
		final ImageFont gold_num = new ImageFont(game.getTextureRegion(R2.num_coin), 0.7F);
		gold_num.setText("" + coin_num);
		gold_num.setPosition(636 - gold_num.getWidth() / 2, 650);
		addActor(gold_num);
		// Never finishes, so the coin count is refreshed every frame
		gold_num.addAction(new Action() {
			@Override
			public boolean act(float delta) {
				gold_num.setText("" + coin_num);
				gold_num.setPosition(636 - gold_num.getWidth() / 2, 650);
				return false;
			}
		});
		img_coin.setAction(new MyAction() {

			@Override
			public void doSomething() {
				PopWindow.showShop(game, getRoot(), false);
			}
		});
	}
	/**
	 * Gift state loaded by initReward() and advanced by the gift's touch listener.
	 */
	int continueLoginDay=1;
	long last_reward_time;
	int last_reward_num;
	/**
	 * Returns early once the rewards are used up or the gift is hidden, so a hidden gift never
	 * shows its collect text again.
	 */
	public void updateRewardGroup() {
		if ((last_reward_num > 3) || (!rewardGroup.isVisible())) {
			return;
		}
		int time = MyUtils.getNeedSecond(last_reward_time, last_reward_num);
		// A wait of zero or less swaps the countdown for the collect text; num_time stays hidden
		// until the next collection shows it again.
		if (time <= 0) {
			textCollect.setVisible(true);
			num_time.setVisible(false);
		} else {
			num_time.setText(MyUtils.getTimeFormatHour(time));
			// Centres the countdown on x=44 within the gift; a 60-pixel-wide text starts at x=14.
			num_time.setPosition(44.0F - num_time.getWidth() / 2, 8);
		}
	}

	@Override
	public void reStart() {
		initReward();
		game.var3dListener.showAds();
	}

	/**
	 * Reloads the day count and the reward progress, so a return to this stage picks up changes
	 * saved elsewhere.
	 */
	public void initReward() {
		if (MyUtils.shouldUpdateLoginDays()) {
			// When MyUtils reports that the login days need updating, its fresh count is used;
			// otherwise the stored value, defaulting to 1.
			continueLoginDay = MyUtils.getContinueLoginDays();
		} else {
			continueLoginDay = Settings.prefs.getInteger("continue_login_days", 1);
		}
		// On first launch both defaults are zero, so getNeedSecond receives a reward time of 0 and
		// a count of 0.
		last_reward_time = Settings.prefs.getLong("last_reward_time", 0L);
		last_reward_num = Settings.prefs.getInteger("last_reward_num", 0);
		if (last_reward_num > 3) {
			rewardGroup.setVisible(false);
		}
	}

	@Override
	public void changing(float duration, float process) {
		
	}

	@Override
	public void back() {
		game.var3dListener.esc();
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
	
	}

}
