package com.solreren.workerhome.ui.activity.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solreren.workerhome.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends BroadcastReceiver {
	final BaseActivity activity;

	public MessageReceiver(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (BaseActivity.MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
			intent.getStringExtra(BaseActivity.KEY_MESSAGE);
			String extra = intent.getStringExtra(BaseActivity.KEY_EXTRAS);
			if (StringUtil.isNotBlank(extra)) {
				JSONObject extraObject;
				try {
					extraObject = new JSONObject(extra);
					String customizeExtras = extraObject.getString("customizeExtras");
					if (StringUtil.isNotBlank(customizeExtras)) {
						if (customizeExtras.equals("1")) {
							activity.getInfoCount();
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
	}

}
