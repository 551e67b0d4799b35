/*
 * Success listener for the message count request: it logs the raw JSON, parses it into a
 * MessageCountEntity and passes that with the stored callback to MessageController.notifyCallback.
 */
package com.solreren.workerhome.api;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.android.volley.Response;
import com.solreren.workerhome.entity.MessageCountEntity;
import com.solreren.workerhome.util.JsonUtil;
import com.solreren.workerhome.util.LogUtil;

import org.json.JSONObject;

class MessageCountSuccessListener implements
		Response.Listener<JSONObject> {
	final MessageController controller;
	final ObjectResultCallback callback;

	MessageCountSuccessListener(MessageController controller,
							   ObjectResultCallback callback) {
		this.controller = controller;
		this.callback = callback;
	}

	@Override
	public void onResponse(JSONObject jobj) {
		String TAG = "MessageController";
		// The whole body is logged at debug level under the controller's tag name.
		LogUtil.logDebug(TAG, jobj.toString());
		// The JSONObject is turned back into text so JsonUtil can parse it against the
		// MessageCountEntity type from MessageCountTypeToken.
		MessageCountEntity messageCountEntity = JsonUtil.fromJsonType(jobj.toString(),
				new MessageCountTypeToken(this).getType());
		controller.notifyCallback(callback, messageCountEntity);
	}
}
