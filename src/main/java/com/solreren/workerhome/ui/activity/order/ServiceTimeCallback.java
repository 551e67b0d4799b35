/*
 * Stores the available service dates and times from a response on CreateServiceOrderActivity,
 * dropping the first date late in the day. A null response shows the network-error toast and a
 * failed one a fixed failure message.
 */
package com.solreren.workerhome.ui.activity.order;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.ServiceTimeEntity;
import com.solreren.workerhome.util.DateUtil;

// 服务上门时间返回
class ServiceTimeCallback implements ObjectResultCallback {
    final CreateServiceOrderActivity activity;

    ServiceTimeCallback(CreateServiceOrderActivity a) {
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
                // Hours above 20 remove the first entry, so at hour 21 dates [d0, d1, d2] become
                // [d1, d2], while at hour 20 all stay. The list is the response's own object, so
                // the removal changes it too.
                if (currentHour > 20) {
                    activity.serviceDates.remove(0);
                }
            } else {
                activity.showShortToast("获取服务时间失败");
            }
        }
    }
}
