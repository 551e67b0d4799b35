/*
 * Shows the screen after an order is placed and offers two ways onward. The tv_memo3 view opens
 * the order list, and the tv_memo5 view goes to the user centre only when checkLogin returns true.
 * The order number is read from the orderNo intent extra during initData.
 */
package com.solreren.workerhome.ui.activity.order;

import android.view.View;
import android.widget.TextView;

import com.solreren.workerhome.R;
import com.solreren.workerhome.ui.activity.base.BaseActivity;

public class OrderCompleteActivity extends BaseActivity {
	TextView orderListButton;
	TextView userCenterButton;
	TextView firstMemoText;

	private String orderNo;

	@Override
	protected void initData() {
		orderNo = getIntent().getStringExtra("orderNo");
	}

	@Override
	protected void initOnClick() {
		orderListButton.setOnClickListener(this);
		userCenterButton.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		initTopBarForOnlyTitle(getString(R.string.order_complete));
		orderListButton = (TextView) findViewById(R.id.tv_memo3);
		userCenterButton = (TextView) findViewById(R.id.tv_memo5);
		firstMemoText = (TextView) findViewById(R.id.tv_memo1);
	}

	@Override
	public void onCreateMyView() {
		setContentView(R.layout.activity_order_complete);
	}

	@Override
	public void onMyClick(View v) {
		switch (v.getId()) {
		case R.id.tv_memo3:
			startAnimActivity(OrderListActivity.class);
			break;
		case R.id.tv_memo5:
			// When checkLogin returns false, this click does nothing further here.
			if (checkLogin()) {
				doUc();
			}
			break;
		default:
			break;
		}
	}
}
