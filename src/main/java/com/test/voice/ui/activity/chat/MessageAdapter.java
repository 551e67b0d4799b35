/*
 * Supplies one row for each message in the list that setMessages gives it. It picks the received
 * or the sent layout by whether the sender is the chat partner. It then fills in each row's time,
 * sender and text.
 */
package com.test.voice.ui.activity.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.test.voice.LayoutIds;
import com.test.voice.ViewIds;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rows of a conversation: messages from the other account on the left, the user's own on the right.
 */
class MessageAdapter extends BaseAdapter {

	private static final int TYPE_SENT = 0;
	private static final int TYPE_RECEIVED = 1;

	final LayoutInflater inflater;
	final String toChatUsername;
	final boolean showUserNick;
	/**
	 * Month-day and 24-hour time, without a year.
	 */
	private final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
	/**
	 * Empty until setMessages is called, so getCount is 0 before the first refresh.
	 */
	private List<EMMessage> messages = new ArrayList<EMMessage>();

	MessageAdapter(LayoutInflater inflater, String toChatUsername, boolean showUserNick) {
		this.inflater = inflater;
		this.toChatUsername = toChatUsername;
		this.showUserNick = showUserNick;
	}

	void setMessages(List<EMMessage> messages) {
		this.messages = messages;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public EMMessage getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// ListView recycles views per type, so convertView always has the layout that matches
		// getItemViewType; both type values must be below this count.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// With a null partner name, every message counts as sent.
		return toChatUsername != null && toChatUsername.equals(getItem(position).getFrom()) ? TYPE_RECEIVED : TYPE_SENT;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EMMessage message = getItem(position);
		View view = convertView;
		if (view == null) {
			int layout = getItemViewType(position) == TYPE_RECEIVED ? LayoutIds.ease_row_received_message : LayoutIds.ease_row_sent_message;
			view = inflater.inflate(layout, parent, false);
		}
		((TextView) view.findViewById(ViewIds.timestamp)).setText(timeFormat.format(new Date(message.getMsgTime())));
		TextView nick = (TextView) view.findViewById(ViewIds.tv_userid);
		nick.setVisibility(showUserNick ? View.VISIBLE : View.GONE);
		nick.setText(message.getFrom());
		((TextView) view.findViewById(ViewIds.tv_chatcontent)).setText(message.getText());
		return view;
	}
}
