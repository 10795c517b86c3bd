// Stand-in for the Unity Ads SDK (not served here): ready once initialized; a view completes.
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {
	static IUnityAdsListener listener;

	public enum FinishState {
		ERROR, SKIPPED, COMPLETED
	}

	public enum UnityAdsError {
		NOT_INITIALIZED
	}

	public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
		listener = adsListener;
	}

	public static boolean isReady(String placementId) {
		return listener != null;
	}

	public static void show(Activity activity, String placementId) {
		listener.onUnityAdsStart(placementId);
		// Finishes before show returns; Unity Ads reports later.
		listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
	}
}
