/*
 * Handles the reply to marking one message read. On success it lowers the stored "msg_count" by
 * one, never below zero, saves it, and passes the saved value to setMessageCount. A null result
 * shows the network-error toast, and an unsuccessful reply changes nothing. The loading dialog is
 * hidden in every case.
 */
package com.solreren.workerhome.ui.activity.myself;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.MessageEntity;

class MarkReadCallback implements ObjectResultCallback {

    final MessageActivity messageActivity;

    MarkReadCallback(MessageActivity activity) {
        this.messageActivity = activity;
    }

    @Override
    public void onResult(Object result) {
        if (result == null) {
            messageActivity.showShortToast(messageActivity.getString(R.string.neterror));
        } else {
            MessageEntity msgEntity = (MessageEntity) result;
            if (msgEntity.success) {
                int msg_count = messageActivity.mConfigDao.getInt("msg_count");
                // Example: a stored 3 becomes 2, a stored 1 becomes 0, and a stored 0 stays 0
                // because 0 - 1 is not greater than zero.
                msg_count = msg_count - 1 > 0 ? msg_count - 1 : 0;
                messageActivity.mConfigDao.setInt("msg_count", msg_count);
                messageActivity.setMessageCount(messageActivity.mConfigDao.getInt("msg_count"));
            }
        }
        messageActivity.hideLoadingDialog();
    }
}
