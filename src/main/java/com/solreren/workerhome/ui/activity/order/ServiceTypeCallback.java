/*
 * Appends the base service types from a response to CreateWorkerOrderActivity's serviceTypes and
 * refreshes workerTypeAdapter. A null response shows the network-error toast and a failed one the
 * server's message.
 */
package com.solreren.workerhome.ui.activity.order;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.ServiceTypeEntity;

class ServiceTypeCallback implements ObjectResultCallback {
    final CreateWorkerOrderActivity activity;

    ServiceTypeCallback(CreateWorkerOrderActivity a) {
        activity = a;
    }

    @Override
    public void onResult(Object obj) {
        if (obj == null) {
            activity.showShortToast(activity.getString(R.string.neterror));
            activity.hideLoadingDialog();
        } else {
            ServiceTypeEntity entity = (ServiceTypeEntity) obj;
            if (entity.success) {
                // addAll appends, so earlier entries remain in serviceTypes.
                activity.serviceTypes.addAll(entity.outDTO.baseService);
                activity.workerTypeAdapter.notifyDataSetChanged();
            } else {
                activity.showShortToast(entity.getErrorMsg());
            }
        }
        // Hides the loading dialog on every path.
        activity.hideLoadingDialog();
    }

}
