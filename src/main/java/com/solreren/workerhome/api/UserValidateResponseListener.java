/*
 * Decodes a successful validateUser reply into a UserEntity and passes it to the caller's callback
 * through UserController.notifyCallback.
 */
package com.solreren.workerhome.api;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.android.volley.Response;
import com.solreren.workerhome.entity.UserEntity;
import com.solreren.workerhome.util.JsonUtil;
import com.solreren.workerhome.util.LogUtil;

import org.json.JSONObject;

class UserValidateResponseListener implements Response.Listener<JSONObject> {
    final UserController controller;
    final ObjectResultCallback callback;

    UserValidateResponseListener(UserController controller, ObjectResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        // Logs the raw reply under the UserController label.
        LogUtil.logDebug("UserController", jsonObject.toString());
        // The reply is re-serialized so JsonUtil can read it as the UserEntity type held by
        // UserValidateEntityToken.
        UserEntity userEntity = JsonUtil.fromJsonType(jsonObject.toString(), new UserValidateEntityToken(this).getType());
        controller.notifyCallback(callback, userEntity);
    }
}
