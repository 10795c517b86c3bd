package com.ixbedor.fastsnakeapp;

import com.badlogic.gdx.Preferences;

/** The saved settings and progress: the game's "hero" preferences. */
public class Settings {
	/**
	 * Null until SnakeGame.create assigns it; earlier reads throw NullPointerException.
	 */
	public static Preferences prefs;
}
