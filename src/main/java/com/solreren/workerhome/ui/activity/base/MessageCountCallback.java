package com.solreren.workerhome.ui.activity.base;

import android.view.View;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.MessageCountEntity;

class MessageCountCallback implements ObjectResultCallback {
	final BaseActivity activity;

	MessageCountCallback(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object result) {
		if (result != null) {
			MessageCountEntity entity = (MessageCountEntity) result;
			if (entity.success) {
				if (entity.outDTO.msgCount != null) {
					activity.mConfigDao.setInt("msg_count", entity.outDTO.msgCount.msgCount);
					int msgCount = entity.outDTO.msgCount.msgCount;
					if (activity.message_category_unread_count != null) {
						if (msgCount == 0) {
							activity.message_category_unread_count.setVisibility(View.INVISIBLE);
						} else {
							activity.message_category_unread_count.setVisibility(View.VISIBLE);
							activity.message_category_unread_count.setText(String.valueOf(msgCount));
						}
					}
				}
			}
		}
	}

}
