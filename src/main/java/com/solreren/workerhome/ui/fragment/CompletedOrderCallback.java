/*
 * Receives the reply to the completed-orders query and refills the fragment's shared order list,
 * which the adapter displays. On every path past the activity check it closes the loading dialog
 * that the fragment opened.
 */
package com.solreren.workerhome.ui.fragment;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.UserOrderEntity;
import com.solreren.workerhome.ui.activity.base.BaseActivity;

class CompletedOrderCallback implements ObjectResultCallback {
  final CompletedOrderFragment fragment;

  CompletedOrderCallback(CompletedOrderFragment fragment){
    this.fragment = fragment;
  }

  @Override
  public void onResult(Object result) {
    // The user left the screen while the request ran: the page is gone, nothing to show.
    if (fragment.getActivity() == null) {
      return;
    }
    // A null result is treated as a network failure and only the network-error string is shown.
    if (result == null) {
      ((BaseActivity) fragment.getActivity()).showShortToast(fragment.getString(R.string.neterror));
    } else {
      UserOrderEntity entity = (UserOrderEntity) result;
      if (entity.success) {
        // Clearing before adding makes each reply replace the list rather than append to it, so a
        // pull-down refresh does not duplicate rows.
        fragment.orders.clear();
        fragment.orders.addAll(entity.outDTO.orderList);
        fragment.orderAdapter.notifyDataSetChanged();
      } else {
        ((BaseActivity) fragment.getActivity()).showShortToast(entity.getErrorMsg());
      }
    }
    ((BaseActivity) fragment.getActivity()).hideLoadingDialog();
  }
}
