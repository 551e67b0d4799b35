/*
 * Posted two seconds after a pull-down, it only tells the refresh layout to end its animation by
 * passing 2 to loadmoreFinish.
 */
package com.solreren.workerhome.ui.fragment;

import com.solreren.workerhome.ui.gui.PullToRefreshLayout;

class CompletedOrderLoadMoreTask implements Runnable {
  final CompletedOrderFragment fragment;
  final PullToRefreshLayout layout;

  CompletedOrderLoadMoreTask(CompletedOrderFragment fragment,PullToRefreshLayout pullToRefreshLayout){
    this.fragment = fragment;
    this.layout = pullToRefreshLayout;
  }

  @Override
  public void run() {
    // 千万别忘了告诉控件刷新完毕了哦！
    layout.loadmoreFinish(2);

  }
}
