/*
 * Gson type token capturing UserOrderEntity for parsing a reply. The listener field is only
 * stored.
 */
package com.solreren.workerhome.api;

import com.solreren.workerhome.entity.UserOrderEntity;

class OrdersByStatusTypeToken extends com.google.gson.reflect.TypeToken<UserOrderEntity>{
    final OrdersByStatusListener listener;
    OrdersByStatusTypeToken(OrdersByStatusListener l) {
        this.listener = l;
    }
}
