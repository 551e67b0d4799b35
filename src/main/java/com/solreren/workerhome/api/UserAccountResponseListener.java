/*
 * Decodes a successful getUserAccount reply into a UserAccountEntity and passes it to the caller's
 * callback via UserController.notifyCallback.
 */
package com.solreren.workerhome.api;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.android.volley.Response;
import com.solreren.workerhome.entity.UserAccountEntity;
import com.solreren.workerhome.util.JsonUtil;
import com.solreren.workerhome.util.LogUtil;

import org.json.JSONObject;

class UserAccountResponseListener implements Response.Listener<JSONObject>{
    final UserController controller;
    final ObjectResultCallback callback;

    UserAccountResponseListener(UserController controller, ObjectResultCallback callback){
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        // Logs the raw reply under the UserController label.
        LogUtil.logDebug("UserController", jsonObject.toString());
        // The reply is re-serialized to a string so JsonUtil can read it as the UserAccountEntity
        // type that UserAccountEntityToken captures.
        UserAccountEntity userAccountEntity = JsonUtil.fromJsonType(jsonObject.toString(), new UserAccountEntityToken(this).getType());
        controller.notifyCallback(callback, userAccountEntity);
    }
}
