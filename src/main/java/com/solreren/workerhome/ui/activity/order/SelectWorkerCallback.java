/*
 * Prepares a page of workers for the selection screen before appending it to the shown list. It
 * removes workers that belong to another category, marks the remaining workers whose ids are
 * already selected, and drops selected ids with no match in this page. A null or failed reply only
 * shows a toast. The loading dialog is hidden in every case.
 */
package com.solreren.workerhome.ui.activity.order;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.ComStringEntity;
import com.solreren.workerhome.entity.ServiceTypeEntity;
import com.solreren.workerhome.entity.WorkerInfoEntity;

/**
 * Class Name: SelectWorkerCallback<br/>
 * Function: 获取服务人员列表回调接口实现类<br/>
 */
class SelectWorkerCallback implements ObjectResultCallback {

    final OrderSelectWorkerActivity activity;

    SelectWorkerCallback(OrderSelectWorkerActivity activity) {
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
                // For example, with categoryId B and service types {A: [w1]} and {B: [w2]}, a page
                // [w1, w2, w3] becomes [w2, w3]. When serviceTypes is null, nothing is removed.
                boolean validFlg;
                // drop workers listed under another category
                for (int i = 0; i < workerInfoEntity.outDTO.workerList.size(); i++) {
                    validFlg = false;
                    if (activity.serviceTypes != null) {
                        loop:
                        for (ServiceTypeEntity entity : activity.serviceTypes) {
                            if (!activity.categoryId.equals(entity.categoryId)) {
                                if (entity.workIds != null) {
                                    for (ComStringEntity workId : entity.workIds) {
                                        if (workId.comString.equals(workerInfoEntity.outDTO.workerList.get(i).workerId)) {
                                            validFlg = true;
                                            // The labelled break leaves both inner loops at the
                                            // first match, because one match is enough to drop the
                                            // worker.
                                            break loop;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (validFlg) {
                        workerInfoEntity.outDTO.workerList.remove(i);
                        // Stepping i back keeps the loop on the element that the removal shifted
                        // into index i.
                        i--;
                    }
                }

                // The loop runs over a copy so ids can be removed from selectedWorkerIds while
                // iterating without a concurrent modification error.
                for (ComStringEntity item : new java.util.ArrayList<ComStringEntity>(activity.selectedWorkerIds)) {
                    validFlg = false;
                    for (int i = 0; i < workerInfoEntity.outDTO.workerList.size(); i++) {
                        if (item.comString.equals(workerInfoEntity.outDTO.workerList.get(i).workerId)) {
                            workerInfoEntity.outDTO.workerList.get(i).selectFlg = true;
                            validFlg = true;
                            break;
                        }
                    }
                    if (!validFlg) {
                        // A selected id that is absent from this page is removed from the
                        // selection, even if it came from an earlier page.
                        activity.selectedWorkerIds.remove(item);
                    }
                }
                activity.workers.addAll(workerInfoEntity.outDTO.workerList);
                activity.adapter.notifyDataSetChanged();
            } else {
                activity.showShortToast(workerInfoEntity.getErrorMsg());
            }
        }
        activity.hideLoadingDialog();
    }
}
