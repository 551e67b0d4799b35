/*
 * Lets the user set how many workers to hire for one category, pick specific workers, and see the
 * deposit. It shows the per-worker deposit and the total. workCount and selectedWorkerIds are the
 * shared state, changed by the count buttons, by toggleWorker and by results from the worker
 * detail screen (request 109). Every path keeps workCount at least the number of selected ids.
 * updateCountAndDeposit redraws the count and total after each count change. The select button
 * returns both values with result code 114.
 */
package com.solreren.workerhome.ui.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.solreren.workerhome.R;
import com.solreren.workerhome.api.WorkerController;
import com.solreren.workerhome.core.c.PullRefreshListener;
import com.solreren.workerhome.entity.ComStringEntity;
import com.solreren.workerhome.entity.ServiceTypeEntity;
import com.solreren.workerhome.entity.WorkerInfoEntity;
import com.solreren.workerhome.ui.activity.base.BaseActivity;
import com.solreren.workerhome.ui.adapter.SelectWorkerAdapter;
import com.solreren.workerhome.ui.gui.PullToRefreshLayout;
import com.solreren.workerhome.ui.gui.PullableListView;
import com.solreren.workerhome.util.DeviceInfo;
import com.solreren.workerhome.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择工人
 */
public class OrderSelectWorkerActivity extends BaseActivity implements PullRefreshListener {
    ArrayList<ServiceTypeEntity> serviceTypes;
    /**
     * Ids of the chosen workers, wrapped in ComStringEntity. It may be pre-filled from the
     * caller's "workIds" extra.
     */
    ArrayList<ComStringEntity> selectedWorkerIds;
    String categoryId;
    PullToRefreshLayout refreshLayout;
    PullableListView listView;

    Button selectButton;
    private TextView serviceNameView;
    private TextView countView;
    private TextView paidDepositPerView;
    private TextView paidDepositView;
    private TextView countDownView;
    private TextView countUpView;

    /**
     * Number of workers to hire. It never drops below selectedWorkerIds.size() through the minus
     * button or a deselect.
     */
    private int workCount;
    private double paidDepositPer;


    private WorkerController api;

    SelectWorkerAdapter adapter;
    List<WorkerInfoEntity> workers = new ArrayList<WorkerInfoEntity>();


    private void updateCountAndDeposit() {
        countView.setText(String.valueOf(workCount));
        // Deposit is the per-worker amount times the count, in decimal. For example, 50.0 × 3 shows
        // "150.0" and 33.3 × 3 shows "99.9".
        paidDepositView.setText(String.valueOf(NumberUtil.toBigDecimal(paidDepositPer).multiply(NumberUtil.toBigDecimal(workCount))));
    }

    /**
     * 初始化工人列表
     */
    private void initWorkerList() {
        // Empties the shared workers list and binds a new adapter to that same list instance.
        if (workers.size() > 0) {
            workers.clear();
        }
        adapter = new SelectWorkerAdapter(this, workers);
        listView.setAdapter(adapter);

    }

    /**
     * 加载工人信息
     */
    private void loadWorkers() {
        String userid = mConfigDao.getUserId();
        ArrayList<ComStringEntity> list = new ArrayList<ComStringEntity>();
        // The request carries a one-element list holding only this category id.
        list.add(new ComStringEntity(categoryId));
        String deviceID = DeviceInfo.getDeviceIdentifier();
        api.listWorkersByType(getString(R.string.commonUrl), deviceID, userid, list,
                getString(R.string.FsGetWorkerByType), new SelectWorkerCallback(this));
    }

    @Override
    public void onCreateMyView() {
        setContentView(R.layout.activity_worker_order_select);
    }

    @Override
    protected void initData() {
        showLoadingDialog(getString(R.string.loading));
        Intent data = getIntent();
        categoryId = data.getStringExtra("categoryId");
        String serviceName = data.getStringExtra("categoryName");
        //工人数
        workCount = data.getIntExtra("workCount", 0);
        //每位工人的定金额度
        paidDepositPer = NumberUtil.parseDouble(data.getStringExtra("paidDepositPer"));
        serviceTypes = (ArrayList<ServiceTypeEntity>) data.getSerializableExtra("serviceTypeEntities");

        //显示传入的数据
        paidDepositPerView.setText(String.valueOf(paidDepositPer));
        updateCountAndDeposit();
        serviceNameView.setText(serviceName);

        selectedWorkerIds = (ArrayList<ComStringEntity>) data.getSerializableExtra("workIds");
        // A missing "workIds" extra becomes an empty list, so later size() and add calls never see
        // null.
        if (selectedWorkerIds == null) {
            selectedWorkerIds = new ArrayList<ComStringEntity>();
        }
        api = new WorkerController();
        loadWorkers();
        initWorkerList();
    }

    @Override
    protected void initOnClick() {
        refreshLayout.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        selectButton.setOnClickListener(this);

        countDownView.setOnClickListener(this);
        countUpView.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        initTopBarForLeft(getString(R.string.order_with_worker), R.drawable.btn_back);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        listView = (PullableListView) findViewById(R.id.item_lv);
        selectButton = (Button) findViewById(R.id.select_worker);
        serviceNameView = (TextView) findViewById(R.id.tv_service_name);
        countView = (TextView) findViewById(R.id.tv_count);
        paidDepositPerView = (TextView) findViewById(R.id.tv_paid_deposit_per);
        paidDepositView = (TextView) findViewById(R.id.tv_paid_deposit);
        countDownView = (TextView) findViewById(R.id.tv_count_down);
        countUpView = (TextView) findViewById(R.id.tv_count_up);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a return whose request code and result code are both 109. Anything else is
        // ignored.
        if (requestCode != resultCode || resultCode != 109) {
            return;
        }
        int position = data.getIntExtra("selected", -1);
        // A worker who is already selected is skipped, so confirming twice adds no duplicate id.
        // The position must lie inside workers.
        if (position != -1 && !workers.get(position).selectFlg) {
            workers.get(position).selectFlg = true;
            // When every slot is taken, the count grows by one. For example, a count of 2 with 2
            // picked becomes 3.
            if (selectedWorkerIds.size() >= workCount) {
                workCount++;
                updateCountAndDeposit();
            }
            selectedWorkerIds.add(new ComStringEntity(workers.get(position).workerId));
            adapter.notifyDataSetChanged();
        }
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
                //选择完毕
                Intent intent = new Intent();
                intent.putExtra("workCount", workCount);
                intent.putExtra("workIds", selectedWorkerIds);
                setResult(114, intent);
                finish();
            }
            break;
            case R.id.tv_count_down: {
                // Lowering stops at the number already picked. With a count of 3 and 3 picked, a
                // toast asks the user to deselect a worker instead.
                if (workCount > 0) {
                    if (workCount > selectedWorkerIds.size()) {
                        workCount--;
                        updateCountAndDeposit();
                    } else {
                        showShortToast("请点击工人取消选择!");
                    }
                }
            }
            break;
            case R.id.tv_count_up: {
                // The cap of 20 applies only to this button. Selecting workers can still push the
                // count past it.
                if (workCount < 20) {
                    workCount++;
                    updateCountAndDeposit();
                } else {
                    showShortToast("超过可选择工人最大数!");
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Deselecting lowers the count and the id list together, so workCount stays at least the list
     * size. Selecting raises the count only when the list already fills it.
     */
    public void toggleWorker(boolean toggleOn, int position) {
        if (!toggleOn) {
            //反选
            workCount--;
            updateCountAndDeposit();
            for (ComStringEntity selectedWorkerId : selectedWorkerIds) {
                if (workers.get(position).workerId.equals(selectedWorkerId.comString)) {
                    selectedWorkerIds.remove(selectedWorkerId);
                    // The break matters: removing inside a for-each and then continuing would
                    // throw ConcurrentModificationException.
                    break;
                }
            }
        } else {
            //选择
            if (selectedWorkerIds.size() >= workCount) {
                workCount++;
                updateCountAndDeposit();
            }
            selectedWorkerIds.add(new ComStringEntity(workers.get(position).workerId));
        }
    }

    @Override
    public void onMyItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onMyItemClick(parent, view, position, id);
        //进入工人详细资料界面
        Intent intent = new Intent(mContext, OrderWorkerInfoActivity.class);
        intent.putExtra("workId", workers.get(position).workerId);
        intent.putExtra("selected", position);
        // Passes the row position so the detail screen can return it as "selected" to
        // onActivityResult.
        this.startActivityForResult(intent, 109);
    }
}
