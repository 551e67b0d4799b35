/*
 * Volley error listener for the delete request: on any VolleyError it calls
 * MessageController.notifyCallback with the stored callback and null.
 */
package com.solreren.workerhome.api;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class MessageDeleteErrorListener implements
		Response.ErrorListener {
	final MessageController controller;
	final ObjectResultCallback callback;

	MessageDeleteErrorListener(MessageController controller,
							   ObjectResultCallback callback) {
		this.controller = controller;
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(
			VolleyError error) {
		// The error object is not passed on, so the callback sees only null.
		controller.notifyCallback(callback, null);
	}

}
