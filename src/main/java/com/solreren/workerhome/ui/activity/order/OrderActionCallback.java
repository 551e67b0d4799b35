/*
 * Handles the reply to an order action on the worker order screen. A null reply shows the network
 * error toast, success asks the screen to update the worker status, and failure shows the server's
 * message.
 */
package com.solreren.workerhome.ui.activity.order;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.UserOrderEntity;

class OrderActionCallback implements ObjectResultCallback {

    final OrderWithWorkerActivity activity;

    OrderActionCallback(OrderWithWorkerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object response) {
        // Hidden first, so the dialog of the request started below stays up.
        activity.hideLoadingDialog();
        // A null response stands for a failed request, so no entity is read.
        if (response == null) {
            activity.showShortToast(activity.getString(R.string.neterror));
            activity.hideLoadingDialog();
        } else {
            UserOrderEntity userOrderEntity = (UserOrderEntity) response;
            if (userOrderEntity.success) {
                // This callback hides the loading dialog only on entry; after that the dialog is
                // left to updateWorkerStatus.
                activity.updateWorkerStatus();
            } else {
                activity.showShortToast(userOrderEntity.getErrorMsg());
            }
        }
    }
}
