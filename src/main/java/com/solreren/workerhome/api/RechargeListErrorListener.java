/*
 * Failure handler for OrderInfoApi.queryRechargeList: the VolleyError is ignored, and the callback
 * learns of the failure only through a null result passed by notifyCallback.
 */
package com.solreren.workerhome.api;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.android.volley.VolleyError;
import com.android.volley.Response;

class RechargeListErrorListener implements Response.ErrorListener {
    final OrderInfoApi controller;
    final ObjectResultCallback callback;

    RechargeListErrorListener(OrderInfoApi controller, ObjectResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        controller.notifyCallback(callback, null);
    }
}
