/*
 * Handles the response to creating a worker order. On success it opens OrderCompleteActivity with
 * the new order number and closes CreateWorkerOrderActivity; otherwise it shows a network-error
 * toast or the server's error message.
 */
package com.solreren.workerhome.ui.activity.order;

import android.content.Intent;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.SetServiceOrderEntity;

// 通用用工请求完成
class WorkerOrderCompleteCallback implements ObjectResultCallback {
    final CreateWorkerOrderActivity activity;

    WorkerOrderCompleteCallback(CreateWorkerOrderActivity a) {
        activity = a;
    }

    @Override
    public void onResult(Object obj) {
        if (obj == null) {
            activity.showShortToast(activity.getString(R.string.neterror));
        } else {
            SetServiceOrderEntity entity = (SetServiceOrderEntity) obj;
            if (entity.success) {
                // Unlike CreateServiceOrderCallback, there is no submitting check: every success
                // goes to OrderCompleteActivity.
                String id = entity.outDTO.orderNo;
                Intent intent = new Intent(activity.mContext, OrderCompleteActivity.class);
                intent.putExtra("orderNo", id);
                activity.startActivity(intent);
                activity.finish();
            } else {
                activity.showShortToast(entity.getErrorMsg());
            }
        }
        // Runs after all branches, so the loading dialog is hidden on success too.
        activity.hideLoadingDialog();
    }
}
