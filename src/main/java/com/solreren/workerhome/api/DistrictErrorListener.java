/*
 * When a Volley request fails, this listener passes null to the caller's callback through the
 * address controller, not the order controller. The VolleyError is not forwarded, so no failure
 * detail reaches the callback.
 */
package com.solreren.workerhome.api;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class DistrictErrorListener implements Response.ErrorListener {
    final AddressController controller;
    final ObjectResultCallback callback;

    DistrictErrorListener(AddressController c, ObjectResultCallback callback) {
        this.controller = c;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        controller.notifyCallback(callback, null);
    }
}
