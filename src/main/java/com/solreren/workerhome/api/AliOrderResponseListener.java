/*
 * Handles a successful Ali order response: it logs the raw JSON and parses it with Gson into an
 * AliEntity. The parsed object then goes to the controller's notifyCallback, which does nothing
 * when the callback is null.
 */
package com.solreren.workerhome.api;

import org.json.JSONObject;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.android.volley.Response;
import com.solreren.workerhome.util.JsonUtil;
import com.solreren.workerhome.util.LogUtil;

class AliOrderResponseListener implements Response.Listener<JSONObject> {
  final AliController owner;
  final ObjectResultCallback callback;

  AliOrderResponseListener(AliController owner, ObjectResultCallback callback) {
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public void onResponse(JSONObject response) {
    LogUtil.logDebug("AliController", response.toString());
    Object objectResult = JsonUtil.fromJsonType(response.toString(), new AliEntityType(this).getType());
    owner.notifyCallback(callback, objectResult);
  }
}
