/*
 * Error handler for OrderInfoApi.queryUserOrder: every VolleyError is dropped, and the callback
 * receives null through the controller's notifyCallback, whether the cause was a timeout, a server
 * error or a parse error.
 */
package com.solreren.workerhome.api;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.android.volley.VolleyError;
import com.android.volley.Response;

/**
 * 描述：订单，错误处理
 */
class OrderErrorListener implements Response.ErrorListener {
    final OrderInfoApi controller;
    final ObjectResultCallback callback;

    OrderErrorListener(OrderInfoApi controller, ObjectResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        controller.notifyCallback(callback, null);
    }
}
