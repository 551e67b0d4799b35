/*
 * Gson type token capturing UserOrderEntity for parsing. The listener field is only stored.
 */
package com.solreren.workerhome.api;

import com.solreren.workerhome.entity.UserOrderEntity;

class PayOrderTypeToken extends com.google.gson.reflect.TypeToken<UserOrderEntity> {
    final PayOrderListener listener;


    PayOrderTypeToken(PayOrderListener l) {
        this.listener = l;
    }
}
