/*
 * When the category query succeeds, logs the reply under "ServiceController", decodes its text
 * into a ServiceEntity with a ServiceCategoryTypeToken, and passes the result to the callback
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
class ServiceCategoryResponseListener implements Response.Listener<JSONObject> {

    final ServiceApi controller;
    final ObjectResultCallback callback;

    ServiceCategoryResponseListener(ServiceApi controller, ObjectResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        LogUtil.logDebug("ServiceController", jsonObject.toString());
        // The decode call is given the reply's text and a Type, so the JSONObject is turned back
        // into a string first.
        ServiceEntity ret = JsonUtil.fromJsonType(jsonObject.toString(), new ServiceCategoryTypeToken(this).getType());
        controller.notifyCallback(callback, ret);
    }
}
