/*
 * Volley error listener for a login request: any VolleyError is dropped and the stored callback is
 * passed to LoginController.notifyCallback with a null result.
 */
package com.solreren.workerhome.api;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class LoginFailureListener implements
		Response.ErrorListener {
	final LoginController controller;
	final ObjectResultCallback callback;

	LoginFailureListener(LoginController controller,
			ObjectResultCallback callback) {
		this.controller = controller;
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(
			VolleyError error) {
		// The caller has to treat a null result as a failed request, because the error details are
		// not passed on.
		controller.notifyCallback(callback, null);
	}

}
