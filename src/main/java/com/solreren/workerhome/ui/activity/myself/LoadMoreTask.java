/*
 * Runnable posted with a delay when the message list is pulled up. When it runs, it only tells the
 * layout that loading has finished, passing 2.
 */
package com.solreren.workerhome.ui.activity.myself;

import com.solreren.workerhome.ui.gui.PullToRefreshLayout;

class LoadMoreTask implements Runnable {

    final MessageActivity messageActivity;

    final PullToRefreshLayout layout;

    LoadMoreTask(MessageActivity activity, PullToRefreshLayout layout) {
        this.messageActivity = activity;
        this.layout = layout;
    }

    @Override
    public void run() {
        // 加载操作完成
        layout.loadmoreFinish(2);
    }
}
