/*
 * The game base shared by every stage. create sets up the batch, the asset manager, the default
 * label style and the "hero" preferences; setStage then builds or reopens stages and routes input
 * to the current one. Assets load lazily and synchronously on first request. render, resize, pause
 * and resume all forward to the current stage, so setStage must run before the first frame.
 */
package var3d.net.center;

import java.util.HashMap;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.GdxRuntimeException;

/** Loads assets by path, switches stages by class name and reaches the platform through var3dListener. */
public abstract class VGame implements ApplicationListener {
	public final float WIDTH = 1280, HEIGHT = 720;
	public VListener var3dListener;
	public Preferences save;
	public boolean isVideoReady;
	public SpriteBatch batch;
	AssetManager assets;
	LabelStyle labelStyle;
	VStage stage;
	final HashMap<String, VStage> stages = new HashMap<String, VStage>();
	final HashMap<String, Object> userData = new HashMap<String, Object>();

	public VGame(VListener listener) {
		var3dListener = listener;
		// Registers the game with the platform listener before create runs.
		listener.setGame(this);
	}

	@Override
	public void create() {
		batch = new SpriteBatch();
		assets = new AssetManager();
		labelStyle = new LabelStyle(new BitmapFont(), Color.WHITE);
		save = Gdx.app.getPreferences("hero");
		// Catching the back key keeps the system from handling it, so it reaches the stage's
		// keyDown.
		Gdx.input.setCatchKey(Input.Keys.BACK, true);
	}

	public void loadToPack(String path) {
		assets.load(path, Texture.class);
	}

	public void loadToPackAll(String... paths) {
		for (String path : paths) loadToPack(path);
	}

	public void loadAll(Class<?> type, String... paths) {
		for (String path : paths) assets.load(path, type);
	}

	/** Loads the asset now when it isn't yet. */
	private <T> T get(String path, Class<T> type) {
		// A first request blocks until that asset has loaded; later requests return the copy the
		// manager already holds.
		if (!assets.isLoaded(path)) {
			assets.load(path, type);
			assets.finishLoadingAsset(path);
		}
		return assets.get(path, type);
	}

	public TextureRegion getTextureRegion(String path) {
		// Each call gives a new region over the whole texture, while the texture itself is loaded
		// only once.
		return new TextureRegion(get(path, Texture.class));
	}

	public void playSound(String path) {
		// Sound plays unless "sound" is saved as false, the same default the settings toggle uses.
		if (save.getBoolean("sound", true)) get(path, Sound.class).play();
	}

	public Builder getImage(String path) {
		return new Builder(new Image(getTextureRegion(path)));
	}

	public Builder getLabel(String text) {
		return new Builder(new VLabel(text, labelStyle));
	}

	public void setUserData(String key, Object value) {
		userData.put(key, value);
	}

	public Object getUserData(String key) {
		return userData.get(key);
	}

	/** Builds the stage of that class name in the game's package once; how 0 switches at once. */
	public void setStage(String name, int how) {
		VStage next = stages.get(name);
		// A cached stage is reused; a name not seen before is built and then cached.
		stage = next != null ? next : newStage(name);
		// Updating the viewport here makes a reused stage match the current screen size; true
		// centers the camera.
		stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
		Gdx.input.setInputProcessor(stage);
		// A new stage gets init, and a returning one gets reStart.
		if (next == null) stage.init();
		else stage.reStart();
	}

	private VStage newStage(String name) {
		try {
			// The class must sit in the game subclass's package and have a public constructor
			// taking VGame; any failure is rethrown unchecked.
			VStage next = (VStage) Class.forName(getClass().getPackage().getName() + "." + name)
					.getConstructor(VGame.class).newInstance(this);
			stages.put(name, next);
			return next;
		} catch (Exception e) {
			throw new GdxRuntimeException(e);
		}
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act();
		stage.draw();
	}

	@Override
	public void pause() {
		stage.pause();
	}

	@Override
	public void resume() {
		stage.resume();
	}

	@Override
	public void dispose() {
	}

	/**
	 * A fluent wrapper over one actor; because it is an inner class, show adds the actor to
	 * whichever stage is current at the moment of that call.
	 */
	public class Builder {
		final Actor actor;

		Builder(Actor actor) {
			this.actor = actor;
		}

		public Builder setSize(float width, float height) {
			actor.setSize(width, height);
			return this;
		}

		public Builder setPosition(float x, float y, int align) {
			actor.setPosition(x, y, align);
			return this;
		}

		public Builder touchOff() {
			actor.setTouchable(Touchable.disabled);
			return this;
		}

		public Builder setColor(Color color) {
			actor.setColor(color);
			return this;
		}

		public Actor getActor() {
			return actor;
		}

		public Actor show() {
			stage.addActor(actor);
			return actor;
		}
	}
}
