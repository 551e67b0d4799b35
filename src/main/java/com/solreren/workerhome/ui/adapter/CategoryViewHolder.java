/*
 * Holds the name and count text views of one category row, so CategoryAdapter can rebind a
 * recycled row without looking them up again.
 */
package com.solreren.workerhome.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.solreren.workerhome.R;

public class CategoryViewHolder {
    final CategoryAdapter owner;

    TextView nameView;
    TextView countView;

    public CategoryViewHolder(CategoryAdapter adapter, View view) {
        this.owner = adapter;
        nameView = (TextView) view.findViewById(R.id.tv_workername);
        countView = (TextView) view.findViewById(R.id.select_count);
    }

}
