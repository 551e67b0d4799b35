/*
 * Caches the title, value and two divider views of one profile detail row; MyInfoAdapter sets the
 * title and value text each time the row is bound.
 */
package com.solreren.workerhome.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.solreren.workerhome.R;

// ItemViewHolder设定
class MyInfoItemViewHolder {
    final MyInfoAdapter owner;

    TextView titleView;
    TextView valueView;
    View lineLast;
    View lineFirst;

    public MyInfoItemViewHolder(MyInfoAdapter adapter, View view) {
        this.owner = adapter;
        this.valueView = (TextView) view.findViewById(R.id.myInfo_item_description);
        this.titleView = (TextView) view.findViewById(R.id.myInfo_item_title);
        this.lineLast = view.findViewById(R.id.line_last);
        this.lineFirst = view.findViewById(R.id.line_first);
    }

}
