/*
 * Handles the create-service-order response for CreateServiceOrderActivity. On success it opens
 * the next screen with the new order number and closes the activity; otherwise it shows a
 * network-error toast or the server's error message.
 */
package com.solreren.workerhome.ui.activity.order;

import android.content.Intent;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.SetServiceOrderEntity;

// 服务请求返回
class CreateServiceOrderCallback implements ObjectResultCallback {
    final CreateServiceOrderActivity activity;

    CreateServiceOrderCallback(CreateServiceOrderActivity a) {
        activity = a;
    }

    @Override
    public void onResult(Object obj) {

        if (obj == null) {
            activity.showShortToast(activity.getString(R.string.neterror));
        } else {
            SetServiceOrderEntity entity = (SetServiceOrderEntity) obj;
            if (entity.success) {
                String orderId = entity.outDTO.orderNo;
                // The submitting flag picks the screen. True, as set by
                // CreateOrderConfirmListener, goes to OrderWithWorkerActivity with orderNo and the
                // service's categoryId; false goes to OrderCompleteActivity with orderNo only.
                if (activity.submitting) {
                    Intent intent = new Intent(activity.mContext, OrderWithWorkerActivity.class);
                    intent.putExtra("orderNo", orderId);
                    intent.putExtra("categoryId", activity.detailService.categoryId);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    Intent intent = new Intent(activity.mContext, OrderCompleteActivity.class);
                    intent.putExtra("orderNo", orderId);
                    activity.startActivity(intent);
                    activity.finish();
                }
            } else {
                activity.showShortToast(entity.getErrorMsg());
            }
        }
        // Reached on every path, null and failed responses included.
        activity.hideLoadingDialog();
    }
}
