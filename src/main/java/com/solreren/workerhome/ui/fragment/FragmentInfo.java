/*
 * Immutable record of one pager tab, holding its title, tag, fragment class and arguments;
 * OrderPagerAdapter.addTab builds one per tab.
 */
package com.solreren.workerhome.ui.fragment;

import android.os.Bundle;

public final class FragmentInfo {
	public final String tag;

	public final Class<?> clazz;

	public final Bundle args;

	public final String title;

	public FragmentInfo(String title, String tag, Class<?> clazz, Bundle args) {
		this.title = title;
		this.tag = tag;
		this.clazz = clazz;
		this.args = args;
	}
}
