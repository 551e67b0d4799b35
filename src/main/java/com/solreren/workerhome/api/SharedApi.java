/*
 * Sends the share-info query: only userID is nested under "request", next to "serviceId". The
 * resulting JSONObject goes, with the Shared listeners, to the store under the "SharedController"
 * tag.
 */
package com.solreren.workerhome.api;

import android.support.v4.util.ArrayMap;

import com.android.volley.Request;
import com.solreren.workerhome.core.c.ObjectResultCallback;

import org.json.JSONObject;

/**
 * 描述：分享api
 */
public class SharedApi extends BaseController {

    private final String tag = "SharedController";

    public void querySharedInfo(String url, String userid, String serId, ObjectResultCallback callback) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        ArrayMap<String, Object> _request = new ArrayMap<>();
        _request.put("userID", userid);
        params.put("request", _request);
        params.put("serviceId", serId);

        // Example: userid "7" and serId "s" post {"request":{"userID":"7"},"serviceId":"s"}, with
        // key order left aside.
        JSONObject request = new JSONObject(params);
        SharedRequest serviceRequest = new SharedRequest(this, Request.Method.POST, url,
                request,
                new SharedResponseListener(this, callback),
                new SharedErrorListener(this, callback));
        store.addRequest(serviceRequest, tag);
    }
}
