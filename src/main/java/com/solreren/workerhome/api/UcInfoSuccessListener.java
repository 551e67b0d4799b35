/*
 * Success listener for the user info request: it logs the JSON response, parses it into a
 * UcInfoEntity and passes that with the stored callback to MessageController.notifyCallback.
 */
package com.solreren.workerhome.api;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.android.volley.Response;
import com.solreren.workerhome.entity.UcInfoEntity;
import com.solreren.workerhome.util.JsonUtil;
import com.solreren.workerhome.util.LogUtil;

import org.json.JSONObject;

class UcInfoSuccessListener implements
		Response.Listener<JSONObject> {
	final MessageController controller;
	final ObjectResultCallback callback;

	UcInfoSuccessListener(MessageController controller,
							ObjectResultCallback callback) {
		this.controller = controller;
		this.callback = callback;
	}

	@Override
	public void onResponse(JSONObject jobj) {
		String TAG = "MessageController";
		// Writes the raw response to the debug log.
		LogUtil.logDebug(TAG, jobj.toString());
		// The response is turned back into text and parsed by JsonUtil using the UcInfoEntity type
		// from UcInfoTypeToken.
		UcInfoEntity ucInfoEntity = JsonUtil.fromJsonType(jobj.toString(),
				new UcInfoTypeToken(this).getType());
		controller.notifyCallback(callback, ucInfoEntity);
	}
}
