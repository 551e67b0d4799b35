/*
 * Gson TypeToken that fixes UserOrderEntity as the decode target for user-order replies; it also
 * keeps the listener that created it.
 */
package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.UserOrderEntity;

class OrderTypeToken extends TypeToken<UserOrderEntity> {
    final OrderResponseListener listener;

    OrderTypeToken(OrderResponseListener listener) {
        this.listener = listener;
    }
}
