/*
 * Handles the server reply to a deposit order request for PayDepositActivity. On success it passes
 * the entered deposit amount and the returned order number to getAliPayKey; a null or unsuccessful
 * reply shows a toast and hides the loading dialog.
 */
package com.solreren.workerhome.ui.activity.pay;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.DepositOrderNoEntity;

class DepositOrderCallback implements ObjectResultCallback {

    final PayDepositActivity activity;

    DepositOrderCallback (PayDepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        if (result == null) {
            activity.showShortToast(activity.getString(R.string.neterror));
            activity.hideLoadingDialog();
        } else {
            DepositOrderNoEntity entity = (DepositOrderNoEntity) result;
            if (entity.success) {
                String orderNo = entity.outDTO.orderNo;
                // Unlike both failure branches, this branch leaves the loading dialog showing.
                activity.getAliPayKey(activity.paidDepositText.getText().toString(), orderNo);
            } else {
                activity.showShortToast(entity.getErrorMsg());
                activity.hideLoadingDialog();
            }
        }
    }
}
