/*
 * Hosts a single OrderFragment in main_content_fragment under an "all orders" title bar. The
 * fragment is created and committed in initViews, while initData, initOnClick and onMyClick do
 * nothing.
 */
package com.solreren.workerhome.ui.activity.order;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.solreren.workerhome.R;
import com.solreren.workerhome.ui.activity.base.BaseActivity;
import com.solreren.workerhome.ui.fragment.OrderFragment;

/**
 * 全部订单
 */
public class OrderListActivity extends BaseActivity {
	private FragmentManager fragmentManager;
	private OrderFragment fragment;

	@Override
	public void onCreateMyView() {
		setContentView(R.layout.activity_order_list);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initOnClick() {
	}

	@Override
	protected void initViews() {
		initTopBarForLeft("全部订单", R.drawable.btn_back);
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragment = OrderFragment.newInstance();
		// replace removes any fragment already in the container before adding the new one.
		fragmentTransaction.replace(R.id.main_content_fragment, fragment).commit();
	}

	@Override
	public void onMyClick(View v) {
		switch (v.getId()) {
			default:
				break;
		}
	}
}
