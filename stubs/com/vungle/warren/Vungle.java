// Stand-in for the Vungle SDK (not served here): init succeeds; a view completes.
package com.vungle.warren;

import android.content.Context;

public class Vungle {
	static boolean initialized;

	public static void init(String appId, Context context, InitCallback callback) {
		initialized = true;
		callback.onSuccess();
	}

	public static boolean canPlayAd(String placementId) {
		return initialized;
	}

	/** The config is Vungle's AdConfig, which nothing here sets. */
	public static void playAd(String placementId, Object config, PlayAdCallback callback) {
		callback.onAdStart(placementId);
		// Ends before playAd returns; Vungle reports on close.
		callback.onAdEnd(placementId, true, false);
	}
}
