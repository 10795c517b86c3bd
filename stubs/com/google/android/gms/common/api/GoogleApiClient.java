// Stand-in for Play Games sign-in (not served here): connecting signs a local player in at once.
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {
	boolean connected;

	public GoogleApiClient(Context context) {
	}

	public void connect() {
		connected = true;
	}

	public boolean isConnected() {
		return connected;
	}
}
