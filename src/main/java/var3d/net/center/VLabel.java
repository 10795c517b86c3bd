package var3d.net.center;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

/** A label in libGDX's default font. */
public class VLabel extends Label {
	/**
	 * VGame.getLabel passes its shared white default-font style.
	 */
	public VLabel(CharSequence text, LabelStyle style) {
		super(text, style);
	}
}
