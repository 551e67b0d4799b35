/*
 * Volley JSON request used by OrderController.updateWorkerStatus. It sends the POST body given to
 * it and replaces the default headers with a fixed set: gzip/deflate encoding, a UTF-8 charset and
 * a Content-Type of text/plain.
 */
package com.solreren.workerhome.api;

import android.support.v4.util.ArrayMap;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import org.json.JSONObject;

class WorkerStatusRequest
        extends JsonObjectRequest {

    final OrderController controller;

    WorkerStatusRequest(OrderController controller, int method,
                     String url,
                     JSONObject jsonRequest,
                     Response.Listener listener,
                     Response.ErrorListener errorListener) {

        super(method, url, jsonRequest, listener, errorListener);
        this.controller = controller;
    }

    /**
     * A new map is built on every call, so changing the returned map affects only that one use and
     * never later lookups.
     */
    public ArrayMap<String, String> buildHeaders() {
        ArrayMap<String, String> params = new ArrayMap<String, String>();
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
