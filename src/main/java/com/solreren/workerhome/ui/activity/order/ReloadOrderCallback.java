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
    public void onResponse(Object response) {
        if (response == null) {
            activity.showShortToast(activity.getString(R.string.neterror));
            activity.hideLoadingDialog();
        } else {
            UserOrderEntity userOrderEntity = (UserOrderEntity) response;
            // On success the worker section is rebuilt through setOrderWorker. A JSONException
            // there is only printed, and the dialog still closes below.
            if (userOrderEntity.success) {
                try {
                    activity.setOrderWorker();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                activity.showShortToast(userOrderEntity.getErrorMsg());
            }
        }
        activity.hideLoadingDialog();
    }
}
