/*
 * A Gson type token whose getType gives WorkerInfoEntity. WorkerInfoResponseListener creates one
 * to parse its replies.
 */
package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.WorkerInfoEntity;

class WorkersByTypeTypeToken extends TypeToken<WorkerInfoEntity> {
    final WorkerInfoResponseListener listener;

    WorkersByTypeTypeToken(WorkerInfoResponseListener listener) {
        this.listener = listener;
    }
}
