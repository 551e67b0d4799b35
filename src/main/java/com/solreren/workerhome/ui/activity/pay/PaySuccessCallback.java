/*
 * Handles the payment reply for PayActivity. On success it shows a toast and starts both follow-up
 * requests, evaluateOrder and then updateWorkerStatus, without waiting between them. Errors only
 * show a toast, and the loading dialog is hidden on every path.
 */
package com.solreren.workerhome.ui.activity.pay;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.UserOrderEntity;

class PaySuccessCallback implements ObjectResultCallback {

	final PayActivity activity;

	PaySuccessCallback(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object obj) {
		if (obj == null) {
			activity.showShortToast(activity.getString(R.string.neterror));
		} else {
			UserOrderEntity result = (UserOrderEntity) obj;
			if (result.success) {
				activity.showShortToast("支付成功!");
				activity.evaluateOrder();
				activity.updateWorkerStatus();
			}else {
				activity.showShortToast(result.getErrorMsg());
			}
		}
		activity.hideLoadingDialog();
	}

}
