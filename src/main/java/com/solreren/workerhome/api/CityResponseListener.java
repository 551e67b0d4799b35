/*
 * Handles a successful reply by logging it under the AddressController tag, parsing it into a
 * ServiceAddrEntity, and passing the result with the stored callback to the controller's
 * notifyCallback.
 */
package com.solreren.workerhome.api;

import org.json.JSONObject;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.android.volley.Response;
import com.solreren.workerhome.entity.ServiceAddrEntity;
import com.solreren.workerhome.util.JsonUtil;
import com.solreren.workerhome.util.LogUtil;

class CityResponseListener implements Response.Listener<JSONObject> {
    final AddressController controller;
    final ObjectResultCallback callback;

    CityResponseListener(AddressController controller, ObjectResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        LogUtil.logDebug("AddressController", jsonObject.toString());
        // This parses into the same ServiceAddrEntity type as AddressResponseListener does, but
        // through AddressSaveTypeToken. The reply is passed to JsonUtil as text.
        ServiceAddrEntity serviceAddrEntity = JsonUtil.fromJsonType(jsonObject.toString(), new AddressSaveTypeToken(this).getType());
        controller.notifyCallback(callback, serviceAddrEntity);
    }
}
