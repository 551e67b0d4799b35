/*
 * Shows the account balance and recharge history, and runs a recharge through a chain of server
 * and payment calls. Confirming creates a recharge order. getAliPayKey requests a payment key for
 * an order number, and AlipayResultHandler calls submitRecharge when a payment reports success.
 * Callback classes reach package-level fields such as payOrder, amountText and rechargeList, so
 * these are state shared between the fragment and its callbacks. Each request sends the user id
 * together with that id encrypted by RsaUtil using the stored token.
 */
package com.solreren.workerhome.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solreren.workerhome.R;
import com.solreren.workerhome.api.AliController;
import com.solreren.workerhome.api.OrderController;
import com.solreren.workerhome.api.OrderInfoApi;
import com.solreren.workerhome.api.UserController;
import com.solreren.workerhome.entity.RechargeListEntity;
import com.solreren.workerhome.entity.UserPayOrderEntity;
import com.solreren.workerhome.ui.activity.base.BaseFragment;
import com.solreren.workerhome.ui.gui.SearchDeletableEditText;
import com.solreren.workerhome.util.NumberUtil;
import com.solreren.workerhome.util.RsaUtil;

import java.util.ArrayList;

public class WalletFragment extends BaseFragment {
	private UserController accountService;
	TextView balanceText;
	RelativeLayout walletMessageLayout;
	SearchDeletableEditText amountInput;
	TextView actMoneyText;
	LinearLayout rechargeListLayout;
	RelativeLayout wechatItem;
	RelativeLayout alipayItem;
	RelativeLayout unionPayItem;
	Button confirmButton;
	/**
	 * The selected payment method; only 2 is ever assigned here, and it is the only value
	 * submitRechargeOrder acts on.
	 */
	private int paymentType = 2;

	// 充值相关
	private OrderController rechargeService;
	/**
	 * Read by AlipayResultHandler when a payment succeeds, so it must hold the current order by
	 * then.
	 */
	UserPayOrderEntity payOrder;
	private AliController alipayService;
	/**
	 * Sent as the payment amount by getAliPayKey, so it must be filled before that call.
	 */
	String amountText;
	// 充值记录
	private OrderInfoApi rechargeListService;
	ArrayList<RechargeListEntity> rechargeList;

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_wallet, container, false);
	}

	@Override
	protected void initViews(View parentView) {
		unionPayItem = (RelativeLayout) parentView
				.findViewById(R.id.pay_item_unionPay);
		wechatItem = (RelativeLayout) parentView
				.findViewById(R.id.pay_item_wechat);
		alipayItem = (RelativeLayout) parentView
				.findViewById(R.id.pay_item_alipay);
		confirmButton = (Button) parentView.findViewById(R.id.confirmrecharge);
		balanceText = (TextView) parentView.findViewById(R.id.mybalance);
		actMoneyText = (TextView) parentView.findViewById(R.id.act_money);
		walletMessageLayout = (RelativeLayout) parentView
				.findViewById(R.id.wallet_message);
		amountInput = (SearchDeletableEditText) parentView
				.findViewById(R.id.input_wallet);
		rechargeListLayout = (LinearLayout) parentView
				.findViewById(R.id.linearLayout_rechargeList);
	}

	@Override
	protected void initOnClick() {
		unionPayItem.setOnClickListener(this);
		wechatItem.setOnClickListener(this);
		alipayItem.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		rechargeService = new OrderController();
		alipayService = new AliController();
		accountService = new UserController();
		rechargeListService = new OrderInfoApi();
		amountInput.addTextChangedListener(new AmountTextWatcher(this));
		loadRechargeList();
		loadUserAccount();
	}

	@Override
	public void handleClick(View v) {
		switch (v.getId()) {
		// Union pay and WeChat only show a coming-soon toast and leave paymentType unchanged.
		case R.id.pay_item_unionPay:
			showShortToast("敬请期待!");
			break;
		case R.id.pay_item_wechat:
			showShortToast("敬请期待!");
			break;
		// getChildAt(3) takes each pay item's fourth child as its check image; the alipay item is
		// marked selected and the other two are cleared.
		case R.id.pay_item_alipay:
			((ImageView) alipayItem.getChildAt(3))
					.setImageResource(R.mipmap.ai_pay_selected);
			((ImageView) wechatItem.getChildAt(3))
					.setImageResource(R.mipmap.ai_pay_normal);
			((ImageView) unionPayItem.getChildAt(3))
					.setImageResource(R.mipmap.ai_pay_normal);
			paymentType = 2;
			break;
		case R.id.confirmrecharge:
			submitRechargeOrder();
			break;
		default:
			break;
		}
	}

	private void loadUserAccount() {
		showLoadingDialog(getString(R.string.loading));
		String uid = configDao.getUserId();
		String rsaKey;
		rsaKey = RsaUtil.encryptString(uid,
				configDao.getToken());
		accountService.getUserAccount(getString(R.string.commonUrl), uid,
				rsaKey, getString(R.string.FsGetUserAccount), new UserAccountCallback(this));
	}

    /**
     * Because setText on amountInput notifies text watchers, the AmountTextWatcher attached in
     * initData also sees this change.
     */
    final void setBalance(String text) {
        amountInput.setText(text);
        actMoneyText.setText(text);
        actMoneyText.setVisibility(View.VISIBLE);
    }

	/**
	 * Builds the request from the given order number and the amountText field; AliPayKeyCallback
	 * is handed the same order number.
	 */
	final void getAliPayKey(final String orderNo) {
		String uid = configDao.getUserId();
		String rsaKey = RsaUtil.encryptString(uid, configDao.getToken());
		alipayService.requestAliOrder(getString(R.string.commonUrl), uid, rsaKey, orderNo,
				getString(R.string.FsGetAliPayKey), amountText,
				new AliPayKeyCallback(this, orderNo));
	}

	/**
	 * 支付宝支付成功或者失败的返回消息（也可理解为查询结果)
	 */
	Handler handler = new AlipayResultHandler(this);

    /**
     * Confirms a paid order with the server, passing msgState through unchanged;
     * AlipayResultHandler calls it with 1 after a "9000" status.
     */
    final void submitRecharge(String orderNO, int msgState) {
        String uid = configDao.getUserId();
        String rsaKey = RsaUtil.encryptString(uid,
                configDao.getToken());
        showLoadingDialog(getString(R.string.loading));
        rechargeService.confirmOrder(getString(R.string.commonUrl),
                getString(R.string.FsRechargeSuccess), rsaKey, uid, orderNO, msgState,
                new RechargeSuccessCallback(this));
    }

	/**
	 * Empty input is rejected first, then exactly "0"; any other text reaches the request and is
	 * converted by NumberUtil.parseDouble.
	 */
	private void submitRechargeOrder() {
		String amount = amountInput.getText().toString();
		if (TextUtils.isEmpty(amount)) {
			showShortToast("输入金额错误");
		} else if (amount.equals("0")) {
			showShortToast("输入金额不能为0元");
		} else if (paymentType == 2) {
			String uid = configDao.getUserId();
			String rsaKey = RsaUtil.encryptString(uid, configDao.getToken());
			// With paymentType 2, the order is created with type "2", and
			// CreateRechargeOrderCallback receives the reply.
			rechargeService.rechargeAccount(getString(R.string.commonUrl),
					getString(R.string.FsCreateRechargeOrder), rsaKey, uid, "2",
					NumberUtil.parseDouble(amount),
					new CreateRechargeOrderCallback(this));
		}
	}

	private void loadRechargeList() {
		String uid = configDao.getUserId();
		String rsaKey = RsaUtil.encryptString(uid,
				configDao.getToken());
		// Opens the loading dialog with a null message, unlike the other loads, which pass the
		// loading text.
		showLoadingDialog(null);
		rechargeListService.queryRechargeList(getString(R.string.commonUrl),
				getString(R.string.FsGetRechargeList), uid, rsaKey,
				new RechargeListCallback(this));
	}
}
