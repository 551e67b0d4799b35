/*
 * Decodes a successful updateUserProfile reply as a UserEntity and passes it to the caller's
 * callback through UserController.notifyCallback.
 */
package com.solreren.workerhome.api;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.android.volley.Response;
import com.solreren.workerhome.entity.UserEntity;
import com.solreren.workerhome.util.JsonUtil;
import com.solreren.workerhome.util.LogUtil;

import org.json.JSONObject;

/**
 * 更新用户信息
 */
class UserUpdateResponseListener implements Response.Listener<JSONObject> {
    final UserController controller;
    final ObjectResultCallback callback;

    UserUpdateResponseListener(UserController controller, ObjectResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        // Logs the full reply under the UserController label before decoding.
        LogUtil.logDebug("UserController", jsonObject.toString());
        // The reply is turned back into text so JsonUtil can read it as the UserEntity type from
        // UserUpdateEntityToken.
        UserEntity userEntity = JsonUtil.fromJsonType(jsonObject.toString(), new UserUpdateEntityToken(this).getType());
        controller.notifyCallback(callback, userEntity);
    }
}
