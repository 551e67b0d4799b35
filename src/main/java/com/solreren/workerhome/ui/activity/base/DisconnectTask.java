package com.solreren.workerhome.ui.activity.base;

import com.solreren.workerhome.ui.activity.chat.ChatActivity;
import com.test.voice.VoiceManager;

class DisconnectTask implements Runnable {
	final ConnectionListener listener;
	final int arg0;

	DisconnectTask(ConnectionListener listener, int arg0) {
		this.listener = listener;
		this.arg0 = arg0;
	}

	@Override
	public void run() {
		// 对这两种断开错误码，断开语音并关闭聊天界面
		if (arg0 == -1023) {
			VoiceManager.getInstance().disconnect(true, null);
			if (ChatActivity.instance != null) {
				ChatActivity.instance.finish();
			}
		} else if (arg0 == -1014) {
			VoiceManager.getInstance().disconnect(true, null);
			if (ChatActivity.instance != null) {
				ChatActivity.instance.finish();
			}
		}
	}
}
