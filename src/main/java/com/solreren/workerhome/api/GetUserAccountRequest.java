/*
 * Volley JSON request that getUserAccount builds; it sends the given JSON body and attaches a
 * fixed set of three headers to every send.
 */
package com.solreren.workerhome.api;

import android.support.v4.util.ArrayMap;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import org.json.JSONObject;

class GetUserAccountRequest extends JsonObjectRequest {
    final UserController controller;

    GetUserAccountRequest(UserController controller, int method, String url, JSONObject jsonRequest, Response.Listener listener, Response.ErrorListener errorListener) {
        // The super constructor keeps both listeners; Volley calls the listener on success and the
        // error listener on failure.
        super(method, url, jsonRequest, listener, errorListener);
        this.controller = controller;
    }

    public ArrayMap<String, String> defaultHeaders() {
        ArrayMap<String, String> headers = new ArrayMap<String, String>();
        // Accept-Encoding asks the server for a gzip or deflate compressed reply.
        headers.put("Accept-Encoding", "gzip,deflate");
        headers.put("Charset", "UTF-8");
        headers.put("Content-Type", "text/plain");
        return headers;
    }

    /**
     * getHeaders() hands back defaultHeaders(), so each call gets the same three fresh entries.
     */
    @Override
    public Map<String, String> getHeaders() {
        return defaultHeaders();
    }
}
