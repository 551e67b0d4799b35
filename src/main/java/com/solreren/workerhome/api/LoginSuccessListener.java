/*
 * Success listener for a login request: it logs the JSON body, parses it into a UserEntity and
 * passes that result with the stored callback to LoginController.notifyCallback.
 */
package com.solreren.workerhome.api;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.android.volley.Response;
import com.solreren.workerhome.entity.UserEntity;
import com.solreren.workerhome.util.JsonUtil;
import com.solreren.workerhome.util.LogUtil;

import org.json.JSONObject;

class LoginSuccessListener implements
		Response.Listener<JSONObject> {
	final LoginController controller;
	final ObjectResultCallback callback;

	LoginSuccessListener(LoginController controller,
			ObjectResultCallback callback) {
		this.controller = controller;
		this.callback = callback;
	}

	@Override
	public void onResponse(JSONObject jobj) {
		String TAG = "LoginController";
		LogUtil.logDebug(TAG, jobj.toString());
		// The JSON is serialised back to a string so JsonUtil can parse it against the UserEntity
		// type from LoginUserTypeToken.
		UserEntity userEntity = JsonUtil.fromJsonType(jobj.toString(),
				new LoginUserTypeToken(this).getType());
		controller.notifyCallback(callback, userEntity);
	}
}
