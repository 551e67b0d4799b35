/*
 * Reports a failed address update by passing the caller's callback with null to
 * HarvestController.notifyCallback, so callers see only a null result.
 */
package com.solreren.workerhome.api;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class UpdateAddressErrorListener implements
        Response.ErrorListener {
    final ObjectResultCallback callback;
    final HarvestController controller;

    UpdateAddressErrorListener(
            HarvestController controller,
            ObjectResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        controller.notifyCallback(callback,
                null);
    }
}
