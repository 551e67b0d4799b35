/*
 * Handles the order-list reply for CaptureActivity and sends the worker to a payment screen based
 * on how many orders they can pay. An order qualifies when its type is "1", its status is "2" and
 * its workerInfo contains activity.workerId. No match shows a toast, one match opens
 * PayModifyOrderActivity, and several open PayItemActivity with the matching orders.
 */
package com.solreren.workerhome.ui.activity.pay;

import android.content.Intent;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.UserOrderEntity;

import java.util.ArrayList;

class CaptureOrderListCallback implements ObjectResultCallback {

	final CaptureActivity activity;
	
	CaptureOrderListCallback(CaptureActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(Object obj) {
		if (obj == null) {
			activity.showShortToast(activity.getString(R.string.neterror));
		} else {
			UserOrderEntity result = (UserOrderEntity) obj;
			if (result.success) {
				activity.orderList = result.outDTO.orderList;
				int total=0;
				int available=0;
				ArrayList<UserOrderEntity> payable = new ArrayList<UserOrderEntity>();
				if (activity.orderList != null) {
					for (int i = 0; i < activity.orderList.size(); i++) {
						// An order with null workerInfo is skipped. An order listing the same
						// worker twice is counted and added twice, which sends it down the
						// several-orders branch.
						if("1".equals(activity.orderList.get(i).type)&&"2".equals(activity.orderList.get(i).status)&&activity.orderList.get(i).workerInfo!=null){
							for(int j=0;j<activity.orderList.get(i).workerInfo.size();j++){
								if(activity.orderList.get(i).workerInfo.get(j).workerId.equals(activity.workerId)){
									total++;
									// Holds the index of the last match; it is read only when
									// total is 1, where it points at the single qualifying order.
									available=i;
									payable.add(activity.orderList.get(i));
								}
							}							
						}
					}
				}
				if(total==0){
					activity.showShortToast("无可支付订单,如有疑问请联系客服!");
				}else if(total==1){
					Intent intent = new Intent(activity.mContext, PayModifyOrderActivity.class);
					intent.putExtra("userOrderEntity", activity.orderList.get(available));
					activity.startAnimActivity(intent);
					activity.finish();
				}else{
					Intent intent = new Intent(activity.mContext, PayItemActivity.class);
					intent.putExtra("userOrderEntities", payable);
					activity.startAnimActivity(intent);
					activity.finish();
				}				
			}else{
				activity.showShortToast(result.getErrorMsg());
			}
		}
		// Hidden on every path, including errors.
		activity.hideLoadingDialog();
	}

}
