/*
 * Caches one help row's icon, title and divider views for MoreHelpAdapter, which toggles firstLine
 * and lastLine depending on the row's position.
 */
package com.solreren.workerhome.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solreren.workerhome.R;

class MoreHelpViewHolder {
    final MoreHelpAdapter owner;

    ImageView iconView;
    TextView nameView;
    View topLine;
    View lastLine;
    View firstLine;

    public MoreHelpViewHolder(MoreHelpAdapter adapter, View view) {
        this.owner = adapter;
        this.iconView = (ImageView) view.findViewById(R.id.morehelp_item_icon);
        this.nameView = (TextView) view.findViewById(R.id.morehelp_item_name);
        this.topLine = view.findViewById(R.id.line);
        // Each divider is looked up by id in the row layout; if the layout lacks one of these ids,
        // that field is left null.
        this.lastLine = view.findViewById(R.id.line_last);
        this.firstLine = view.findViewById(R.id.line_first);
    }

}
