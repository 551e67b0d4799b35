package com.solreren.workerhome.ui.fragment;

import android.support.v4.view.dc;

class TabStripPageListener implements dc {
	final PagerSlidingTabStrip tabStrip;

	TabStripPageListener(PagerSlidingTabStrip tabStrip) {
		this.tabStrip = tabStrip;
	}

	@Override
	public void a(int position, float positionOffset,
			int positionOffsetPixels) {
		tabStrip.a(position, positionOffset, positionOffsetPixels);
	}


	@Override
	public void a_(int state) {
		tabStrip.a(state);
	}

	@Override
	public void b_(int position) {
		tabStrip.b(position);
	}
}
