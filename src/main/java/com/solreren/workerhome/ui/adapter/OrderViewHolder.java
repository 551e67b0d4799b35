/*
 * Caches the six text views of one order row (number, status, category, time, memo and price), so
 * OrderAdapter can rebind a recycled row without repeating the lookups.
 */
package com.solreren.workerhome.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.solreren.workerhome.R;

public class OrderViewHolder {
    /**
     * The adapter that created this holder.
     */
    final OrderAdapter owner;

    TextView orderNoView;
    TextView statusView;
    TextView serviceView;
    TextView timeView;
    TextView memoView;
    TextView priceView;

    public OrderViewHolder(OrderAdapter adapter, View view) {
        this.owner = adapter;
        orderNoView = (TextView) view.findViewById(R.id.tv_order);
        statusView = (TextView) view.findViewById(R.id.tv_order_status);
        serviceView = (TextView) view.findViewById(R.id.tv_service);
        timeView = (TextView) view.findViewById(R.id.tv_times);
        memoView = (TextView) view.findViewById(R.id.tv_service_memo);
        priceView = (TextView) view.findViewById(R.id.tv_price);
    }

}
