/*
 * Routes taps on an address row's swipe menu to AddressActivity. Index 0, the single item
 * AddressSwipeCreator adds, deletes that row's address by id and position. Other indexes return
 * without action.
 */
package com.solreren.workerhome.ui.activity.login;

import com.solreren.workerhome.ui.gui.swipemenulistview.SwipeMenu;
import com.solreren.workerhome.ui.gui.swipemenulistview.SwipeMenuListView;

class AddressMenuItemListener
    implements SwipeMenuListView.OnMenuItemClickListener
{

    @Override
    public void onMenuItemClick(int position, SwipeMenu menu, int index)
    {
        switch (index)
        {
        default:
            return;

        case 0:
            activity.deleteAddress(activity.addresses.get(position).id, position);
            break;
        }
    }

    final AddressActivity activity;

    AddressMenuItemListener(AddressActivity activity)
    {
        this.activity = activity;
    }
}
