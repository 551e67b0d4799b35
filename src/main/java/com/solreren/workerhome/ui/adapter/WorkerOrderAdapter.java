/*
 * Binds each past order to a row inflated from item_worker_order, looking up its three text views
 * on every call. The activity serves only as the inflater's context, and rows are read straight
 * from the caller's list each time.
 */
package com.solreren.workerhome.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solreren.workerhome.R;
import com.solreren.workerhome.entity.WorkerOrderEntity;
import com.solreren.workerhome.ui.activity.order.OrderWorkerInfoActivity;

import java.util.List;

/**
 * A worker's past orders: category, memo and the amount paid, over the caller's list.
 */
public class WorkerOrderAdapter extends BaseAdapter {

    private List<WorkerOrderEntity> orders;
    private OrderWorkerInfoActivity activity;

    public WorkerOrderAdapter(OrderWorkerInfoActivity activity, List<WorkerOrderEntity> orders) {
        this.activity = activity;
        this.orders = orders;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. All three texts are overwritten below, so no earlier
        // order's text is left behind.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_worker_order, null);
        }
        // String.valueOf turns actualPay into its plain text form whatever its type, so the price
        // shows with no unit or currency sign.
        WorkerOrderEntity order = orders.get(position);
        ((TextView) convertView.findViewById(R.id.tv_service_name)).setText(order.categoryName);
        ((TextView) convertView.findViewById(R.id.tv_service_memo)).setText(order.memo);
        ((TextView) convertView.findViewById(R.id.tv_price)).setText(String.valueOf(order.actualPay));
        return convertView;
    }

}
