/*
 * Request object for the recharge-list POST. Its body, URL and listeners go straight to
 * JsonObjectRequest, and only getHeaders is overridden to return the map from buildHeaders.
 */
package com.solreren.workerhome.api;

import android.support.v4.util.ArrayMap;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response;

import java.util.Map;

import org.json.JSONObject;

class RechargeListRequest extends JsonObjectRequest {
    final OrderInfoApi controller;

    RechargeListRequest(OrderInfoApi controller, int method, String url, JSONObject jsonRequest,
                        Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.controller = controller;
    }

    /**
     * Returns a newly created map of three constant headers; Volley reads it through getHeaders
     * when it sends the request.
     */
    public ArrayMap<String, String> buildHeaders() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("Accept-Encoding", "gzip,deflate");
        params.put("Charset", "UTF-8");
        params.put("Content-Type", "text/plain");
        return params;
    }

    @Override
    public Map getHeaders() {
        return buildHeaders();
    }
}
