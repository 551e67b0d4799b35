package com.solreren.workerhome.api;

import org.json.JSONObject;

import android.support.v4.util.ArrayMap;

import com.solreren.workerhome.core.c.ObjectResultCallback;

public class UpgradeController2 extends BaseController {
    private final String tag = "UpgradeController";

    public UpgradeController2() {
    }

    /**
     * Body sent is {serviceId, request: {version, channel, type}}; only serviceId sits at the top
     * level, the rest nest under "request".
     */
    public void requestUpgrade(String url, String version, String channel, String type, String serviceId, ObjectResultCallback objectresultcallback) {
        ArrayMap params = new ArrayMap();
        ArrayMap request = new ArrayMap();
        request.put("version", version);
        request.put("channel", channel);
        request.put("type", type);
        params.put("serviceId", serviceId);
        params.put("request", request);
        JSONObject jsonobject = new JSONObject(params);
        // Method 1 is Volley's POST.
        UpgradeRequest2 upgraderequest = new UpgradeRequest2(this, 1, url, jsonobject, new UpgradeResponseListener2(this, objectresultcallback), new UpgradeErrorListener2(this, objectresultcallback));
        // Queued under the same name the response listener logs with.
        store.addRequest(upgraderequest, "UpgradeController");
    }
}
