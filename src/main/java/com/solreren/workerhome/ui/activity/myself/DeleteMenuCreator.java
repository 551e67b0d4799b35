/*
 * Builds the swipe menu for each message row. It adds one delete item with a fixed RGB background,
 * a 45 dp width converted to pixels for the screen density, and a delete icon. It is the only item
 * added, so it sits at index 0, which MenuItemClickListener maps to deleting the row.
 */
package com.solreren.workerhome.ui.activity.myself;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.solreren.workerhome.R;
import com.solreren.workerhome.ui.gui.swipemenulistview.SwipeMenu;
import com.solreren.workerhome.ui.gui.swipemenulistview.SwipeMenuCreator;
import com.solreren.workerhome.ui.gui.swipemenulistview.SwipeMenuItem;
import com.solreren.workerhome.util.DensityUtils;

class DeleteMenuCreator implements SwipeMenuCreator {

    /**
     * Held only so the activity's context is available when each row's menu is built.
     */
    final MessageActivity messageActivity;

    DeleteMenuCreator(MessageActivity activity) {
        this.messageActivity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(messageActivity.mContext);
        // set item background
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
        // set item width
        deleteItem.setWidth(DensityUtils.dip2px(messageActivity.mContext, 45));
        // set a icon
        deleteItem.setIcon(R.mipmap.ic_delete);
        // add to menu
        menu.addMenuItem(deleteItem);
    }
}
