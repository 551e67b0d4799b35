/*
 * Forwards every page event from a ViewPager to the tab strip unchanged, so the strip's indicator
 * follows scrolling and selection. Unlike OrderPagerAdapter, it keeps no record of the scroll
 * offset.
 */
package com.solreren.workerhome.ui.fragment;

import android.support.v4.view.ViewPager;

class TabStripPageListener implements ViewPager.OnPageChangeListener {
	final PagerSlidingTabStrip tabStrip;

	TabStripPageListener(PagerSlidingTabStrip tabStrip) {
		this.tabStrip = tabStrip;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		tabStrip.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}


	@Override
	public void onPageScrollStateChanged(int state) {
		tabStrip.onPageScrollStateChanged(state);
	}

	@Override
	public void onPageSelected(int position) {
		tabStrip.onPageSelected(position);
	}
}
