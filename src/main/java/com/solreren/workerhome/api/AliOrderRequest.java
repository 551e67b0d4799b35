/*
 * Defines a Volley JSON request for the Ali order call that keeps its AliController and replaces
 * Volley's default headers with a fixed gzip/UTF-8/text-plain set.
 */
package com.solreren.workerhome.api;

import android.support.v4.util.ArrayMap;

import java.util.Map;

import org.json.JSONObject;

import com.android.volley.Response;

/**
 * Headers are the same as AliTokenRequest's. Change both together if the server's expected
 * headers change.
 */
class AliOrderRequest extends com.android.volley.toolbox.JsonObjectRequest {
  final AliController owner;

  AliOrderRequest(AliController owner, int httpMethod, String url, JSONObject jsonRequest, Response.Listener listener, Response.ErrorListener errorListener) {
    super(httpMethod, url, jsonRequest, listener, errorListener);
    this.owner = owner;
  }

  /**
   * A new map is built on every call, so changes a caller makes to one result never reach later
   * requests.
   */
  public ArrayMap<String, String> buildHeaders() {
    ArrayMap<String, String> headers = new ArrayMap<>();
    headers.put("Accept-Encoding", "gzip,deflate");
    headers.put("Charset", "UTF-8");
    headers.put("Content-Type", "text/plain");
    return headers;
  }

  /**
   * Volley reads the headers here when it sends the request; this returns exactly the three
   * entries from buildHeaders.
   */
  @Override
  public Map getHeaders() {
    return buildHeaders();
  }
}
