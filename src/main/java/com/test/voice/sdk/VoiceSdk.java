package com.test.voice.sdk;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat module's core: the new-message notifier and the app screens now in the foreground.
 */
public class VoiceSdk {

	private static VoiceSdk instance;

	private final VoiceNotifier notifier = new VoiceNotifier();
	private final List<Activity> activities = new ArrayList<Activity>();

	public static synchronized VoiceSdk getInstance() {
		if (instance == null) {
			instance = new VoiceSdk();
		}
		return instance;
	}

	/** Gives the notifier the application context it posts its notification with. */
	public void init(Context context) {
		notifier.init(context.getApplicationContext());
	}

	public VoiceNotifier getNotifier() {
		return notifier;
	}

	public synchronized void pushActivity(Activity activity) {
		if (!activities.contains(activity)) {
			activities.add(0, activity);
		}
	}

	public synchronized void popActivity(Activity activity) {
		activities.remove(activity);
	}

	/** The app screen in the foreground that registered last, or null. */
	public synchronized Activity getTopActivity() {
		return activities.isEmpty() ? null : activities.get(0);
	}
}
