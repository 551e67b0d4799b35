/*
 * Starts background region loaders that report to the given handler. Each call starts a new
 * thread, and results arrive as a Message with what 1 for provinces and 2 for child regions.
 */
package com.solreren.workerhome.api;

import android.content.Context;
import android.os.Handler;

public class RegionRepository {
    Context context;
    Handler handler;

    public RegionRepository(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void loadProvinces() {
        new ProvinceLoader(this).start();
    }

    public void loadChildRegions(String parentId) {
        new ChildRegionLoader(this, parentId).start();
    }

    public void loadDistricts(String  parentId) {
        new DistrictLoader(this, parentId).start();
    }
}
