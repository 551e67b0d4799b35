/*
 * Lists payable orders passed in the Intent and opens PayModifyOrderActivity for the tapped one,
 * sending that order under "userOrderEntity". A pull-up schedules a LoadMoreRunnable one second
 * later; a pull-down does nothing.
 */
package com.solreren.workerhome.ui.activity.pay;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.PullRefreshListener;
import com.solreren.workerhome.entity.UserOrderEntity;
import com.solreren.workerhome.ui.activity.base.BaseActivity;
import com.solreren.workerhome.ui.adapter.OrderItemAdapter;
import com.solreren.workerhome.ui.gui.PullToRefreshLayout;
import com.solreren.workerhome.ui.gui.PullableListView;

import java.util.ArrayList;

public class PayItemActivity extends BaseActivity implements PullRefreshListener {
    PullableListView listView;
    OrderItemAdapter orderAdapter;
    PullToRefreshLayout refreshLayout;
    /**
     * The same list backs the adapter, so a clicked position indexes it directly.
     */
    private ArrayList<UserOrderEntity> orderEntities;

    @Override
    public void onCreateMyView() {
        setContentView(R.layout.activity_order_item);
    }

    @Override
    protected void initData() {
        orderEntities = (ArrayList<UserOrderEntity>) getIntent().getSerializableExtra("userOrderEntities");
        // Set in initData because refreshLayout is only found in initViews.
        refreshLayout.setOnRefreshListener(this);
        orderAdapter = new OrderItemAdapter(orderEntities);
        listView.setAdapter(orderAdapter);
    }

    @Override
    protected void initOnClick() {
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void initViews() {
        initTopBarForLeft("选择可支付订单", R.drawable.btn_back);
        listView = (PullableListView) findViewById(R.id.item_lv);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
    }

    @Override
    public void onMyClick(View v) {

    }

    @Override
    public void onMyItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onMyItemClick(parent, view, position, id);
        Intent i = new Intent(mContext, PayModifyOrderActivity.class);
        // Passes the tapped order itself under the key that PayActivity also reads.
        i.putExtra("userOrderEntity", orderEntities.get(position));
        startAnimActivity(i);

    }


    @Override
    public void onPullDown(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onPullUp(PullToRefreshLayout pullToRefreshLayout) {
        // Posts to a new Handler one second later; LoadMoreRunnable is given this activity and the
        // layout that was pulled.
        new Handler().postDelayed(new LoadMoreRunnable(this, pullToRefreshLayout), 1000);
    }
}
