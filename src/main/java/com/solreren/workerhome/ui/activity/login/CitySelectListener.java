/*
 * Loads the districts for the city picked in a spinner, using the addressCity at that position in
 * activity.cities. That list must therefore match the adapter's order.
 */
package com.solreren.workerhome.ui.activity.login;

import android.view.View;
import android.widget.AdapterView;

class CitySelectListener implements AdapterView.OnItemSelectedListener {
    final HarvestActivity activity;

    CitySelectListener(HarvestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.loadDistricts(this.activity.cities.get(position).addressCity);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
