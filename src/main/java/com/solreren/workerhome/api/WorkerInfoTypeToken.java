/*
 * Gson type token capturing WorkerInfoEntity for parsing a reply. The listener field is only
 * stored.
 */
package com.solreren.workerhome.api;

import com.solreren.workerhome.entity.WorkerInfoEntity;

class WorkerInfoTypeToken extends com.google.gson.reflect.TypeToken<WorkerInfoEntity> {
    final WorkerInfoListener listener;

    WorkerInfoTypeToken(WorkerInfoListener l) {
        this.listener = l;
    }
}
