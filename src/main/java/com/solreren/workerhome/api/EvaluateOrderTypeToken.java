/*
 * Gson type token capturing UserOrderEntity for parsing a reply. The listener field is only
 * stored.
 */
package com.solreren.workerhome.api;

import com.solreren.workerhome.entity.UserOrderEntity;

class EvaluateOrderTypeToken extends com.google.gson.reflect.TypeToken<UserOrderEntity>{
    final EvaluateOrderListener listener;
    EvaluateOrderTypeToken(EvaluateOrderListener l) {
        this.listener = l;
    }
}
