package com.test.voice.ui.activity.chat;

import com.easemob.EMCallBack;
import com.test.voice.R;

/**
 * Result of sending a message: the sent message shows in the list, a failure in a toast.
 */
class MessageSendCallback implements EMCallBack {
	final ChatFragment fragment;

	MessageSendCallback(ChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess() {
		if (fragment.getActivity() != null) {
			fragment.getActivity().runOnUiThread(new MessageRefreshTask(fragment, null));
		}
	}

	@Override
	public void onError(int code, String message) {
		if (fragment.getActivity() != null) {
			fragment.getActivity().runOnUiThread(new MessageRefreshTask(fragment, fragment.getString(R.string.chat_send_failed)));
		}
	}

	@Override
	public void onProgress(int progress, String status) {
	}
}
