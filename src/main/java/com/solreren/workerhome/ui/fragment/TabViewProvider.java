/*
 * Lets an adapter supply a custom tab view for each page position.
 */
package com.solreren.workerhome.ui.fragment;

import android.view.View;

public interface TabViewProvider {

	View getPageView(int position);

}
