/*
 * Press feedback is a scale change about the center origin, which is set once at construction; a
 * release runs the action if one has been set.
 */
package com.ixbedor.fastsnakeapp;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.help.MyAction;
import com.game.help.MyUtils;

/** An image that shrinks while pressed and runs its action when released. */
public class MyScaleButton extends Image {
	MyAction action;

	public MyScaleButton(TextureRegion region) {
		super(region);
		MyUtils.setCenterOrigin(this);
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button) {
				// The scale goes from 1.0 to 0.9 on press and back to 1.0 on release; returning
				// true makes the button receive the matching touchUp.
				scaleBy(-0.1F);
				return true;
			}

			@Override
			public void touchUp(InputEvent e, float x, float y, int pointer, int button) {
				scaleBy(0.1F);
				// Runs on every release, even one that ends outside the button.
				if (action != null) action.doSomething();
			}
		});
	}

	public void setAction(MyAction action) {
		this.action = action;
	}
}
