/*
 * Routes swipe-menu clicks on the message list. Index 0, the only item DeleteMenuCreator adds,
 * asks the activity to delete the message in that row; any other index does nothing.
 */
package com.solreren.workerhome.ui.activity.myself;

import com.solreren.workerhome.ui.gui.swipemenulistview.SwipeMenu;
import com.solreren.workerhome.ui.gui.swipemenulistview.SwipeMenuListView;

class MenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {

    final MessageActivity messageActivity;

    MenuItemClickListener(MessageActivity activity) {
        this.messageActivity = activity;
    }

    @Override
    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            case 0:
                // The position travels with the request so DeleteMessageCallback can remove the
                // same row once the server confirms.
                messageActivity.deleteMessage(messageActivity.messages.get(position).msgID, position);
                break;
            default:
                break;
        }

    }
}
