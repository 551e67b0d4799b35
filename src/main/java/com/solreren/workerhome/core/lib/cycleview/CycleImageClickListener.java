/*
 * Passes a tap on one carousel image to the pager with the pager position it was bound at; the
 * pager turns that into an ad index.
 */
package com.solreren.workerhome.core.lib.cycleview;

import android.view.View;

class CycleImageClickListener implements View.OnClickListener {

    final CycleViewPager pager;
    final int position;

    CycleImageClickListener(CycleViewPager pager, int position) {
        this.pager = pager;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        pager.onImageClick(position, v);
    }
}
