/*
 * Success side of the order-detail request: the parsed JSON reply is logged, turned back into
 * text, decoded into a UserOrderEntity through an OrderAccessTypeToken, and handed to the callback
 * through OrderInfoApi.notifyCallback.
 */
package com.solreren.workerhome.api;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.android.volley.Response;
import com.solreren.workerhome.entity.UserOrderEntity;
import com.solreren.workerhome.util.JsonUtil;
import com.solreren.workerhome.util.LogUtil;

import org.json.JSONObject;

class OrderAccessResponseListener implements Response.Listener<JSONObject> {

    final OrderInfoApi controller;
    final ObjectResultCallback callback;

    OrderAccessResponseListener(OrderInfoApi controller, ObjectResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        LogUtil.logDebug("OrderController", jsonObject.toString());
        // The reply is re-serialized because the decode call is given text and a Type. The token
        // subclass supplies the target type at runtime.
        UserOrderEntity item = JsonUtil.fromJsonType(jsonObject.toString(), new OrderAccessTypeToken(this).getType());
        controller.notifyCallback(callback, item);
    }

}
