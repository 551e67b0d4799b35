package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.UserOrderEntity;

/**
 * Subclassing TypeToken keeps UserOrderEntity as a runtime type for getType().
 */
class OrderDetailTypeToken extends TypeToken<UserOrderEntity> {

    final OrderDetailListener listener;

    OrderDetailTypeToken(OrderDetailListener listener) {
        this.listener = listener;
    }
}
