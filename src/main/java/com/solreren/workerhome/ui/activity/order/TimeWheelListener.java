/*
 * Stores the time wheel's final position into the order time screen's timeIndex once a scroll
 * ends; scroll starts are ignored.
 */
package com.solreren.workerhome.ui.activity.order;

import com.solreren.workerhome.ui.gui.wheelview.OnWheelScrollListener;
import com.solreren.workerhome.ui.gui.wheelview.WheelView;

class TimeWheelListener implements OnWheelScrollListener {

    final OrderTimeActivity activity;

    TimeWheelListener(OrderTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // Only the settled item is stored, so timeIndex never holds a position passed mid-scroll.
        activity.timeIndex = wheel.getCurrentItem();
    }
}
