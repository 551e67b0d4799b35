/*
 * Receives a successful advertisement reply, logs it, turns it into an AdvertisementEntity, and
 * passes that entity with the stored callback to the controller's notifyCallback. This is the
 * success half of the pair that AdvertisementController attaches to each request.
 */
package com.solreren.workerhome.api;

import org.json.JSONObject;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.android.volley.Response;
import com.solreren.workerhome.entity.AdvertisementEntity;
import com.solreren.workerhome.util.JsonUtil;
import com.solreren.workerhome.util.LogUtil;

class AdvertisementResponseListener implements Response.Listener<JSONObject> {
    final AdvertisementController controller;
    final ObjectResultCallback callback;

    AdvertisementResponseListener(AdvertisementController controller, ObjectResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject jsonobject) {
        // The log tag "UpgradeController" matches the tag under which AdvertisementController
        // queues the request.
        LogUtil.logDebug("UpgradeController", jsonobject.toString());
        // The body is parsed as AdvertisementEntity via AdvertisementTypeToken, after going back to text
        // for JsonUtil.
        AdvertisementEntity advertisementEntity = JsonUtil.fromJsonType(jsonobject.toString(), new AdvertisementTypeToken(this).getType());
        controller.notifyCallback(callback, advertisementEntity);
    }
}
