/*
 * Shows a worker's profile screen and lets the user pick that worker. initData reads workId and
 * the selected index from the launching intent and creates the WorkerController. Once checkLogin
 * passes, it attaches the adapter and requests the worker's info, handled by WorkerInfoCallback.
 * Pressing select_worker returns the selected index to the caller with result code 109 and closes
 * the screen. Pulls on the refresh layout start no request here.
 */
package com.solreren.workerhome.ui.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solreren.workerhome.R;
import com.solreren.workerhome.api.WorkerController;
import com.solreren.workerhome.core.c.PullRefreshListener;
import com.solreren.workerhome.entity.WorkerInfoEntity;
import com.solreren.workerhome.entity.WorkerOrderEntity;
import com.solreren.workerhome.ui.activity.base.BaseActivity;
import com.solreren.workerhome.ui.adapter.WorkerOrderAdapter;
import com.solreren.workerhome.ui.gui.CircleImageView;
import com.solreren.workerhome.ui.gui.PullToRefreshLayout;
import com.solreren.workerhome.ui.gui.PullableListView;
import com.solreren.workerhome.util.DeviceInfo;
import com.solreren.workerhome.util.RsaUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderWorkerInfoActivity extends BaseActivity implements PullRefreshListener {

    /**
     * Worker id from the launching intent's workId extra, sent as the worker parameter of the info
     * request.
     */
    private String workId;
    private WorkerController networkService;
    PullToRefreshLayout refreshLayout;
    PullableListView listView;
    TextView selectWorkerButton;
    CircleImageView photo;
    TextView workerName;
    TextView workerStar1;
    TextView workerStar2;
    TextView workerStar3;
    TextView workerStar4;
    TextView workerStar5;
    TextView orderCount;
    TextView skillView1;
    TextView skillView2;
    TextView skillView3;
    TextView rateView;
    TextView orderListView;

    WorkerOrderAdapter adapter;
    /**
     * Starts as an empty entity rather than null.
     */
    WorkerInfoEntity workerInfo = new WorkerInfoEntity();
    /**
     * The adapter is built over this same list object.
     */
    List<WorkerOrderEntity> workerOrders = new ArrayList<>();
    /**
     * Index passed in the selected extra, or -1 when absent; it is returned unchanged on select.
     */
    private int selectedIndex;


    /**
     * Left empty: pulling down starts no reload.
     */
    @Override
    public void onPullDown(PullToRefreshLayout view) {

    }

    @Override
    public void onPullUp(PullToRefreshLayout view) {
    }

    /**
     * Needs listView, which initViews assigns; the adapter is given the workerOrders list object.
     */
    private void initAdapter() {
        adapter = new WorkerOrderAdapter(this, workerOrders);
        listView.setAdapter(adapter);
    }

    private void loadWorkerInfo() {
        showLoadingDialog(getString(R.string.loading));
        String userId = mConfigDao.getUserId();
        // The device identifier and user id are sent with workId; WorkerInfoCallback handles the
        // response.
        String deviceId = DeviceInfo.getDeviceIdentifier();
        // Uses networkService, so it must run after initData creates the controller. The endpoint
        // and method name come from the commonUrl and FsGetWorkerInfo string resources.
        networkService.getWorkerInfo(getString(R.string.commonUrl),
                workId, deviceId, userId, getString(R.string.FsGetWorkerInfo),
                new WorkerInfoCallback(OrderWorkerInfoActivity.this));
    }


    @Override
    protected void initData() {
        workId = getIntent().getStringExtra("workId");
        selectedIndex = getIntent().getIntExtra("selected", -1);
        networkService = new WorkerController();
        // Without a login neither the adapter nor the request is set up, so the list stays without
        // an adapter.
        if (checkLogin()) {
            initAdapter();
            loadWorkerInfo();
        }
    }

    @Override
    protected void initOnClick() {
        // The activity itself serves as the refresh, item-click and click listener.
        refreshLayout.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        selectWorkerButton.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        initTopBarForLeft(getString(R.string.order_worker_info), R.drawable.btn_back);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        listView = ((PullableListView) findViewById(R.id.item_lv));
        selectWorkerButton = (TextView) findViewById(R.id.select_worker);

        photo = (CircleImageView) findViewById(R.id.iv_photo1);
        workerName = (TextView) findViewById(R.id.tv_workername);
        workerStar1 = (TextView) findViewById(R.id.tv_star1);
        workerStar2 = (TextView) findViewById(R.id.tv_star2);
        workerStar3 = (TextView) findViewById(R.id.tv_star3);
        workerStar4 = (TextView) findViewById(R.id.tv_star4);
        workerStar5 = (TextView) findViewById(R.id.tv_star5);
        orderCount = (TextView) findViewById(R.id.tv_order_count);
        skillView1 = (TextView) findViewById(R.id.tv_skill1);
        skillView2 = (TextView) findViewById(R.id.tv_skill2);
        skillView3 = (TextView) findViewById(R.id.tv_skill3);
        rateView = (TextView) findViewById(R.id.tv_rate);
        orderListView = (TextView) findViewById(R.id.tv_order_list);
    }

    @Override
    public void onCreateMyView() {
        this.setContentView(R.layout.activity_order_workerinfo);
    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.select_worker:
                hideLoadingDialog();

                Intent intent = new Intent();
                // The caller gets back the same index it passed in, or -1, with result code 109.
                intent.putExtra("selected", selectedIndex);

                OrderWorkerInfoActivity.this.setResult(109, intent);
                finish();

                break;
            default:
                break;
        }
    }

    @Override
    public void onMyItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Adds nothing beyond BaseActivity's handling.
        super.onMyItemClick(parent, view, position, id);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
