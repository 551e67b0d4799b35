/*
 * Runnable that, when run, calls loadmoreFinish(2) on the PullToRefreshLayout given at
 * construction; the OrderItemActivity is stored alongside it.
 */
package com.solreren.workerhome.ui.activity.order;

import com.solreren.workerhome.ui.gui.PullToRefreshLayout;

class LoadMoreFinishTask  implements Runnable {
    final OrderItemActivity activity;
    final PullToRefreshLayout layout;

    LoadMoreFinishTask(OrderItemActivity a, PullToRefreshLayout p) {
        activity = a;
        layout = p;
    }

    @Override
    public void run() {
        layout.loadmoreFinish(2);
    }
}
