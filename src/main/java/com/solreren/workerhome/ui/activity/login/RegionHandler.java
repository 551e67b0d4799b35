package com.solreren.workerhome.ui.activity.login;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.solreren.workerhome.entity.MyRegionEntity;

import java.util.List;

/**
 * Receives the region lists that the loader threads post (provinces, cities or districts) and
 * shows them: the list read by item clicks and the adapter change together.
 */
class RegionHandler extends Handler {
    final CitySelectActivity activity;

    RegionHandler(CitySelectActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        List<MyRegionEntity> list = (List<MyRegionEntity>) msg.obj;
        this.activity.regions.clear();
        this.activity.regions.addAll(list);
        this.activity.adapter.clear();
        this.activity.adapter.addAll(list);
        this.activity.adapter.refresh();
    }
}
