package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.SetServiceOrderEntity;

/**
 * Subclassing TypeToken keeps SetServiceOrderEntity as a runtime type for getType().
 */
class CreateOrderTypeToken extends TypeToken<SetServiceOrderEntity> {

    final CreateOrderListener listener;

    CreateOrderTypeToken(CreateOrderListener listener) {
        this.listener = listener;
    }
}
