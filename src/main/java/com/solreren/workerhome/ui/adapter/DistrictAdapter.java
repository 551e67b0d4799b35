/*
 * Presents a list of ServiceAddrEntity by district in both the closed and the dropdown views. It
 * keeps the views the base adapter builds and overwrites their text with each entry's
 * addressDistrict.
 */
package com.solreren.workerhome.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solreren.workerhome.entity.ServiceAddrEntity;

import java.util.List;

public class DistrictAdapter extends ArrayAdapterBase<ServiceAddrEntity> {


    // 构造方法
    public DistrictAdapter(Context context, List<ServiceAddrEntity> objects) {
        super(context, objects);
    }

    // 填充下拉列表的视图
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        // The cast requires the base class to return a TextView for every row; any text the base
        // set is replaced by the district.
        TextView textView = (TextView) super.getDropDownView(position, convertView, parent);
        textView.setText(this.getItem(position).addressDistrict);

        return textView;
    }

    // 填充选择框列表的视图
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TextView textView = (TextView) super.getView(position, convertView, parent);
        textView.setText(this.getItem(position).addressDistrict);

        return textView;
    }
}
