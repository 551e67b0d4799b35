package com.solreren.workerhome.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.solreren.workerhome.R;

/**
 * Holds the views of one worker row, looked up once when the row is inflated.
 */
public class WorkerViewHolder {
    final WorkerAdapter owner;

    NetworkImageView avatarView;
    TextView nameView;
    TextView ratingView;
    TextView skillView1;
    TextView skillView2;
    TextView skillView3;
    TextView signView;
    /** The select mark; its background shows whether this row is the chosen worker. */
    View selectView;

    public WorkerViewHolder(WorkerAdapter adapter, View view) {
        this.owner = adapter;
        avatarView = (NetworkImageView) view.findViewById(R.id.iv_avatar);
        nameView = (TextView) view.findViewById(R.id.tv_workername);
        ratingView = (TextView) view.findViewById(R.id.tv_rate);
        skillView1 = (TextView) view.findViewById(R.id.tv_skill1);
        skillView2 = (TextView) view.findViewById(R.id.tv_skill2);
        skillView3 = (TextView) view.findViewById(R.id.tv_skill3);
        signView = (TextView) view.findViewById(R.id.tv_sign);
        selectView = view.findViewById(R.id.iv_select);
    }

}
