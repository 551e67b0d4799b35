/*
 * Lists the orders matching the status field, which starts at "1", in a pull-to-refresh list;
 * tapping a row opens the order detail screen with that order's number. The orders list is shared
 * by reference with the adapter and NewOrderCallback, which refills it after each server reply.
 * Orders load once when the view is created and again on every pull-down. The refresh animation is
 * stopped by a timer task rather than by the reply.
 */
package com.solreren.workerhome.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.solreren.workerhome.R;
import com.solreren.workerhome.api.OrderController;
import com.solreren.workerhome.core.c.PullRefreshListener;
import com.solreren.workerhome.entity.UserOrderEntity;
import com.solreren.workerhome.ui.activity.base.BaseActivity;
import com.solreren.workerhome.ui.activity.order.OrderInfoActivity;
import com.solreren.workerhome.ui.adapter.OrderAdapter;
import com.solreren.workerhome.ui.gui.PullToRefreshLayout;
import com.solreren.workerhome.ui.gui.PullableListView;
import com.solreren.workerhome.util.RsaUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 新订单Fragment
 */
public class NewOrderFragment extends BasePageFragment implements
		AdapterView.OnItemClickListener, PullRefreshListener {

	PullableListView listView;
	PullToRefreshLayout refreshLayout;
	OrderAdapter orderAdapter;

	OrderController orderService;

	/**
	 * Made in the constructor, before any view exists, so onViewCreated can hand this same
	 * instance to the adapter.
	 */
	List<UserOrderEntity> orders;

	/** 查询的订单状态：1 未接单 */
	String status = "1";

	public NewOrderFragment() {
		orders = new ArrayList<UserOrderEntity>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_listview, null);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		listView = (PullableListView) view.findViewById(R.id.item_lv);
		refreshLayout = (PullToRefreshLayout) view
				.findViewById(R.id.refresh_view);

		orderService = new OrderController();
		orderAdapter = new OrderAdapter((BaseActivity) getActivity(),
				orders);
		listView.setAdapter(orderAdapter);
		// Requested only after the adapter is set, so the callback's notifyDataSetChanged reaches
		// a bound list.
		loadOrders();

		refreshLayout.setOnRefreshListener(this);

		listView.setPullDown(true);
		listView.setOnItemClickListener(this);

		listView.setOnScrollListener(new NewOrderScrollListener(this));

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(getHostContext(),
				OrderInfoActivity.class);
		// The row index matches the orders list because the adapter was built on this same list.
		intent.putExtra("order", orders.get(position).orderNo);
		startActivity(intent);
	}

	private void loadOrders() {
		// The request key is the user id encrypted by RsaUtil with the saved token; both values
		// come from the activity's config store.
		String uid = ((BaseActivity) getActivity()).mConfigDao
				.getUserId();
		String rsaKey;
		rsaKey = RsaUtil.encryptString(uid,
				((BaseActivity) getActivity()).mConfigDao
						.getToken());
		((BaseActivity) getActivity()).showLoadingDialog(getString(R.string.loading));		//显示加载进度条
		orderService.listOrdersByStatus(getString(R.string.commonUrl), rsaKey, uid,
				status, getString(R.string.FsGetUserOrderByStatus), new NewOrderCallback(this));
	}

	/**
	 * Starts a reload and, separately, schedules NewOrderLoadMoreTask after 2000 ms to close the
	 * refresh animation.
	 */
	@Override
	public void onPullDown(PullToRefreshLayout pullToRefreshLayout) {
		// 下拉刷新操作
		new Handler().postDelayed(new NewOrderLoadMoreTask(this,
				pullToRefreshLayout), 2000);
		loadOrders();
	}

	@Override
	public void onPullUp(PullToRefreshLayout pullToRefreshLayout) {
	}

	@Override
	public void onTextReceived(String text) {
	}

}
