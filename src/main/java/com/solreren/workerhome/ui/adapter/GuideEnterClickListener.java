/*
 * Leaves the guide by opening MainActivity and finishing the pager's activity, then records in
 * preferences that the app is no longer on its first start.
 */
package com.solreren.workerhome.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solreren.workerhome.ui.activity.MainActivity;

class GuideEnterClickListener implements View.OnClickListener {

    final GuidePagerAdapter pager;

    GuideEnterClickListener(GuidePagerAdapter pager) {
        this.pager = pager;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(pager.context, MainActivity.class);
        pager.context.startActivity(intent);
        ((Activity) pager.context).finish();

        pager.configDao.setFirstStartApp(false);
    }
}
