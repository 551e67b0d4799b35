/*
 * Confirmation screen that inflates activity_pay_view, sets the title bar and stores the order
 * from the "userOrderEntity" extra. It registers no click handlers and fills no order fields from
 * code.
 */
package com.solreren.workerhome.ui.activity.pay;

import android.view.View;

import com.solreren.workerhome.R;
import com.solreren.workerhome.entity.UserOrderEntity;
import com.solreren.workerhome.ui.activity.base.BaseActivity;

public class PayViewOrderActivity extends BaseActivity {

	private UserOrderEntity orderEntity;

	@Override
	public void onCreateMyView() {
		setContentView(R.layout.activity_pay_view);		
	}

	@Override
	protected void initViews() {
		initTopBarForLeft(
				"确认订单",
				R.drawable.btn_back
		);
	}

	@Override
	protected void initData() {
		orderEntity = (UserOrderEntity) this.getIntent().getSerializableExtra("userOrderEntity");
	}

	@Override
	protected void initOnClick() {
	}

	@Override
	public void onMyClick(View v) {
	}

}
