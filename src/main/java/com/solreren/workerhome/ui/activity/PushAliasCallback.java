/*
 * Receives the result of StartActivity's direct setAlias call and does nothing with it.
 */
package com.solreren.workerhome.ui.activity;

import java.util.Set;

class PushAliasCallback implements cn.jpush.android.api.TagAliasCallback
{
	final StartActivity activity;

	PushAliasCallback(StartActivity ctx)
	{
		activity = ctx;
	}

	@Override
	public void gotResult(int responseCode, String alias, Set<String> tags)
	{
	}
}
