/*
 * Shows the details of one order. initData reads the order id from the order extra, creates the
 * API object and requests the detail, and the answer goes to an OrderInfoCallback built around
 * this activity. initViews binds the text fields, three layout rows and four network image views.
 * No view is wired for clicks.
 */
package com.solreren.workerhome.ui.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solreren.workerhome.R;
import com.solreren.workerhome.api.OrderInfoApi;
import com.android.volley.toolbox.NetworkImageView;
import com.solreren.workerhome.entity.UserOrderEntity;
import com.solreren.workerhome.ui.activity.base.BaseActivity;
import com.solreren.workerhome.util.RsaUtil;

import org.json.JSONException;

public class OrderInfoActivity extends BaseActivity {
	TextView userText;
	TextView mobileText;
	TextView addressText;
	TextView timesText;
	TextView serviceNameText;
	TextView serviceMemoText;
	TextView priceText;
	TextView modifyReasonText;
	TextView workerIdText;
	TextView paidText;
	TextView orderText;
	TextView createTimeText;
	TextView applyTimeText;

	private TextView payTimeText;

	/**
	 * Order id taken from the intent extra order and passed unchanged to the detail request, so a
	 * missing extra is passed as null.
	 */
	private String orderId;

	private OrderInfoApi orderInfoRequest;

	UserOrderEntity orderEntity;
	
	RelativeLayout modifyReasonRow;

	RelativeLayout workerIdRow;

	RelativeLayout paidRow;
	
	NetworkImageView photoImage1;

	NetworkImageView photoImage2;

	NetworkImageView photoImage3;

	NetworkImageView photoImage4;


	/**
	 * The request is signed with the user id encrypted using the stored token, the same way as the
	 * other order calls.
	 */
	private void loadOrderInfo() throws JSONException {
		String userId = mConfigDao.getUserId();
		String token = mConfigDao.getToken();
		String sign = RsaUtil.encryptString(userId, token);
		
		showLoadingDialog(getString(R.string.loading));
		orderInfoRequest.queryOrderDetail(getString(R.string.commonUrl),
				userId, sign, orderId, getString(R.string.FsGetOrderInfo),
				new OrderInfoCallback(this));

	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		orderId = intent.getStringExtra("order");
		// The API object must exist before loadOrderInfo runs, because that method calls it
		// straight away.
		orderInfoRequest = new OrderInfoApi();
		
		// A JSONException while building the request is printed and the request is abandoned.
		try {
			loadOrderInfo();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initOnClick() {
	}

	@Override
	protected void initViews() {
		initTopBarForLeft("订单详情", R.drawable.btn_back);

		userText = (TextView) findViewById(R.id.tv_user);
		mobileText = (TextView) findViewById(R.id.tv_mobile);
		addressText = (TextView) findViewById(R.id.tv_address);
		timesText = (TextView) findViewById(R.id.tv_times);
		serviceNameText = (TextView) findViewById(R.id.tv_service_name);
		serviceMemoText = (TextView) findViewById(R.id.tv_service_memo);
		priceText = (TextView) findViewById(R.id.tv_price);
		modifyReasonText = (TextView) findViewById(R.id.tv_memo1);
		workerIdText = (TextView) findViewById(R.id.tv_worker_id);
		paidText = (TextView) findViewById(R.id.tv_paid);
		orderText = (TextView) findViewById(R.id.tv_order);
		createTimeText = (TextView) findViewById(R.id.tv_create_time);
		applyTimeText = (TextView) findViewById(R.id.tv_apply_time);
		payTimeText = (TextView) findViewById(R.id.tv_pay_time);
		
		modifyReasonRow = (RelativeLayout) findViewById(R.id.rl_5);
		workerIdRow = (RelativeLayout) findViewById(R.id.rl_6);
		paidRow = (RelativeLayout) findViewById(R.id.rl_7);
		
		// Network image views that load by URL, one for each of the four photo slots an order can
		// carry.
		photoImage1 = (NetworkImageView) findViewById(R.id.iv_photo1);
		photoImage2 = (NetworkImageView) findViewById(R.id.iv_photo2);
		photoImage3 = (NetworkImageView) findViewById(R.id.iv_photo3);
		photoImage4 = (NetworkImageView) findViewById(R.id.iv_photo4);
		
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onCreateMyView() {
		setContentView(R.layout.activity_order_info);

	}

	@Override
	public void onMyClick(View v) {
		// The switch has no cases and receives no clicks, because initOnClick registers no
		// listeners.
		switch (v.getId()) {
		}

	}

}
