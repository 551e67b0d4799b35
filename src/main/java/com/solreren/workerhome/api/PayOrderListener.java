/*
 * Parses a successful JSON reply into a UserOrderEntity and delivers it to the caller's callback
 * through the order controller, logging the raw reply first.
 */
package com.solreren.workerhome.api;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.util.JsonUtil;
import com.solreren.workerhome.util.LogUtil;

class PayOrderListener implements com.android.volley.Response.Listener<org.json.JSONObject> {
    final OrderController controller;
    final ObjectResultCallback callback;

    PayOrderListener(OrderController c, ObjectResultCallback callback) {
        this.controller = c;
        this.callback = callback;
    }

    @Override
    public void onResponse(org.json.JSONObject response) {
        LogUtil.logDebug("OrderController", response.toString());
        // The JSONObject is converted back to text because JsonUtil parses strings, using the type
        // captured by PayOrderTypeToken.
        controller.notifyCallback(callback, JsonUtil.fromJsonType(response.toString(), new PayOrderTypeToken(this).getType()));
    }
}
