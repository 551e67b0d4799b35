/*
 * Bound to one tab view; a click moves the strip's pager to that tab's fixed position.
 */
package com.solreren.workerhome.ui.fragment;

import android.view.View;

class TabClickListener implements View.OnClickListener {

	final PagerSlidingTabStrip tabStrip;
	final int position;

	TabClickListener(PagerSlidingTabStrip tabStrip, int position) {
		this.tabStrip = tabStrip;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		tabStrip.pager.setCurrentItem(position);
	}

}
