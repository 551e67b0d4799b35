/*
 * Holds the single NetRequestQueue, created when this class is first initialized by getInstance().
 */
package com.solreren.workerhome.core.d;

class RequestQueueHolder {
    static NetRequestQueue INSTANCE = new NetRequestQueue();
}
