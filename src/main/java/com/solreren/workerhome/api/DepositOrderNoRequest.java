package com.solreren.workerhome.api;

import java.util.Map;

import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

class DepositOrderNoRequest extends JsonObjectRequest {
    final OrderController controller;
    /**
     * Creates a new request.
     *
     * @param method        HTTP method
     * @param url           URL to fetch the JSON at
     * @param jsonRequest   A {JSONObject} to post with the request.
     * @param listener      Listener to receive the {JSONObject} response
     * @param errorListener Error listener
     */
    DepositOrderNoRequest(OrderController c, int method, String url, JSONObject jsonRequest,
                      Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.controller = c;
    }
    /**
     * Builds a new map on every call, so changes a caller makes to the returned map never carry
     * over to a later request. The values are the same three fixed headers each time.
     */
    public android.support.v4.util.ArrayMap<String, String> buildHeaders() {
        android.support.v4.util.ArrayMap<String, String> headers = new android.support.v4.util.ArrayMap<String, String>();
        headers.put("Accept-Encoding", "gzip,deflate");
        headers.put("Charset", "UTF-8");
        headers.put("Content-Type", "text/plain");
        return headers;
    }

    /**
     * Volley reads the request headers here, so every request of this class sends the three
     * headers from buildHeaders.
     */
    @Override
    public Map getHeaders() {
        return buildHeaders();
    }
}
