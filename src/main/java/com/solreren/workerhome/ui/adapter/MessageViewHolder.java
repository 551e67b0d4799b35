/*
 * Keeps the title text view of one message row, so MessageAdapter can rebind recycled rows without
 * another lookup.
 */
package com.solreren.workerhome.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.solreren.workerhome.R;

public class MessageViewHolder {
	final MessageAdapter owner;
	
	TextView titleView;
	
	public MessageViewHolder(MessageAdapter messageAdapter, View view) {
		this.owner = messageAdapter;
		titleView = (TextView) view.findViewById(R.id.tv_order_name);
	}
	
}
