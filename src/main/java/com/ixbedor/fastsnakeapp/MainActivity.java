/*
 * Hosts the libGDX snake game inside an Android activity and answers the game's requests for ads,
 * in-app purchases, Play Games leaderboards, rating and sharing. Requests that touch views or
 * dialogs are posted as message codes to a handler that runs them on the main thread. Rewarded
 * videos are tried from Unity Ads, then AdMob, then Vungle, and the shared `current` callback
 * decides what a finished video grants. Best scores are kept in the "hero" preferences by an inner
 * outbox and pushed to leaderboards once sign-in succeeds.
 */
package com.ixbedor.fastsnakeapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.help.MyUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.games.Games;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.InitCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.worth.logic.AdBannerType;
import com.worth.logic.OnExitListener;
import com.worth.logic.SDK;
import com.worth.logic.Util;

import java.util.Date;
import java.util.List;

import var3d.net.center.VGame;
import var3d.net.center.VListener;

public class MainActivity extends AndroidLauncher implements BillingUpdatesListener {

	/**
	 * The banner and full-screen ad units go to `sdk.requestAd`, `rewardAd` builds each
	 * `RewardedAd`, and `unityId` is passed to `UnityAds.initialize`.
	 */
	public static final String bannerAd = "YOUR_BANNER_AD_UNIT_ID";
	public static final String rewardAd = "YOUR_AD_UNIT_ID";
	public static final String fullAd = "YOUR_AD_UNIT_ID";
	public static final String unityId = "YOUR_UNITY_GAME_ID";
	public static final String vungle_id = "";
	public static final String vunglePlacement = "";
	
	/**
	 * These are the `msg.what` codes the handler switches on, so each must stay distinct from the
	 * others.
	 */
	private final int PURCHAS = 5;
	private final int SHOW_ADS = 1;
	private final int HIDE_ADS = 2;
	private final int RATE = 3;
	private final int SHOW_LEADERBOARD = 4;
	private final int SHARE = 7;
	private final int SHOW_MSG = 6;

	Context mContext;
	RelativeLayout layout;
	String nickname = "";		// Player Name
	String app_name;
	private String url = "https://play.google.com/store/apps/details?id=";
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;

	String TAG;
	/**
	 * Holds -1 until `getDate` finds that at least a day has passed since the stored last login,
	 * and then holds today's local midnight in epoch seconds.
	 */
	long nowTime = -1;
	SDK sdk;
	boolean enterAfterSignIn=false;
	VGame mGame;
	/**
	 * These counters are static, so they outlive a recreated activity for as long as the process
	 * runs.
	 */
	static int fail_count ,pass_count ,pause_count;
	private BillingManager billingManager;

	// Runs UI actions posted from the game thread
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SHOW_ADS:
					// Buyers of "has_buy" never see the banner, even when the game asks to show
					// it.
					if (!Settings.prefs.getBoolean("has_buy", false)) layout.setVisibility(View.VISIBLE);
					else layout.setVisibility(View.GONE);
					break;
				case HIDE_ADS:
					layout.setVisibility(View.GONE);
					break;
				case RATE:
					if (Util.isGoogleMarketExisted(MainActivity.this))
						Util.invokeURLOnMarket(MainActivity.this, mContext.getPackageName());
					else
						Util.invokeURLOnWeb(MainActivity.this, mContext.getPackageName());
					break;
				case PURCHAS:
					billingManager.launchPurchaseFlow(msg.obj.toString());
					break;
				case SHOW_LEADERBOARD:
					try {
						if (isSignedIn())
							startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()), 5001);
						else showAlert("Please sign in to view leaderboards.");
					} catch (Exception e) {
						Log.e(TAG, "error message=" + e.getMessage());
					}
					break;

				case SHOW_MSG:
					// `msg.obj` must be a String here, because the cast would throw on any other
					// type.
					Toast.makeText(mContext, (String)msg.obj, Toast.LENGTH_SHORT).show();
					break;
				case SHARE:
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_SEND);
					intent.putExtra(Intent.EXTRA_TEXT, "I Love This Game:" + app_name + "."
							+ "\nSearch \"" + app_name + "\" on Google Play."
							+ "\nmarket://details?id=" + mContext.getPackageName());
					intent.setType("text/plain");
					startActivity(Intent.createChooser(intent, getResources().getText(R.string.send_to)));
					break;
			}
		}
	};

	/**
	 * Both thresholds are 0, and the counters only ever hold 0 or more, so each `gamePause` check
	 * in cases 1, 2 and 4 passes on every call.
	 */
	public final int COUNT_2 = 0;
	public final int COUNT_3 = 0;
	AccomplishmentsOutbox mOutbox = new AccomplishmentsOutbox();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = this;
		url += getPackageName();
		app_name = getResources().getString(R.string.app_name);

		TAG = app_name;

		RelativeLayout layout2 = new RelativeLayout(mContext);
		setContentView(layout2);
		// The game view is added before the ad overlay, so the overlay, which fills the parent,
		// draws on top of it.
		View gameView = initializeForView(new SnakeGame(this));
		layout2.addView(gameView);

		layout = new RelativeLayout(this);
		layout2.addView(layout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus status) {
			}
		});
		// Receives the overlay layout so it can place the banner inside it, and the request below
		// runs on the UI thread.
		sdk = new SDK(mContext, layout);
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sdk.requestAd(bannerAd, fullAd, AdBannerType.CENTER_BOTTOM);
				initRewardedAd();
			}
		});

		Vungle.init("YOUR_VUNGLE_APP_ID", getApplicationContext(), new InitCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(Throwable throwable) {
                // Initialization has failed
            }

            @Override
            public void onAutoCacheAdAvailable(String placementId) {
                // Callback to notify when an ad becomes available for the auto-cached placement
            }
        });

		// This is the same "hero" file the outbox uses, so both read and write the same keys.
		sharedPreferences = getSharedPreferences("hero", MODE_PRIVATE);

		editor = sharedPreferences.edit();

		mOutbox.loadLocal(mContext);

		initUnity();
		// Runs after `loadLocal`, so a successful sign-in submits the scores already loaded from
		// disk.
		beginUserInitiatedSignIn();
		getDate();
		initIAP();
	}


	private RewardedAd rewardedAd;
	/**
	 * This counter is never reset. The first and second failures each retry, the third stops the
	 * retries, and after that every later `initRewardedAd` gets a single load attempt.
	 */
	private int failedCount=0;

	public void initRewardedAd() {
		rewardedAd = new RewardedAd(this, rewardAd);
		RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
			@Override
			public void onRewardedAdLoaded() {

			}

			@Override
			public void onRewardedAdFailedToLoad(int errorCode) {
				failedCount++;
				if (failedCount < 3)
					rewardedAd.loadAd(new AdRequest.Builder().build(), this);
			}
		};
		rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
	}

	private Runnable current;
	@Override
	public void playVideoAd(Runnable callback) {
		// The last caller's callback is stored in a shared field, and each ad network's completion
		// handler reads it when the reward arrives. A null callback means a default grant of 20
		// coins.
		current = callback;
		if (isUnityReady()) {
			showUnity();
		} else if (rewardedAd.isLoaded()) {
			RewardedAdCallback adCallback = new RewardedAdCallback() {
				@Override
				public void onRewardedAdOpened() {

				}

				@Override
				public void onRewardedAdClosed() {
					// Reloads a fresh ad after each close, because a rewarded ad object can be
					// shown only once.
					initRewardedAd();
				}

				@Override
				public void onUserEarnedReward(@NonNull RewardItem reward) {
					if (current != null)
						current.run();
					else GetReward(20);
				}

				@Override
				public void onRewardedAdFailedToShow(int errorCode) {
				}
			};
			rewardedAd.show(this, adCallback);

		} else if (Vungle.canPlayAd("YOUR_VUNGLE_PLACEMENT_ID")) {
			Vungle.playAd("YOUR_VUNGLE_PLACEMENT_ID", null, new PlayAdCallback() {
				@Override
				public void onAdStart(String placementId) {

				}

				@Override
				public void onAdEnd(String placementId, boolean completed, boolean isCTAClicked) {
					// Vungle grants the reward when the video completed or its call-to-action was
					// clicked. An error or an early exit grants nothing.
					if (completed || isCTAClicked) {
						if (current != null)
							current.run();
						else GetReward(20);
					}
				}

				@Override
				public void onError(String placementId, Throwable error) {

				}
			});

		} else {
			// When no network has a video ready, the user only sees a toast and `current` is never
			// run.
			Message msg = new Message();
			msg.what = SHOW_MSG;
			msg.obj = "Video is not ready!";
			handler.sendMessage(msg);
		}
	}

	@Override
	public void playVideoAd() {
		playVideoAd(null);
	}

	private void GetReward(Integer rewardAmount) {
		// Adds the coins first and then toasts, for example "You got 20 coins!" for the default
		// grant.
		MyUtils.updateCoin(rewardAmount);
		Message msg = new Message();
		msg.what = SHOW_MSG;
		msg.obj = "You got " + rewardAmount + " coins!";
		handler.sendMessage(msg);
	}

	public void initUnity() {
		IUnityAdsListener unity = new IUnityAdsListener() {
			@Override
			public void onUnityAdsReady(String s) {
			}
			@Override
			public void onUnityAdsStart(String s) {
			}
			@Override
			public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
				if (finishState == UnityAds.FinishState.COMPLETED) {
					if (current != null)
						current.run();
					else GetReward(20);
				}
			}
			@Override
			public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
			}
		};

		UnityAds.initialize(this, unityId , unity);
	}

	public boolean isUnityReady() {
		return UnityAds.isReady("rewardedVideo1");
	}

	@Override
	public boolean isVideoAvaiable() {
		return Vungle.canPlayAd(vunglePlacement) || isUnityReady() || rewardedAd.isLoaded();
	}

	public void showUnity() {
		UnityAds.show(this, "rewardedVideo");
	}


	@Override
	public void purchase(String sku, Actor txtTip) {
		Message msg = new Message();
		msg.what = PURCHAS;
		msg.obj = sku;
		handler.sendMessage(msg);
	}

	@Override
	public void onBillingClientSetupFinished() {

	}

	@Override
	public void onPurchasesUpdated(List<Purchase> purchases) {

	}

	@Override
	public void onPurchaseInfo(String complainMsg) {
		complain(complainMsg);
	}

	@Override
	public void onPurchasesConsumed(BillingResult billingResult, final String sku) {
		if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
			// The SKU is looked up in `IOS_IAP_ITEMS`, and its index selects the matching amount
			// from the parallel `BUY_COINS` array. A SKU that is not listed still reaches
			// `onBuySuccess` but shows no toast.
			SnakeGame.onBuySuccess(sku);
			int skuIndex = -1;
			for (int i = 0; i < VListener.IOS_IAP_ITEMS.length; i++) {
				if (sku.equals(VListener.IOS_IAP_ITEMS[i])) {
					skuIndex = i;
					break;
				}
			}
			if (skuIndex > -1) {
				Message msg = new Message();
				msg.what = SHOW_MSG;
				msg.obj = "You got " + VListener.BUY_COINS[skuIndex]
						+ " coins!";
				handler.sendMessage(msg);
			}
			Log.d(TAG, "Consumption successful. Provisioning.");
		} else {
			complain("Error while consuming. Please try to restart application");
		}
	}

	public void initIAP() {
		billingManager = new BillingManager(this);
	}

	public void complain(String message) {
		Log.e(TAG, "**** TrivialDrive Error: " + message);
		alert(message);
	}

	public void alert(String message) {
		// Skips the dialog when the activity is already closing, since there is no window left to
		// show it in.
		if (isFinishing()) {
			return;
		}

		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		bld.setPositiveButton("OK", null);
		Log.d(TAG, "Showing alert dialog: " + message);
		bld.create().show();
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + ","
				+ data);
			super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void gamePause(int type, int gamemode) {

		// Type 1 uses the pause counter, type 2 the pass counter and type 4 the fail counter. Any
		// other type does nothing. A counter at or above its threshold is reset and shows a
		// full-screen ad to non-buyers. Otherwise the counter is incremented and `sdk.gamePause`
		// runs.
		switch (type) {
		case 1:
			if(pause_count>=COUNT_2){
				pause_count=0;
				if (!Settings.prefs.getBoolean("has_buy", false)) showFullAd();

			}else{
				pause_count++;
				sdk.gamePause();
			}
			break;
		case 2:
			if(pass_count>=COUNT_3){
				pass_count=0;
				if (!Settings.prefs.getBoolean("has_buy", false)) showFullAd();

			}else{
				pass_count++;
				sdk.gamePause();
			}
			break;

		case 4:
			if(fail_count>=COUNT_3){
				fail_count=0;
				if (!Settings.prefs.getBoolean("has_buy", false)) showFullAd();

			}else{
				fail_count++;
				sdk.gamePause();
			}
			break;
		}
	}

	public void showFullAd() {
		sdk.showFullAd();
	}


	@Override
	public void share() {
		handler.sendEmptyMessage(SHARE);
	}

	public void gameResume() {
		sdk.gameAgain();
	}

	@Override
	public void onResume() {
		super.onResume();
		sdk.onResume();

		// Clears the "lock_hp_prompt" flag on every resume, while `esc` sets it true just before
		// the process exits.
		editor.putBoolean("lock_hp_prompt", false);
		editor.commit();

		try {
			// The notification service is started only below API 28 and only when it reports that
			// it has not started yet. Any failure is ignored.
			if (android.os.Build.VERSION.SDK_INT < 28 && !NotificationService.has_start)
				startService(new Intent(this, NotificationService.class));
		} catch (Exception e) {
		}
	}

	@Override
	public void onPause() {
		sdk.onPause();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		sdk.onDestroy();
		super.onDestroy();

		Log.d(TAG, "Destroying helper.");
		if (mHelper != null) {
				mHelper = null;
		}
	}

	@Override
	public void showAds() {
		handler.sendEmptyMessage(SHOW_ADS);
	}

	@Override
	public void hideAds() {
		handler.sendEmptyMessage(HIDE_ADS);
	}

	@Override
	public void rate() {
		handler.sendEmptyMessage(RATE);
	}

	@Override
	public void esc() {

		// The SDK decides when to fire `onExitEvent`, and that handler stores the flag, stops
		// libGDX, finishes the activity and ends the process with `System.exit`.
		sdk.exit(new OnExitListener() {

			@Override
			public void onExitEvent() {
				editor.putBoolean("lock_hp_prompt", true);
				editor.commit();
				Gdx.app.exit();
				finish();
				System.exit(0);
			}
		});
	}

	/**
	 * Maps a ranking key to a leaderboard ID from string resources. An unknown key falls back to
	 * the endless board.
	 */
	public String getLeaderboard(String ranking) {
		if (ranking.equals("score_endless")) {
			return getString(R.string.leadboard_normal);
		} else if(ranking.equals("score_time")) {
			return getString(R.string.leadboard_limit);
		} else if(ranking.equals("score_hard")) {
			return getString(R.string.leadboard_hard);
		}

		return getString(R.string.leadboard_normal);
	}

	@Override
	public void submitScore(int score, String ranking) {
		// Only a higher score replaces the stored best. For example, with a stored 120, submitting
		// 80 keeps 120, and the call below then sends 120.
		if (score > mOutbox.getScore(ranking)) {
			mOutbox.setScore(score, ranking);
			mOutbox.saveLocal(mContext);
		}

		Log.e(TAG, "submit to google ---->");

		try {
			// Nothing is sent while the stored best for this ranking is 0 or below. Failures here
			// and in the submit call are caught so that scoring never throws to the game.
			if (mOutbox.getScore(ranking) <= 0) {
				return;
			}
		} catch (Exception e) {
			Log.e(TAG, "error message=" + e.getMessage());
			return;
		}

		try {
			Games.Leaderboards.submitScore(getApiClient(), getLeaderboard(ranking), mOutbox.getScore(ranking));
		} catch (Exception e) {
		}
	}

	/**
	 * Each call passes the value already stored, so this just resends the three local bests and
	 * never changes them.
	 */
	public void submitScores() {
		submitScore(mOutbox.best_score_normal, "score_endless");
		submitScore(mOutbox.best_score_limit, "score_time");
		submitScore(mOutbox.best_score_hard, "score_hard");
	}

	@Override
	public void showLeadBoard() {
		// The flag is set before sign-in starts, so `onSignInSucceeded` knows to open the
		// leaderboards afterwards.
		enterAfterSignIn = true;
		runOnUiThread(new Runnable() {
			   public void run() {
				   beginUserInitiatedSignIn();
				}
			});
	}

	@Override
	public void onSignInFailed() {

	}

	@Override
	public void onSignInSucceeded() {

		// Scores earned while signed out are flushed here first, and the nickname is read next.
		// The nickname stays at its previous value if the lookup throws.
		submitScores();

		try {
			nickname = Games.Players.getCurrentPlayer(getApiClient()).getDisplayName();
		} catch (Exception e) {
		}

		if (enterAfterSignIn) {
			enterAfterSignIn = false;
			handler.sendEmptyMessage(SHOW_LEADERBOARD);
		}
	}

	@Override
	public void onBackPressed() {
	}

	public long getLoginTime() { 
		return nowTime; 
	} 
	public void setLoginTime(long time) { 
		nowTime = time; 
	}

	// Best scores per leaderboard, kept in local preferences
	class AccomplishmentsOutbox {
		int best_score_normal = 0;
		int best_score_limit = 0;
		int best_score_hard = 0;

		public AccomplishmentsOutbox() {
		}

		/**
		 * The preference keys match the ranking names. An unknown ranking reads as 0, and
		 * `setScore` ignores it.
		 */
		public int getScore(String ranking) {
			if(ranking.equals("score_endless"))	return best_score_normal;
			else if(ranking.equals("score_time"))	return best_score_limit;
			else if(ranking.equals("score_hard"))	return best_score_hard;
			return 0;
		}

		public void setScore(int score, String ranking) {
			if(ranking.equals("score_endless"))	best_score_normal = score;
			else if(ranking.equals("score_time"))	best_score_limit = score;
			else if(ranking.equals("score_hard"))	best_score_hard = score;
		}

		// 存儲容器
		public void saveLocal(Context ctx) {
			// Uses `commit`, which writes synchronously, so the new best is on disk before
			// `submitScore` continues.
			SharedPreferences.Editor spe = ctx.getSharedPreferences("hero",
					MODE_PRIVATE).edit();
			spe.putInt("score_endless", best_score_normal);
			spe.putInt("score_time", best_score_limit);
			spe.putInt("score_hard", best_score_hard);
			spe.commit();

		}

		// 加載容器
		public void loadLocal(Context ctx) {
			SharedPreferences spe = ctx.getSharedPreferences(
					"hero",
					MODE_PRIVATE);
			best_score_normal = spe.getInt("score_endless", 0);
			best_score_limit = spe.getInt("score_time", 0);
			best_score_hard = spe.getInt("score_hard", 0);
		}

	}

	@Override
	public String getNickName() {
		return nickname;
	}




	public void getDate() {
		long time = System.currentTimeMillis();
		Date date = new Date(time);
		// Subtracts the time elapsed since local midnight. For example, at 14:30:15 this removes
		// 52215 seconds, which gives midnight in epoch seconds.
		long now = time / 1000 - date.getHours() * 3600
				- date.getMinutes() * 60 - date.getSeconds();

		// This counts whole days since "last_login_time", which this method reads but does not
		// write. With no stored value the default 0 makes the difference at least one day, so
		// `nowTime` is set.
		long d = (now - sharedPreferences.getLong("last_login_time", 0)) / 86400;

		if (d >= 1) {
			nowTime = now;
		}
	}

	@Override
	public void setGame(VGame game) {
		mGame = game;
	}

}
