/*
 * Shows one message's title and text, taken from the "messageEntity" extra when initData runs.
 * Each time onStart runs and the "readFlag" extra is "0", it passes the stored "msg_count" minus
 * one to setMessageCount. That value is not written back to storage, so repeated starts compute
 * from the same stored count.
 */
package com.solreren.workerhome.ui.activity.myself;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solreren.workerhome.R;
import com.solreren.workerhome.entity.MessageEntity;
import com.solreren.workerhome.ui.activity.base.BaseActivity;

/**
 * 消息详情界面
 */
public class MessageDetailsActivity extends BaseActivity {

	TextView titleView;

	TextView contentView;

	/**
	 * 显示消息详情
	 * 
	 * @param message
	 */
	private void showMessage(MessageEntity message) {
		titleView.setText(message.msgTitle);
		contentView.setText(message.msgContext);
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		MessageEntity message = (MessageEntity) intent
				.getSerializableExtra("messageEntity");
		showMessage(message);
	}

	@Override
	protected void initOnClick() {
	}

	@Override
	protected void initViews() {
		initTopBarForLeft("信息详情", R.drawable.btn_back);
		titleView = (TextView) findViewById(R.id.tv_msgTitle);
		contentView = (TextView) findViewById(R.id.tv_msgContext);
	}

	@Override
	public void onCreateMyView() {
		setContentView(R.layout.activity_message_info);
	}

	@Override
	public void onMyClick(View v) {

	}

	@Override
	protected void onStart() {
		super.onStart();
		Intent intent = getIntent();
		String readFlg = intent.getStringExtra("readFlag");
		// Example: a stored count of 3 gives setMessageCount(2). equals is called on the extra
		// itself, so the "readFlag" extra must be present.
		if (readFlg.equals("0")) {
			int msg_count = mConfigDao.getInt("msg_count") - 1;
			setMessageCount(msg_count);
		}
	}

}
