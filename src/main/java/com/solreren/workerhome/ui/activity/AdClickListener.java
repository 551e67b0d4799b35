/*
 * Opens AboutActivity for a tapped banner ad, passing the ad's siteUrl under "URL" along with a
 * fixed title.
 */
package com.solreren.workerhome.ui.activity;

import android.content.Intent;
import android.view.View;

import com.solreren.workerhome.core.lib.cycleview.CycleViewListener;
import com.solreren.workerhome.entity.ADInfoEntity;
import com.solreren.workerhome.ui.activity.login.AboutActivity;

class AdClickListener implements CycleViewListener
{
	final MainActivity activity;

	AdClickListener(MainActivity context)
	{
		activity = context;
	}

	@Override
	public void onImageClick(ADInfoEntity info, int position, View imageView)
	{
		// Taps are ignored unless the pager is in cycle mode; MainActivity.showAds turns cycle
		// mode on before it hands data to the pager.
		if (activity.cycleViewPager.isCycle())
		{
			Intent intent = new Intent(activity.getApplicationContext(), AboutActivity.class);
			intent.putExtra("URL", info.siteUrl);
			intent.putExtra("title", "广告页");
			activity.startAnimActivity(intent);
		}
	}
}
