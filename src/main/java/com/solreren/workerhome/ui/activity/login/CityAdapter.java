/*
 * An ArrayAdapter of MyRegionEntity items for CitySelectActivity that shows each region's name in
 * a city_item row. refresh only tells attached lists that the data changed.
 */
package com.solreren.workerhome.ui.activity.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solreren.workerhome.R;
import com.solreren.workerhome.entity.MyRegionEntity;

class CityAdapter extends ArrayAdapter<MyRegionEntity>
{

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // A new row is inflated on every call and convertView is not reused, so each row is built
        // from scratch.
        convertView = inflater.inflate(R.layout.city_item, null);
        MyRegionEntity region = getItem(position);
        ((TextView)convertView.findViewById(R.id.tv_city)).setText(region.name);
        return convertView;
    }

    public void refresh()
    {
        notifyDataSetChanged();
    }

    LayoutInflater inflater;
    final CitySelectActivity activity;

    public CityAdapter(CitySelectActivity citySelectActivity, Context context)
    {
        // Resource 0 is passed because getView inflates its own layout.
        super(context, 0);
        activity = citySelectActivity;
        inflater = LayoutInflater.from(citySelectActivity);
    }
}
