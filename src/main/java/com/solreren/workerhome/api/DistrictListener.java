/*
 * Handles a successful district reply for AddressController. The raw JSON is logged under the
 * "AddressController" tag, and the parsed value is handed to the controller's notifyCallback
 * together with the stored callback.
 */
package com.solreren.workerhome.api;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.android.volley.Response;
import com.solreren.workerhome.util.JsonUtil;
import com.solreren.workerhome.util.LogUtil;

import org.json.JSONObject;

/**
 * Success handler tied to AddressController. It parses the response using the type carried by
 * DistrictTypeToken.
 */
class DistrictListener implements Response.Listener<JSONObject> {

    final AddressController controller;

    final ObjectResultCallback callback;

    DistrictListener(AddressController controller,
                            ObjectResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        LogUtil.logDebug("AddressController", response.toString());
        // A string copy of the response is parsed, and the callback is reached only through the
        // controller, never called directly from here.
        this.controller.notifyCallback(this.callback, JsonUtil.fromJsonType(response.toString(),
                new DistrictTypeToken(this).getType()));
    }
}
