/*
 * Handles the account reply. On success it writes the balance as text into balanceText; a null
 * result or a failed reply shows a toast instead. The loading dialog is hidden either way.
 */
package com.solreren.workerhome.ui.fragment;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.UserAccountEntity;

/**
 * 账户余额查询结果：显示余额
 */
class UserAccountCallback implements ObjectResultCallback {
	final WalletFragment fragment;

	UserAccountCallback(WalletFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(Object result) {
		if (result == null) {
			fragment.showShortToast(fragment.getString(R.string.neterror));
		} else {
			UserAccountEntity entity = (UserAccountEntity) result;
			if (entity.success) {
				fragment.balanceText.setText(String.valueOf(entity.outDTO.accountInfo.balance));
			} else {
				fragment.showShortToast(entity.getErrorMsg());
			}
		}
		fragment.hideLoadingDialog();
	}
}
