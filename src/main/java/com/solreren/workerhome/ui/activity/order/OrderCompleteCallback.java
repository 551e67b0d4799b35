/*
 * Handles the reply that completes an order. On success it opens the completion screen with the
 * order number and closes the worker order screen; otherwise it shows a network or server error.
 * The loading dialog is hidden on every path.
 */
package com.solreren.workerhome.ui.activity.order;

import android.content.Intent;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.UserOrderEntity;

class OrderCompleteCallback implements ObjectResultCallback {

    final OrderWithWorkerActivity activity;

    OrderCompleteCallback(OrderWithWorkerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object response) {
        if (response == null) {
            activity.showShortToast(activity.getString(R.string.neterror));
            activity.hideLoadingDialog();
        } else {
            UserOrderEntity userOrderEntity = (UserOrderEntity) response;
            if (userOrderEntity.success) {
                Intent intent = new Intent(activity.mContext, OrderCompleteActivity.class);
                intent.putExtra("orderNo", activity.orderNo);
                activity.startActivity(intent);
                // finish runs after startActivity, so going back from the completion screen does
                // not return to this screen.
                activity.finish();
            } else {
                activity.showShortToast(userOrderEntity.getErrorMsg());
            }
        }
        activity.hideLoadingDialog();
    }
}
