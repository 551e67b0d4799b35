/*
 * Shows candidate workers with their avatar, full name, rating, up to three skill names and a
 * signature, and marks one row as selected. The selected index lives in selectedPosition, which
 * can be read and set from outside. Each row's select view gets a WorkerItemClickListener carrying
 * the adapter, the row's position and its holder. Every displayed field is reset on each bind, so
 * a recycled row does not keep another worker's data.
 */
package com.solreren.workerhome.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solreren.workerhome.MainApplication;
import com.solreren.workerhome.R;
import com.solreren.workerhome.core.image.ImageLoaderManager;
import com.solreren.workerhome.entity.WorkerInfoEntity;
import com.solreren.workerhome.ui.activity.base.BaseActivity;
import com.solreren.workerhome.util.StringUtil;

import java.util.List;

public class WorkerAdapter extends BaseAdapter {

    /**
     * -1 means no row is selected, since no position matches it; the field is package-visible as
     * well as exposed through the accessors.
     */
    Integer selectedPosition = -1;
    private List<WorkerInfoEntity> workers;

    private BaseActivity activity;

    public WorkerAdapter(BaseActivity activity, List<WorkerInfoEntity> workers) {
        this.workers = workers;
        this.activity = activity;
    }

    public Integer getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the index; rows show the change the next time the list rebinds them, for example
     * after notifyDataSetChanged.
     */
    public void setSelectedPosition(Integer selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return workers.size();
    }

    @Override
    public Object getItem(int position) {
        return workers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WorkerViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(MainApplication.getAppContext()).inflate(R.layout.item_order_worker, null);
            holder = new WorkerViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (WorkerViewHolder) convertView.getTag();
        }

        // A blank avatar URL clears the row's URL, so a recycled row drops the last worker's picture.
        if(StringUtil.isNotBlank(workers.get(position).userHdpic)) {
            holder.avatarView.setDefaultImageResId(R.mipmap.default_avatar_big);
            holder.avatarView.setErrorImageResId(R.mipmap.default_avatar_big);
            holder.avatarView.setImageUrl(workers.get(position).userHdpic, ImageLoaderManager.getInstance().getImageLoader());
        } else {
            holder.avatarView.setImageUrl(null, ImageLoaderManager.getInstance().getImageLoader());
        }

        // Surname and given name are joined with no separator.
        holder.nameView.setText(workers.get(position).surname + workers.get(position).givenname);

        // The Integer is unboxed for this comparison, so setSelectedPosition must not be given
        // null.
        if (selectedPosition == position) {
            holder.selectView.setBackgroundResource(R.mipmap.select_worker_selected);
        } else {
            holder.selectView.setBackgroundResource(R.mipmap.select_worker_unselect);
        }
        // A new listener is attached on every bind, so it carries this row's current position and
        // holder rather than those of the row the view was recycled from.
        holder.selectView.setOnClickListener(new WorkerItemClickListener(this, position, holder));
        holder.ratingView.setText(workers.get(position).evaluatePoint);
        // All three skill views are hidden first, and then one is shown per available skill. With
        // two skills, views 1 and 2 show the first two short names and view 3 stays hidden; skills
        // beyond the third are never shown.
        holder.skillView1.setVisibility(View.INVISIBLE);
        holder.skillView2.setVisibility(View.INVISIBLE);
        holder.skillView3.setVisibility(View.INVISIBLE);
        if (workers.get(position).skills != null && workers.get(position).skills.size() > 0) {
            holder.skillView1.setText(workers.get(position).skills.get(0).shortName);
            holder.skillView1.setVisibility(View.VISIBLE);
        }

        if (workers.get(position).skills != null && workers.get(position).skills.size() > 1) {
            holder.skillView2.setText(workers.get(position).skills.get(1).shortName);
            holder.skillView2.setVisibility(View.VISIBLE);
        }
        if (workers.get(position).skills != null && workers.get(position).skills.size() > 2) {
            holder.skillView3.setText(workers.get(position).skills.get(2).shortName);
            holder.skillView3.setVisibility(View.VISIBLE);
        }

        if (StringUtil.isNotBlank(workers.get(position).userSign)) {
            // Signatures longer than 30 characters are cut to their first 30, so a 45-character
            // signature shows characters 0 to 29; a blank signature clears the text.
            if (workers.get(position).userSign.length() > 30) {
                holder.signView.setText(workers.get(position).userSign.substring(0, 30));
            } else {
                holder.signView.setText(workers.get(position).userSign);
            }
        } else {
            holder.signView.setText("");
        }

        return convertView;
    }

}
