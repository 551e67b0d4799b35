/*
 * Stores the available service dates and times from a response on CreateWorkerOrderActivity,
 * removing the first date when the hour is above 20. A null response shows the network-error toast
 * and a failed one a fixed failure message.
 */
package com.solreren.workerhome.ui.activity.order;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.ServiceTimeEntity;
import com.solreren.workerhome.util.DateUtil;

// 通用用工请求服务时间返回
class WorkerServiceTimeCallback implements ObjectResultCallback {
    final CreateWorkerOrderActivity activity;

    WorkerServiceTimeCallback(CreateWorkerOrderActivity a) {
        activity = a;
    }

    @Override
    public void onResult(Object obj) {
        if (obj == null) {
            activity.showShortToast(activity.getString(R.string.neterror));
        } else {
            ServiceTimeEntity entity = (ServiceTimeEntity) obj;
            if (entity.success) {

                activity.serviceDates = entity.outDTO.dates;
                activity.serviceTimes = entity.outDTO.times;
                int currentHour = DateUtil.getCurrentHour();
                // At hour 21 or later, dates [d0, d1] become [d1]; at hour 20 or earlier the list
                // is kept whole, and the removal also changes the response's list.
                if (currentHour > 20) {
                    activity.serviceDates.remove(0);
                }
            } else {
                activity.showShortToast("获取服务时间失败");
            }
        }
    }
}
