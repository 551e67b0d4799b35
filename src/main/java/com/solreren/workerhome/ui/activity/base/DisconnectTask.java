package com.solreren.workerhome.ui.activity.base;

import com.solreren.workerhome.ui.activity.chat.ChatActivity;
import com.test.voice.VoiceManager;

class DisconnectTask implements Runnable {
	final ConnectionListener listener;
	final int code;

	DisconnectTask(ConnectionListener listener, int code) {
		this.listener = listener;
		this.code = code;
	}

	@Override
	public void run() {
		// 对这两种断开错误码，断开语音并关闭聊天界面
		if (code == -1023) {
			VoiceManager.getInstance().disconnect(true, null);
			if (ChatActivity.instance != null) {
				ChatActivity.instance.finish();
			}
		} else if (code == -1014) {
			VoiceManager.getInstance().disconnect(true, null);
			if (ChatActivity.instance != null) {
				ChatActivity.instance.finish();
			}
		}
	}
}
