package com.solreren.workerhome.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Base of the wheel adapters: the subclass gives the item count and texts, and this class makes
 * the TextView that shows one item on the wheel.
 */
public abstract class AbstractWheelAdapter {
    /** Item resource that stands for a plain TextView made in code. */
    public static final int TEXT_VIEW_ITEM_RESOURCE = -1;

    protected Context context;
    private int itemTextResource = TEXT_VIEW_ITEM_RESOURCE;

    protected AbstractWheelAdapter(Context context) {
        this.context = context;
    }

    /** The layout of one item (a TextView), or -1 for a plain TextView. */
    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    public abstract int getItemCount();

    public abstract CharSequence getItemText(int index);

    /** The view of item index, reusing convertView when there is one. */
    public View getItemView(int index, View convertView, ViewGroup parent) {
        TextView view = (TextView) convertView;
        if (view == null) {
            if (itemTextResource == TEXT_VIEW_ITEM_RESOURCE) {
                view = new TextView(context);
                view.setGravity(Gravity.CENTER);
                view.setTextSize(18);
                view.setTextColor(0xFF333333);
            } else {
                view = (TextView) LayoutInflater.from(context).inflate(itemTextResource, parent, false);
            }
        }
        view.setText(getItemText(index));
        return view;
    }
}
