/*
 * Volley request for the message detail call that posts the JSONObject body built by
 * MessageController with a fixed header set.
 */
package com.solreren.workerhome.api;

import android.support.v4.util.ArrayMap;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import org.json.JSONObject;

class MessageDetailRequest extends
		JsonObjectRequest {
	final MessageController controller;

	MessageDetailRequest(MessageController controller, int method, String url, JSONObject jobj,
						 Response.Listener listener,
						 Response.ErrorListener errorListener) {
		super(method, url, jobj, listener, errorListener);
		this.controller = controller;
	}

	/**
	 * Builds a new map of three constant headers on every call, so nothing is shared between
	 * requests.
	 */
	public ArrayMap<String, String> buildHeaders() {
		ArrayMap<String, String> headers = new ArrayMap<String, String>();
		headers.put("Accept-Encoding", "gzip,deflate");
		headers.put("Charset", "UTF-8");
		headers.put("Content-Type", "text/plain");
		return headers;
	}

	/**
	 * Returns the map in place of Volley's defaults, so only headers added in buildHeaders are
	 * sent.
	 */
	@Override
	public Map getHeaders() {
		return buildHeaders();
	}

}
