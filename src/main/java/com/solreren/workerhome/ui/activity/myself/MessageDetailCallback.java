/*
 * Handles the reply to a message detail request. On success it takes outDTO.msgInfo, marks the
 * message read on the server when the tapped row's readFlg is "0", and opens
 * MessageDetailsActivity. The message and that row's read flag go along as extras. A null result
 * shows the network-error toast and an unsuccessful one shows the server's message. The loading
 * dialog is hidden at the end in every case.
 */
package com.solreren.workerhome.ui.activity.myself;

import android.content.Intent;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.MessageEntity;

class MessageDetailCallback implements ObjectResultCallback {

    final MessageActivity messageActivity;

    final String messageId;

    final int position;

    MessageDetailCallback(MessageActivity activity, String messageId, int position) {
        this.messageActivity = activity;
        this.messageId = messageId;
        this.position = position;
    }

    @Override
    public void onResult(Object result) {
        if (result == null) {
            messageActivity.showShortToast(messageActivity.getString(R.string.neterror));
        } else {
            MessageEntity entity = (MessageEntity) result;
            if (entity.success) {
                MessageEntity message = entity.outDTO.msgInfo;
                // Only an unread row is marked, before the detail screen opens. MarkReadCallback
                // updates the unread count separately.
                if ("0".equals(messageActivity.messages.get(position).readFlg)) {
                    messageActivity.readMessage(messageId);
                }
                Intent intent = new Intent(messageActivity.mContext, MessageDetailsActivity.class);
                // The entity goes as a serializable extra under "messageEntity", the same key
                // MessageDetailsActivity reads back with getSerializableExtra.
                intent.putExtra("messageEntity", message);
                // The flag comes from the list row, not from the detail reply, and the detail
                // screen compares it with "0" in onStart.
                intent.putExtra("readFlag", messageActivity.messages.get(position).readFlg);
                messageActivity.startAnimActivity(intent);
            } else {
                messageActivity.showShortToast(entity.getErrorMsg());
            }
        }
        messageActivity.hideLoadingDialog();
    }
}
