/*
 * Drives rounds of the game from the menu: play starts the app, taps one of three buttons on the
 * row at y 425 and casts the new stage to StageGame. Each test then advances frames or the main
 * looper's clock and checks fields of the round. The taps at x 355, 625 and 895 give rounds whose
 * flags the tests assert as endless, timed and hard. The stored best under score_endless and the
 * SDK stub's log lines show that a round has ended.
 */
package com.ixbedor.fastsnakeapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import android.os.Looper;
import android.view.View;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

/** A round started from its menu button, one per mode, then the rules the modes share. */
public class GameTest extends AppTest {

	/**
	 * start must come before tap so that the menu exists; if the tap opens no round, the cast
	 * throws ClassCastException.
	 */
	StageGame play(float x) {
		start();
		tap(x, 425);
		return (StageGame) stage();
	}

	@Test
	public void endlessRoundRunsWithTheBannerHidden() {
		StageGame round = play(355);
		assertFalse(round.isTimeStyle || round.isHard);
		assertEquals(View.GONE, activity.layout.getVisibility());
		float x = round.head.getX();
		frames(3);
		// With a delta of 1, any head x from x + 19 to x + 21 passes after three frames.
		assertEquals(x + 20, round.head.getX(), 1);
	}

	@Test
	public void timeRoundEndsWithAPassAfterSixtySeconds() {
		StageGame round = play(625);
		assertTrue(round.isTimeStyle);
		// After 59 seconds and one frame the round must still run; one more second, 60 in all,
		// ends it, and exactly one SDK log line shows one full-screen ad.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
		frames(1);
		assertFalse(round.over);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		frames(1);
		assertTrue(round.over);
		assertEquals(1, ShadowLog.getLogsForTag("SDK").size());
	}

	@Test
	public void hardRoundRunsFaster() {
		StageGame round = play(895);
		float x = round.head.getX();
		frames(3);
		// More than 35 units over the same three frames, against about 20 in the endless round.
		assertTrue(round.isHard && round.head.getX() - x > 35);
	}

	@Test
	public void eatingADotScoresAndGrows() {
		StageGame round = play(355);
		// Moving every dot to the origin keeps the head from eating one by chance, so only the
		// first dot, placed 10 units past the head's centre, can be eaten in the next frame.
		for (Image dot : round.dots) dot.setPosition(0, 0);
		int score = round.score, parts = round.snake.getChildren().size;
		round.dots.first().setPosition(round.head.getX(Align.center) + 10, round.head.getY(Align.center), Align.center);
		frames(1);
		assertEquals(score + 1, round.score);
		assertEquals(parts + 1, round.snake.getChildren().size);
	}

	@Test
	public void leavingTheFieldKeepsTheBestAndReturnsToTheMenu() {
		StageGame round = play(355);
		round.score = 7;
		// At x 1300 the head is outside the field, so one frame ends the round, stores 7 as the
		// endless best and logs one full-screen ad.
		round.head.setX(1300);
		frames(1);
		assertEquals(7, hero().getInt("score_endless", 0));
		assertEquals(1, ShadowLog.getLogsForTag("SDK").size());
		frames(31);
		assertTrue(stage() instanceof StageHead);
		tap(355, 425);
		round.score = 3;
		round.head.setX(-20);
		frames(1);
		assertEquals(7, hero().getInt("score_endless", 0));
	}

	@Test
	public void backPausesATapGoesOnAndBackTwiceLeaves() {
		StageGame round = play(355);
		// Two frames after one back press the head must not move; a tap at (640, 600) clears
		// paused, and two more presses reach the menu.
		back();
		float x = round.head.getX();
		frames(2);
		assertEquals(x, round.head.getX(), 0);
		tap(640, 600);
		assertFalse(round.paused);
		back();
		back();
		assertTrue(stage() instanceof StageHead);
	}
}
