/*
 * Fills the tabbed pager with three tabs, backed by NewOrderFragment, AcceptedOrderFragment and
 * CompletedOrderFragment in that order. The order of the addTab calls sets each tab's index.
 */
package com.solreren.workerhome.ui.fragment;

public class OrderFragment extends ViewPagerTabsFragment {

	public static OrderFragment newInstance() {
		return new OrderFragment();
	}

	@Override
	protected void configureTabs(OrderPagerAdapter adapter) {
		adapter.addTab("未接单", "neworder", NewOrderFragment.class,
				null);
		adapter.addTab("已接单", "applyorder", AcceptedOrderFragment.class,
				null);
		adapter.addTab("已完成", "comporder", CompletedOrderFragment.class,
				null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
