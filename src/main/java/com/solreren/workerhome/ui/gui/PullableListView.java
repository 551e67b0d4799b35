package com.solreren.workerhome.ui.gui;

import android.content.Context;
import android.util.AttributeSet;

import com.solreren.workerhome.core.c.PullStateChecker;
import com.solreren.workerhome.ui.gui.swipemenulistview.SwipeMenuListView;

/**
 * The list inside a PullToRefreshLayout: it may be pulled down when its first row is fully shown
 * and pull-down is allowed (setPullDown), and pulled up when its last row is fully shown.
 */
public class PullableListView extends SwipeMenuListView implements PullStateChecker {

    private boolean pullDown = true;

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 是否允许下拉 (allowed until this is set false)
     */
    public void setPullDown(boolean pullDown) {
        this.pullDown = pullDown;
    }

    @Override
    public boolean canPullDown() {
        if (!pullDown) {
            return false;
        }
        if (getCount() == 0) {
            return true;
        }
        return getFirstVisiblePosition() == 0 && getChildCount() > 0
                && getChildAt(0).getTop() >= getPaddingTop();
    }

    @Override
    public boolean canPullUp() {
        if (getCount() == 0) {
            return true;
        }
        return getLastVisiblePosition() == getCount() - 1 && getChildCount() > 0
                && getChildAt(getChildCount() - 1).getBottom() <= getHeight() - getPaddingBottom();
    }
}
