/*
 * Hosts the chat screen in a ChatFragment. onCreateMyView sets the layout, records this page in
 * the static instance, and reads the stored serviceStaffId. It copies that id and a showUserNick
 * flag into the launching intent, then hands the intent's extras to a new ChatFragment added into
 * the container view. Each time the page returns to the foreground, onResume resets the voice SDK
 * notifier.
 */
package com.solreren.workerhome.ui.activity.chat;

import android.content.Intent;
import android.view.View;

import com.solreren.workerhome.R;
import com.solreren.workerhome.ui.activity.base.BaseActivity;
import com.test.voice.sdk.VoiceSdk;
import com.test.voice.ui.activity.chat.ChatFragment;

/**
 * 聊天页面
 */
public class ChatActivity extends BaseActivity {

	/**
	 * Static handle to the open chat page; onDestroy clears it while it is still this page, so a
	 * destroyed activity is not kept reachable.
	 */
	public static ChatActivity instance;
	private ChatFragment chatFragment;
	String serviceStaffId;

	@Override
	public void onCreateMyView() {
		setContentView(R.layout.em_activity_chat);
		instance = this;
		serviceStaffId = mConfigDao.getString("serviceStaffId");
		// 初始化组件
		chatFragment = new ChatFragment();
		//传入参数
		Intent intent = getIntent();
		// The id is written into the activity's own intent, so the fragment receives it together
		// with any extras the caller already passed.
		intent.putExtra("userId", serviceStaffId);
		intent.putExtra("showUserNick", true);
		chatFragment.setArguments(intent.getExtras());
		getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initOnClick() {

	}

	@Override
	public void onMyClick(View view) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		VoiceSdk.getInstance().getNotifier().reset();
	}

}
