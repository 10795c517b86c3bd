package com.game.help;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.ixbedor.fastsnakeapp.Settings;
import com.ixbedor.fastsnakeapp.StageHead;

import var3d.net.center.VGame;
import var3d.net.center.VListener;

public class MyUtils {

	public static int getCoin() {
		return Settings.prefs.getInteger("coin", 0);
	}

	/** Adds to the saved coins, and the menu's counter shows them. */
	public static void updateCoin(int coins) {
		int total = getCoin() + coins;
		Settings.prefs.putInteger("coin", total);
		Settings.prefs.flush();
		StageHead.coin_num = total;
	}

	public static void setCenterOrigin(Actor actor) {
		actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
	}

	private static VListener listener() {
		return ((VGame) Gdx.app.getApplicationListener()).var3dListener;
	}

	/** True when the platform's login time marks a new day. */
	public static boolean shouldUpdateLoginDays() {
		return listener().getLoginTime() != -1;
	}

	/**
	 * Counts the consecutive login days, saves them with today's login time (in the seconds that
	 * MainActivity.getDate reads) and starts today's gift afresh.
	 */
	public static int getContinueLoginDays() {
		long today = listener().getLoginTime();
		long last = Settings.prefs.getLong("last_login_time", 0);
		int days = (today - last) / 86400 == 1 ? Settings.prefs.getInteger("continue_login_days", 0) + 1 : 1;
		Settings.prefs.putInteger("continue_login_days", days);
		Settings.prefs.putLong("last_login_time", today);
		Settings.prefs.putInteger("last_reward_num", 0);
		Settings.prefs.putLong("last_reward_time", 0);
		Settings.prefs.flush();
		listener().setLoginTime(-1);
		return days;
	}

	/** Seconds left until the next gift: the first of a day at once, each later one 10 minutes longer. */
	public static int getNeedSecond(long lastTime, int count) {
		if (count == 0) return 0;
		return (int) (count * 600 - (System.currentTimeMillis() - lastTime) / 1000);
	}

	/** "hh:mm:ss". */
	public static String getTimeFormatHour(int seconds) {
		return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}
}
