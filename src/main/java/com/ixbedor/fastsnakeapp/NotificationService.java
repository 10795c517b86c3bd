/*
 * A started service that waits a day on a main-thread handler and then posts a notification that
 * opens MainActivity; has_start records that a start happened.
 */
package com.ixbedor.fastsnakeapp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

/** A day after it starts, invites the player back to the daily gift. */
public class NotificationService extends Service {
	public static boolean has_start;
	final Handler handler = new Handler();

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		has_start = true;
		// Each start command queues another run; 24 * 3600 * 1000 ms is one day.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				notifyPlayer();
			}
		}, 24 * 3600 * 1000L);
		// START_STICKY asks the system to recreate the service after it is killed.
		return START_STICKY;
	}

	void notifyPlayer() {
		String name = getString(R.string.app_name);
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Notification.Builder builder;
		// From API 26 a notification needs a channel, so the "gift" channel is created first.
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel("gift", name, NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(this, "gift");
		} else {
			builder = new Notification.Builder(this);
		}
		builder.setSmallIcon(android.R.drawable.star_on).setContentTitle(name).setContentText("Your daily gift is waiting!")
				.setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_IMMUTABLE));
		// The fixed id 1 makes a later notice replace an earlier one that is still shown.
		manager.notify(1, builder.build());
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
