/*
 * Handles the reply to a PayActivity Alipay key request. A successful reply becomes a new
 * UserPayOrderEntity on the activity, built from the returned key fields plus the activity's order
 * number and displayed price. A null reply or a server failure only shows a toast and leaves
 * payOrderEntity unchanged.
 */
package com.solreren.workerhome.ui.activity.pay;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.AliEntity;
import com.solreren.workerhome.entity.UserPayOrderEntity;

class AliPayKeyCallback implements ObjectResultCallback {

	final PayActivity activity;
	
	AliPayKeyCallback(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object obj) {
		if (obj == null) {
			activity.showShortToast(activity.getString(R.string.neterror));
		} else {
			AliEntity result = (AliEntity) obj;
			if (result.success) {
				// Each successful reply replaces any earlier payOrderEntity with a fresh one.
				activity.payOrderEntity = new UserPayOrderEntity();
				activity.payOrderEntity.orderNO = activity.orderEntity.orderNo;
				activity.payOrderEntity.partner = result.outDTO.aliPayKey.partner;
				activity.payOrderEntity.seller = result.outDTO.aliPayKey.seller;
				activity.payOrderEntity.sign = result.outDTO.aliPayKey.sign;
				activity.payOrderEntity.subject = result.outDTO.aliPayKey.subject;
				activity.payOrderEntity.body = result.outDTO.aliPayKey.body;
				// The price is the on-screen text when the reply arrives, not a value from the
				// server.
				activity.payOrderEntity.price = activity.payPriceText.getText().toString();
				activity.payOrderEntity.url = result.outDTO.aliPayKey.url;
			} else {
				activity.showShortToast(result.getErrorMsg());
			}
		}
	}

}
