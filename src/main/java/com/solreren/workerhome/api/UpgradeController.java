/*
 * Sends the upgrade check: requestUpgrade wraps the version, channel, device, user and credential
 * fields in a request envelope and queues a POST whose reply or failure comes back through
 * UpgradeResponseListener or UpgradeErrorListener.
 */
package com.solreren.workerhome.api;

import android.support.v4.util.ArrayMap;

import com.android.volley.Request;
import com.solreren.workerhome.core.c.ObjectResultCallback;

import java.util.Map;

import org.json.JSONObject;

public class UpgradeController extends BaseController{
    private final String tag = "UpgradeController";
    public UpgradeController(){

    }
    public void requestUpgrade(String url, String version, String channel, String deviceId, String userId, String pwd, String type, String serviceId, ObjectResultCallback callback) {
        Map<String, Object> jsonRequestMap = new ArrayMap<String, Object>();

        Map<String, String> request = new ArrayMap<String, String>();
        request.put("version", version);
        request.put("channel", channel);
        request.put("deviceId", deviceId);
        request.put("userId", userId);
        request.put("pwd", pwd);
        request.put("type", type);
        // accessFlg is always sent as "0", whatever the caller passes.
        request.put("accessFlg", "0");

        jsonRequestMap.put("serviceId", serviceId);
        // The envelope is {"serviceId": ..., "request": {...}}, with the inner map nested as its
        // own object.
        jsonRequestMap.put("request", request);

        JSONObject jsonObject = new JSONObject(jsonRequestMap);
        UpgradeRequest upgradeRequest = new UpgradeRequest(this, Request.Method.POST, url,jsonObject, new UpgradeResponseListener(this,callback), new UpgradeErrorListener(this,callback) );
        store.addRequest(upgradeRequest, tag);
    }
}
