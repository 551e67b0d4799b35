/*
 * Watches the recharge amount field. It trims the input to at most two decimals, records the
 * amount on the fragment for the payment order, and shows or hides the paid-amount text to match.
 */
package com.solreren.workerhome.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 充值金额输入：记下金额并显示实付金额，最多保留两位小数
 */
class AmountTextWatcher implements TextWatcher {
	final WalletFragment fragment;

	AmountTextWatcher(WalletFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String amount = s.toString();
		int dot = amount.indexOf('.');
		// Example: "12.345" has its dot at 2 and a length of 6, and 6 - 2 = 4 > 3, so it is cut to
		// "12.34". For "12.34", 5 - 2 = 3, so it passes unchanged.
		if (dot >= 0 && amount.length() - dot > 3) {
			// 超过两位小数：截掉多余的位数，改后的内容会再次回到这里
			fragment.setBalance(amount.substring(0, dot + 3));
			return;
		}
		fragment.amountText = amount;
		if (amount.length() == 0) {
			fragment.actMoneyText.setVisibility(View.GONE);
		} else {
			fragment.actMoneyText.setText(amount);
			fragment.actMoneyText.setVisibility(View.VISIBLE);
		}
	}
}
