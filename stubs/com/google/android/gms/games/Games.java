// Stand-in for Play Games' leaderboards and players (not served here).
package com.google.android.gms.games;

import java.util.HashMap;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class Games {
	public static class Leaderboards {
		/** The best score kept for each leaderboard id. */
		public static final HashMap<String, Long> best = new HashMap<String, Long>();

		public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
		}

		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			if (!best.containsKey(leaderboardId) || best.get(leaderboardId) < score) best.put(leaderboardId, score);
		}
	}

	public static class Players {
		/** None unless a test sets one. */
		public static String displayName;

		public static Player getCurrentPlayer(GoogleApiClient client) {
			return new Player(displayName);
		}
	}
}
