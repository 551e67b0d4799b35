/*
 * Defines the Volley JSON request for the Ali token call; it holds its AliController and sends the
 * same fixed gzip, UTF-8 and text/plain headers as AliOrderRequest.
 */
package com.solreren.workerhome.api;

import android.support.v4.util.ArrayMap;

import java.util.Map;

import org.json.JSONObject;

import com.android.volley.Response;

class AliTokenRequest extends com.android.volley.toolbox.JsonObjectRequest {
  final AliController owner;

  AliTokenRequest(AliController owner, int httpMethod, String url, JSONObject jsonRequest, Response.Listener listener, Response.ErrorListener errorListener) {
    super(httpMethod, url, jsonRequest, listener, errorListener);
    this.owner = owner;
  }

  /**
   * A fresh map is built each time Volley asks for headers.
   */
  public ArrayMap<String, String> buildHeaders() {
    ArrayMap<String, String> headers = new ArrayMap<>();
    headers.put("Accept-Encoding", "gzip,deflate");
    headers.put("Charset", "UTF-8");
    headers.put("Content-Type", "text/plain");
    return headers;
  }

  @Override
  public Map getHeaders() {
    return buildHeaders();
  }
}
