package com.solreren.workerhome.core.d;

import com.solreren.workerhome.core.lib.volley.Request;
import com.solreren.workerhome.core.lib.volley.RequestQueue;
import com.solreren.workerhome.core.lib.volley.c_2;
import com.solreren.workerhome.core.lib.volley.toolbox.x;
import com.solreren.workerhome.util.LogUtil;

public class NetManager {

    private NetRequestQueue requestQueue;

    NetManager() {
        requestQueue = NetRequestQueue.getInstance();
    }

    public static NetManager getInstance() {
        return NetManagerHolder.INSTANCE;
    }

    public c_2 getCacheEntry(String key) {
        return getRequestQueue().d().a(key);
    }

    public <T> void addRequest(Request<T> request, String tag) {
        if (requestQueue != null) {
            requestQueue.addRequest(request, tag);
        }

        try {
            if (LogUtil.debug) {
                x r = (x) request;
                LogUtil.logDebug("NetManager", "url:" + r.e());
                LogUtil.logDebug("NetManager", "body:" + new String(r.r()));
            }
        } catch (Exception e) {
        }
    }

    public RequestQueue getRequestQueue() {
        return requestQueue.getQueue();
    }
}
