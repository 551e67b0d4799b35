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
    if (result == null) {
      ((BaseActivity) fragment.getActivity()).showShortToast(fragment.getString(R.string.neterror));
    } else {
      UserOrderEntity obj = (UserOrderEntity) result;
      if (obj.success) {
        fragment.orders.clear();
        fragment.orders.addAll(obj.outDTO.orderList);
        fragment.orderAdapter.notifyDataSetChanged();
      } else {
        ((BaseActivity) fragment.getActivity()).showShortToast(obj.getErrorMsg());
      }
    }
    ((BaseActivity) fragment.getActivity()).hideLoadingDialog();
  }
}
