package com.solreren.workerhome.ui.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solreren.workerhome.core.c.PullRefreshListener;
import com.solreren.workerhome.core.c.PullStateChecker;
import com.solreren.workerhome.util.DensityUtils;

/**
 * Holds a PullStateChecker view (a PullableListView) that follows the finger up or down, at half
 * its speed, when the view allows the pull, and springs back when let go. Let go past 60dp, a pull
 * down calls onPullDown and a pull up calls onPullUp; each stays pending, and is not called
 * again, until loadmoreFinish.
 */
public class PullToRefreshLayout extends FrameLayout {

    private PullRefreshListener listener;

    private final int touchSlop;

    private final int threshold;

    private View content;

    private float downX;

    private float downY;

    private boolean pulling;

    private boolean pullingDown;

    private boolean refreshing;

    private boolean loading;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = DensityUtils.dip2px(context, 60);
    }

    public void setOnRefreshListener(PullRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Ends the pending pull, down or up, so that the next pull calls the listener again.
     *
     * @param result the caller's result code for the load; the layout ends it alike for any code
     */
    public void loadmoreFinish(int result) {
        refreshing = false;
        loading = false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = findChecker(this);
    }

    private static View findChecker(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof PullStateChecker) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = findChecker((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                return startPull(ev);
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pulling || startPull(ev)) {
                    float distance = (ev.getY() - downY) / 2;
                    content.setTranslationY(pullingDown ? Math.max(0, distance) : Math.min(0, distance));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    release();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startTouch(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        pulling = false;
    }

    /**
     * A move further up or down than the touch slop and than sideways, in a direction the view
     * allows, starts a pull.
     */
    private boolean startPull(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (content == null || Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(ev.getX() - downX)) {
            return false;
        }
        PullStateChecker checker = (PullStateChecker) content;
        if (dy > 0 ? checker.canPullDown() : checker.canPullUp()) {
            pulling = true;
            pullingDown = dy > 0;
        }
        return pulling;
    }

    private void release() {
        float distance = content.getTranslationY();
        content.setTranslationY(0);
        if (listener == null) {
            return;
        }
        if (distance >= threshold && !refreshing) {
            refreshing = true;
            listener.onPullDown(this);
        } else if (distance <= -threshold && !loading) {
            loading = true;
            listener.onPullUp(this);
        }
    }
}
