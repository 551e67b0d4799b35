/*
 * Process-wide entry point for Volley networking. getInstance() returns the single instance that
 * NetManagerHolder creates when that class is first initialized. Requests and cache lookups are
 * forwarded to the NetRequestQueue singleton and its lazily built Volley RequestQueue.
 */
package com.solreren.workerhome.core.d;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Cache;
import com.android.volley.toolbox.JsonRequest;
import com.solreren.workerhome.util.LogUtil;

public class NetManager {

    private NetRequestQueue requestQueue;

    NetManager() {
        requestQueue = NetRequestQueue.getInstance();
    }

    public static NetManager getInstance() {
        return NetManagerHolder.INSTANCE;
    }

    /**
     * Looks the key up in the Volley queue's cache. Reaching the queue through getRequestQueue()
     * creates the queue first if this is the first network call.
     */
    public Cache.Entry getCacheEntry(String key) {
        return getRequestQueue().getCache().get(key);
    }

    public <T> void addRequest(Request<T> request, String tag) {
        if (requestQueue != null) {
            requestQueue.addRequest(request, tag);
        }

        // The request is already queued when this logging runs. A request that is not a
        // JsonRequest throws ClassCastException at the cast, and the empty catch swallows it, so
        // in debug mode only JSON requests have their URL and body logged.
        try {
            if (LogUtil.debug) {
                JsonRequest r = (JsonRequest) request;
                LogUtil.logDebug("NetManager", "url:" + r.getUrl());
                LogUtil.logDebug("NetManager", "body:" + new String(r.getBody()));
            }
        } catch (Exception e) {
        }
    }

    public RequestQueue getRequestQueue() {
        return requestQueue.getQueue();
    }
}
