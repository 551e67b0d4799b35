/*
 * Handles a successful reply for AddressController. It logs the JSON under the AddressController
 * tag, decodes it with the type captured by ServiceAddrTypeToken, and passes the result and the
 * stored callback to the controller's notifyCallback.
 */
package com.solreren.workerhome.api;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.android.volley.Response;
import com.solreren.workerhome.util.JsonUtil;
import com.solreren.workerhome.util.LogUtil;

import org.json.JSONObject;

class AddressListener implements Response.Listener<JSONObject> {

    final ObjectResultCallback callback;
    final AddressController controller;

    AddressListener(AddressController controller,
                    ObjectResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        LogUtil.logDebug("AddressController",
                response.toString());
        // The reply goes through its string form because fromJsonType works on text, not on a
        // JSONObject.
        controller.notifyCallback(
                this.callback,
                JsonUtil
                        .fromJsonType(
                                response.toString(),
                                new ServiceAddrTypeToken(
                                        this).getType()));
    }
}
