/*
 * Result handler for tag requests sent by SplashHandler. Code 6002, when the device is connected,
 * posts message 1002 again with the same tag set after 60,000 ms; all other codes are ignored.
 */
package com.solreren.workerhome.ui.activity;

import java.util.Set;

class PushTagCallback implements cn.jpush.android.api.TagAliasCallback
{
	final StartActivity activity;

	PushTagCallback(StartActivity start)
	{
		activity = start;
	}

	@Override
	public void gotResult(int responseCode, String alias, Set<String> tags)
	{
		switch (responseCode)
		{
			case 0:
				break;
			case 6002:
				if (com.solreren.workerhome.core.push.PushHelper.isConnected(activity.getApplicationContext()))
				{
					// 延迟 60 秒来调用 Handler 设置标签
					activity.handler.sendMessageDelayed(activity.handler.obtainMessage(1002, tags), 1000 * 60);
				}
				break;
			default:
				break;
		}
	}
}
