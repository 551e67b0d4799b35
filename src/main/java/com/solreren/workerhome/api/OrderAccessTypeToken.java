/*
 * Gson TypeToken subclass whose getType yields UserOrderEntity, used to decode order-detail
 * replies; the listener field records the listener that created it.
 */
package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.UserOrderEntity;

class OrderAccessTypeToken extends TypeToken<UserOrderEntity> {
    final OrderAccessResponseListener listener;

    OrderAccessTypeToken(OrderAccessResponseListener listener) {
        this.listener = listener;
    }
}
