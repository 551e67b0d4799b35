/*
 * Keeps a running count of unread chat messages and posts it, with the latest sender and text, as
 * one notification under a fixed id, so each post replaces the last. Nothing is posted or
 * cancelled until init supplies a context. The tap target is looked up in VoiceSdk's list of
 * foreground screens each time a notification is posted.
 */
package com.test.voice.sdk;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.easemob.chat.EMMessage;
import com.test.voice.DrawableIds;
import com.test.voice.R;

import java.util.List;

/**
 * Tells the user of chat messages that arrive outside the chat page: one status-bar notification
 * with the count of unread messages and the latest text. Tapping it opens the app screen that was
 * in the foreground, else the app's launcher screen. reset() clears both once the chat page shows.
 */
public class VoiceNotifier {

	/**
	 * The same id is used on every post, so only one notification exists and reset can cancel it.
	 */
	static final int NOTIFICATION_ID = 0x7e01;
	static final String CHANNEL_ID = "voice_messages";

	private Context context;
	private int unreadCount;

	void init(Context context) {
		this.context = context;
	}

	public synchronized void onNewMessage(EMMessage message) {
		if (message != null) {
			unreadCount++;
			notify(message);
		}
	}

	public synchronized void onNewMessages(List<EMMessage> messages) {
		if (messages != null && !messages.isEmpty()) {
			// A batch adds its size but shows only its last message: 3 unread plus a batch of 2
			// gives a title count of 5.
			unreadCount += messages.size();
			notify(messages.get(messages.size() - 1));
		}
	}

	public synchronized void reset() {
		unreadCount = 0;
		if (context != null) {
			manager().cancel(NOTIFICATION_ID);
		}
	}

	private NotificationManager manager() {
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private void notify(EMMessage latest) {
		if (context == null) {
			return;
		}
		NotificationManager manager = manager();
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			// On API 26 and later a notification needs a channel; the platform allows creating a
			// channel that already exists.
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					context.getString(R.string.chat_notification_channel), NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		Activity top = VoiceSdk.getInstance().getTopActivity();
		Intent intent;
		if (top != null) {
			// CLEAR_TOP with SINGLE_TOP brings an existing instance of that screen forward instead
			// of stacking a new one.
			intent = new Intent(context, top.getClass()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		} else {
			intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		}
		// UPDATE_CURRENT with request code 0 reuses one PendingIntent and replaces its intent on
		// each post.
		int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
		builder.setSmallIcon(DrawableIds.customer_service_icon)
				.setContentTitle(context.getString(R.string.chat_notification_title, unreadCount))
				.setContentText(latest.getFrom() + ": " + latest.getText())
				.setAutoCancel(true);
		if (intent != null) {
			builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, flags));
		}
		manager.notify(NOTIFICATION_ID, builder.build());
	}
}
