package com.solreren.workerhome.ui.activity.base;

import com.easemob.chat.EMChatManager;

/**
 * Already logged in to the chat service: loads the conversations off the UI thread, then opens the
 * chat page on it.
 */
class ChatLoginTask implements Runnable {
	final BaseActivity activity;

	ChatLoginTask(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		boolean loaded = true;
		try {
			// 加载本地所有会话
			EMChatManager.getInstance().loadAllConversations();
		} catch (Exception e) {
			e.printStackTrace();
			loaded = false;
		}
		activity.runOnUiThread(new ChatOpenTask(activity, loaded));
	}
}
