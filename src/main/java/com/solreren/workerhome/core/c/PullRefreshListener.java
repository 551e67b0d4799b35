package com.solreren.workerhome.core.c;

import com.solreren.workerhome.ui.gui.PullToRefreshLayout;

public interface PullRefreshListener {
    /**
     * 下拉刷新
     * @param pullToRefreshLayout PullToRefreshLayout
     */
    void onPullDown(PullToRefreshLayout pullToRefreshLayout);

    /**
     * 上拉加载
     *
     * @param pullToRefreshLayout PullToRefreshLayout
     */
    void onPullUp(PullToRefreshLayout pullToRefreshLayout);
}
