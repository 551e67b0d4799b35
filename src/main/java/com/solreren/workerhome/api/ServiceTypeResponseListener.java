/*
 * Handles a successful reply by logging the JSON under the WorkerController tag, parsing it
 * through JsonUtil into a ServiceTypeEntity, and passing that entity with the stored callback to
 * the controller's notifyCallback.
 */
package com.solreren.workerhome.api;

import org.json.JSONObject;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.android.volley.Response;
import com.solreren.workerhome.entity.ServiceTypeEntity;
import com.solreren.workerhome.util.JsonUtil;
import com.solreren.workerhome.util.LogUtil;

class ServiceTypeResponseListener implements Response.Listener<JSONObject> {
    final WorkerController controller;
    final ObjectResultCallback callback;

    ServiceTypeResponseListener(WorkerController controller, ObjectResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        LogUtil.logDebug("WorkerController", jsonObject.toString());
        // ServiceTypeTypeToken fixes the target type as ServiceTypeEntity. The JSONObject is
        // converted back to text because JsonUtil.fromJsonType takes a string.
        ServiceTypeEntity serviceTypeEntity = JsonUtil.fromJsonType(jsonObject.toString(), new ServiceTypeTypeToken(this).getType());
        controller.notifyCallback(callback, serviceTypeEntity);
    }
}
