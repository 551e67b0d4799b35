/*
 * Sends error reports to the server as fire-and-forget POSTs. reportError queues a LogRequest
 * under the LogController tag. Its success listener only logs the reply and its error listener
 * ignores failures, so nothing is returned to the caller.
 */
package com.solreren.workerhome.api;

import android.support.v4.util.ArrayMap;

import com.android.volley.Request.Method;

import org.json.JSONObject;

public class LogController extends BaseController {

    private static LogController instance;

    /**
     * Creates the shared instance on the first call. The lock plus the second null check keep two
     * threads that both saw null from each building their own instance.
     */
    public static LogController getInstance() {
        if (null == instance) {
            synchronized (LogController.class) {
                if (null == instance) {
                    instance = new LogController();
                }
            }
        }
        return instance;
    }

    public void reportError(String url,String userID,String errorInfo,String serviceId) {

        ArrayMap<String, Object> map = new ArrayMap<String, Object>();
        ArrayMap<String, Object> request = new ArrayMap<String, Object>();
        request.put("errorInfo", errorInfo);
        request.put("userID", userID);
        map.put("request", request);
        map.put("serviceId", serviceId);
        JSONObject jsonObject = new JSONObject(map);
        LogRequest logRequest = new LogRequest(this,
                Method.POST, url, jsonObject, new LogListener(this),
                new LogErrorListener(this));
        store.addRequest(logRequest, "LogController");
    }
}
