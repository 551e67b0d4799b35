/*
 * Base screen for tabbed pages: it inflates a strip-and-pager layout, styles the strip, and
 * creates an OrderPagerAdapter that subclasses fill through configureTabs. The selected page index
 * is saved under "position" and restored when the view is created again.
 */
package com.solreren.workerhome.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solreren.workerhome.R;

public abstract class ViewPagerTabsFragment extends BasePageFragment {

	protected PagerSlidingTabStrip tabStrip;

	protected ViewPager viewPager;

	protected OrderPagerAdapter pagerAdapter;

	protected abstract void configureTabs(OrderPagerAdapter adapter);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_viewpager_tabs, null);
		return rootView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// viewPager is set only in onViewCreated, so this depends on the view having been created
		// before state is saved.
		outState.putInt("position", viewPager.getCurrentItem());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		final DisplayMetrics dm = getResources().getDisplayMetrics();

		tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tabstrip);
		tabStrip.setIndicatorColorResource(R.color.theme_blue);		//导航条底部颜色

		tabStrip.setTextSize((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 16, dm));

		tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 5, dm));
		
		tabStrip.setShouldExpand(true);		//导航条平均分布

		viewPager = (ViewPager) view.findViewById(R.id.viewpager);
		// Keeping 2 pages alive on each side of the current one means a pager of three tabs holds
		// all its pages at once.
		viewPager.setOffscreenPageLimit(2);		//设置Fragment的预加载数

		pagerAdapter = new OrderPagerAdapter(getChildFragmentManager(), tabStrip,
				viewPager);
		// Tabs are added after the adapter is bound to the pager, so notifyDataSetChanged is
		// needed for the pager and the strip to see them.
		configureTabs(pagerAdapter);
		pagerAdapter.notifyDataSetChanged();

		if (savedInstanceState != null) {
			int position = savedInstanceState.getInt("position");
			viewPager.setCurrentItem(position, false);	//恢复保存的页面位置
		}

	}

}
