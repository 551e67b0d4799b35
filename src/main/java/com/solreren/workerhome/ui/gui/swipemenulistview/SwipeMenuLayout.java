package com.solreren.workerhome.ui.gui.swipemenulistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * One list row: the adapter's own view, with the menu buttons laid out just past its right edge.
 * Swiping slides both left by offset pixels, which brings the menu into view.
 */
class SwipeMenuLayout extends ViewGroup implements View.OnClickListener {

    final View content;

    final SwipeMenu menu;

    final SwipeMenuListView listView;

    final LinearLayout menuView;

    /**
     * The adapter position this row shows, set each time the row is bound.
     */
    int position;

    int offset;

    SwipeMenuLayout(View content, SwipeMenu menu, SwipeMenuListView listView) {
        super(listView.getContext());
        this.content = content;
        this.menu = menu;
        this.listView = listView;
        LayoutParams params = content.getLayoutParams();
        addView(content, params != null ? params
                : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        menuView = new LinearLayout(getContext());
        for (SwipeMenuItem item : menu.items) {
            ImageView button = new ImageView(getContext());
            button.setBackground(item.background);
            button.setImageResource(item.icon);
            button.setScaleType(ImageView.ScaleType.CENTER);
            button.setOnClickListener(this);
            menuView.addView(button, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
        }
        addView(menuView);
    }

    /**
     * Shows the row for position, with its menu closed (a recycled row may have been left open).
     */
    void bind(int position) {
        this.position = position;
        setOffset(0);
    }

    /**
     * Slides the row left by offset pixels, kept between closed (0) and fully open (menu width).
     */
    void setOffset(int offset) {
        this.offset = Math.max(0, Math.min(offset, menu.getWidth()));
        content.setTranslationX(-this.offset);
        menuView.setTranslationX(-this.offset);
    }

    @Override
    public void onClick(View v) {
        listView.onMenuItemClick(this, menuView.indexOfChild(v));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LayoutParams params = content.getLayoutParams();
        content.measure(getChildMeasureSpec(widthMeasureSpec, 0, params.width),
                getChildMeasureSpec(heightMeasureSpec, 0, params.height));
        int height = content.getMeasuredHeight();
        menuView.measure(MeasureSpec.makeMeasureSpec(menu.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(getDefaultSize(content.getMeasuredWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        content.layout(0, 0, width, content.getMeasuredHeight());
        menuView.layout(width, 0, width + menuView.getMeasuredWidth(), b - t);
    }
}
