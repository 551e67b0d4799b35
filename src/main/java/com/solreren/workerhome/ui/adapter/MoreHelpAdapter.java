/*
 * Fills a menu-style list in which each row pairs an icon resource with a title. Divider lines are
 * toggled so that the first row has a top divider and the last row a bottom one. Only the
 * two-argument constructor sets the arrays and the inflater that getCount and getView read. The
 * row count follows the icon array, while getView also indexes titles, so titles needs at least as
 * many entries as icons.
 */
package com.solreren.workerhome.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solreren.workerhome.MainApplication;
import com.solreren.workerhome.R;

public class MoreHelpAdapter extends BaseAdapter {

    private String[] titles;
    private int[] icons;

    private LayoutInflater inflater;
    /**
     * Holds the holder of the row bound most recently; it is reassigned on every getView call.
     */
    private MoreHelpViewHolder holder;

    public MoreHelpAdapter() {
    }

    public MoreHelpAdapter(String[] titles, int[] icons) {
        // Built once from the application context and reused for every new row.
        inflater = LayoutInflater.from(MainApplication.getAppContext());
        this.titles = titles;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        return icons.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_myself_item, null);
            holder = new MoreHelpViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (MoreHelpViewHolder) convertView.getTag();
        }

        holder.iconView.setImageResource(icons[position]);
        holder.nameView.setText(titles[position]);

        // The last row shows the bottom divider and hides the top one. The first row shows the top
        // divider, middle rows hide it, and other rows hide the bottom one. A one-row list takes
        // the last-row branch.
        if (position == titles.length - 1) {
            holder.lastLine.setVisibility(View.VISIBLE);
            holder.firstLine.setVisibility(View.GONE);
        } else {
            if (position == 0) {
                holder.firstLine.setVisibility(View.VISIBLE);
            } else {
                holder.firstLine.setVisibility(View.GONE);
            }

            holder.lastLine.setVisibility(View.GONE);
        }

        return convertView;
    }

}
