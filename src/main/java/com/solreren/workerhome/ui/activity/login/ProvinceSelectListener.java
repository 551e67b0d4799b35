/*
 * Loads the cities for the province chosen in a spinner, using the addressProvince at that
 * position in activity.provinces. That list must match the adapter's order.
 */
package com.solreren.workerhome.ui.activity.login;

import android.view.View;
import android.widget.AdapterView;

class ProvinceSelectListener implements AdapterView.OnItemSelectedListener {
    final HarvestActivity activity;

    ProvinceSelectListener(HarvestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.loadCities(this.activity.provinces.get(position).addressProvince);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
