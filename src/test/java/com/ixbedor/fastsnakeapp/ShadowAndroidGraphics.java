package com.ixbedor.fastsnakeapp;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.badlogic.gdx.backends.android.AndroidGraphics;

/** The renderer stand-in: Robolectric has no EGL, so GL ES 2.0 is taken as present. */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
	@Implementation
	protected boolean checkGL20() {
		// Always true, whatever the host reports.
		return true;
	}
}
