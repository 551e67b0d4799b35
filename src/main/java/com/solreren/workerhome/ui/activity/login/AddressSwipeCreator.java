/*
 * Builds the swipe menu for each address row with one delete item, which AddressMenuItemListener
 * receives as index 0. The item has a solid red-orange background and a delete icon.
 */
package com.solreren.workerhome.ui.activity.login;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.solreren.workerhome.R;
import com.solreren.workerhome.ui.gui.swipemenulistview.SwipeMenu;
import com.solreren.workerhome.ui.gui.swipemenulistview.SwipeMenuCreator;
import com.solreren.workerhome.ui.gui.swipemenulistview.SwipeMenuItem;
import com.solreren.workerhome.util.DensityUtils;

class AddressSwipeCreator
    implements SwipeMenuCreator
{

    @Override
    public void create(SwipeMenu menu)
    {
        SwipeMenuItem deleteItem = new SwipeMenuItem(activity.mContext);
        deleteItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
        // The width is 45 dp converted to pixels for the device's density, so the button keeps the
        // same physical size on every screen.
        deleteItem.setWidth(DensityUtils.dip2px(activity.mContext, 45));
        deleteItem.setIcon(R.mipmap.ic_delete);
        menu.addMenuItem(deleteItem);
    }

    final AddressActivity activity;

    AddressSwipeCreator(AddressActivity activity)
    {
        this.activity = activity;
    }
}
