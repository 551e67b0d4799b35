/*
 * Reports a failed registration by passing the caller's callback with null to
 * LoginController.notifyCallback. The VolleyError is discarded.
 */
package com.solreren.workerhome.api;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class RegisterErrorListener implements Response.ErrorListener {
    final ObjectResultCallback callback;
    final LoginController controller;

    RegisterErrorListener(LoginController controller, ObjectResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        controller.notifyCallback(callback, null);
    }
}
