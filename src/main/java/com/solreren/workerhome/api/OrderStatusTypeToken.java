/*
 * Gson TypeToken subclass whose getType() yields UserOrderEntity, used by OrderStatusListener.
 */
package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.UserOrderEntity;

class OrderStatusTypeToken extends TypeToken<UserOrderEntity> {

    final OrderStatusListener listener;

    OrderStatusTypeToken(OrderStatusListener listener) {
        this.listener = listener;
    }
}
