/*
 * Wraps the list's adapter so each row it returns is the wrapped adapter's view inside a
 * SwipeMenuLayout. Every other call is forwarded unchanged to the wrapped adapter. A row and its
 * menu are built only when no usable recycled row exists, and each returned row is bound to its
 * position with its menu closed.
 */
package com.solreren.workerhome.ui.gui.swipemenulistview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * Wraps the list's adapter so that each row it makes sits in a SwipeMenuLayout with the menu
 * the list's SwipeMenuCreator fills. Everything else is the wrapped adapter's.
 */
class SwipeMenuAdapter implements WrapperListAdapter {

    final ListAdapter adapter;

    final SwipeMenuListView listView;

    SwipeMenuAdapter(ListAdapter adapter, SwipeMenuListView listView) {
        this.adapter = adapter;
        this.listView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a recycled SwipeMenuLayout can be reused; anything else is treated as if there were
        // nothing to recycle.
        SwipeMenuLayout row = convertView instanceof SwipeMenuLayout ? (SwipeMenuLayout) convertView : null;
        // The wrapped adapter recycles the inner view, not the SwipeMenuLayout around it.
        View content = adapter.getView(position, row == null ? null : row.content, parent);
        // content is final in SwipeMenuLayout, so if the wrapped adapter returned a different
        // view, a new row must be built around it.
        if (row == null || content != row.content) {
            SwipeMenu menu = new SwipeMenu();
            // Without a creator the menu stays empty, its width is 0, and setOffset keeps the row
            // closed.
            if (listView.menuCreator != null) {
                listView.menuCreator.create(menu);
            }
            row = new SwipeMenuLayout(content, menu, listView);
        }
        // Resets the position and the offset, because a recycled row may have been left open at
        // another position.
        row.bind(position);
        return row;
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return adapter;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return adapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Observers attach to the wrapped adapter, so its change notices reach the list directly.
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        // Passing the types through means a recycled row only ever wraps content of the same view
        // type.
        return adapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }
}
