/*
 * Builds and queues worker-related POST requests: lookup by device, a single worker's details, and
 * a list filtered by categories. Each method wraps its fields in a "request" map next to
 * serviceId, converts it to a JSONObject, and pairs a request class with a success listener and an
 * error listener that carry the caller's callback. Results reach the callback asynchronously
 * through the listeners, never as return values.
 */
package com.solreren.workerhome.api;

import android.support.v4.util.ArrayMap;

import com.android.volley.Request;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.ComStringEntity;
import com.solreren.workerhome.util.JsonUtil;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * getWorkerByDevice and getWorkerInfo send no accessFlg, unlike the UserController calls. All
 * requests share the tag "WorkerController".
 */
public class WorkerController extends BaseController {
    private final String tag = "WorkerController";

    public WorkerController() {

    }

    /**
     * The reply goes to ServiceTypeResponseListener, and failures go to ServiceTypeErrorListener.
     */
    public void getWorkerByDevice(String url, String deviceId, String userId, String serviceId, ObjectResultCallback callback) {
        // Keys here differ from UserController: "deviceId" is camel-cased and userId goes under
        // "userID".
        Map<String, Object> jsonRequestMap = new ArrayMap<String, Object>();
        Map<String, String> request = new ArrayMap<String, String>();
        request.put("deviceId", deviceId);
        request.put("userID", userId);
        jsonRequestMap.put("serviceId", serviceId);
        jsonRequestMap.put("request", request);

        JSONObject jsonObject = new JSONObject(jsonRequestMap);
        ServiceTypeRequest serviceTypeRequest = new ServiceTypeRequest(this, Request.Method.POST, url, jsonObject, new ServiceTypeResponseListener(this, callback), new ServiceTypeErrorListener(this, callback));
        store.addRequest(serviceTypeRequest, tag);
    }

    /**
     * The reply goes to WorkerResponseListener, which decodes it as an OrderWorkerInfoEntity;
     * failures go to OrderWorkerErrorListener.
     */
    public void getWorkerInfo(String url, String workerId, String deviceId, String userId, String serviceId, ObjectResultCallback callback) {
        Map<String, Object> jsonRequestMap = new ArrayMap<String, Object>();
        Map<String, String> request = new ArrayMap<String, String>();
        request.put("workerId", workerId);
        request.put("deviceId", deviceId);
        request.put("userID", userId);

        jsonRequestMap.put("serviceId", serviceId);
        jsonRequestMap.put("request", request);

        JSONObject jsonObject = new JSONObject(jsonRequestMap);
        OrderWorkerInfoRequest orderWorkerInfoRequest = new OrderWorkerInfoRequest(this, Request.Method.POST, url, jsonObject, new WorkerResponseListener(this, callback), new OrderWorkerErrorListener(this, callback));
        store.addRequest(orderWorkerInfoRequest, tag);
    }

    /**
     * 按类别查询员工
     */
    public void listWorkersByType(String url, String deviceId, String userId, ArrayList<ComStringEntity> categories, String serviceId, ObjectResultCallback callback) {
        Map<String, Object> jsonRequestMap = new ArrayMap<String, Object>();
        // Values are Objects here, not Strings, because categoryIds holds a list of
        // ComStringEntity.
        Map<String, Object> request = new ArrayMap<String, Object>();
        request.put("deviceId", deviceId);
        request.put("userID", userId);
        request.put("categoryIds", categories);

        jsonRequestMap.put("serviceId", serviceId);
        jsonRequestMap.put("request", request);


        JSONObject jsonObject = null;
        try {
            // The map goes through JsonUtil.toJson and is parsed back, so the ComStringEntity list
            // is written by JsonUtil rather than by JSONObject's own map wrapping.
            jsonObject = new JSONObject(JsonUtil.toJson(jsonRequestMap));
        } catch (JSONException e) {
            // On a JSONException the stack trace is printed and jsonObject stays null; the request
            // is still built and queued, and JsonObjectRequest then sends no body.
            e.printStackTrace();
        }

        WorkersByTypeRequest workersByTypeRequest = new WorkersByTypeRequest(this, Request.Method.POST, url, jsonObject, new WorkerInfoResponseListener(this, callback), new WorkersByTypeErrorListener(this, callback));
        store.addRequest(workersByTypeRequest, tag);
    }
}
