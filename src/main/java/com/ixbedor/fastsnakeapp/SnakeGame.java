package com.ixbedor.fastsnakeapp;

import com.game.help.MyUtils;

import var3d.net.center.VGame;
import var3d.net.center.VListener;

public class SnakeGame extends VGame {

	public SnakeGame(VListener listener) {
		super(listener);
	}

	@Override
	public void create() {
		super.create();
		// Must follow super.create, which opens the "hero" preferences.
		Settings.prefs = save;
		// StageHead is found by class name in this package.
		setStage("StageHead", 0);
	}

	/** Adds the bought pack's coins; any purchase keeps the banner hidden from then on. */
	public static void onBuySuccess(String sku) {
		for (int i = 0; i < VListener.IOS_IAP_ITEMS.length; i++) {
			// An unknown sku adds no coins but still sets has_buy below.
			if (VListener.IOS_IAP_ITEMS[i].equals(sku)) MyUtils.updateCoin(VListener.BUY_COINS[i]);
		}
		Settings.prefs.putBoolean("has_buy", true).flush();
	}
}
