/*
 * Holds the spacer view of the profile list's second row; MyInfoAdapter keeps it so the row can be
 * recycled, but writes no data into it.
 */
package com.solreren.workerhome.ui.adapter;

import android.view.View;

import com.solreren.workerhome.R;

class MyInfoViewHolder {
    final MyInfoAdapter owner;

    View view;

    public MyInfoViewHolder(MyInfoAdapter adapter, View view) {
        this.owner = adapter;
        this.view = view.findViewById(R.id.myInfo_item_view);
    }

}
