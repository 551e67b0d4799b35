/*
 * Turns a successful queryService reply into a ServiceEntity: the JSON is logged under
 * "ServiceController", converted back to a string, decoded with a ServiceTypeToken, and delivered
 * through ServiceApi.notifyCallback.
 */
package com.solreren.workerhome.api;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.android.volley.Response;
import com.solreren.workerhome.entity.ServiceEntity;
import com.solreren.workerhome.util.JsonUtil;
import com.solreren.workerhome.util.LogUtil;

import org.json.JSONObject;

/**
 * 描述：服务信息，响应内容处理
 */
class ServiceResponseListener implements Response.Listener<JSONObject> {

    final ServiceApi controller;
    final ObjectResultCallback callback;

    ServiceResponseListener(ServiceApi controller, ObjectResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        LogUtil.logDebug("ServiceController", jsonObject.toString());
        // ServiceTypeToken and ServiceCategoryTypeToken both resolve to ServiceEntity, so the two
        // service queries produce the same result type.
        ServiceEntity resp = JsonUtil.fromJsonType(jsonObject.toString(), new ServiceTypeToken(this).getType());
        controller.notifyCallback(callback, resp);
    }
}
