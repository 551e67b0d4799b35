/*
 * Handles a failed getUserAccount request by reporting a null result to the callback given when
 * the request was queued, through UserController.notifyCallback.
 */
package com.solreren.workerhome.api;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.android.volley.VolleyError;
import com.android.volley.Response;

class GetUserAccountErrorListener implements Response.ErrorListener {
    final UserController controller;
    final ObjectResultCallback callback;

    GetUserAccountErrorListener(UserController controller, ObjectResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The VolleyError itself is dropped, so null is the only failure signal.
        controller.notifyCallback(callback,null);
    }
}
