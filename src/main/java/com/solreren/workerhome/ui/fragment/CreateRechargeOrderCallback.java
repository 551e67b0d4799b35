/*
 * Handles the reply to creating a recharge order. On success it passes the new order number to the
 * fragment's getAliPayKey. A null result shows the network-error toast, and a failed reply shows
 * its error message.
 */
package com.solreren.workerhome.ui.fragment;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.UserPayOrderEntity;

/**
 * 充值订单创建结果：用订单号去取支付宝支付参数
 */
class CreateRechargeOrderCallback implements ObjectResultCallback {
	final WalletFragment fragment;

	CreateRechargeOrderCallback(WalletFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(Object result) {
		if (result == null) {
			fragment.showShortToast(fragment.getString(R.string.neterror));
		} else {
			UserPayOrderEntity entity = (UserPayOrderEntity) result;
			if (entity.success) {
				fragment.getAliPayKey(entity.outDTO.orderNO);
			} else {
				fragment.showShortToast(entity.getErrorMsg());
			}
		}
	}
}
