/*
 * Keeps the list's pull-down flag in step with scrolling, so pull-to-refresh is only allowed while
 * the first row is at the top.
 */
package com.solreren.workerhome.ui.fragment;

import android.widget.AbsListView;

class CompletedOrderScrollListener implements AbsListView.OnScrollListener {
  final CompletedOrderFragment fragment;

  CompletedOrderScrollListener(CompletedOrderFragment fragment){
    this.fragment = fragment;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {

    // 判断滚动到顶部
    if (fragment.listView.getFirstVisiblePosition() <= 0) {
      fragment.listView.setPullDown(true);
    } else {
      fragment.listView.setPullDown(false);
    }

    // 首先判断一下屏幕停止滚动
    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
      fragment.listView.setScrollY(fragment.listView.getFirstVisiblePosition());
    }
  }

}
