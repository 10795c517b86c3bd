/*
 * Base activity that implements the game's platform listener and holds the player's sign-in
 * client; subclasses decide what happens when sign-in succeeds or fails.
 */
package com.ixbedor.fastsnakeapp;

import android.app.AlertDialog;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.common.api.GoogleApiClient;

import var3d.net.center.VListener;

/** The libGDX activity that the game reaches the platform through, with the player's sign-in. */
public abstract class AndroidLauncher extends AndroidApplication implements VListener {
	protected GoogleApiClient mHelper;

	public GoogleApiClient getApiClient() {
		return mHelper;
	}

	public boolean isSignedIn() {
		return mHelper != null && mHelper.isConnected();
	}

	/**
	 * Creates the client on first use, then connects; success is judged by whether it is connected
	 * right after connect returns, and anything else reports failure.
	 */
	public void beginUserInitiatedSignIn() {
		if (mHelper == null) mHelper = new GoogleApiClient(this);
		mHelper.connect();
		if (mHelper.isConnected()) onSignInSucceeded();
		else onSignInFailed();
	}

	public abstract void onSignInSucceeded();

	public abstract void onSignInFailed();

	public void showAlert(String message) {
		new AlertDialog.Builder(this).setMessage(message).setPositiveButton("OK", null).show();
	}

	/** MainActivity.onCreate sets the ads up. */
	@Override
	public void initAd() {
	}
}
