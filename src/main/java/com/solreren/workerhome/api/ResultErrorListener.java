/*
 * Turns a failed AddressController request into a null result for the waiting callback, passed
 * through the controller's notifyCallback.
 */
package com.solreren.workerhome.api;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.android.volley.VolleyError;
import com.android.volley.Response;

class ResultErrorListener implements Response.ErrorListener {
    final AddressController addressController;
    final ObjectResultCallback callback;

    ResultErrorListener(AddressController addressController, ObjectResultCallback callback) {
        this.addressController = addressController;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The VolleyError is not inspected; every failure looks alike to the callback.
        addressController.notifyCallback(callback,null);
    }
}
