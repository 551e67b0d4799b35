/*
 * Appends the next page of workers to the worker order screen's list and scrolls to where the
 * previous page ended. A null reply shows the network error toast and a failed one shows the
 * server's message. The loading dialog is hidden afterwards in both cases.
 */
package com.solreren.workerhome.ui.activity.order;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.WorkerInfoEntity;

class WorkerListLoadCallback implements ObjectResultCallback {

    final OrderWithWorkerActivity activity;

    WorkerListLoadCallback(OrderWithWorkerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object response) {
        if (response == null) {
            activity.showShortToast(activity.getString(R.string.neterror));
            activity.hideLoadingDialog();
        } else {
            WorkerInfoEntity workerInfoEntity = (WorkerInfoEntity) response;
            if (workerInfoEntity.success) {
                // Rows are appended rather than replaced, so earlier pages stay. The list then
                // moves to row (page - 1) * 5 - 1; for page 3 that is row 9, the tenth row counted
                // from zero.
                activity.workers.addAll(workerInfoEntity.outDTO.workerList);
                activity.adapter.notifyDataSetChanged();

                // scroll to the end of the previous page
                activity.listView.setSelection((activity.page - 1) * 5 - 1);
            } else {
                activity.showShortToast(workerInfoEntity.getErrorMsg());
            }
        }
        // Reached on every path, including the null reply whose branch has already hidden the
        // dialog.
        activity.hideLoadingDialog();
    }
}
