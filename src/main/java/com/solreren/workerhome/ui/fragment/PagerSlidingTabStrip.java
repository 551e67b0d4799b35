/*
 * Shows one tab per ViewPager page in a horizontally scrolling row, turns tab clicks into page
 * changes and draws an indicator bar under the current page. setViewPager must be called first,
 * because notifyDataSetChanged and onPageScrollStateChanged read the pager. The tabs are built
 * from the adapter, either as views the adapter provides or as title TextViews. Page events come
 * through the strip's own listener or from the caller. They update currentPosition and its offset,
 * which onDraw uses to slide the bar between tabs, and selectedPosition, which colors the selected
 * tab's text.
 */
package com.solreren.workerhome.ui.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solreren.workerhome.R;

/**
 * @description 与ViewPager联动的标签栏：每页一个标签，点击标签切换页面，当前页下方画指示条
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	/**
	 * The strip's only child; it holds one tab per page, in page order.
	 */
	private final LinearLayout tabsContainer;
	private final Paint indicatorPaint;

	/**
	 * 联动的ViewPager
	 */
	ViewPager pager;

	private int tabCount;
	/**
	 * currentPosition and currentPositionOffset follow the scroll as it happens and place the
	 * indicator. selectedPosition is the last selected page and only decides the text colors.
	 */
	private int currentPosition;
	private float currentPositionOffset;
	private int selectedPosition;

	private int indicatorColor;
	private int indicatorHeight;
	private int textSize;
	private int textColor;
	private int tabPadding;
	/**
	 * Subtracted from a tab's left edge when scrolling to it, except for the first tab at offset
	 * 0, so the target tab does not sit flush against the strip's left edge.
	 */
	private int scrollOffset;
	private boolean shouldExpand;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Filling the viewport makes the tab row at least as wide as the strip, which the weighted
		// tabs of shouldExpand need in order to share that width.
		setFillViewport(true);
		// A ViewGroup skips onDraw by default, and the indicator is drawn there.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);

		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));

		// Defaults are a 3dp bar, 12dp side padding per tab, a 52dp scroll offset and 14sp text,
		// all converted to pixels for this screen. The bar starts in the text color.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, dm);
		tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, dm);
		scrollOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, dm);
		textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm);
		textColor = getResources().getColor(R.color.text_main);
		indicatorColor = textColor;

		indicatorPaint = new Paint();
		indicatorPaint.setAntiAlias(true);
		indicatorPaint.setStyle(Paint.Style.FILL);
	}

	/**
	 * The indicator color also colors the selected tab's text, so the tabs are restyled as well as
	 * redrawn.
	 */
	public void setIndicatorColorResource(int resId) {
		indicatorColor = getResources().getColor(resId);
		updateTabStyles();
		invalidate();
	}

	public void setTextSize(int textSizePx) {
		textSize = textSizePx;
		updateTabStyles();
	}

	public void setIndicatorHeight(int indicatorHeightPx) {
		indicatorHeight = indicatorHeightPx;
		invalidate();
	}

	/**
	 * shouldExpand is read only when addTab builds each tab's layout params, so set it before
	 * setViewPager or notifyDataSetChanged.
	 */
	public void setShouldExpand(boolean shouldExpand) {
		this.shouldExpand = shouldExpand;
		requestLayout();
	}

	/**
	 * 绑定ViewPager并按其页面建立标签
	 * @param listen 为true时由标签栏自己监听页面切换；为false时由调用者转发页面事件
	 */
	public void setViewPager(ViewPager pager, boolean listen) {
		this.pager = pager;
		// The tabs are built from the adapter, so it must already be set on the pager.
		if (pager.getAdapter() == null) {
			throw new IllegalStateException("ViewPager还没有设置适配器");
		}
		if (listen) {
			// setOnPageChangeListener replaces any listener already set on the pager.
			pager.setOnPageChangeListener(new TabStripPageListener(this));
		}
		notifyDataSetChanged();
	}

	/**
	 * 页面数据变化后重建标签
	 */
	public void notifyDataSetChanged() {
		// Tabs are rebuilt from scratch, so a TabViewProvider is asked for every page view again
		// on each call.
		tabsContainer.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		tabCount = adapter.getCount();
		for (int i = 0; i < tabCount; i++) {
			View tab;
			// An adapter that implements TabViewProvider supplies each tab view. Otherwise a
			// single-line, centered TextView shows the page title.
			if (adapter instanceof TabViewProvider) {
				tab = ((TabViewProvider) adapter).getPageView(i);
			} else {
				TextView textTab = new TextView(getContext());
				textTab.setText(adapter.getPageTitle(i));
				textTab.setGravity(Gravity.CENTER);
				textTab.setSingleLine();
				tab = textTab;
			}
			addTab(adapter, i, tab);
		}
		// The indicator and the selection restart at the pager's current page with no offset.
		currentPosition = pager.getCurrentItem();
		selectedPosition = currentPosition;
		currentPositionOffset = 0f;
		updateTabStyles();
		invalidate();
	}

	private void addTab(PagerAdapter adapter, int position, View tab) {
		tab.setFocusable(true);
		// Each tab gets its own click listener, which holds that tab's page index.
		tab.setOnClickListener(new TabClickListener(this, position));
		tab.setPadding(tabPadding, 0, tabPadding, 0);
		LinearLayout.LayoutParams params;
		// Width order: a PageWidthProvider's width for each page comes first; otherwise equal
		// shares by weight 1 when shouldExpand is set; otherwise each tab's own width.
		if (adapter instanceof PageWidthProvider) {
			params = new LinearLayout.LayoutParams(((PageWidthProvider) adapter).getPageWidth(position),
					LayoutParams.MATCH_PARENT);
		} else if (shouldExpand) {
			params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
		} else {
			params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		}
		tabsContainer.addView(tab, position, params);
	}

	/**
	 * Only TextView tabs are styled, so provided views of other types keep their own look. The
	 * selected tab gets the indicator color and the others get the text color.
	 */
	private void updateTabStyles() {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			View tab = tabsContainer.getChildAt(i);
			if (tab instanceof TextView) {
				((TextView) tab).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				((TextView) tab).setTextColor(i == selectedPosition ? indicatorColor : textColor);
			}
		}
	}

	/**
	 * 页面滚动：指示条跟随移动
	 */
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Example: at position 1 with offset 0.5, and tab 1 200px wide, the strip scrolls to tab
		// 1's left edge plus 100px, minus scrollOffset.
		currentPosition = position;
		currentPositionOffset = positionOffset;
		// Positions with no tab are still stored, but they neither scroll the strip nor, in
		// onDraw, draw a bar.
		if (position < tabsContainer.getChildCount()) {
			scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
		}
		invalidate();
	}

	/**
	 * 页面滚动状态变化：停下时让当前标签露出
	 */
	public void onPageScrollStateChanged(int state) {
		// When the scroll settles, the strip lines up on the current tab with no offset.
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			scrollToChild(pager.getCurrentItem(), 0);
		}
	}

	/**
	 * 页面选中：突出当前标签
	 */
	public void onPageSelected(int position) {
		selectedPosition = position;
		updateTabStyles();
		// While a scroll is under way, onPageScrolled places the indicator. Only with no offset
		// does a selection move the indicator at once.
		if (currentPositionOffset == 0f) {
			currentPosition = position;
			invalidate();
		}
	}

	private void scrollToChild(int position, int offset) {
		if (tabCount == 0 || position >= tabsContainer.getChildCount()) {
			return;
		}
		// Example: tab 0 at offset 0 scrolls to 0, while tab 2 with its left edge at 300 scrolls
		// to 300 - scrollOffset. HorizontalScrollView clamps the target to the scrollable range.
		int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
		if (position > 0 || offset > 0) {
			newScrollX -= scrollOffset;
		}
		scrollTo(newScrollX, 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// No bar is drawn in the layout editor, when there are no tabs, or when the current
		// position has no tab.
		if (isInEditMode() || tabCount == 0 || currentPosition >= tabsContainer.getChildCount()) {
			return;
		}
		View currentTab = tabsContainer.getChildAt(currentPosition);
		float left = currentTab.getLeft();
		float right = currentTab.getRight();
		// 滚动中，指示条在当前标签与下一个标签之间按比例过渡
		if (currentPositionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
			View nextTab = tabsContainer.getChildAt(currentPosition + 1);
			// Linear blend: with offset 0.25, a tab left edge of 0 and a next tab left edge of
			// 200, left becomes 50.
			left = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * left;
			right = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * right;
		}
		int height = getHeight();
		indicatorPaint.setColor(indicatorColor);
		// The bar fills the strip's bottom indicatorHeight pixels.
		canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
	}
}
