package com.solreren.workerhome.ui.activity.base;

import com.solreren.workerhome.ui.activity.chat.ChatActivity;

/**
 * On the UI thread after ChatLoginTask: hides the loading dialog and opens the chat page once the
 * conversations are loaded.
 */
class ChatOpenTask implements Runnable {
	final BaseActivity activity;
	final boolean loaded;

	ChatOpenTask(BaseActivity activity, boolean loaded) {
		this.activity = activity;
		this.loaded = loaded;
	}

	@Override
	public void run() {
		activity.hideLoadingDialog();
		if (loaded) {
			activity.startAnimActivity(ChatActivity.class);
		} else {
			activity.showShortToast("加载会话失败!");
		}
	}
}
