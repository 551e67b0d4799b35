/*
 * Caches the name and select text views of one address row, so a recycled row can be rebound
 * without repeating the findViewById lookups.
 */
package com.solreren.workerhome.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.solreren.workerhome.R;

public class AddressViewHolder {
    final AddressAdapter owner;

    TextView nameView;
    TextView selectView;

    public AddressViewHolder(AddressAdapter adapter, View view) {
        this.owner = adapter;
        nameView = (TextView) view.findViewById(R.id.tv_address_name);
        selectView = (TextView) view.findViewById(R.id.tv_address_select);
    }
}
