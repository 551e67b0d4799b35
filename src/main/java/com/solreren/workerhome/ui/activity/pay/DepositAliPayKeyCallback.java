/*
 * Handles the server's reply to a request for key data for a deposit order. A null reply shows the
 * network-error text, and a failed one shows its own error message. A successful one builds a new
 * payOrderEntity on the activity from the returned aliPayKey fields and the order number given at
 * construction. The loading dialog is hidden in every case.
 */
package com.solreren.workerhome.ui.activity.pay;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.AliEntity;
import com.solreren.workerhome.entity.UserPayOrderEntity;

class DepositAliPayKeyCallback implements ObjectResultCallback {

    final PayDepositActivity activity;
    final String orderNo;

    DepositAliPayKeyCallback (PayDepositActivity activity, String orderNo) {
        this.activity = activity;
        this.orderNo = orderNo;
    }

    @Override
    public void onResult(Object result) {
        if (result == null) {
            activity.showShortToast(activity.getString(R.string.neterror));
        } else {

            AliEntity entity = (AliEntity) result;
            if (entity.success) {

                activity.payOrderEntity = new UserPayOrderEntity();

                activity.payOrderEntity.orderNO = orderNo;
                activity.payOrderEntity.partner = entity.outDTO.aliPayKey.partner;
                activity.payOrderEntity.seller = entity.outDTO.aliPayKey.seller;
                activity.payOrderEntity.sign = entity.outDTO.aliPayKey.sign;
                activity.payOrderEntity.subject = entity.outDTO.aliPayKey.subject;
                activity.payOrderEntity.body = entity.outDTO.aliPayKey.body;
                // The price is not taken from the reply but from the price view's text at the
                // moment the reply arrives.
                activity.payOrderEntity.price = activity.payPriceText.getText().toString();
                activity.payOrderEntity.url = entity.outDTO.aliPayKey.url;

            } else {
                activity.showShortToast(entity.getErrorMsg());
            }
        }
        activity.hideLoadingDialog();
    }
}
