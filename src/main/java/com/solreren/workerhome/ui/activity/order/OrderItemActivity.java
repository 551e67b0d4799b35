/*
 * Shows a list of services fetched through ServiceApi and hands the tapped entry back to the
 * caller. initData reads the flag, binds the adapter to the shared services list, then sends
 * either the service-type query or the by-category query. Each query passes a callback built with
 * this activity, and a loading dialog is shown before it is sent. A tapped row's position indexes
 * straight into services, so the list and the adapter must stay in step. In licence mode, taps on
 * the footer links open LicenceActivity with a type from 1 to 4.
 */
package com.solreren.workerhome.ui.activity.order;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solreren.workerhome.R;
import com.solreren.workerhome.api.ServiceApi;
import com.solreren.workerhome.core.c.PullRefreshListener;
import com.solreren.workerhome.entity.ServiceEntity;
import com.solreren.workerhome.ui.activity.base.BaseActivity;
import com.solreren.workerhome.ui.adapter.ServiceListAdapter;
import com.solreren.workerhome.ui.gui.PullToRefreshLayout;
import com.solreren.workerhome.ui.gui.PullableListView;
import com.solreren.workerhome.util.DeviceInfo;

import java.util.ArrayList;

/**
 * Lets the user pick a service and returns it to the caller. Flag 106 is licence mode, which lists
 * the services of one type and adds a licence footer. Any other flag lists the service types.
 * Result codes are 105 for a normal pick, 106 for a licence pick and RESULT_OK for leaving.
 */
public class OrderItemActivity extends BaseActivity implements PullRefreshListener {
	/**
	 * Backing list shared by the adapter and the item-click handler. Its indexes are the ListView
	 * positions, because no header view is added.
	 */
	ArrayList<ServiceEntity> services = new ArrayList<ServiceEntity>();

	ServiceApi serviceApi;

	PullToRefreshLayout refreshLayout;
	PullableListView serviceList;

	ServiceListAdapter adapter;
	/**
	 * Comes from the "flag" extra and defaults to -1, so a missing extra gives the service-type
	 * list.
	 */
	int flag;

	/**
	 * 加载服务分类信息
	 */
	private void loadServiceTypes() {
		String deviceID = DeviceInfo.getDeviceIdentifier();
		String userid = mConfigDao.getUserId();
		showLoadingDialog(getString(R.string.loading));
		serviceApi.queryService(getString(R.string.commonUrl), deviceID, userid, getString(R.string.FsGetServiceType), new OrderItemServiceTypeCallback(this));
	}

	/**
	 * 加载服务信息
	 */
	private void loadServicesOfType(ServiceEntity serviceEntity) {
		String deviceID = DeviceInfo.getDeviceIdentifier();
		String userid = mConfigDao.getUserId();
		showLoadingDialog(getString(R.string.loading));
		// Needs a non-null entity, because categoryId is read from it directly. A missing
		// "serviceEntity" extra in licence mode throws NullPointerException here.
		serviceApi.queryServiceByCategory(getString(R.string.commonUrl), serviceEntity.categoryId, deviceID, userid, getString(R.string.FsGetServiceByType),
				new OrderItemServiceListCallback(this));
	}

	@Override
	public void onCreateMyView() {
		setContentView(R.layout.activity_order_item);
	}

	@Override
	protected void initData() {
		flag = getIntent().getIntExtra("flag", -1);
		serviceApi = new ServiceApi();
		// Relies on initViews having already assigned refreshLayout and serviceList, otherwise
		// these calls throw NullPointerException.
		refreshLayout.setOnRefreshListener(this);
		// The adapter wraps this same list instance, so entries added to services appear once the
		// adapter is notified.
		adapter = new ServiceListAdapter(services);
		serviceList.setAdapter(adapter);
		if (flag != 106) {
			loadServiceTypes();
		} else {
			ServiceEntity serviceEntity = (ServiceEntity) getIntent().getSerializableExtra("serviceEntity");
			loadServicesOfType(serviceEntity);
			View footView = LayoutInflater.from(this).inflate(R.layout.foot_view_licence, null);
			((TextView) footView.findViewById(R.id.licence1)).setOnClickListener(this);
			((TextView) footView.findViewById(R.id.licence2)).setOnClickListener(this);
			((TextView) footView.findViewById(R.id.licence3)).setOnClickListener(this);
			((TextView) footView.findViewById(R.id.licence4)).setOnClickListener(this);
			// The footer holds only the licence links: a tap beside them is no pick.
			serviceList.addFooterView(footView, null, false);
		}
	}

	@Override
	protected void initOnClick() {
		serviceList.setOnItemClickListener(this);
	}

	/**
	 * 取消选择并退出界面
	 */
	private void finishCancelled() {
		hideLoadingDialog();
		// Callers tell leaving apart from 105 and 106 by the code value. No data Intent is attached.
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * 返回服务
	 */
	private void returnSelectedService(ServiceEntity serviceEntity) {
		hideLoadingDialog();
		Intent reData = new Intent();
		reData.putExtra("serviceEntity", serviceEntity);
		setResult(105, reData);
		finish();
	}

	/**
	 * 返回所选的执照服务
	 */
	private void returnLicenceService(ServiceEntity serviceEntity) {
		hideLoadingDialog();
		Intent reData = new Intent();
		reData.putExtra("serviceEntity", serviceEntity);
		setResult(106, reData);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPullDown(PullToRefreshLayout pullToRefreshLayout) {
	}

	@Override
	public void onPullUp(PullToRefreshLayout pullToRefreshLayout) {
		// 上拉加载：延时结束加载状态
		new Handler().postDelayed(new LoadMoreFinishTask(this, pullToRefreshLayout), 1000);
	}

	@Override
	public void onMyClick(View v) {
		Intent intent = new Intent(this, LicenceActivity.class);
		switch (v.getId()) {
			case R.id.licence1:
				intent.putExtra("type", 1);
				break;
			case R.id.licence2:
				intent.putExtra("type", 2);
				break;
			case R.id.licence3:
				intent.putExtra("type", 3);
				break;
			case R.id.licence4:
				intent.putExtra("type", 4);
				break;
			// An unknown id leaves no "type" extra, but LicenceActivity is still started below.
			default:
				break;
		}
		startActivity(intent);
	}

	@Override
	public void onMyItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onMyItemClick(parent, view, position, id);
		if (flag == 106) {
			// Licence mode returns the entry with code 106, and every other flag returns it with
			// code 105.
			returnLicenceService(services.get(position));
		} else {
			returnSelectedService(services.get(position));
		}
	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_OK);
		// finishCancelled hides the dialog, sets RESULT_OK again and finishes, so the caller sees
		// RESULT_OK with no data.
		finishCancelled();
		super.onBackPressed();
	}

	@Override
	protected void initViews() {
		initTopBarForLeft(getString(R.string._selete), R.drawable.btn_back);
		serviceList = (PullableListView) findViewById(R.id.item_lv);
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
	}
}
