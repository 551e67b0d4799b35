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
	public void onDisconnected(int arg0) {
		activity.runOnUiThread(new DisconnectTask(this,arg0));
	}

}
