/*
 * Runs the JPush alias and tag calls for messages posted by StartActivity and by the push result
 * callbacks.
 */
package com.solreren.workerhome.ui.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Set;

class SplashHandler extends Handler
{
	final StartActivity activity;

	SplashHandler(StartActivity start)
	{
		super();
		activity = start;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		switch (msg.what)
		{
			// obj holds the alias String, and the result goes to aliasCallback, which can post
			// 1001 again.
			case 1001:
				// 调用 JPush 接口来设置别名。
				cn.jpush.android.api.JPushInterface.setAliasAndTags(activity.getApplicationContext(), (String) msg.obj, null, activity.aliasCallback);
				break;
			// obj holds the tag Set and the alias argument is null. Any other message code falls
			// through and does nothing.
			case 1002:
				// 调用 JPush 接口来设置标签。
				cn.jpush.android.api.JPushInterface.setAliasAndTags(activity.getApplicationContext(), null, (Set<String>) msg.obj, activity.tagsCallback);
				break;
		}
	}
}
