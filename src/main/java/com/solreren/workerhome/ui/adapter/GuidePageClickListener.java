/*
 * Scrolls the guide ViewPager smoothly to a stored page index; the pager adapter gives each
 * non-final page one of these that points at the next page.
 */
package com.solreren.workerhome.ui.adapter;

import android.view.View;

class GuidePageClickListener implements View.OnClickListener {

    final GuidePagerAdapter pager;
    final Integer page;

    GuidePageClickListener(GuidePagerAdapter pager, Integer page) {
        this.pager = pager;
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        pager.viewPager.setCurrentItem(page, true);
    }

}
