/*
 * Appends the base service categories from a response to OrderItemActivity's services and
 * refreshes the adapter. Errors show a toast, and the loading dialog is hidden in every case.
 */
package com.solreren.workerhome.ui.activity.order;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.ServiceEntity;

// 服务分类列表返回
class OrderItemServiceTypeCallback implements ObjectResultCallback {
    final OrderItemActivity activity;

    OrderItemServiceTypeCallback(OrderItemActivity a) {
        activity = a;
    }

    @Override
    public void onResult(Object obj) {

        if (obj == null) {
            activity.showShortToast(activity.getString(R.string.neterror));
        } else {
            ServiceEntity entity = (ServiceEntity) obj;
            if (entity.success) {
                // Reads baseService rather than serviceList, but fills the same services list and
                // adapter as OrderItemServiceListCallback, adding to what is already there.
                activity.services.addAll(entity.outDTO.baseService);
                activity.adapter.notifyDataSetChanged();
            } else {
                activity.showShortToast(entity.getErrorMsg());
            }
        }
        activity.hideLoadingDialog();
    }
}
