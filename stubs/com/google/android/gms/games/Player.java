// Stand-in for Google Play Games' player (see Games).
package com.google.android.gms.games;

public class Player {
	final String displayName;

	Player(String displayName) {
		this.displayName = displayName;
	}

	public String getDisplayName() {
		return displayName;
	}
}
