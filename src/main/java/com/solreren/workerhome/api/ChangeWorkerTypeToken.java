/*
 * Gson TypeToken subclass whose getType() yields UserOrderEntity, the target type
 * ChangeWorkerListener uses when parsing replies.
 */
package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.UserOrderEntity;

class ChangeWorkerTypeToken extends TypeToken<UserOrderEntity> {

    final ChangeWorkerListener listener;

    ChangeWorkerTypeToken(ChangeWorkerListener listener) {
        this.listener = listener;
    }
}
