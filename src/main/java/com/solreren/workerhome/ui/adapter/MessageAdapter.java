/*
 * Lists messages by title, showing titles whose read flag is "1" in gray and all other titles in
 * black. Rows reuse a MessageViewHolder kept in the view tag. getItem returns null and every id is
 * 0, so only the count and the row views come from the list.
 */
package com.solreren.workerhome.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solreren.workerhome.MainApplication;
import com.solreren.workerhome.R;
import com.solreren.workerhome.entity.MessageEntity;

import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter {

    private ArrayList<MessageEntity> messages;

    public MessageAdapter(ArrayList<MessageEntity> messages) {
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder = null;
        if (convertView == null) {
            // The row is inflated with the application context and no parent.
            convertView = LayoutInflater.from(MainApplication.getAppContext()).inflate(R.layout.activity_orderover_item, null);
            holder = new MessageViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }
        holder.titleView.setText(messages.get(position).msgTitle);
        // The color is set on both branches; otherwise a recycled row would keep the previous
        // message's color.
        if (messages.get(position).readFlg.equals("1")) {
            holder.titleView.setTextColor(Color.GRAY);
        } else {
            holder.titleView.setTextColor(Color.BLACK);
        }
        return convertView;
    }

}
