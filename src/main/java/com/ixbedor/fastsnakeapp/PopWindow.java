/*
 * Builds the menu's modal dialogs on one shared pattern. dialog makes a full-screen layer holding
 * a panel, a close button and a title label, and returns the label. Each show method then adds its
 * own controls to that label's parent. The controls read and write Settings.prefs directly, and
 * the shop hands its purchases to the game's listener.
 */
package com.ixbedor.fastsnakeapp;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.help.ImageFont;
import com.game.help.MyAction;
import com.game.help.MyUtils;

import var3d.net.center.VGame;
import var3d.net.center.VLabel;
import var3d.net.center.VListener;

/** The menu's dialogs: rules, settings, skins and the coin shop. */
public class PopWindow {

	/** A modal dialog over parent, taking every touch; its actors go into the returned title's parent. */
	static VLabel dialog(VGame game, Group parent, String title) {
		// The layer's own full-screen size lets it catch touches anywhere, so nothing under the
		// dialog can be reached until it closes.
		final Group layer = new Group();
		layer.setSize(game.WIDTH, game.HEIGHT);
		Image panel = new Image(game.getTextureRegion(R2.dialog_bg));
		panel.setPosition(game.WIDTH / 2, game.HEIGHT / 2, Align.center);
		layer.addActor(panel);
		MyScaleButton close = new MyScaleButton(game.getTextureRegion(R2.btn_close));
		close.setPosition(panel.getRight() - close.getWidth() - 10, panel.getTop() - close.getHeight() - 10);
		close.setAction(new MyAction() {
			@Override
			public void doSomething() {
				// Removing the layer also removes every actor the caller added to it.
				layer.remove();
			}
		});
		layer.addActor(close);
		VLabel label = (VLabel) game.getLabel(title).setPosition(panel.getX() + 40, panel.getTop() - 30, Align.topLeft).getActor();
		layer.addActor(label);
		parent.addActor(layer);
		return label;
	}

	public static void showRuleDialog(VGame game, Group parent) {
		dialog(game, parent, "How to play\n\nSteer with the control, eat dots to grow, hold speed-up to go faster\n"
				+ "and don't leave the field.\nEndless: as long as you last. Time limit: 60 seconds. Hard: faster.\n"
				+ "Collect the daily gift for coins; coins buy skins.");
	}

	public static void showSettingDialog(VGame game, Group parent) {
		// The title's blank lines leave space for the two toggles, which are placed at y 420 and
		// 330 in the label's layer.
		Group layer = dialog(game, parent, "Settings\n\n\nSound\n\n\n\nControl side").getParent();
		toggle(game, layer, 420, "sound", R2.setting_btn_select, R2.setting_btn_normal);
		toggle(game, layer, 330, "control_left", R2.setting_show_left, R2.setting_show_right);
	}

	/** Flips a saved setting, on at first. */
	static void toggle(final VGame game, Group layer, float y, final String key, final String on, final String off) {
		final MyScaleButton button = new MyScaleButton(game.getTextureRegion(Settings.prefs.getBoolean(key, true) ? on : off));
		button.setPosition(700, y);
		button.setAction(new MyAction() {
			@Override
			public void doSomething() {
				// Reads the saved value again on each tap, so the image always follows the stored
				// setting: an unset key counts as on, and the first tap saves false.
				boolean value = !Settings.prefs.getBoolean(key, true);
				Settings.prefs.putBoolean(key, value).flush();
				button.setDrawable(new TextureRegionDrawable(game.getTextureRegion(value ? on : off)));
			}
		});
		layer.addActor(button);
	}

	/** Skin 1 is owned from the start; skin n costs 50 * n coins. */
	public static void showSkinDialog(VGame game, Group parent) {
		final VLabel title = dialog(game, parent, "Skins: tap one to choose it");
		for (int i = 1; i <= 36; i++) {
			final int skin = i;
			MyScaleButton button = new MyScaleButton(game.getTextureRegion("image/skin" + i + "_head.png"));
			// Nine skins per row, 76 apart, with rows 90 apart going down; skin 10, for example,
			// sits at (300, 350).
			button.setPosition(300 + (i - 1) % 9 * 76, 440 - (i - 1) / 9 * 90);
			final ImageFont price = new ImageFont(game.getTextureRegion(R2.num_price), 0.6F);
			price.setText("" + skin * 50);
			price.setPosition(button.getX(), button.getY() - 20);
			// The price's visibility stands for "not owned", and the tap handler reads it back.
			price.setVisible(skin != 1 && !Settings.prefs.getBoolean("skin_owned" + skin, false));
			button.setAction(new MyAction() {
				@Override
				public void doSomething() {
					if (price.isVisible()) {
						// With too few coins only the title changes, for example 20 coins against
						// skin 3's price of 150.
						if (MyUtils.getCoin() < skin * 50) {
							title.setText("Not enough coins!");
							return;
						}
						MyUtils.updateCoin(-skin * 50);
						// This put has no flush of its own; the flush below saves it together with
						// the chosen skin.
						Settings.prefs.putBoolean("skin_owned" + skin, true);
						price.setVisible(false);
					}
					Settings.prefs.putInteger("skin", skin).flush();
					title.setText("Skin " + skin + " chosen");
				}
			});
			title.getParent().addActor(button);
			title.getParent().addActor(price);
		}
	}

	/** The menu passes false, which changes nothing here. */
	public static void showShop(final VGame game, Group parent, boolean option) {
		final VLabel title = dialog(game, parent, "Coin shop");
		for (int i = 0; i < VListener.IOS_IAP_ITEMS.length; i++) {
			final String sku = VListener.IOS_IAP_ITEMS[i];
			MyScaleButton pack = new MyScaleButton(game.getTextureRegion(R2.coin_bar));
			pack.setPosition(340 + i * 220, 330);
			pack.setAction(new MyAction() {
				@Override
				public void doSomething() {
					// The listener receives the sku together with the dialog's title actor.
					game.var3dListener.purchase(sku, title);
				}
			});
			// BUY_COINS shares the item index, so each label shows its own pack's coins.
			ImageFont coins = new ImageFont(game.getTextureRegion(R2.num_coin), 0.7F);
			coins.setText("" + VListener.BUY_COINS[i]);
			coins.setPosition(pack.getX() + 40, 290);
			title.getParent().addActor(pack);
			title.getParent().addActor(coins);
		}
	}
}
