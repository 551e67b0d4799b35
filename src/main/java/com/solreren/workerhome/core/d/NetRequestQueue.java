package com.solreren.workerhome.core.d;

import android.text.TextUtils;

import com.solreren.workerhome.MainApplication;
import com.solreren.workerhome.core.lib.volley.Request;
import com.solreren.workerhome.core.lib.volley.RequestQueue;
import com.solreren.workerhome.core.lib.volley.ac;
import com.solreren.workerhome.core.lib.volley.toolbox.Volley;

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
        ac.b("Adding request to queue: %s", req.e());
        getQueue().a(req);
    }

    public RequestQueue getQueue(){
        if(queue == null) queue = Volley.newRequestQueue(MainApplication.getAppContext());
        return queue;
    }
}
