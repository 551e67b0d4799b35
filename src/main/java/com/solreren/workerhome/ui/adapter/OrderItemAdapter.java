package com.solreren.workerhome.ui.adapter;

import com.solreren.workerhome.entity.UserOrderEntity;

import java.util.ArrayList;

/**
 * Payable-order list adapter (PayItemActivity): the rows of the order list, with no screen to
 * call back.
 */
public class OrderItemAdapter extends OrderAdapter {

    public OrderItemAdapter(ArrayList<UserOrderEntity> orders) {
        super(null, orders);
    }

}
