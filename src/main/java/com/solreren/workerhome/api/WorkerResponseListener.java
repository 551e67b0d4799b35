/*
 * Decodes a successful getWorkerInfo reply as an OrderWorkerInfoEntity and passes it to the
 * caller's callback through WorkerController.notifyCallback.
 */
package com.solreren.workerhome.api;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.android.volley.Response;
import com.solreren.workerhome.entity.OrderWorkerInfoEntity;
import com.solreren.workerhome.util.JsonUtil;
import com.solreren.workerhome.util.LogUtil;

import org.json.JSONObject;

class WorkerResponseListener implements Response.Listener<JSONObject> {
    final WorkerController controller;
    final ObjectResultCallback callback;

    WorkerResponseListener(WorkerController controller, ObjectResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        // Logs the raw reply under the WorkerController label.
        LogUtil.logDebug("WorkerController", jsonObject.toString());
        // The reply is re-serialized so JsonUtil can map it onto the type that
        // OrderWorkerInfoTypeToken reports.
        OrderWorkerInfoEntity orderWorkerInfo = JsonUtil.fromJsonType(jsonObject.toString(), new OrderWorkerInfoTypeToken(this).getType());
        controller.notifyCallback(callback, orderWorkerInfo);
    }
}
