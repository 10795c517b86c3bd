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

	/**
	 * A negative count spends coins. The new total is saved at once and copied to
	 * StageHead.coin_num so both agree.
	 */
	public static void updateCoin(int coins) {
		int total = getCoin() + coins;
		Settings.prefs.putInteger("coin", total).flush();
		StageHead.coin_num = total;
	}

	public static void setCenterOrigin(Actor actor) {
		actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
	}

	private static VListener listener() {
		return ((VGame) Gdx.app.getApplicationListener()).var3dListener;
	}

	public static boolean shouldUpdateLoginDays() {
		// -1 means today's login has already been counted below.
		return listener().getLoginTime() != -1;
	}

	/** Counts and saves the login streak, with today in getDate's seconds, and starts today's gift afresh. */
	public static int getContinueLoginDays() {
		long today = listener().getLoginTime();
		long last = Settings.prefs.getLong("last_login_time", 0);
		// Integer division: a gap of 86400 to 172799 seconds continues the streak. A shorter or
		// longer gap starts again at 1.
		int days = (today - last) / 86400 == 1 ? Settings.prefs.getInteger("continue_login_days", 0) + 1 : 1;
		Settings.prefs.putInteger("continue_login_days", days).putLong("last_login_time", today)
				.putInteger("last_reward_num", 0).putLong("last_reward_time", 0).flush();
		// Marks today as counted, so shouldUpdateLoginDays is false until the platform sets a new
		// time.
		listener().setLoginTime(-1);
		return days;
	}

	/** The first gift of a day comes at once, each later one 10 minutes later than the one before. */
	public static int getNeedSecond(long lastTime, int count) {
		if (count == 0) return 0;
		// For example, count 2 with the last gift 300 s ago gives 1200 - 300 = 900 s to wait. Zero
		// or less means the gift is ready.
		return (int) (count * 600 - (System.currentTimeMillis() - lastTime) / 1000);
	}

	public static String getTimeFormatHour(int seconds) {
		// For example, 3725 gives "01:02:05". Hours are not wrapped at 24.
		return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}
}
