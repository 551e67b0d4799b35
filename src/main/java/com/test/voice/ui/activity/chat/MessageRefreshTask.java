package com.test.voice.ui.activity.chat;

import android.widget.Toast;

/**
 * Runs on the UI thread: shows the conversation again, and the toast text when there is one.
 */
class MessageRefreshTask implements Runnable {
	final ChatFragment fragment;
	final String toast;

	MessageRefreshTask(ChatFragment fragment, String toast) {
		this.fragment = fragment;
		this.toast = toast;
	}

	@Override
	public void run() {
		if (fragment.getActivity() == null) {
			return;
		}
		if (toast != null) {
			Toast.makeText(fragment.getActivity(), toast, Toast.LENGTH_SHORT).show();
		}
		fragment.refresh();
	}
}
