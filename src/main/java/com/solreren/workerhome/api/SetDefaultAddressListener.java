/*
 * Handles a successful set-default reply. It logs the JSON under the HarvestController tag,
 * decodes it into a UserAddressEntity, and hands the result and the stored callback to
 * HarvestController.notifyCallback.
 */
package com.solreren.workerhome.api;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.android.volley.Response;
import com.solreren.workerhome.util.JsonUtil;
import com.solreren.workerhome.util.LogUtil;

import org.json.JSONObject;

class SetDefaultAddressListener implements
        Response.Listener<JSONObject> {

    final ObjectResultCallback callback;
    final HarvestController controller;

    SetDefaultAddressListener(
            HarvestController controller,
            ObjectResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        LogUtil.logDebug("HarvestController", response.toString());
        // The JSONObject is converted back to a string because fromJsonType reads text.
        // SetDefaultAddressTypeToken provides the target type.
        controller.notifyCallback(
                callback,
                JsonUtil
                        .fromJsonType(
                                response.toString(),
                                new SetDefaultAddressTypeToken(this)
                                        .getType()));
    }
}
