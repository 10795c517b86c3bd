/*
 * Base for each screen: a stage stretched from 1280 x 720 to the window and drawn with the game's
 * shared batch. It has hooks the game calls on open, reopen, pause and resume, and it routes the
 * back key to back.
 */
package var3d.net.center;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/** A screen of the game, laid out on the game's 1280 x 720. */
public abstract class VStage extends Stage {
	public VGame game;

	public VStage(VGame game) {
		// The game's batch must already exist, so stages can only be built after create.
		super(new StretchViewport(game.WIDTH, game.HEIGHT), game.batch);
		this.game = game;
	}

	public abstract void init();

	public abstract void reStart();

	public abstract void changing(float duration, float process);

	public abstract void back();

	public abstract void pause();

	public abstract void resume();

	public void setBackground(Actor actor) {
		addActor(actor);
		actor.toBack();
	}

	@Override
	public boolean keyDown(int keyCode) {
		if (keyCode == Input.Keys.BACK) back();
		return super.keyDown(keyCode);
	}
}
