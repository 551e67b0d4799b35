/*
 * When the request fails, the caller's callback is notified through the order controller with a
 * null result. The VolleyError is not forwarded, so no failure detail reaches the callback.
 */
package com.solreren.workerhome.api;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.android.volley.VolleyError;

class RechargeErrorListener implements com.android.volley.Response.ErrorListener {
    final OrderController controller;
    final ObjectResultCallback callback;

    RechargeErrorListener(OrderController c, ObjectResultCallback callback) {
        this.controller = c;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        controller.notifyCallback(callback, null);
    }
}
