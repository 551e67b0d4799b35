/*
 * Handles the reply to the Alipay-key request for one recharge order. A null result shows the
 * network-error toast, and a failed reply shows its own error message. A successful reply fills
 * the fragment's payOrder from the returned key and starts payment through AlipayHelper, which is
 * given the fragment's handler.
 */
package com.solreren.workerhome.ui.fragment;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.core.e.a.AlipayHelper;
import com.solreren.workerhome.entity.AliEntity;
import com.solreren.workerhome.entity.UserPayOrderEntity;

/**
 * 取到支付宝支付参数后填好充值的支付订单，调起支付宝支付
 */
class AliPayKeyCallback implements ObjectResultCallback {
	final WalletFragment fragment;
	final String orderNo;

	AliPayKeyCallback(WalletFragment fragment, String orderNo) {
		this.fragment = fragment;
		this.orderNo = orderNo;
	}

	@Override
	public void onResult(Object result) {
		if (result == null) {
			fragment.showShortToast(fragment.getString(R.string.neterror));
		} else {
			AliEntity entity = (AliEntity) result;
			if (entity.success) {
				// A new payOrder replaces any earlier one on each successful reply. The price is
				// the amount the user typed, which AmountTextWatcher keeps in amountText; it is
				// not taken from the reply.
				fragment.payOrder = new UserPayOrderEntity();
				fragment.payOrder.orderNO = orderNo;
				fragment.payOrder.partner = entity.outDTO.aliPayKey.partner;
				fragment.payOrder.seller = entity.outDTO.aliPayKey.seller;
				fragment.payOrder.sign = entity.outDTO.aliPayKey.sign;
				fragment.payOrder.subject = entity.outDTO.aliPayKey.subject;
				fragment.payOrder.body = entity.outDTO.aliPayKey.body;
				fragment.payOrder.price = fragment.amountText;
				fragment.payOrder.url = entity.outDTO.aliPayKey.url;
				new AlipayHelper(fragment.payOrder, fragment.handler, fragment.getActivity()).pay();
			} else {
				fragment.showShortToast(entity.getErrorMsg());
			}
		}
	}
}
