/*
 * Shows a title-less first-run guide as a pager of five images, with GuidePagerAdapter building
 * the pages from the config store and the pager it is given.
 */
package com.solreren.workerhome.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;

import com.solreren.workerhome.R;
import com.solreren.workerhome.ui.activity.base.BaseActivity;
import com.solreren.workerhome.ui.adapter.GuidePagerAdapter;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity
{
	private ViewPager viewPager;
	private GuidePagerAdapter pagerAdapter;

	@Override
	public void onCreateMyView()
	{
		// The no-title feature has to be requested before setContentView; Android throws if a
		// window feature is requested after content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_ac_guide);
	}

	@Override
	public void onMyClick(View v)
	{

	}

	@Override
	protected void initViews()
	{
		initPager();
	}

	@Override
	protected void initData()
	{

	}

	@Override
	protected void initOnClick()
	{
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Removes this screen from taskManager under the key "GuideActivity", the same way
		// StartActivity removes itself.
		taskManager.removeActivity("GuideActivity");
	}

	private void initPager()
	{
		viewPager = (ViewPager) findViewById(R.id.hvp_pager);
		// The adapter also gets the pager itself, not only the images.
		pagerAdapter = new GuidePagerAdapter(this, mConfigDao, viewPager);
		viewPager.setAdapter(pagerAdapter);

		// The order of the ids is the order of the pages.
		ArrayList<Integer> guideImageIds = new ArrayList<Integer>();
		guideImageIds.add(R.mipmap.bg_user_guid_1);
		guideImageIds.add(R.mipmap.bg_user_guid_2);
		guideImageIds.add(R.mipmap.bg_user_guid_3);
		guideImageIds.add(R.mipmap.bg_user_guid_4);
		guideImageIds.add(R.mipmap.bg_user_guid_5);
		pagerAdapter.setGuideImages(guideImageIds);
	}
}
