/*
 * Sends two POST queries for service data, one plain and one filtered by category. Each builds
 * nested ArrayMaps and converts them with new JSONObject, which turns the inner map into a nested
 * object. It then gives the request, with its success and error listeners, to the store under the
 * "ServiceController" tag. Both replies are decoded as ServiceEntity.
 */
package com.solreren.workerhome.api;

import android.support.v4.util.ArrayMap;

import com.android.volley.Request;
import com.solreren.workerhome.core.c.ObjectResultCallback;

import org.json.JSONObject;

/**
 * 描述：服务信息api
 */
public class ServiceApi extends BaseController {

    /**
     * Handed to store.addRequest by both service queries.
     */
    private final String tag = "ServiceController";

    /**
     * Posts serviceId and a request object holding deviceId and userID to url.
     * Unlike the order queries, no validID is sent.
     */
    public void queryService(String url, String deviceId, String userid, String serId, ObjectResultCallback callback) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        ArrayMap<String, Object> _request = new ArrayMap<>();
        _request.put("deviceId", deviceId);
        _request.put("userID", userid);
        params.put("serviceId", serId);
        params.put("request", _request);

        JSONObject request = new JSONObject(params);
        ServiceRequest serviceRequest = new ServiceRequest(this, Request.Method.POST, url,
                request,
                new ServiceResponseListener(this, callback),
                new ServiceErrorListener(this, callback));
        store.addRequest(serviceRequest, tag);
    }

    /**
     * Adds categoryId to the queryService body and routes through the ServiceCategory request and
     * listener classes. Example: categoryId "3", deviceId "d", userid "7" and serId "s" post
     * {"serviceId":"s","request":{"categoryId":"3","deviceId":"d","userID":"7"}}.
     */
    public void queryServiceByCategory(String url, String categoryId, String deviceId, String userid, String serId, ObjectResultCallback callback) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        ArrayMap<String, Object> _request = new ArrayMap<>();
        _request.put("categoryId", categoryId);
        _request.put("deviceId", deviceId);
        _request.put("userID", userid);
        params.put("serviceId", serId);
        params.put("request", _request);

        JSONObject request = new JSONObject(params);
        ServiceCategoryRequest serviceRequest = new ServiceCategoryRequest(this, Request.Method.POST, url,
                request,
                new ServiceCategoryResponseListener(this, callback),
                new ServiceCategoryErrorListener(this, callback));
        store.addRequest(serviceRequest, tag);
    }
}
