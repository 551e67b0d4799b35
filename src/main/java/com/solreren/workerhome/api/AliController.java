package com.solreren.workerhome.api;

import org.json.JSONObject;

import android.support.v4.util.ArrayMap;

import com.android.volley.Request;

import com.solreren.workerhome.core.c.ObjectResultCallback;

public class AliController extends BaseController {
    private final String tag = "AliController";

    public AliController() {
    }

    /**
     * Body sent is {serviceId, request: {userID, validID, accessFlg}}; accessFlg is always the
     * string "0", never a caller value.
     */
    public void requestAliToken(String url, String userId, String validId, String serviceId, ObjectResultCallback callback) {
        ArrayMap params = new ArrayMap();
        ArrayMap request = new ArrayMap();
        // Wire keys such as userID and validID are spelled differently from the parameters and go
        // out exactly as written.
        request.put("userID", userId);
        request.put("validID", validId);
        request.put("accessFlg", "0");
        params.put("serviceId", serviceId);
        params.put("request", request);
        JSONObject jsonObject = new JSONObject(params);
        AliTokenRequest tokenRequest = new AliTokenRequest(this, Request.Method.POST, url, jsonObject, new AliTokenResponseListener(this, callback), new AliTokenErrorListener(this, callback));
        store.addRequest(tokenRequest, "AliController");
    }

    /**
     * Same envelope as requestAliToken, but orderNO and price (extra, the amount the app will pay)
     * take the place of accessFlg, and it goes through AliOrderRequest with the AliOrder
     * listeners. The reply's sign is the server's signature of the order info for that price.
     */
    public void requestAliOrder(String url, String userId, String validId, String orderNo, String serviceId, String extra, ObjectResultCallback callback) {
        ArrayMap params = new ArrayMap();
        ArrayMap request = new ArrayMap();
        request.put("userID", userId);
        request.put("validID", validId);
        request.put("orderNO", orderNo);
        request.put("price", extra);
        params.put("serviceId", serviceId);
        params.put("request", request);
        JSONObject jsonObject = new JSONObject(params);
        AliOrderRequest orderRequest = new AliOrderRequest(this, Request.Method.POST, url, jsonObject, new AliOrderResponseListener(this, callback), new AliOrderErrorListener(this, callback));
        store.addRequest(orderRequest, "AliController");
    }
}
