/*
 * Checks the menu's daily gift and login streak by seeding the store that hero() returns before
 * start() and then reading fields of StageHead. midnight turns a count of days into epoch seconds,
 * the form the tests store under last_login_time. The outcomes observed are the coin count, the
 * streak, the gift count and whether the collect text, the countdown and the gift group show.
 * MyUtils' wait and format helpers and the notification service are called directly.
 */
package com.ixbedor.fastsnakeapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.app.NotificationManager;
import android.os.Looper;

import com.game.help.MyUtils;

/** The daily gift at (1175, 420) and the login streak; the notification that invites back to it. */
public class GiftTest extends AppTest {

	/**
	 * Uses the system zone, so midnight(1) is the epoch second of yesterday's local 00:00.
	 */
	static long midnight(int daysAgo) {
		return LocalDate.now().minusDays(daysAgo).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
	}

	StageHead menu() {
		return (StageHead) stage();
	}

	@Test
	public void readyGiftAddsCoinsAndRestartsTheCountdown() {
		start();
		tap(1175, 420);
		// One tap on a ready gift must credit exactly RewardDefine.getDamonds(1, 0) coins, and the
		// static StageHead.coin_num must equal the stored count.
		assertEquals(RewardDefine.getDamonds(1, 0), hero().getInt("coin", 0));
		assertEquals(StageHead.coin_num, hero().getInt("coin", 0));
		assertFalse(menu().textCollect.isVisible());
		assertTrue(menu().num_time.isVisible());
	}

	@Test
	public void giftHidesAfterTheFourth() {
		// Seeded as logged in today with three gifts taken, so the tap takes the fourth and the
		// gift group must hide.
		hero().edit().putLong("last_login_time", midnight(0)).putInt("last_reward_num", 3).commit();
		start();
		tap(1175, 420);
		assertFalse(menu().rewardGroup.isVisible());
	}

	@Test
	public void newDayLengthensTheStreakAndAMissedDayRestartsIt() {
		// A last login yesterday with a streak of 2 must give 3 and show the gifts again; a last
		// login two days back then resets the streak to 1.
		hero().edit().putLong("last_login_time", midnight(1)).putInt("continue_login_days", 2).putInt("last_reward_num", 4).commit();
		start();
		assertEquals(3, menu().continueLoginDay);
		assertTrue(menu().rewardGroup.isVisible());
		hero().edit().putLong("last_login_time", midnight(2)).commit();
		start();
		assertEquals(1, menu().continueLoginDay);
	}

	@Test
	public void secondStartOnTheSameDayChangesNothing() {
		start();
		tap(1175, 420);
		// A second start on the same day must keep last_reward_num at 1 from the single tap and
		// not make the gift collectable again.
		start();
		assertEquals(1, menu().last_reward_num);
		assertFalse(menu().textCollect.isVisible());
	}

	@Test
	public void laterGiftsWaitLongerAndShowAsHours() {
		long now = System.currentTimeMillis();
		// Count 0 waits nothing and a higher count waits longer; a count-3 wait begun an hour ago
		// has run out. 3725 seconds is 1 h 2 min 5 s, hence 01:02:05.
		assertEquals(0, MyUtils.getNeedSecond(now, 0));
		assertTrue(MyUtils.getNeedSecond(now, 2) > MyUtils.getNeedSecond(now, 1));
		assertTrue(MyUtils.getNeedSecond(now - 3600000, 3) <= 0);
		assertEquals("01:02:05", MyUtils.getTimeFormatHour(3725));
	}

	@Test
	public void notificationComesADayAfterTheServiceStarts() {
		// After 23 hours on the main looper no notification may exist; the 24th hour must post one
		// titled Fast Snake.
		Robolectric.buildService(NotificationService.class).create().startCommand(0, 1);
		assertTrue(NotificationService.has_start);
		NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(23));
		assertEquals(0, shadowOf(manager).size());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
		assertEquals("Fast Snake", shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentTitle());
	}
}
