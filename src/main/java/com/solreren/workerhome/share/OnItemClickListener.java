/*
 * Callback that takes a clicked view and a list of items.
 */
package com.solreren.workerhome.share;

import android.view.View;

import java.util.List;

public interface OnItemClickListener {

    void onClick(View view, List<Object> items);

}
