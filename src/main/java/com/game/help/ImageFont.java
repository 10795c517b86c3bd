package com.game.help;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * Draws a number from a strip of equal glyphs: the digits 0 to 9, then ':' as the eleventh where
 * the strip has one. Its width follows the text; it takes no touches.
 */
public class ImageFont extends Actor {
	private final TextureRegion[] glyphs;
	private final float scale;
	private String text = "";

	public ImageFont(TextureRegion strip, float scale) {
		this(strip, 10, scale);
	}

	public ImageFont(TextureRegion strip, int count, float scale) {
		// Splits the strip into count equal cells across its width; integer division drops
		// leftover pixels, so a 115-wide strip with count 11 gives 10-wide cells.
		glyphs = strip.split(strip.getRegionWidth() / count, strip.getRegionHeight())[0];
		this.scale = scale;
		setTouchable(Touchable.disabled);
	}

	public void setText(String text) {
		this.text = text;
		// Each character takes one glyph's width at this scale, so setText must run before the
		// first draw.
		setSize(glyphs[0].getRegionWidth() * scale * text.length(), glyphs[0].getRegionHeight() * scale);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		float width = getWidth() / text.length();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Only '0' to '9' and, with a count of 11 or more, ':' have a glyph.
			batch.draw(glyphs[c == ':' ? 10 : c - '0'], getX() + i * width, getY(), width, getHeight());
		}
	}
}
