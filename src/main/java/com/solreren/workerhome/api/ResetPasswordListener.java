/*
 * Handles a successful password-reset reply. It logs the JSON under the LoginController tag,
 * decodes it into a UserEntity, and passes the result and the stored callback to
 * LoginController.notifyCallback.
 */
package com.solreren.workerhome.api;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.android.volley.Response;
import com.solreren.workerhome.util.JsonUtil;
import com.solreren.workerhome.util.LogUtil;

import org.json.JSONObject;

class ResetPasswordListener implements Response.Listener<JSONObject> {

    final ObjectResultCallback callback;
    final LoginController controller;

    ResetPasswordListener(LoginController controller, ObjectResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        LogUtil.logDebug("LoginController", response.toString());
        // The reply is decoded from its string form, with ResetPasswordTypeToken giving UserEntity
        // as the target type.
        controller.notifyCallback(callback,
                JsonUtil.fromJsonType(response.toString(), new ResetPasswordTypeToken(this).getType()));
    }
}
