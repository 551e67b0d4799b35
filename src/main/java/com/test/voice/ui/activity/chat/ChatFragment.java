/*
 * Builds the chat page from its arguments, loads the named conversation from the chat manager and
 * shows it through MessageAdapter. While the page is resumed it listens for new and offline
 * messages. Those events, and each send's result through MessageSendCallback, re-read the whole
 * conversation through refresh on the UI thread.
 */
package com.test.voice.ui.activity.chat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.test.voice.LayoutIds;
import com.test.voice.ViewIds;

/**
 * The conversation with the account given as the "userId" argument: its messages, oldest first,
 * with each sender's name when "showUserNick" is true, a text box and a send button. Messages that
 * arrive while the page shows are added to the list.
 */
public class ChatFragment extends Fragment implements EMEventListener, View.OnClickListener {

	protected String toChatUsername;
	protected boolean showUserNick;
	protected EMConversation conversation;
	protected ListView listView;
	protected EditText inputView;
	protected MessageAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutIds.ease_fragment_chat, container, false);
		Bundle args = getArguments();
		// getArguments must be set, because userId names both the title and the conversation.
		toChatUsername = args.getString("userId");
		showUserNick = args.getBoolean("showUserNick", false);
		((TextView) view.findViewById(ViewIds.title_bar)).setText(toChatUsername);
		listView = (ListView) view.findViewById(ViewIds.message_list);
		inputView = (EditText) view.findViewById(ViewIds.et_sendmessage);
		view.findViewById(ViewIds.btn_send).setOnClickListener(this);
		conversation = EMChatManager.getInstance().getConversation(toChatUsername);
		adapter = new MessageAdapter(inflater, toChatUsername, showUserNick);
		listView.setAdapter(adapter);
		refresh();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registered only while resumed and removed in onPause; the refresh picks up messages that
		// arrived while the page was paused.
		EMChatManager.getInstance().registerEventListener(this,
				new EMNotifierEvent.Event[] { EMNotifierEvent.Event.EventNewMessage, EMNotifierEvent.Event.EventOfflineMessage });
		refresh();
	}

	@Override
	public void onPause() {
		EMChatManager.getInstance().unregisterEventListener(this);
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.btn_send) {
			String content = inputView.getText().toString().trim();
			if (content.length() > 0) {
				// The box is cleared as soon as the message goes to the chat manager; the list
				// updates when the callback reports success.
				inputView.setText("");
				EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
				EMChatManager.getInstance().sendMessage(message, new MessageSendCallback(this));
			}
		}
	}

	@Override
	public void onEvent(EMNotifierEvent event) {
		if (getActivity() != null) {
			// Views may only be changed on the UI thread, so the refresh is posted there; once the
			// page is detached, getActivity is null and the event is dropped.
			getActivity().runOnUiThread(new MessageRefreshTask(this, null));
		}
	}

	/** Shows the conversation's messages again and scrolls to the newest. */
	void refresh() {
		adapter.setMessages(conversation.getAllMessages());
		listView.setSelection(adapter.getCount() - 1);
	}
}
