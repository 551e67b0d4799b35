/*
 * Handles a successful error report by only writing the server's reply to the debug log under
 * LogController. No caller is notified.
 */
package com.solreren.workerhome.api;

import com.android.volley.Response;
import com.solreren.workerhome.util.LogUtil;

import org.json.JSONObject;

class LogListener implements Response.Listener<JSONObject> {

    final LogController controller;

    LogListener(LogController controller) {
        this.controller = controller;
    }

    @Override
    public void onResponse(JSONObject response) {
        LogUtil.logDebug("LogController", response.toString());
    }
}
