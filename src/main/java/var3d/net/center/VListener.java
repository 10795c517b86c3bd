package var3d.net.center;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** What the game asks of the platform. */
public interface VListener {
	/** The coin packs' skus; BUY_COINS holds the coins of each, in the same order. */
	String[] IOS_IAP_ITEMS = {"coins_500", "coins_1200", "coins_3000"};
	/**
	 * Must be the same length as IOS_IAP_ITEMS.
	 */
	int[] BUY_COINS = {500, 1200, 3000};

	void setGame(VGame game);

	void initAd();

	void showAds();

	void hideAds();

	void playVideoAd();

	void playVideoAd(Runnable callback);

	boolean isVideoAvaiable();

	void purchase(String sku, Actor txtTip);

	/**
	 * type is 1 for a pause, 2 for a pass and 4 for a fail; gamemode is 0 to 2.
	 */
	void gamePause(int type, int gamemode);

	void gameResume();

	void submitScore(int score, String ranking);

	void showLeadBoard();

	String getNickName();

	void rate();

	void share();

	void esc();

	void runOnUiThread(Runnable runnable);

	/**
	 * -1 once MyUtils has counted today's login.
	 */
	long getLoginTime();

	void setLoginTime(long time);
}
