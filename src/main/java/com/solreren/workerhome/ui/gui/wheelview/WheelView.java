/*
 * Draws a vertical picker and moves its items under drags and flings. Touches go through a
 * GestureDetector to scrollBy and fling, and a fling runs a Scroller that computeScroll turns into
 * scrollBy steps on each frame. scrollBy keeps offset within half a row by stepping currentItem
 * each time a row passes the middle. justify then glides the rest of the offset away. The
 * scrolling flag brackets one gesture with a started call and a finished call to the listeners.
 */
package com.solreren.workerhome.ui.gui.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.solreren.workerhome.ui.adapter.AbstractWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: the current item sits in the middle row between two lines, the user
 * drags or flings the items, and the wheel comes to rest on the nearest one. A cyclic wheel
 * wraps from the last item to the first.
 */
public class WheelView extends View {

    private AbstractWheelAdapter adapter;
    private boolean cyclic;
    private int visibleItems = 5;
    private int currentItem;
    /** Pixels the items are moved down from the rest position, within half an item. */
    private int offset;
    /**
     * Set by the first scrollBy of a gesture and cleared by justify once the wheel rests, so each
     * gesture sends one started and one finished call.
     */
    private boolean scrolling;
    /**
     * The scroller's Y at the previous computeScroll; it restarts at 0 with each fling or glide,
     * so only the new distance reaches scrollBy.
     */
    private int lastScrollY;

    private final int itemHeight;
    private final Paint linePaint = new Paint();
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private final List<View> itemViews = new ArrayList<View>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                context.getResources().getDisplayMetrics());
        linePaint.setColor(0xFF3F8FD8);
        linePaint.setStrokeWidth(2);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
    }

    public void setViewAdapter(AbstractWheelAdapter adapter) {
        this.adapter = adapter;
        // Cached views came from the old adapter, so they are dropped before they could be offered
        // back to the new one for reuse.
        itemViews.clear();
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Puts item index in the middle row; out of range it wraps (cyclic) or is ignored. */
    public void setCurrentItem(int index) {
        int count = getItemCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // Wraps both ways: with 10 items, -3 gives ((-3 % 10) + 10) % 10 = 7, and 23 gives 3.
            index = ((index % count) + count) % count;
        }
        currentItem = index;
        offset = 0;
        invalidate();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int getItemCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // resolveSize keeps the parent's limit: five rows of 40 dp ask for 200 dp, but an exact
        // spec wins.
        int height = resolveSize(visibleItems * itemHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemCount();
        int centerTop = (getHeight() - itemHeight) / 2;
        // Draws one row more than fills each half, so the row that slides in while offset is
        // non-zero also shows; 5 visible items draw rows -3 to 3.
        int rows = visibleItems / 2 + 1;
        int slot = 0;
        // slot advances with row even for skipped rows, so each screen row keeps its own cached
        // view to hand to the adapter for reuse.
        for (int row = -rows; row <= rows; row++, slot++) {
            int index = currentItem + row;
            if (cyclic && count > 0) {
                index = ((index % count) + count) % count;
            }
            if (index < 0 || index >= count) {
                continue;
            }
            View item = adapter.getItemView(index, slot < itemViews.size() ? itemViews.get(slot) : null, (ViewGroup) null);
            while (itemViews.size() <= slot) {
                itemViews.add(null);
            }
            itemViews.set(slot, item);
            item.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            item.layout(0, 0, getWidth(), itemHeight);
            canvas.save();
            canvas.translate(0, centerTop + row * itemHeight + offset);
            item.draw(canvas);
            canvas.restore();
        }
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are consumed even when disabled or empty, but they reach the gesture detector
        // only when there are items to scroll.
        if (!isEnabled() || getItemCount() == 0) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Stops a scrolling parent from taking over this gesture's vertical drags.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // A drag that ends without a fling leaves an offset, so justify glides to the nearest
        // item; after a fling, computeScroll justifies once the scroller stops.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP
                && scroller.isFinished()) {
            justify();
        }
        return true;
    }

    /** Moves the items by dy pixels (down is positive), changing the current item as rows pass. */
    void scrollBy(int dy) {
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
        int count = getItemCount();
        offset += dy;
        // Each row passed changes the item and moves offset back by one row: with 40 px rows, an
        // offset of 15 plus dy 10 gives 25, which is beyond 20, so the previous item becomes
        // current and offset becomes -15.
        while (offset > itemHeight / 2) {
            // A non-cyclic wheel stops at its first item, with the items at most half a row down.
            if (!cyclic && currentItem == 0) {
                offset = Math.min(offset, itemHeight / 2);
                break;
            }
            currentItem = (currentItem - 1 + count) % count;
            offset -= itemHeight;
        }
        while (offset < -itemHeight / 2) {
            if (!cyclic && currentItem == count - 1) {
                offset = Math.max(offset, -itemHeight / 2);
                break;
            }
            currentItem = (currentItem + 1) % count;
            offset += itemHeight;
        }
        invalidate();
    }

    void fling(int velocityY) {
        lastScrollY = 0;
        // Starts from 0 with no X motion and Y bounds across almost the whole int range, so the
        // fling runs until it slows.
        scroller.fling(0, 0, 0, velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
        invalidate();
    }

    /** Glides to rest on the item in the middle row, or ends the scrolling when it is there. */
    private void justify() {
        if (offset != 0) {
            lastScrollY = 0;
            // Moves by -offset, so offset ends at 0; when that glide ends, computeScroll calls
            // justify again and the finished branch runs.
            scroller.startScroll(0, 0, 0, -offset);
            invalidate();
        } else if (scrolling) {
            scrolling = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }

    void stopScroller() {
        scroller.forceFinished(true);
    }

    @Override
    public void computeScroll() {
        if (scroller.isFinished()) {
            return;
        }
        // Called by the framework while drawing; computeScrollOffset advances the scroller to now
        // and reports whether it is still moving.
        boolean running = scroller.computeScrollOffset();
        int y = scroller.getCurrY();
        scrollBy(y - lastScrollY);
        lastScrollY = y;
        if (running && !scroller.isFinished()) {
            postInvalidateOnAnimation();
        } else {
            // Marks the scroller finished before justify, which may start a new glide on it.
            scroller.forceFinished(true);
            justify();
        }
    }
}
