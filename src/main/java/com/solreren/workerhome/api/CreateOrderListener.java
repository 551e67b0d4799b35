/*
 * Success handler for OrderController.createServiceOrder. It logs the reply, parses it as
 * SetServiceOrderEntity through SetServiceOrderTypeToken, and passes the result to the stored
 * callback via the controller.
 */
package com.solreren.workerhome.api;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.android.volley.Response;
import com.solreren.workerhome.util.JsonUtil;
import com.solreren.workerhome.util.LogUtil;

import org.json.JSONObject;

class CreateOrderListener implements Response.Listener<JSONObject> {

    final OrderController controller;

    final ObjectResultCallback callback;

    CreateOrderListener(OrderController controller, ObjectResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        LogUtil.logDebug("OrderController", response.toString());
        // Unlike most listeners here, this one parses into SetServiceOrderEntity rather than
        // UserOrderEntity.
        this.controller.notifyCallback(this.callback, JsonUtil.fromJsonType(response.toString(),
                new SetServiceOrderTypeToken(this).getType()));
    }
}
