/*
 * Gson TypeToken subclass whose getType() yields UserOrderEntity, the target type
 * AssignWorkersListener uses when parsing replies.
 */
package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.UserOrderEntity;

class AssignWorkersTypeToken extends TypeToken<UserOrderEntity> {

    final AssignWorkersListener listener;

    AssignWorkersTypeToken(AssignWorkersListener listener) {
        this.listener = listener;
    }
}
