package com.solreren.workerhome.ui.activity.pay;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.AliEntity;
import com.solreren.workerhome.entity.UserPayOrderEntity;

class AliPayKeyCallback2 implements ObjectResultCallback {

    final PayDepositActivity activity;
    final String orderNo;

    AliPayKeyCallback2 (PayDepositActivity activity, String orderNo) {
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
                activity.payOrderEntity.privateKey = entity.outDTO.aliPayKey.privateKey;
                activity.payOrderEntity.subject = "宜修到家支付保证金";
                activity.payOrderEntity.body = "宜修到家支付保证金" + activity.payPriceText.getText().toString() + "元";
                activity.payOrderEntity.price = activity.payPriceText.getText().toString();
                activity.payOrderEntity.url = entity.outDTO.aliPayKey.url;

            } else {
                activity.showShortToast(entity.getErrorMsg());
            }
        }
        activity.hideLoadingDialog();
    }
}
