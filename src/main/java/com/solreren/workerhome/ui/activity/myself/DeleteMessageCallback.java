/*
 * Handles the server reply to a delete request started from the swipe menu. A null result shows
 * the network-error toast. A successful entity removes the row at the stored position from the
 * activity's shared messages list and refreshes the adapter. Otherwise the server's error text is
 * shown, and the loading dialog is hidden in every case.
 */
package com.solreren.workerhome.ui.activity.myself;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.MessageEntity;

class DeleteMessageCallback implements ObjectResultCallback {

    final MessageActivity messageActivity;

    /**
     * This is the row index captured when the delete item was clicked, and it is used directly
     * with messages.remove.
     */
    final int position;

    DeleteMessageCallback(MessageActivity activity, int position) {
        this.messageActivity = activity;
        this.position = position;
    }

    @Override
    public void onResult(Object result) {
        if (result == null) {
            messageActivity.showShortToast(messageActivity.getString(R.string.neterror));
        } else {
            MessageEntity entity = (MessageEntity) result;
            if (entity.success) {
                messageActivity.messages.remove(position);
                messageActivity.messageAdapter.notifyDataSetChanged();
            } else {
                messageActivity.showShortToast(entity.getErrorMsg());
            }
        }
        messageActivity.hideLoadingDialog();
    }
}
