/*
 * On a failed token request, it hands the stored callback and a null result to the AliController's
 * notifyCallback. The VolleyError is not forwarded.
 */
package com.solreren.workerhome.api;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class AliTokenErrorListener implements Response.ErrorListener {
    final AliController controller;
    final ObjectResultCallback callback;

    AliTokenErrorListener(AliController controller, ObjectResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        controller.notifyCallback(callback, null);
    }
}
