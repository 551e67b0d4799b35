/*
 * Handles a successful recharge-list reply: logs it under the "OrderController" tag, re-encodes it
 * as text, decodes it into a RechargeListEntity, and passes the result to the callback through
 * OrderInfoApi.notifyCallback.
 */
package com.solreren.workerhome.api;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.android.volley.Response;
import com.solreren.workerhome.entity.RechargeListEntity;
import com.solreren.workerhome.util.JsonUtil;
import com.solreren.workerhome.util.LogUtil;

import org.json.JSONObject;

class RechargeListResponseListener implements Response.Listener<JSONObject> {

    final OrderInfoApi controller;
    final ObjectResultCallback callback;

    RechargeListResponseListener(OrderInfoApi controller, ObjectResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        LogUtil.logDebug("OrderController", jsonObject.toString());
        // RechargeListTypeToken carries the RechargeListEntity type that JsonUtil.fromJsonType
        // decodes into.
        RechargeListEntity items = JsonUtil.fromJsonType(jsonObject.toString(), new RechargeListTypeToken(this).getType());
        controller.notifyCallback(callback, items);
    }

}
