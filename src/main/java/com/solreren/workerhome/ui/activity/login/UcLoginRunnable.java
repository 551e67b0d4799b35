package com.solreren.workerhome.ui.activity.login;

import com.easemob.chat.EMChatManager;

/**
 * Already logged in to the chat server: loads the conversations off the UI thread, then on it
 * closes the loading dialog and greets the service staff, which goes on to the next page.
 */
class UcLoginRunnable implements Runnable {
    final UcInfoCallback callback;

    UcLoginRunnable(UcInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        EMChatManager.getInstance().loadAllConversations();
        this.callback.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.activity.hideLoadingDialog();
                callback.activity.sendTextMessage("我已注册示例服务!");
            }
        });
    }
}
