/*
 * Volley error listener that hands each failed request to the owning AliController's
 * notifyCallback together with the stored callback, so delivery follows whatever rules
 * notifyCallback applies rather than calling the callback directly.
 */
package com.solreren.workerhome.api;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class AliOrderErrorListener implements Response.ErrorListener {
  final AliController owner;
  final ObjectResultCallback callback;

  AliOrderErrorListener(AliController owner, ObjectResultCallback callback) {
    this.owner = owner;
    this.callback = callback;
  }

  /**
   * Every failure reaches the callback as null, with no error details.
   */
  @Override
  public void onErrorResponse(VolleyError error) {
    owner.notifyCallback(callback, null);
  }
}
