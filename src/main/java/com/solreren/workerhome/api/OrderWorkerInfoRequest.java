/*
 * A Volley JSON-object request owned by a WorkerController. Its single behavioural change from the
 * base request is getHeaders, which delegates to buildHeaders so that each request carries the
 * same fixed encoding, charset and content-type headers.
 */
package com.solreren.workerhome.api;

import java.util.Map;

import org.json.JSONObject;

import android.support.v4.util.ArrayMap;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

class OrderWorkerInfoRequest extends JsonObjectRequest {
    final WorkerController controller;

    OrderWorkerInfoRequest(WorkerController controller, int method, String url, JSONObject jsonRequest, Response.Listener listener, Response.ErrorListener errorListener)
    {
        super(method, url, jsonRequest, listener, errorListener);
        this.controller = controller;
    }

    public ArrayMap<String, String> buildHeaders() {
        // Building a new map on every call keeps edits to one returned map from leaking into other
        // requests.
        ArrayMap<String, String> headers = new ArrayMap<>();
        headers.put("Accept-Encoding", "gzip,deflate");
        headers.put("Charset", "UTF-8");
        headers.put("Content-Type", "text/plain");
        return headers;
    }

    /**
     * getHeaders() hands back the buildHeaders() map unchanged.
     */
    @Override
    public Map getHeaders() {
        return buildHeaders();
    }
}
