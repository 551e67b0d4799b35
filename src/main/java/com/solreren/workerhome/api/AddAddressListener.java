/*
 * Handles a successful add-address reply. It logs the raw JSON under the HarvestController tag,
 * decodes it into a UserAddressEntity through JsonUtil, and hands that result and the stored
 * callback to HarvestController.notifyCallback.
 */
package com.solreren.workerhome.api;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.android.volley.Response;
import com.solreren.workerhome.util.JsonUtil;
import com.solreren.workerhome.util.LogUtil;

import org.json.JSONObject;

class AddAddressListener implements Response.Listener<JSONObject> {

    final ObjectResultCallback callback;
    final HarvestController controller;

    AddAddressListener(
            HarvestController controller,
            ObjectResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        LogUtil.logDebug("HarvestController", response.toString());
        // The JSONObject is turned back into text because fromJsonType reads a string. The token
        // subclass supplies the generic target type that Gson needs at runtime.
        controller.notifyCallback(
                callback,
                JsonUtil
                        .fromJsonType(
                                response.toString(),
                                new AddAddressTypeToken(this)
                                        .getType()));
    }
}
