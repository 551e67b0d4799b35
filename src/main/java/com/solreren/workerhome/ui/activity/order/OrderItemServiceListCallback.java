/*
 * Appends the service list from a search response to OrderItemActivity's services and refreshes
 * its adapter. A null response shows the network-error toast, a failed one the server's message,
 * and the loading dialog is hidden either way.
 */
package com.solreren.workerhome.ui.activity.order;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.ServiceEntity;

// 智能搜索返回

class OrderItemServiceListCallback implements ObjectResultCallback {
    final OrderItemActivity activity;

    OrderItemServiceListCallback(OrderItemActivity a) {
        activity = a;
    }

    @Override
    public void onResult(Object obj) {

        if (obj == null) {
            activity.showShortToast(activity.getString(R.string.neterror));
        } else {
            ServiceEntity entity = (ServiceEntity) obj;
            if (entity.success) {
                // addAll appends, so entries from earlier responses stay;
                // OrderItemServiceTypeCallback appends to this same list.
                activity.services.addAll(entity.outDTO.serviceList);
                activity.adapter.notifyDataSetChanged();
            } else {
                activity.showShortToast(entity.getErrorMsg());
            }
        }
        activity.hideLoadingDialog();
    }
}
