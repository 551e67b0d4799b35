/*
 * Takes a successful token reply, logs it under the AliController tag, parses it into an AliEntity
 * through JsonUtil, and passes that entity with the stored callback to the controller's
 * notifyCallback.
 */
package com.solreren.workerhome.api;

import org.json.JSONObject;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.android.volley.Response;
import com.solreren.workerhome.entity.AliEntity;
import com.solreren.workerhome.util.JsonUtil;
import com.solreren.workerhome.util.LogUtil;

class AliTokenResponseListener implements Response.Listener<JSONObject> {
    final AliController controller;
    final ObjectResultCallback callback;

    AliTokenResponseListener(AliController controller, ObjectResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        LogUtil.logDebug("AliController", jsonObject.toString());
        // AliTypeToken supplies the AliEntity type. The JSONObject is turned back into a string
        // because that is the input JsonUtil.fromJsonType takes.
        AliEntity aliEntity = JsonUtil.fromJsonType(jsonObject.toString(), new AliTypeToken(this).getType());
        controller.notifyCallback(callback, aliEntity);
    }
}
