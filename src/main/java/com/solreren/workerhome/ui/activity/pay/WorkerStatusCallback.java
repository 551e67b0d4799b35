/*
 * Handles a server reply for PayActivity. A null reply shows the network-error text, an
 * unsuccessful UserOrderEntity shows its error message, and success is silent. The loading dialog
 * is hidden afterwards either way.
 */
package com.solreren.workerhome.ui.activity.pay;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.UserOrderEntity;

class WorkerStatusCallback implements ObjectResultCallback {

	final PayActivity activity;

	WorkerStatusCallback(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object obj) {
		if (obj == null) {
			activity.showShortToast(activity.getString(R.string.neterror));
		} else {
			UserOrderEntity result = (UserOrderEntity) obj;
			if (!result.success) {
				activity.showShortToast(result.getErrorMsg());
			}
		}
		activity.hideLoadingDialog();
	}

}
