package com.solreren.workerhome.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Spinner adapter over the caller's list: the closed view and the drop-down rows are plain
 * TextViews showing label(item), the item's text unless a subclass picks a field.
 */
public class ArrayAdapterBase<T> extends ArrayAdapter<T> {

    public ArrayAdapterBase(Context context, List<T> objects) {
        super(context, android.R.layout.simple_spinner_item, objects);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    protected String label(T item) {
        return String.valueOf(item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) super.getDropDownView(position, convertView, parent);
        textView.setText(label(getItem(position)));
        return textView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) super.getView(position, convertView, parent);
        textView.setText(label(getItem(position)));
        return textView;
    }
}
