/*
 * Drives a ViewPager from a list of tab descriptions and keeps a sliding tab strip in step with
 * it. The constructor binds this adapter to the pager as both adapter and page listener and then
 * attaches the strip. Tabs added later appear only after notifyDataSetChanged, which also
 * refreshes the strip. Each page fragment is created by class name from its FragmentInfo, and page
 * events are forwarded to the strip.
 */
package com.solreren.workerhome.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;

public class OrderPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

	private final Context context;
	private final PagerSlidingTabStrip tabStrip;
	private final ViewPager viewPager;
	private final ArrayList<FragmentInfo> tabs = new ArrayList<FragmentInfo>();
	/**
	 * Holds the last fragment built by getItem, which is not necessarily the one on screen,
	 * because the pager builds neighbouring pages ahead of time.
	 */
	private BasePageFragment currentFragment;
	private int lastOffsetPixels;

	public OrderPagerAdapter(FragmentManager fm, PagerSlidingTabStrip tabStrip,
			ViewPager pager) {
		super(fm);
		context = pager.getContext();

		this.tabStrip = tabStrip;
		this.viewPager = pager;
		this.viewPager.setAdapter(this);
		this.viewPager.setOnPageChangeListener(this);

		this.tabStrip.setViewPager(viewPager, false);
	}

	public void addTab(String title, String tag, Class<?> clazz, Bundle args) {
		FragmentInfo info = new FragmentInfo(title, tag, clazz, args);
		tabs.add(info);
	}

	@Override
	public Fragment getItem(int position) {
		FragmentInfo info = tabs.get(position);
		// Builds the tab's class by name with info.args as its arguments; the cast requires every
		// tab class to extend BasePageFragment.
		currentFragment = (BasePageFragment) Fragment.instantiate(
				context, info.clazz.getName(), info.args);
		return currentFragment;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		tabStrip.notifyDataSetChanged();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		tabStrip.onPageScrolled(position, positionOffset, positionOffsetPixels);
		lastOffsetPixels = positionOffsetPixels;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		tabStrip.onPageScrollStateChanged(state);
	}

	@Override
	public int getCount() {
		return tabs.size();
	}

	@Override
	public void onPageSelected(int position) {
		tabStrip.onPageSelected(position);
		// Only when the pager sits on index 1 does that page's fragment receive its tab title
		// through onTextReceived; instantiateItem returns the already-added fragment rather than
		// building a new one.
		if (viewPager.getCurrentItem() == 1) {
			((BasePageFragment) instantiateItem(viewPager, position)).onTextReceived(tabs.get(position).title);
		}
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return tabs.get(position).title;
	}
}
