/*
 * Gson TypeToken subclass whose getType() yields SetServiceOrderEntity, the target type
 * CreateOrderListener uses when parsing replies.
 */
package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.SetServiceOrderEntity;

class SetServiceOrderTypeToken extends TypeToken<SetServiceOrderEntity> {

    final CreateOrderListener listener;

    SetServiceOrderTypeToken(CreateOrderListener listener) {
        this.listener = listener;
    }
}
