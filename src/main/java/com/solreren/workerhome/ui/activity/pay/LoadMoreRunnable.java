/*
 * Ends the load-more state of the given PullToRefreshLayout by calling loadmoreFinish with 2 each
 * time it runs.
 */
package com.solreren.workerhome.ui.activity.pay;

import com.solreren.workerhome.ui.gui.PullToRefreshLayout;

class LoadMoreRunnable implements Runnable{
    final PayItemActivity activity;
    final PullToRefreshLayout layout;

    LoadMoreRunnable (PayItemActivity activity, PullToRefreshLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.loadmoreFinish(2);
    }
}
