/*
 * Builds and sends three POST queries, two for orders and one for recharge records. Each method
 * nests the user fields in a JSONObject under "request" next to "serviceId" and wraps both in an
 * outer JSONObject. It then hands a request, with its own success and error listeners, to the
 * inherited store under the "OrderController" tag. Results arrive later: the listeners either
 * decode the reply or send null, both to the same callback through notifyCallback.
 */
package com.solreren.workerhome.api;

import android.support.v4.util.ArrayMap;

import com.android.volley.Request;
import com.solreren.workerhome.core.c.ObjectResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：订单api
 */
public class OrderInfoApi extends BaseController {
    /**
     * Passed with every request to store.addRequest; all three queries share this one label.
     */
    private final String tag = "OrderController";

    /**
     * Posts {"serviceId": serviceId, "request": {"userID", "validID"}} to url. A
     * null userid or validId drops that key, because JSONObject.put removes a mapping on null.
     */
    public void queryUserOrder(String url, String userid, String validId, String serviceId, ObjectResultCallback callback) throws JSONException {
        ArrayMap<String, Object> params = new ArrayMap<>();
        JSONObject _request = new JSONObject();
        _request.put("userID", userid);
        _request.put("validID", validId);
        params.put("serviceId", serviceId);
        params.put("request", _request);

        // Example: userid "42", validId "t" and serviceId "s" give the body
        // {"serviceId":"s","request":{"userID":"42","validID":"t"}}, with key order left aside.
        JSONObject jsonRequest = new JSONObject(params);
        OrderRequest request = new OrderRequest(this, Request.Method.POST, url, jsonRequest,
                new OrderResponseListener(this, callback),
                new OrderErrorListener(this, callback));
        store.addRequest(request, tag);
    }

    /**
     * Uses the same envelope as queryUserOrder plus orderNo and a fixed accessFlg of "0". It goes
     * through the OrderAccess request and listener classes, and the reply is still decoded as a
     * UserOrderEntity.
     */
    public void queryOrderDetail(String url, String userid, String validId, String orderNo, String serviceId, ObjectResultCallback callback) throws JSONException {
        ArrayMap<String, Object> params = new ArrayMap<>();
        JSONObject _request = new JSONObject();
        _request.put("userID", userid);
        _request.put("validID", validId);
        _request.put("orderNo", orderNo);
        _request.put("accessFlg", "0");
        params.put("serviceId", serviceId);
        params.put("request", _request);

        JSONObject jsonRequest = new JSONObject(params);
        OrderAccessRequest request = new OrderAccessRequest(this, Request.Method.POST, url, jsonRequest,
                new OrderAccessResponseListener(this, callback),
                new OrderAccessErrorListener(this, callback));
        store.addRequest(request, tag);
    }

    public void queryRechargeList(String url, String serviceId, String userid, String token,
                                  ObjectResultCallback callback) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        JSONObject _request = new JSONObject();
        // Unlike the other two queries, this method catches and prints a JSONException here. The
        // request is still sent with whichever fields were added before the failure.
        try {
            _request.put("userID", userid);
            _request.put("validID", token);
            _request.put("accessFlg", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("serviceId", serviceId);
        params.put("request", _request);
        JSONObject jsonRequest = new JSONObject(params);
        // Replies to this query are decoded as a RechargeListEntity rather than a UserOrderEntity.
        RechargeListRequest request = new RechargeListRequest(this, Request.Method.POST, url,
                jsonRequest,
                new RechargeListResponseListener(this, callback),
                new RechargeListErrorListener(this, callback));
        store.addRequest(request, tag);
    }
}
