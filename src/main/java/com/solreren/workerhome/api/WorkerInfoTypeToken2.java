package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.WorkerInfoEntity;

/**
 * Subclassing pins WorkerInfoEntity as the type argument that getType() reports.
 */
class WorkerInfoTypeToken2 extends TypeToken<WorkerInfoEntity> {
    final WorkerInfoResponseListener listener;

    WorkerInfoTypeToken2(WorkerInfoResponseListener listener) {
        this.listener = listener;
    }
}
