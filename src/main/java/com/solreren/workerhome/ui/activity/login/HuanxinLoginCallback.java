/*
 * Finishes the chat server login started from SettingPwdActivity. On error it shows a fixed toast
 * and hides the loading dialog. On success it gives the user name and password to VoiceManager,
 * loads all chat conversations, hides the dialog and sends a fixed text message through the
 * activity.
 */
package com.solreren.workerhome.ui.activity.login;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.test.voice.VoiceManager;

class HuanxinLoginCallback
    implements EMCallBack
{

    @Override
    public void onError(int code, String error)
    {
        activity.showShortToast("\u767B\u5F55\u5373\u65F6\u901A\u8BAF\u670D\u52A1\u5668\u5931\u8D25!");
        activity.hideLoadingDialog();
    }

    @Override
    public void onProgress(int progress, String status)
    {
    }

    @Override
    public void onSuccess()
    {
        // The credentials are stored before the conversations load, so they stay set even if
        // loading fails.
        VoiceManager.getInstance().setUserName(userName);
        VoiceManager.getInstance().setPassword(password);
        try
        {
            // If loading conversations throws, the dialog is hidden and the method returns before
            // the message is sent.
            EMChatManager.getInstance().loadAllConversations();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            activity.hideLoadingDialog();
            return;
        }
        activity.hideLoadingDialog();
        activity.sendTextMessage("\u6211\u5DF2\u6CE8\u518C\u793A\u4F8B\u670D\u52A1!");
    }

    final String password;
    final SettingPwdActivity activity;
    final String userName;

    HuanxinLoginCallback(SettingPwdActivity activity, String userName, String password)
    {
        this.activity = activity;
        this.userName = userName;
        this.password = password;
    }
}
