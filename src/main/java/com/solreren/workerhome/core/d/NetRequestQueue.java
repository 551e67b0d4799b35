/*
 * Wraps one Volley RequestQueue built from the application context. getQueue() creates it on the
 * first call, so requests can be added without any earlier setup. The instance itself comes from
 * RequestQueueHolder.
 */
package com.solreren.workerhome.core.d;

import android.text.TextUtils;

import com.solreren.workerhome.MainApplication;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;

public class NetRequestQueue{
    private RequestQueue queue;

    NetRequestQueue(){
    }

    public static NetRequestQueue getInstance(){
        return RequestQueueHolder.INSTANCE;
    }

    public <T> void addRequest(Request<T> req, String tag) {
        // set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? "NetRequestQueue" : tag);
        VolleyLog.d("Adding request to queue: %s", req.getUrl());
        getQueue().add(req);
    }

    public RequestQueue getQueue(){
        if(queue == null) queue = Volley.newRequestQueue(MainApplication.getAppContext());
        return queue;
    }
}
