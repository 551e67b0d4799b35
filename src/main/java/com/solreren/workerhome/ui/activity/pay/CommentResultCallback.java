/*
 * Handles the reply to an order evaluation sent from PayActivity. A failed evaluation only shows a
 * toast. In every case the loading dialog closes and the app returns to MainActivity.
 */
package com.solreren.workerhome.ui.activity.pay;

import android.content.Intent;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.UserOrderEntity;
import com.solreren.workerhome.ui.activity.MainActivity;

class CommentResultCallback implements ObjectResultCallback {

	final PayActivity activity;

	CommentResultCallback(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object obj) {
		if (obj == null) {
			activity.showShortToast(activity.getString(R.string.neterror));
		} else {
			UserOrderEntity result = (UserOrderEntity) obj;
			if (!result.success) {
				activity.showShortToast("订单评价失败");				
			}
		}		
		activity.hideLoadingDialog();
	
		// This navigation also runs after a network error, so a failed evaluation never keeps the
		// user inside the payment flow.
		Intent intent=new Intent(activity,MainActivity.class);
		//用于关闭本activity其上的所有activity
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startAnimActivity(intent);
	}

}
