/*
 * Error handler for the POST built in OrderController.changeOrderWorker. Any Volley failure
 * reaches the caller's callback as a null result through notifyCallback.
 */
package com.solreren.workerhome.api;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class ChangeWorkerErrorListener implements Response.ErrorListener {

    final OrderController controller;

    final ObjectResultCallback callback;

    ChangeWorkerErrorListener(OrderController controller, ObjectResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The VolleyError is not passed on, so callers cannot tell network failures from server
        // errors.
        this.controller.notifyCallback(this.callback, null);
    }
}
