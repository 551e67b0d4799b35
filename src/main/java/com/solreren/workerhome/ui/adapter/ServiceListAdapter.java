package com.solreren.workerhome.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solreren.workerhome.MainApplication;
import com.solreren.workerhome.R;
import com.solreren.workerhome.entity.ServiceEntity;

import java.util.ArrayList;

/**
 * Rows of services or service types; the list is shared with the caller. A type shows its short
 * name, a service its name and price range ("50.0 - 100.0 次", or only "面议").
 */
public class ServiceListAdapter extends BaseAdapter {

    private ArrayList<ServiceEntity> services;

    public ServiceListAdapter(ArrayList<ServiceEntity> services) {
        this.services = services;
    }

    @Override
    public int getCount() {
        return services.size();
    }

    @Override
    public Object getItem(int position) {
        return services.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(MainApplication.getAppContext()).inflate(R.layout.item_service, null);
        }
        ServiceEntity service = services.get(position);
        TextView nameView = (TextView) convertView.findViewById(R.id.tv_service_name);
        TextView priceView = (TextView) convertView.findViewById(R.id.tv_price);
        // Only a service has a measure (its price unit); a type has none.
        if (service.measureName != null) {
            nameView.setText(service.categoryName);
            if ("面议".equals(service.measureName)) {
                priceView.setText(service.measureName);
            } else {
                priceView.setText(service.minPrice + " - " + service.maxPrice + " " + service.measureName);
            }
        } else {
            nameView.setText(service.shortName);
            priceView.setText("");
        }
        return convertView;
    }

}
