/*
 * Drives the menu through taps and checks both what the stage shows and what is saved in the
 * "hero" preferences.
 */
package com.ixbedor.fastsnakeapp;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import com.badlogic.gdx.Gdx;

/** The menu's rules, settings and skins dialogs; each closes with its button at (1000, 580). */
public class DialogTest extends AppTest {

	@Test
	public void rulesOpenAndClose() {
		start();
		int actors = stage().getActors().size;
		tap(117, 253);
		// Opening adds one actor, the dialog's layer, and closing removes it.
		assertEquals(actors + 1, stage().getActors().size);
		tap(1000, 580);
		assertEquals(actors, stage().getActors().size);
	}

	@Test
	public void soundOffIsNotPlayedAndTheControlMovesSide() {
		start();
		List<?> played = ReflectionHelpers.getField(Shadow.extract(ReflectionHelpers.getField(Gdx.audio, "soundPool")), "playedSounds");
		tap(1175, 420);
		assertFalse(played.isEmpty());
		tap(117, 405);
		// These taps hit the sound toggle at (700, 420) and the control-side toggle at (700, 330),
		// turning both off.
		tap(760, 450);
		tap(760, 360);
		tap(1000, 580);
		assertFalse(hero().getBoolean("sound", true));
		played.clear();
		tap(1175, 420);
		assertTrue(played.isEmpty());
		tap(355, 425);
		tap(1140, 230);
		// With the control now on the right at x 1040, the tap's local point is (100, 190), which
		// StageGame turns into angle 90.
		assertEquals(90, ((StageGame) stage()).angle, 0);
	}

	@Test
	public void skinBoughtWithCoinsIsKeptAndUsedAndTooFewCoinsChangeNothing() {
		hero().edit().putInt("coin", 120).commit();
		start();
		tap(640, 177);
		tap(400, 464);
		tap(476, 464);
		// Skin 2 costs 100 of the 120 coins, and skin 3's price of 150 is more than the 20 left.
		assertEquals(20, hero().getInt("coin", 0));
		assertTrue(hero().getBoolean("skin_owned2", false));
		assertFalse(hero().getBoolean("skin_owned3", false));
		tap(1000, 580);
		tap(355, 425);
		assertEquals(2, ((StageGame) stage()).skin);
	}
}
