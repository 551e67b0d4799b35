/*
 * Error handler for the POST built in OrderController.updateWorkerStatus. Any Volley failure
 * reaches the caller's callback as a null result through notifyCallback.
 */
package com.solreren.workerhome.api;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class WorkerStatusErrorListener implements Response.ErrorListener {

    final OrderController controller;

    final ObjectResultCallback callback;

    WorkerStatusErrorListener(OrderController controller, ObjectResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The VolleyError is discarded, so the callback learns nothing about the cause.
        this.controller.notifyCallback(this.callback, null);
    }
}
