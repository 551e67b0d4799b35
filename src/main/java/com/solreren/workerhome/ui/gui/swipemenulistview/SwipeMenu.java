package com.solreren.workerhome.ui.gui.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons behind one list row, in the order they were added: that order is the index the
 * OnMenuItemClickListener receives.
 */
public class SwipeMenu {

    final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    /**
     * The width the row slides to show every button.
     */
    int getWidth() {
        int width = 0;
        for (SwipeMenuItem item : items) {
            width += item.width;
        }
        return width;
    }
}
