/*
 * Posted by NewOrderFragment two seconds after a pull-down. It only tells the layout that loading
 * has finished, passing 2, and never reads the fragment.
 */
package com.solreren.workerhome.ui.fragment;

import com.solreren.workerhome.ui.gui.PullToRefreshLayout;

class NewOrderLoadMoreTask implements Runnable {
  final NewOrderFragment fragment;
  final PullToRefreshLayout layout;

  NewOrderLoadMoreTask(NewOrderFragment fragment, PullToRefreshLayout pullToRefreshLayout){
    this.fragment = fragment;
    this.layout = pullToRefreshLayout;
  }

  @Override
  public void run() {
    // 千万别忘了告诉控件刷新完毕了哦！
    layout.loadmoreFinish(2);

  }
}
