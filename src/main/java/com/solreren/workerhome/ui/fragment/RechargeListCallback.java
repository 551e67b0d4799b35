/*
 * Handles the reply to the recharge-history request. On success it stores the list on the fragment
 * and rebuilds rechargeListLayout, one inflated item_recharge row per entry showing the paid and
 * credited sums. A null result or a failed reply shows a toast instead. The loading dialog is
 * hidden in every case.
 */
package com.solreren.workerhome.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.RechargeListEntity;

/**
 * 充值记录查询结果：每条记录一行，显示支付金额和到账金额
 */
class RechargeListCallback implements ObjectResultCallback {
	final WalletFragment fragment;

	RechargeListCallback(WalletFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(Object result) {
		if (result == null) {
			fragment.showShortToast(fragment.getString(R.string.neterror));
		} else {
			RechargeListEntity entity = (RechargeListEntity) result;
			if (entity.success) {
				fragment.rechargeList = entity.outDTO.rechargeList;
				// Old rows are removed even when the new list is null, so a success without a list
				// leaves the area empty.
				fragment.rechargeListLayout.removeAllViews();
				if (fragment.rechargeList != null) {
					LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
					for (RechargeListEntity item : fragment.rechargeList) {
						// Inflating with the parent but not attaching it lets the parent's layout
						// params apply; addView attaches the row afterwards.
						View row = inflater.inflate(R.layout.item_recharge, fragment.rechargeListLayout, false);
						((TextView) row.findViewById(R.id.tv_pay_sum)).setText("支付 " + item.paySum + " 元");
						((TextView) row.findViewById(R.id.tv_recharge_sum)).setText("到账 " + item.rechargeSum + " 元");
						fragment.rechargeListLayout.addView(row);
					}
				}
			} else {
				fragment.showShortToast(entity.getErrorMsg());
			}
		}
		fragment.hideLoadingDialog();
	}
}
