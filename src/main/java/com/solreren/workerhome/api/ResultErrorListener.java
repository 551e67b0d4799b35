package com.solreren.workerhome.api;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.core.lib.volley.ab;
import com.solreren.workerhome.core.lib.volley.v;

/**
 * Bound to AddressController, not UserController. Like the other error listeners, it drops
 * volleyError and reports null.
 */
class ResultErrorListener implements v {
    final AddressController addressController;
    final ObjectResultCallback callback;

    ResultErrorListener(AddressController addressController, ObjectResultCallback callback) {
        this.addressController = addressController;
        this.callback = callback;
    }

    @Override
    public void a(ab volleyError) {
        addressController.notifyCallback(callback,null);
    }
}
