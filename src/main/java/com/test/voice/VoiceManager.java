package com.test.voice;

import android.app.Activity;
import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.test.voice.sdk.VoiceNotifier;
import com.test.voice.sdk.VoiceSdk;

/**
 * The app's entry to the chat module: starts it, keeps the chat account that is logged in, and
 * ends the chat session.
 */
public class VoiceManager {

	private static VoiceManager instance;

	private String userName;
	private String password;

	public static synchronized VoiceManager getInstance() {
		if (instance == null) {
			instance = new VoiceManager();
		}
		return instance;
	}

	public void init(Context context) {
		VoiceSdk.getInstance().init(context);
	}

	/** A screen in the foreground: the notifier's tap opens it. */
	public void registerActivity(Activity activity) {
		VoiceSdk.getInstance().pushActivity(activity);
	}

	public void unregisterActivity(Activity activity) {
		VoiceSdk.getInstance().popActivity(activity);
	}

	public VoiceNotifier getNotifier() {
		return VoiceSdk.getInstance().getNotifier();
	}

	public synchronized void setUserName(String userName) {
		this.userName = userName;
	}

	public synchronized void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Logs out of the chat service, forgets the account and clears the notification. No push token
	 * is bound to the chat account, so unbindDeviceToken changes nothing.
	 */
	public void disconnect(boolean unbindDeviceToken, EMCallBack callback) {
		EMChatManager.getInstance().logout();
		getNotifier().reset();
		synchronized (this) {
			userName = null;
			password = null;
		}
		if (callback != null) {
			callback.onSuccess();
		}
	}
}
