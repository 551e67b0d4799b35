/*
 * When a share-info reply succeeds, logs the JSON under "SharedController", converts it to text,
 * decodes it into a SharedEntity with SharedTypeToken, and passes it to the callback through
 * SharedApi.notifyCallback.
 */
package com.solreren.workerhome.api;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.android.volley.Response;
import com.solreren.workerhome.entity.SharedEntity;
import com.solreren.workerhome.util.JsonUtil;
import com.solreren.workerhome.util.LogUtil;

import org.json.JSONObject;

/**
 * 描述：分享，响应内容处理
 */
class SharedResponseListener implements Response.Listener<JSONObject> {

    final SharedApi controller;
    final ObjectResultCallback callback;

    SharedResponseListener(SharedApi controller, ObjectResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        LogUtil.logDebug("SharedController", jsonObject.toString());
        // The token is a subclass so that Gson can read SharedEntity from its generic superclass.
        SharedEntity resp = JsonUtil.fromJsonType(jsonObject.toString(), new SharedTypeToken(this).getType());
        controller.notifyCallback(callback, resp);
    }
}
