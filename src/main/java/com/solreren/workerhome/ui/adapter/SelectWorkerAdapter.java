/*
 * Binds each worker row by looking up its views on every call and filling in the avatar, name,
 * rating, up to three skills, signature and select mark. The row's position is stored as the
 * mark's tag, and the adapter itself is the one click listener for all marks. When a mark is
 * clicked, onClick finds the worker by that tag and flips selectFlg in place in the shared list.
 * It then tells the activity the new state and position, and redraws the list.
 */
package com.solreren.workerhome.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.solreren.workerhome.R;
import com.solreren.workerhome.core.image.ImageLoaderManager;
import com.solreren.workerhome.entity.WorkerInfoEntity;
import com.solreren.workerhome.ui.activity.order.OrderSelectWorkerActivity;
import com.solreren.workerhome.util.StringUtil;

import java.util.List;

/**
 * Multi-select worker list: each row's select mark shows its worker's selectFlg, and a tap on the
 * mark flips the flag and tells the screen through toggleWorker.
 */
public class SelectWorkerAdapter extends BaseAdapter implements View.OnClickListener {

    private List<WorkerInfoEntity> workers;
    private OrderSelectWorkerActivity activity;

    public SelectWorkerAdapter(OrderSelectWorkerActivity activity, List<WorkerInfoEntity> workers) {
        this.activity = activity;
        this.workers = workers;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_order_worker, null);
        }
        WorkerInfoEntity worker = workers.get(position);
        NetworkImageView avatarView = (NetworkImageView) convertView.findViewById(R.id.iv_avatar);
        avatarView.setDefaultImageResId(R.mipmap.default_avatar_big);
        avatarView.setErrorImageResId(R.mipmap.default_avatar_big);
        // A blank picture address is passed as null, so the view falls back to its default avatar
        // instead of loading nothing.
        avatarView.setImageUrl(StringUtil.isNotBlank(worker.userHdpic) ? worker.userHdpic : null,
                ImageLoaderManager.getInstance().getImageLoader());
        ((TextView) convertView.findViewById(R.id.tv_workername)).setText(worker.surname + worker.givenname);
        ((TextView) convertView.findViewById(R.id.tv_rate)).setText(worker.evaluatePoint);
        int[] skillIds = {R.id.tv_skill1, R.id.tv_skill2, R.id.tv_skill3};
        for (int i = 0; i < skillIds.length; i++) {
            TextView skillView = (TextView) convertView.findViewById(skillIds[i]);
            // Skill slots past the worker's skill count, or all three when skills is null, get
            // their text cleared and are hidden; INVISIBLE keeps their space. For example, with
            // two skills, slots 0 and 1 show shortName and slot 2 is empty and invisible.
            boolean shown = worker.skills != null && worker.skills.size() > i;
            skillView.setText(shown ? worker.skills.get(i).shortName : "");
            skillView.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
        }
        ((TextView) convertView.findViewById(R.id.tv_sign)).setText(worker.userSign);
        View selectView = convertView.findViewById(R.id.iv_select);
        // Drawn from selectFlg on every bind, so the mark follows the data rather than whatever a
        // recycled view last showed.
        selectView.setBackgroundResource(worker.selectFlg ? R.mipmap.select_worker_selected : R.mipmap.select_worker_unselect);
        // The row's position rides on the mark, so a recycled row answers for its new worker.
        selectView.setTag(position);
        selectView.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        WorkerInfoEntity worker = workers.get(position);
        // The flag lives on the entity in the shared list, so the change stays. The activity
        // receives the flipped value: true means the worker was just selected.
        worker.selectFlg = !worker.selectFlg;
        activity.toggleWorker(worker.selectFlg, position);
        // Redraws the visible rows so the mark picks up the new flag.
        notifyDataSetChanged();
    }

}
