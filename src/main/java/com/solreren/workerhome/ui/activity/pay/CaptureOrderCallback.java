/*
 * Handles the single-order lookup for CaptureActivity. On success it stores the order on the
 * activity, opens PayActivity with it under the "userOrderEntity" extra and closes the capture
 * screen. Otherwise it shows the network or server error.
 */
package com.solreren.workerhome.ui.activity.pay;

import android.content.Intent;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.UserOrderEntity;

class CaptureOrderCallback implements ObjectResultCallback {

	final CaptureActivity activity;
	
	CaptureOrderCallback(CaptureActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(Object obj) {
		if (obj == null) {
			activity.showShortToast(activity.getString(R.string.neterror));
		} else {
			UserOrderEntity result = (UserOrderEntity) obj;
			if (result.success) {
				activity.orderEntity = result.outDTO.orderInfo;
				Intent intent = new Intent(activity.mContext, PayActivity.class);
				intent.putExtra("userOrderEntity", activity.orderEntity);
				activity.startAnimActivity(intent);
				activity.finish();
			}else{
				activity.showShortToast(result.getErrorMsg());
			}
		}
		// This runs on every path, so the loading dialog closes whether the lookup worked or not.
		activity.hideLoadingDialog();
	}

}
