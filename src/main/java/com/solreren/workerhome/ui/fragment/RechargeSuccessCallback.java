/*
 * Shows the balance after a recharge exactly as UserAccountCallback does, adding no behavior.
 */
package com.solreren.workerhome.ui.fragment;

/**
 * 充值到账确认结果：回复的是充值后的账户，和查询余额一样显示余额
 */
class RechargeSuccessCallback extends UserAccountCallback {

	RechargeSuccessCallback(WalletFragment fragment) {
		super(fragment);
	}
}
