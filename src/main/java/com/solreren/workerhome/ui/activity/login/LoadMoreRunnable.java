/*
 * A Runnable that ends the pull-to-refresh layout's load-more state by calling loadmoreFinish with
 * state 2. It fetches no data.
 */
package com.solreren.workerhome.ui.activity.login;

import com.solreren.workerhome.ui.gui.PullToRefreshLayout;

class LoadMoreRunnable
    implements Runnable
{

    @Override
    public void run()
    {
        layout.loadmoreFinish(2);
    }

    final AddressActivity activity;
    final PullToRefreshLayout layout;

    LoadMoreRunnable(AddressActivity activity, PullToRefreshLayout layout)
    {
        this.activity = activity;
        this.layout = layout;
    }
}
