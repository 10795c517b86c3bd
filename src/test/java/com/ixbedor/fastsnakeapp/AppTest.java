/*
 * Base of the app tests. start builds MainActivity under Robolectric, swaps in stub GL, fixes the
 * surface at 1280 x 720 and draws one frame. After that, frames, tap and back drive the running
 * game through its real view.
 */
package com.ixbedor.fastsnakeapp;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.game.help.MyUtils;

import var3d.net.center.VStage;

/** Starts the game as the program does and drives it: frames 40 ms apart, taps at stage coordinates and the back key. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	MainActivity activity;
	AndroidGraphics graphics;
	final GL10 gl10 = proxy(GL10.class);

	static SharedPreferences hero() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("hero", 0);
	}

	void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		graphics = (AndroidGraphics) Gdx.graphics;
		// Stubs replace GL so frames can render without a real context.
		Gdx.gl = Gdx.gl20 = proxy(GL20.class);
		// A 1280 x 720 surface maps stage coordinates one to one onto screen pixels.
		graphics.onSurfaceChanged(gl10, 1280, 720);
		// Syncs StageHead.coin_num with the saved coins, just as updateCoin does on each change.
		StageHead.coin_num = MyUtils.getCoin();
		frames(1);
	}

	void frames(int count) {
		for (int i = 0; i < count; i++) {
			// Each frame first lets 40 ms of main-looper time pass, running any posted tasks, then
			// draws; the final idle runs whatever the last frame posted.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
			graphics.onDrawFrame(gl10);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	VStage stage() {
		return (VStage) Gdx.input.getInputProcessor();
	}

	void tap(float x, float y) {
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			// Android's y runs down from the top, so stage y is flipped against the height of 720.
			graphics.getView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 720 - y, 0));
			frames(1);
		}
	}

	void back() {
		graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frames(1);
	}

	@SuppressWarnings("unchecked")
	static <T> T proxy(Class<T> type) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, method, args) -> {
			// Writes 1 into any IntBuffer argument and returns 1 for ints, a version string for
			// strings, and false or null otherwise, so GL queries look successful.
			if (args != null) for (Object arg : args) if (arg instanceof IntBuffer) ((IntBuffer) arg).put(0, 1);
			Class<?> r = method.getReturnType();
			return r == int.class ? 1 : r == String.class ? "OpenGL ES 2.0" : r == boolean.class ? false : null;
		});
	}
}
