package com.solreren.workerhome.ui.activity.base;

import com.easemob.EMConnectionListener;

public class ConnectionListener implements EMConnectionListener {

	final BaseActivity activity;

	public ConnectionListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConnected() {

	}

	@Override
	public void onDisconnected(int code) {
		activity.runOnUiThread(new DisconnectTask(this,code));
	}

}
