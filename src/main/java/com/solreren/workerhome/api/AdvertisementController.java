/*
 * Sends the advertisement query. It builds a two-level JSON body, wraps it in an
 * AdvertisementRequest whose success and error listeners both report back through this controller,
 * and queues it on the inherited store.
 */
package com.solreren.workerhome.api;

import org.json.JSONObject;

import android.support.v4.util.ArrayMap;

import com.android.volley.Request;

import com.solreren.workerhome.core.c.ObjectResultCallback;

public class AdvertisementController extends BaseController {
    private final String tag = "UpgradeController";

    public AdvertisementController() {
    }

    /**
     * The client fields sit under "request", beside a top-level "serviceId". For example, it sends
     * {"serviceId":"s1","request":{"version":"2.0","channel":"c","type":"t"}}. The callback
     * reaches notifyCallback with an AdvertisementEntity on success, or with null on error.
     */
    public void requestAdvertisement(String url, String version, String channel, String type, String serviceId, ObjectResultCallback callback) {
        ArrayMap params = new ArrayMap();
        ArrayMap request = new ArrayMap();
        request.put("version", version);
        request.put("channel", channel);
        request.put("type", type);
        params.put("serviceId", serviceId);
        params.put("request", request);
        JSONObject jsonObject = new JSONObject(params);
        AdvertisementRequest advertisementRequest = new AdvertisementRequest(this, Request.Method.POST, url, jsonObject, new AdvertisementResponseListener(this, callback), new AdvertisementErrorListener(this, callback));
        // The request is queued under the tag "UpgradeController", which is also the tag
        // AdvertisementResponseListener logs under.
        store.addRequest(advertisementRequest, "UpgradeController");
    }
}
