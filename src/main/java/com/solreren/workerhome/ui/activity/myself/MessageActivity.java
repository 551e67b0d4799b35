/*
 * Message list screen. Each onStart clears the list and requests one page of pageSize entries from
 * offset, sending the user id and a user_sign made with RsaUtil from the user id and stored token.
 * MessageListCallback appends the returned messages. Tapping a row requests its detail, and that
 * callback may mark the message read before opening the detail screen; swiping a row offers
 * delete. Every request shows a loading dialog that its callback hides, and the callbacks reach
 * back into the package-private messages list and messageAdapter.
 */
package com.solreren.workerhome.ui.activity.myself;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.solreren.workerhome.R;
import com.solreren.workerhome.api.MessageController;
import com.solreren.workerhome.core.c.PullRefreshListener;
import com.solreren.workerhome.entity.MessageEntity;
import com.solreren.workerhome.ui.activity.base.BaseActivity;
import com.solreren.workerhome.ui.adapter.MessageAdapter;
import com.solreren.workerhome.ui.gui.PullToRefreshLayout;
import com.solreren.workerhome.ui.gui.PullableListView;
import com.solreren.workerhome.util.RsaUtil;

import java.util.ArrayList;

/**
 * 消息列表界面
 */
public class MessageActivity extends BaseActivity implements
		PullRefreshListener {

	MessageController messageService;

	PullableListView listView;

	PullToRefreshLayout refreshLayout;

	/**
	 * The adapter is bound to messages; every callback that changes the list follows up with
	 * notifyDataSetChanged so the rows match the list.
	 */
	MessageAdapter messageAdapter;

	/**
	 * offset and pageSize are sent as strings with each list request, 0 and 20 here.
	 */
	private int offset = 0;

	private int pageSize = 20;

	@Override
	public void onPullDown(PullToRefreshLayout pullToRefreshLayout) {

	}

	@Override
	public void onPullUp(PullToRefreshLayout layout) {
		// A new Handler bound to the calling thread's looper runs LoadMoreTask after 2000 ms, so
		// the pull-up indicator stays for two seconds.
		new Handler().postDelayed(new LoadMoreTask(MessageActivity.this, layout), 2000);
	}

	/**
	 * 设置消息列表滑动手势
	 */
	private void setupSwipeMenu() {
		// Setting the creator on the list view gives every row the same single delete item.
		DeleteMenuCreator deleteMenuCreator = new DeleteMenuCreator(MessageActivity.this);
		listView.setMenuCreator(deleteMenuCreator);
	}

	/**
	 * 标记消息为已读
	 * 
	 * @param messageId
	 */
	void readMessage(String messageId) {
		String userId = mConfigDao.getUserId();
		// Each request builds its sign from the currently stored user id and token; the detail,
		// list and delete requests below do the same.
		String userSign = RsaUtil.encryptString(userId, mConfigDao.getToken());
		showLoadingDialog(getString(R.string.loading));
		messageService.markMessageRead(getString(R.string.commonUrl), messageId,
				userId, userSign, getString(R.string.FsReadMessage), new MarkReadCallback(MessageActivity.this));
	}

	/**
	 * 消息详情
	 * 
	 * @param messageId
	 */
	private void loadMessageDetail(String messageId, int position) {
		String userid = mConfigDao.getUserId();
		String user_sign = RsaUtil.encryptString(userid, mConfigDao.getToken());
		showLoadingDialog(getString(R.string.loading));
		messageService.getMessageDetail(getString(R.string.commonUrl), messageId, userid, user_sign, getString(R.string.FsGetMsgInfo),
				new MessageDetailCallback(MessageActivity.this, messageId, position));
	}

	private void loadMessageList() {
		String userid = mConfigDao.getUserId();
		String user_sign = RsaUtil.encryptString(userid, mConfigDao.getToken());
		showLoadingDialog(getString(R.string.loading));
		messageService.getMessageList(getString(R.string.commonUrl), String.valueOf(pageSize),
				String.valueOf(offset), userid,
				user_sign, getString(R.string.FsGetMsgList), new MessageListCallback(MessageActivity.this));
	}

	final void deleteMessage(String messageId, int position) {
		String userid = mConfigDao.getUserId();
		String user_sign = RsaUtil.encryptString(userid, mConfigDao.getToken());
		showLoadingDialog(getString(R.string.loading));
		messageService.deleteMessage(getString(R.string.commonUrl), messageId, userid, user_sign, getString(R.string.FsDelMessage),
				new DeleteMessageCallback(MessageActivity.this, position));
	}

	/**
	 * Shared with the callbacks: MessageListCallback appends to it, DeleteMessageCallback removes
	 * by position, and row clicks read by position, so list indexes must match adapter rows.
	 */
	ArrayList<MessageEntity> messages = new ArrayList<>();

	@Override
	protected void initData() {
		messageService = new MessageController();
		messageAdapter = new MessageAdapter(messages);
		// This needs listView and refreshLayout to be bound already, so initViews must have run
		// before initData.
		listView.setAdapter(messageAdapter);
		// This activity receives the pull events: pulling down does nothing, and pulling up only
		// schedules LoadMoreTask.
		refreshLayout.setOnRefreshListener(this);
		setupSwipeMenu();
	}

	@Override
	protected void initOnClick() {
		listView.setOnItemClickListener(this);
		listView.setOnMenuItemClickListener(new MenuItemClickListener(MessageActivity.this));
	}

	@Override
	protected void initViews() {
		initTopBarForLeft(getString(R.string.message), R.drawable.btn_back);
		listView = (PullableListView) findViewById(R.id.item_lv);
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
	}

	@Override
	public void onCreateMyView() {
		setContentView(R.layout.activity_message);
	}

	@Override
	public void onMyClick(View v) {

	}

	@Override
	public void onMyItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		super.onMyItemClick(parent, view, position, id);
		// The row position is passed along so MessageDetailCallback can read that row's readFlg.
		loadMessageDetail(messages.get(position).msgID, position);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Clearing before loading means each return to the screen shows a fresh first page instead
		// of appending the same messages again to the old list.
		messages.clear();
		messageAdapter.notifyDataSetChanged();
		loadMessageList();
	}

}
