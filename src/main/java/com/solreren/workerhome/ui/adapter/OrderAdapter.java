/*
 * Shows a list of orders, one row per UserOrderEntity, with the order number, a status label,
 * category, memo, order time and actual pay. The status label comes from the first worker's status
 * when the order lists workers, and from the order's own status otherwise. Rows reuse an
 * OrderViewHolder kept in the view tag, and each position serves as the item id.
 */
package com.solreren.workerhome.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solreren.workerhome.MainApplication;
import com.solreren.workerhome.R;
import com.solreren.workerhome.entity.UserOrderEntity;
import com.solreren.workerhome.ui.activity.base.BaseActivity;

import java.util.List;

public class OrderAdapter extends BaseAdapter {

    private Integer selectedPosition = -1;

    private List<UserOrderEntity> orders;

    private BaseActivity activity;

    public OrderAdapter(BaseActivity activity, List<UserOrderEntity> orders) {
        this.orders = orders;
        this.activity = activity;
    }

    /**
     * Maps a worker status code to a label, where codes 3 and 4 share one label, as do 8 and 9.
     * Any other code, including null, gives an empty string, because the comparison is called on
     * the literal.
     */
    private String getWorkerStatusText(String workStatus) {
        if ("0".equals(workStatus)) {
            return "已接单";
        } else if ("1".equals(workStatus)) {
            return "已出发";
        } else if ("2".equals(workStatus)) {
            return "已暂停";
        } else if ("3".equals(workStatus)) {
            return "已完成";
        } else if ("4".equals(workStatus)) {
            return "已完成";
        } else if ("8".equals(workStatus)) {
            return "未接单";
        } else if ("9".equals(workStatus)) {
            return "未接单";
        } else {
            return "";
        }
    }

    /**
     * Maps an order status code from 0 to 5 to a label, with 4 and 5 sharing one; any other code,
     * or null, gives an empty string.
     */
    private String getOrderStatusText(String status) {
        if ("0".equals(status)) {
            return "已取消";
        } else if ("1".equals(status)) {
            return "已下单";
        } else if ("2".equals(status)) {
            return "已配单";
        } else if ("3".equals(status)) {
            return "已付款";
        } else if ("4".equals(status)) {
            return "已完成";
        } else if ("5".equals(status)) {
            return "已完成";
        } else {
            return "";
        }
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
        OrderViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(MainApplication.getAppContext()).inflate(R.layout.item_list_order, null);
            holder = new OrderViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }

        holder.orderNoView.setText(orders.get(position).orderNo);

        // Only the first entry of workerInfo is consulted, and a null or empty list falls back to
        // the order status. For example, a first worker with workerStatus "1" decides the label
        // whatever the order's status is.
        if (orders.get(position).workerInfo != null && orders.get(position).workerInfo.size() > 0) {
            holder.statusView.setText(getWorkerStatusText(orders.get(position).workerInfo.get(0).workerStatus));
        } else {
            holder.statusView.setText(getOrderStatusText(orders.get(position).status));
        }

        // The category name is wrapped in square brackets, so a category named Plumbing shows as
        // "[Plumbing]".
        holder.serviceView.setText("[" + orders.get(position).categoryName + "]");
        holder.memoView.setText(orders.get(position).memo);
        holder.timeView.setText("下单时间:" + orders.get(position).orderTime);
        // String.valueOf renders actualPay with its default formatting; no currency symbol or
        // rounding is added.
        holder.priceView.setText(String.valueOf(orders.get(position).actualPay));
        return convertView;
    }

}
