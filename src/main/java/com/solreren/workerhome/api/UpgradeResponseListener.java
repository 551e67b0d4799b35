/*
 * Parses a successful upgrade reply into an UpgradeEntity and hands it to the caller's callback
 * through UpgradeController.notifyCallback.
 */
package com.solreren.workerhome.api;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.android.volley.Response;
import com.solreren.workerhome.entity.UpgradeEntity;
import com.solreren.workerhome.util.JsonUtil;
import com.solreren.workerhome.util.LogUtil;

import org.json.JSONObject;

class UpgradeResponseListener implements Response.Listener<JSONObject> {
    final UpgradeController controller;
    final ObjectResultCallback callback;

    UpgradeResponseListener(UpgradeController controller, ObjectResultCallback callback){
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        // The whole reply is logged under the UpgradeController label before parsing.
        LogUtil.logDebug("UpgradeController",jsonObject.toString());
        // The JSONObject is turned back into a string so JsonUtil can map it onto the type from
        // UpgradeEntityToken.
        UpgradeEntity upgradeEntity = JsonUtil.fromJsonType(jsonObject.toString(), new UpgradeEntityToken(this).getType());
        controller.notifyCallback(callback, upgradeEntity);
    }
}
