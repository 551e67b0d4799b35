/*
 * Feeds a WheelView's gesture detector: a touch-down halts any glide, drags move the items by the
 * finger's vertical distance, and flings start a momentum scroll.
 */
package com.solreren.workerhome.ui.gui.wheelview;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns drags and flings on a wheel into its scrolling.
 */
class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
    final WheelView wheel;

    WheelGestureListener(WheelView wheel) {
        this.wheel = wheel;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        wheel.stopScroller();
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // distanceY is the previous position minus the current one, so it is negated to give
        // scrollBy's down-positive pixels.
        wheel.scrollBy((int) -distanceY);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        wheel.fling((int) velocityY);
        return true;
    }
}
