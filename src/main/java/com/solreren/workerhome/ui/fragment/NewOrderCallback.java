/*
 * Handles the reply to the new-orders query. On success it swaps the contents of the fragment's
 * order list and refreshes the adapter; otherwise it shows the server's error message. In both
 * cases it closes the loading dialog.
 */
package com.solreren.workerhome.ui.fragment;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.UserOrderEntity;
import com.solreren.workerhome.ui.activity.base.BaseActivity;

class NewOrderCallback implements ObjectResultCallback {

    final NewOrderFragment fragment;

    NewOrderCallback(NewOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object object) {
        // The user left the screen while the request ran: the page is gone, nothing to show.
        if (fragment.getActivity() == null) {
            return;
        }
        // A null object stands for a failed request and shows the network-error string.
        if (object == null) {
            ((BaseActivity) (fragment.getActivity())).showShortToast(fragment.getString(R.string.neterror));
        } else {
            UserOrderEntity userOrderEntity = (UserOrderEntity) object;
            if (userOrderEntity.success) {
                // The same list instance the adapter holds is cleared and refilled, so the adapter
                // stays valid without being set again.
                fragment.orders.clear();
                fragment.orders.addAll(userOrderEntity.outDTO.orderList);		//添加订单列表
                fragment.orderAdapter.notifyDataSetChanged();					//刷新适配器
            } else {
                ((BaseActivity) (fragment.getActivity())).showShortToast(userOrderEntity.getErrorMsg());
            }
        }
        ((BaseActivity) (fragment.getActivity())).hideLoadingDialog();
    }
}
