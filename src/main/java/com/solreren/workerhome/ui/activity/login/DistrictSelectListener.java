/*
 * Loads the streets for the district picked in a spinner, using the addressDistrict at that
 * position in activity.districts. That list must line up with the spinner's adapter.
 */
package com.solreren.workerhome.ui.activity.login;

import android.view.View;
import android.widget.AdapterView;

class DistrictSelectListener implements AdapterView.OnItemSelectedListener {
    final HarvestActivity activity;

    DistrictSelectListener(HarvestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.loadStreets(this.activity.districts.get(position).addressDistrict);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
