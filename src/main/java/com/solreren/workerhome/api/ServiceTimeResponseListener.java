/*
 * Handles a successful service-time reply: logs it under "ServiceTimeController", re-encodes the
 * JSON as text, decodes it into a ServiceTimeEntity through ServiceTimeTypeToken, and returns it
 * to the callback through ServiceTimeApi.notifyCallback.
 */
package com.solreren.workerhome.api;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.android.volley.Response;
import com.solreren.workerhome.entity.ServiceTimeEntity;
import com.solreren.workerhome.util.JsonUtil;
import com.solreren.workerhome.util.LogUtil;

import org.json.JSONObject;

/**
 * 描述：服务时间，响应内容处理
 */
class ServiceTimeResponseListener implements Response.Listener<JSONObject> {
    final ServiceTimeApi controller;
    final ObjectResultCallback callback;

    ServiceTimeResponseListener(ServiceTimeApi controller, ObjectResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        LogUtil.logDebug("ServiceTimeController", jsonObject.toString());
        // A fresh token for each reply supplies the ServiceTimeEntity type to
        // JsonUtil.fromJsonType.
        ServiceTimeEntity ret = JsonUtil.fromJsonType(jsonObject.toString(), new ServiceTimeTypeToken(this).getType());
        controller.notifyCallback(callback, ret);
    }
}
