/*
 * A Volley JSON POST used by HarvestController.addAddress. It keeps JsonObjectRequest's body
 * handling and response parsing, and changes only the headers, which are a fixed set of three.
 */
package com.solreren.workerhome.api;

import android.support.v4.util.ArrayMap;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import org.json.JSONObject;

class AddAddressRequest extends JsonObjectRequest {
    final HarvestController controller;

    AddAddressRequest(HarvestController controller,
                                int method, String url,
                                JSONObject jsonRequest,
                                Response.Listener listener,
                                Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener,
                errorListener);
        this.controller = controller;
    }

    /**
     * Builds a new map on every call, so a change made to one returned map never carries over to a
     * later call.
     */
    public ArrayMap<String, String> buildHeaders() {
        ArrayMap<String, String> headers = new ArrayMap<String, String>();
        headers.put("Accept-Encoding",
                "gzip,deflate");
        headers.put("Charset", "UTF-8");
        headers.put("Content-Type", "text/plain");
        return headers;
    }

    /**
     * Volley asks the request for its headers when sending. Overriding here means the headers this
     * request adds come only from buildHeaders.
     */
    @Override
    public Map getHeaders() {
        return buildHeaders();
    }
}
