/*
 * Posts one service-time query. validID, userID and a fixed accessFlg of "0" are nested under
 * "request" next to "serviceId" and converted with new JSONObject. The request is handed, with the
 * ServiceTime listeners, to the store under the "ServiceTimeController" tag.
 */
package com.solreren.workerhome.api;

import android.support.v4.util.ArrayMap;

import com.android.volley.Request;
import com.solreren.workerhome.core.c.ObjectResultCallback;

import org.json.JSONObject;

/**
 * 描述：服务时间api
 */
public class ServiceTimeApi extends BaseController {

    private final String tag = "ServiceTimeController";

    public void queryServiceTime(String url, String userid, String token, String serId, ObjectResultCallback callback) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        ArrayMap<String, Object> _request = new ArrayMap<>();

        // The token argument is sent under the key validID.
        _request.put("validID", token);
        _request.put("userID", userid);
        _request.put("accessFlg", "0");
        params.put("serviceId", serId);
        params.put("request", _request);

        JSONObject request = new JSONObject(params);
        ServiceTimeRequest serviceRequest = new ServiceTimeRequest(this, Request.Method.POST, url,
                request,
                new ServiceTimeResponseListener(this, callback),
                new ServiceTimeErrorListener(this, callback));
        store.addRequest(serviceRequest, tag);
    }
}
