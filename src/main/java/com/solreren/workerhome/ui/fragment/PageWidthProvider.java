/*
 * Lets a pager adapter report a width for each page position.
 */
package com.solreren.workerhome.ui.fragment;

public interface PageWidthProvider {

	int getPageWidth(int position);

}
