package com.solreren.workerhome.ui.activity.order;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.UserOrderEntity;

import org.json.JSONException;

class ReloadOrderCallback implements ObjectResultCallback {

    final OrderWithWorkerActivity activity;

    ReloadOrderCallback(OrderWithWorkerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object response) {
        // Hidden first, so the dialog of the request started below stays up.
        activity.hideLoadingDialog();
        if (response == null) {
            activity.showShortToast(activity.getString(R.string.neterror));
            activity.hideLoadingDialog();
        } else {
            UserOrderEntity userOrderEntity = (UserOrderEntity) response;
            // On success the chosen worker is set through setOrderWorker; with none chosen the
            // order is left to the platform's recommendation. A JSONException is only printed.
            if (userOrderEntity.success && activity.adapter.getSelectedPosition() == -1) {
                new OrderCompleteCallback(activity).onResult(userOrderEntity);
            } else if (userOrderEntity.success) {
                try {
                    activity.setOrderWorker();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                activity.showShortToast(userOrderEntity.getErrorMsg());
            }
        }
    }
}
