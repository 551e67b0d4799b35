/*
 * Handles a failed error report by doing nothing, so the report is dropped without a retry and
 * without notifying anyone.
 */
package com.solreren.workerhome.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LogErrorListener implements Response.ErrorListener {
    final LogController controller;

    LogErrorListener(LogController controller) {
        this.controller = controller;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
