package com.solreren.workerhome.ui.gui.swipemenulistview;

/**
 * Fills the menu of one list row; SwipeMenuListView calls it once for each row it builds.
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
