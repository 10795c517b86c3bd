// Stand-in for the ad wrapper SDK (not served here): an "AD" banner, a logged full-screen ad, the exit question.
package com.worth.logic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SDK {
	final Context context;
	final RelativeLayout layout;

	public SDK(Context context, RelativeLayout layout) {
		this.context = context;
		this.layout = layout;
	}

	public void requestAd(String bannerId, String fullId, AdBannerType type) {
		TextView banner = new TextView(context);
		banner.setText("AD");
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layout.addView(banner, params);
	}

	public void showFullAd() {
		Log.i("SDK", "full-screen ad shown");
	}

	public void gamePause() {
	}

	public void gameAgain() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	/** Asks whether to leave the game; only yes calls the listener. */
	public void exit(final OnExitListener listener) {
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(context).setMessage("Leave the game?")
						.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								listener.onExitEvent();
							}
						}).setNegativeButton("No", null).show();
			}
		});
	}
}
