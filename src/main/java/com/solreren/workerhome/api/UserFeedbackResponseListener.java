/*
 * Decodes a successful submitFeedback reply as a UserEntity and hands it to the caller's callback
 * through UserController.notifyCallback.
 */
package com.solreren.workerhome.api;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.android.volley.Response;
import com.solreren.workerhome.entity.UserEntity;
import com.solreren.workerhome.util.JsonUtil;
import com.solreren.workerhome.util.LogUtil;

import org.json.JSONObject;

/**
 * 意见反馈
 */
class UserFeedbackResponseListener implements Response.Listener<JSONObject> {
    final UserController controller;
    final ObjectResultCallback callback;

    UserFeedbackResponseListener(UserController controller, ObjectResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        // The reply is logged under the UserController label, shared with the other user
        // listeners.
        LogUtil.logDebug("UserController", jsonObject.toString());
        // Re-serializing to a string lets JsonUtil map it onto the type held by
        // UserFeedbackEntityToken.
        UserEntity userEntity = JsonUtil.fromJsonType(jsonObject.toString(), new UserFeedbackEntityToken(this).getType());
        controller.notifyCallback(callback, userEntity);
    }
}
