/*
 * Builds the rows of a service-category list from a list of ServiceTypeEntity, showing each
 * category's short name and, when it is non-zero, its work count. Rows are recycled through a
 * CategoryViewHolder stored as the view's tag, so inflation and view lookups happen only for newly
 * created rows. Each position doubles as the item id.
 */
package com.solreren.workerhome.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solreren.workerhome.MainApplication;
import com.solreren.workerhome.R;
import com.solreren.workerhome.entity.ServiceTypeEntity;
import com.solreren.workerhome.ui.activity.order.CreateWorkerOrderActivity;

import java.util.ArrayList;

public class CategoryAdapter extends BaseAdapter {

    private ArrayList<ServiceTypeEntity> categories;
    private CreateWorkerOrderActivity activity;

    public CategoryAdapter(CreateWorkerOrderActivity activity, ArrayList<ServiceTypeEntity> categories) {
        this.categories = categories;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder holder = null;
        if (convertView == null) {
            // Inflates with the application context and no parent, so the root layout parameters
            // of the row layout are not resolved against the list.
            convertView = LayoutInflater.from(MainApplication.getAppContext()).inflate(R.layout.item_categorys, null);
            holder = new CategoryViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }
        holder.nameView.setText(categories.get(position).shortName);
        // A count of zero hides the badge entirely, while any other value, for example 3, is shown
        // as "3". Visibility is set on both branches because a recycled row may still carry the
        // previous row's state.
        if (categories.get(position).workCount == 0) {
            holder.countView.setVisibility(View.GONE);
        } else {
            holder.countView.setVisibility(View.VISIBLE);
            holder.countView.setText(String.valueOf(categories.get(position).workCount));
        }
        return convertView;
    }

}
