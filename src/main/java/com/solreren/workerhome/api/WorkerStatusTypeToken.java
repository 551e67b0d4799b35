/*
 * Gson TypeToken subclass whose getType() yields UserOrderEntity, the target type
 * WorkerStatusListener uses when parsing replies.
 */
package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.UserOrderEntity;

class WorkerStatusTypeToken extends TypeToken<UserOrderEntity> {

    final WorkerStatusListener listener;

    WorkerStatusTypeToken(WorkerStatusListener listener) {
        this.listener = listener;
    }
}
