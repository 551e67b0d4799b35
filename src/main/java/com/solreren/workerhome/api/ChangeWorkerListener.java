/*
 * Success handler for OrderController.changeOrderWorker. It logs the reply, parses it as
 * UserOrderEntity through ChangeWorkerTypeToken, and delivers the result to the stored callback
 * via the controller.
 */
package com.solreren.workerhome.api;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.android.volley.Response;
import com.solreren.workerhome.util.JsonUtil;
import com.solreren.workerhome.util.LogUtil;

import org.json.JSONObject;

class ChangeWorkerListener implements Response.Listener<JSONObject> {

    final OrderController controller;

    final ObjectResultCallback callback;

    ChangeWorkerListener(OrderController controller,
                             ObjectResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        LogUtil.logDebug("OrderController", response.toString());
        // A string copy of the response is parsed, using the UserOrderEntity type captured by the
        // token; the callback is reached only through the controller.
        this.controller.notifyCallback(this.callback, JsonUtil.fromJsonType(response.toString(),
                new ChangeWorkerTypeToken(this).getType()));
    }
}
