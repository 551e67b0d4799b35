package com.solreren.workerhome.ui.activity.base;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.solreren.workerhome.ui.activity.chat.ChatActivity;
import com.test.voice.VoiceManager;

class HuanxinLoginCallback implements EMCallBack {
	final BaseActivity activity;
	final String userUcId;
	final String userUcpwd;

	HuanxinLoginCallback(BaseActivity activity, String userUcId, String userUcpwd) {
		this.activity = activity;
		this.userUcId = userUcId;
		this.userUcpwd = userUcpwd;
	}

	@Override
	public void onError(int code, String message) {
		activity.showShortToast("登录即时通讯服务器失败!");
		activity.hideLoadingDialog();
	}

	@Override
	public void onProgress(int progress, String status) {

	}

	@Override
	public void onSuccess() {
		VoiceManager.getInstance().setUserName(userUcId);
		VoiceManager.getInstance().setPassword(userUcpwd);
		try {
			// 加载本地所有会话
			EMChatManager.getInstance().loadAllConversations();
		} catch (Exception e) {
			e.printStackTrace();
			activity.hideLoadingDialog();
			activity.showShortToast("加载会话失败!");
			return;
		}

		activity.hideLoadingDialog();
		activity.startAnimActivity(ChatActivity.class);
	}
}
