package com.solreren.workerhome.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.a.ah;
import android.support.v4.a.o;
import android.support.v4.a.y;
import android.support.v4.view.ViewPager;
import android.support.v4.view.dc;

import java.util.ArrayList;

public class OrderPagerAdapter extends ah implements dc {

	private final Context context;
	private final PagerSlidingTabStrip tabStrip;
	private final ViewPager viewPager;
	private final ArrayList<FragmentInfo> tabs = new ArrayList<FragmentInfo>();
	private BasePageFragment currentFragment;
	private int lastOffsetPixels;

	public OrderPagerAdapter(y fm, PagerSlidingTabStrip tabStrip,
			ViewPager pager) {
		super(fm);
		context = pager.getContext();

		this.tabStrip = tabStrip;
		this.viewPager = pager;
		this.viewPager.setAdapter(this);
		this.viewPager.setOnPageChangeListener(this);

		this.tabStrip.a(viewPager, false);
	}

	public void addTab(String title, String tag, Class<?> clazz, Bundle args) {
		FragmentInfo info = new FragmentInfo(title, tag, clazz, args);
		tabs.add(info);
	}

	@Override
	public o a(int position) {
		FragmentInfo info = tabs.get(position);
		currentFragment = (BasePageFragment) o.instantiate(
				context, info.clazz.getName(), info.args);
		return currentFragment;
	}

	@Override
	public void c() {
		super.c();
		tabStrip.a();
	}

	@Override
	public void a(int position, float positionOffset,
			int positionOffsetPixels) {
		tabStrip.a(position, positionOffset, positionOffsetPixels);
		lastOffsetPixels = positionOffsetPixels;
	}

	@Override
	public void a_(int state) {
		tabStrip.a(state);
	}

	@Override
	public int b() {
		return tabs.size();
	}

	@Override
	public void b_(int position) {
		tabStrip.b(position);
		if (viewPager.getCurrentItem() == 1) {
			currentFragment.onTextReceived(tabs.get(position).title);
		}
	}

	@Override
	public CharSequence c(int position) {
		return tabs.get(position).title;
	}
}
