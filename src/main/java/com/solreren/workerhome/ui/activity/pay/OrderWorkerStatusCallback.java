/*
 * Handles a server reply for PayOrderActivity. A null reply shows the network-error text, a
 * UserOrderEntity without success shows its error message, and a successful one changes nothing on
 * screen. The loading dialog is hidden in every case.
 */
package com.solreren.workerhome.ui.activity.pay;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.UserOrderEntity;

class OrderWorkerStatusCallback implements ObjectResultCallback {

    final PayOrderActivity activity;

    OrderWorkerStatusCallback (PayOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {

        if (result == null) {
            activity.showShortToast(activity.getString(R.string.neterror));
        } else {
            UserOrderEntity entity = (UserOrderEntity) result;
            if (!entity.success) {
                activity.showShortToast(entity.getErrorMsg());
            }
        }
        activity.hideLoadingDialog();
    }


}
