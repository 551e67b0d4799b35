/*
 * A Volley JSON POST used by LogController.reportError. It inherits JsonObjectRequest's body and
 * response parsing and supplies its own fixed headers.
 */
package com.solreren.workerhome.api;

import android.support.v4.util.ArrayMap;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import org.json.JSONObject;

class LogRequest extends JsonObjectRequest {
    final LogController controller;

    LogRequest(LogController controller, int method, String url, JSONObject jsonRequest,
               Response.Listener listener,
               Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.controller = controller;
    }

    /**
     * Returns a new map with three fixed headers on each call, so no header state is shared
     * between requests.
     */
    public ArrayMap<String, String> buildHeaders() {
        ArrayMap<String, String> headers = new ArrayMap<String, String>();
        headers.put("Accept-Encoding",
                "gzip,deflate");
        headers.put("Charset", "UTF-8");
        headers.put("Content-Type", "text/plain");
        return headers;
    }

    @Override
    public Map getHeaders() {
        return buildHeaders();
    }
}
