/*
 * Checks the menu and the calls it makes into the platform through what the stubs let a test
 * observe: toasts, started intents, SDK log lines, alert dialogs and the coins held in hero() and
 * StageHead.coin_num. Every test first calls start() to reach the menu. Two tests set a static
 * switch of a stub (Games.Players.displayName, BillingClient.setPaidForTest) and reset it at once,
 * so other tests see the default. buyFirstPack taps the coin bar, then the first pack, and the two
 * purchase tests differ only in whether billing answers paid.
 */
package com.ixbedor.fastsnakeapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.games.Games;

/** The start and what the menu asks of the platform; the coin bar opens the shop. */
public class MenuTest extends AppTest {

	/**
	 * Valid only while the menu is on stage; otherwise the cast throws.
	 */
	String nickname() {
		return ((StageHead) stage()).lab_nicName.getText().toString();
	}

	@Test
	public void startShowsTheMenu() {
		start();
		// Each of the nine points, the three mode buttons among them, must hit a MyScaleButton.
		for (float[] at : new float[][] {{355, 425}, {625, 425}, {895, 425}, {117, 553}, {117, 253}, {117, 405}, {640, 177}, {1137, 228}, {1165, 556}})
			assertTrue(stage().hit(at[0], at[1], true) instanceof MyScaleButton);
		String nickname = nickname();
		// With no player name the nickname is You plus seven digits, and a second start must show
		// the same one.
		assertTrue(nickname, nickname.matches("You\\d{7}"));
		// The banner layout shows on the menu, while an endless round sets it to GONE.
		assertEquals(View.VISIBLE, activity.layout.getVisibility());
		start();
		assertEquals(nickname, nickname());
	}

	@Test
	public void freeVideoGrantsCoins() {
		start();
		tap(1165, 556);
		// The rewarded ad stubs finish and reward at once, so one tap credits 20 coins.
		assertEquals("You got 20 coins!", ShadowToast.getTextOfLatestToast());
		assertEquals(20, StageHead.coin_num);
		assertEquals(20, hero().getInt("coin", 0));
	}

	@Test
	public void rateOpensTheStorePage() {
		start();
		tap(1137, 228);
		// Without the store app, rate opens the web page; once a package named com.android.vending
		// is installed, the market link is used.
		assertEquals("https://play.google.com/store/apps/details?id=com.ixbedor.fastsnakeapp", shadowOf(activity).getNextStartedActivity().getDataString());
		PackageInfo store = new PackageInfo();
		store.packageName = "com.android.vending";
		shadowOf(activity.getPackageManager()).installPackage(store);
		tap(1137, 228);
		assertEquals("market://details?id=com.ixbedor.fastsnakeapp", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void rankOpensTheLeaderboardsAndThePlayerNamesTheMenu() {
		// Set before start so that the menu reads it, and cleared at once so that later tests see
		// null.
		Games.Players.displayName = "Ann";
		start();
		Games.Players.displayName = null;
		assertEquals("Ann", nickname());
		tap(117, 553);
		// The leaderboards open with request code 5001.
		assertEquals(5001, shadowOf(activity).getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void pausePassAndFailShowTheFullScreenAdUnlessBought() {
		start();
		// Four pause types give three SDK log lines, so one of them shows no full-screen ad; once
		// has_buy is true, type 4 adds none.
		for (int type : new int[] {1, 2, 3, 4}) activity.gamePause(type, 0);
		assertEquals(3, ShadowLog.getLogsForTag("SDK").size());
		Settings.prefs.putBoolean("has_buy", true).flush();
		activity.gamePause(4, 0);
		assertEquals(3, ShadowLog.getLogsForTag("SDK").size());
	}

	@Test
	public void backAsksBeforeLeaving() {
		start();
		back();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// Back opens a dialog instead of leaving, and No must not finish the activity.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertFalse(activity.isFinishing());
	}

	@Test
	public void shareOpensAChooser() {
		start();
		activity.share();
		frames(1);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals("Send to", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		// The chooser wraps the send intent as EXTRA_INTENT, and its text must name Fast Snake.
		assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("Fast Snake"));
	}

	void buyFirstPack() {
		start();
		tap(635, 665);
		tap(440, 355);
	}

	@Test
	public void unpaidPurchaseAlertsAndKeepsTheCoins() {
		buyFirstPack();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// Unpaid, the stub answers USER_CANCELED, so an alert shows and the stored coin count
		// stays 0.
		assertEquals(0, hero().getInt("coin", 0));
	}

	@Test
	public void paidPurchaseAddsCoinsAndKeepsTheBannerHidden() {
		// Set before the taps, since the stub answers inside launchBillingFlow, and reset right
		// after.
		BillingClient.setPaidForTest(true);
		buyFirstPack();
		BillingClient.setPaidForTest(false);
		assertEquals("You got 500 coins!", ShadowToast.getTextOfLatestToast());
		assertEquals(500, StageHead.coin_num);
		assertEquals(500, hero().getInt("coin", 0));
		// After a purchase, showAds and one frame must leave the banner layout GONE.
		activity.showAds();
		frames(1);
		assertEquals(View.GONE, activity.layout.getVisibility());
	}
}
