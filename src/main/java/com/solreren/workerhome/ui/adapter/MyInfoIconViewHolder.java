/*
 * Keeps the circular avatar view of the profile list's first row; MyInfoAdapter loads images into
 * it through its iconHolder field.
 */
package com.solreren.workerhome.ui.adapter;

import android.view.View;

import com.solreren.workerhome.R;
import com.solreren.workerhome.ui.gui.CircleImageView;

class MyInfoIconViewHolder {
    final MyInfoAdapter owner;

    CircleImageView iconView;

    public MyInfoIconViewHolder(MyInfoAdapter adapter, View view) {
        this.owner = adapter;
        this.iconView = (CircleImageView) view.findViewById(R.id.myInfo_item_icon);
    }

}
