/*
 * Base for the pages held in a ViewPager, giving each one its host context and an optional hook
 * for tab text.
 */
package com.solreren.workerhome.ui.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * @description ViewPager中各页Fragment的基类
 */
public abstract class BasePageFragment extends Fragment {

	/**
	 * 承载本页的Activity
	 */
	public Context getHostContext() {
		return getActivity();
	}

	/**
	 * 切换到本页时收到的标签文字，需要的页面覆盖此方法
	 */
	public void onTextReceived(String text) {
	}

}
