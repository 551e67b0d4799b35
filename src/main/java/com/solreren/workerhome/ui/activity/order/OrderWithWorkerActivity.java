/*
 * Lists the workers of one category for an existing order, five per page, through OrderController.
 * It lets the user mark one worker, either in the adapter or through the detail screen's result
 * 109. Confirm sends cancelOrder for the order with status "1". updateWorkerStatus and
 * setOrderWorker send a worker change or an assignment for the marked worker. Each request shows a
 * loading dialog and is signed with a fresh RsaUtil sign.
 */
package com.solreren.workerhome.ui.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.solreren.workerhome.R;
import com.solreren.workerhome.api.OrderController;
import com.solreren.workerhome.core.c.PullRefreshListener;
import com.solreren.workerhome.entity.WorkerInfoEntity;
import com.solreren.workerhome.ui.activity.base.BaseActivity;
import com.solreren.workerhome.ui.adapter.WorkerAdapter;
import com.solreren.workerhome.ui.gui.PullToRefreshLayout;
import com.solreren.workerhome.ui.gui.PullableListView;
import com.solreren.workerhome.util.DeviceInfo;
import com.solreren.workerhome.util.RsaUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 选择工人
 */
public class OrderWithWorkerActivity extends BaseActivity implements PullRefreshListener {
	/**
	 * One-based page number. loadWorkers turns it into a five-item index range.
	 */
	int page = 1;
	String orderNo;
	private String categoryId;

	PullToRefreshLayout refreshLayout;
	PullableListView listView;

	Button selectButton;

	private OrderController api;

	WorkerAdapter adapter;
	List<WorkerInfoEntity> workers = new ArrayList<WorkerInfoEntity>();


	@Override
	public void onCreateMyView() {
		setContentView(R.layout.activity_order_selectworker);
	}

	@Override
	protected void initData() {
		Intent data = getIntent();
		orderNo = data.getStringExtra("orderNo");
		categoryId = data.getStringExtra("categoryId");
		api = new OrderController();
		// Workers load only when checkLogin passes. Otherwise the list keeps no adapter.
		if (checkLogin()) {
			page = 1;
			resetWorkers();
			loadWorkers();
		}
	}

	@Override
	protected void initOnClick() {
		refreshLayout.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		selectButton.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		initTopBarForLeft(getString(R.string.order_with_worker),R.drawable.btn_back);
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		listView = (PullableListView) findViewById(R.id.item_lv);
		selectButton = (Button) findViewById(R.id.select_worker);
	}

	private void resetWorkers() {
		if (workers.size() > 0) {
			workers.clear();
		}
		adapter = new WorkerAdapter(this, workers);
		listView.setAdapter(adapter);
	}

	/**
	 * 加载工人信息
	 */
	private void loadWorkers() {
		showLoadingDialog(getString(R.string.loading));
		String userid = mConfigDao.getUserId();
		// The sign is derived from the user id and the stored encrypted token through RsaUtil,
		// and is recomputed for each request.
		String sign = RsaUtil.encryptString(userid, mConfigDao.getToken());
		String deviceID = DeviceInfo.getDeviceIdentifier();
		// The range is inclusive. Page 1 asks for 0 to 4, and page 2 asks for 5 to 9.
		int countFrom = (page - 1) * 5;
		int countTo = (page - 1) * 5 + 5 - 1;
		api.listWorkersByCategory(getString(R.string.commonUrl), userid, sign, deviceID, categoryId, countFrom, countTo,
				getString(R.string.FsGetServiceWorker), new WorkerListLoadCallback(this));
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != resultCode || resultCode != 109) {
			return;
		}
		int position = data.getIntExtra("selected", -1);
		if (position != -1) {
			// The position chosen on the detail screen becomes the adapter's marked worker.
			adapter.setSelectedPosition(position);
			adapter.notifyDataSetChanged();
		}
	}

	private void updateUserStatus() {
		showLoadingDialog(getString(R.string.loading));
		String userid = mConfigDao.getUserId();
		String sign = RsaUtil.encryptString(userid, mConfigDao.getToken());
		String deviceID = DeviceInfo.getDeviceIdentifier();
		// Sends status "1" for orderNo, with ReloadOrderCallback handling the reply.
		api.cancelOrder(getString(R.string.commonUrl), userid, sign, orderNo, "1",
				getString(R.string.FsUpdateUserStatus), new ReloadOrderCallback(this));
	}

	/**
	 * 更新所选工人的状态
	 *
	 */
	final void updateWorkerStatus() {
		showLoadingDialog(getString(R.string.loading));
		String userid = mConfigDao.getUserId();
		String sign = RsaUtil.encryptString(userid, mConfigDao.getToken());
		String deviceID = DeviceInfo.getDeviceIdentifier();
		// Needs a valid marked position. A value of -1 makes workers.get throw
		// IndexOutOfBoundsException.
		api.changeOrderWorker(getString(R.string.commonUrl), userid, sign, orderNo, "9", workers.get(adapter.getSelectedPosition()).workerId,
				getString(R.string.FsUpdateWorkerStatusNew), new OrderCompleteCallback(this));
	}

	/**
	 * 为订单指定所选工人
	 *
	 */
	final void setOrderWorker() throws JSONException {
		showLoadingDialog(getString(R.string.loading));
		String userid = mConfigDao.getUserId();
		String sign = RsaUtil.encryptString(userid, mConfigDao.getToken());
		String deviceID = DeviceInfo.getDeviceIdentifier();
		List<String> list = new ArrayList<>();
		// The assignment sends a list holding only the one marked worker's id.
		list.add(workers.get(adapter.getSelectedPosition()).workerId);
		api.assignWorkers(getString(R.string.commonUrl), userid, sign, orderNo, list,
				getString(R.string.FsSetOrderWorker), new OrderActionCallback(this));
	}

	@Override
	public void onPullDown(PullToRefreshLayout pullToRefreshLayout) {
	}

	@Override
	public void onPullUp(PullToRefreshLayout pullToRefreshLayout) {
	}

	@Override
	public void onMyClick(View v) {
		switch (v.getId()) {
			case R.id.select_worker: {
				// 确认选择
				if (adapter.getSelectedPosition() == -1) {
					showShortToast("请选择您中意的工人，如不进行选择我们将为您推荐合适的工人!");
				}
				updateUserStatus();
			}
			break;
			default:
				break;
		}
	}

	@Override
	public void onMyItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onMyItemClick(parent, view, position, id);
		// 进入工人详细资料界面
		Intent intent = new Intent(mContext, OrderWorkerInfoActivity.class);
		intent.putExtra("workId", workers.get(position).workerId);
		intent.putExtra("selected", position);
		// The detail screen returns this position as "selected" with code 109.
		this.startActivityForResult(intent, 109);
	}

}
