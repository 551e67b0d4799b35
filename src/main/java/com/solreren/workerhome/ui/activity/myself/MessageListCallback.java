/*
 * Handles the message list reply. A successful entity's outDTO.msgInfoList is appended to the
 * activity's messages and the adapter is refreshed. A null result shows the network-error toast
 * and an unsuccessful one its error message, and the loading dialog is hidden in every case.
 */
package com.solreren.workerhome.ui.activity.myself;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.MessageEntity;

class MessageListCallback implements ObjectResultCallback {

    final MessageActivity messageActivity;

    MessageListCallback(MessageActivity activity) {
        this.messageActivity = activity;
    }

    @Override
    public void onResult(Object result) {
        if (result == null) {
            messageActivity.showShortToast(messageActivity.getString(R.string.neterror));
        } else {
            MessageEntity msgEntity = (MessageEntity) result;
            if (msgEntity.success) {
                // This appends rather than replaces, and relies on MessageActivity.onStart having
                // cleared the list before sending the request.
                messageActivity.messages.addAll(msgEntity.outDTO.msgInfoList);
                messageActivity.messageAdapter.notifyDataSetChanged();
            } else {
                messageActivity.showShortToast(msgEntity.getErrorMsg());
            }
        }
        messageActivity.hideLoadingDialog();
    }
}
