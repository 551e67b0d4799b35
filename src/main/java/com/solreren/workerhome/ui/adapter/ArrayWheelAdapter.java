/*
 * Serves a fixed array of items to a wheel widget as text, one entry per index, with the item
 * count equal to the array length.
 */
package com.solreren.workerhome.ui.adapter;

import android.content.Context;

public class ArrayWheelAdapter<T> extends AbstractWheelAdapter {
    private T items[];

    // 构造方法
    public ArrayWheelAdapter(Context context, T items[]) {
        super(context);
        setItemTextResource(TEXT_VIEW_ITEM_RESOURCE);
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public CharSequence getItemText(int index) {
        // An index outside 0 to length-1 yields null instead of throwing; CharSequence items are
        // returned unchanged, and any other item is converted with toString.
        if (index >= 0 && index < items.length) {
            T item = items[index];
            if (item instanceof CharSequence) {
                return (CharSequence) item;
            }
            return item.toString();
        }
        return null;
    }
}
