/*
 * Fills HarvestActivity's city spinner from a server reply and, while an existing address is being
 * edited, selects the saved city. This callback shares loadedCount with the province, district and
 * street callbacks. Each successful load adds one to it, and only the load that makes it equal
 * maxCount hides the dialog. A null or failed reply shows a toast and hides the dialog at once.
 */
package com.solreren.workerhome.ui.activity.login;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.ServiceAddrEntity;
import com.solreren.workerhome.ui.adapter.CityAdapter;

class CityLoadCallback implements ObjectResultCallback {
    final HarvestActivity activity;

    CityLoadCallback(HarvestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        ServiceAddrEntity entity;
        // A null result is treated as a network failure.
        if (result == null) {
            this.activity.showShortToast(this.activity.getString(R.string.neterror));
            this.activity.hideLoadingDialog();
        } else {
            entity = (ServiceAddrEntity) result;
            if (entity.success) {
                // A success with no addrInfo keeps the previous city list and adapter, but it
                // still counts as a load so the dialog can close.
                if (entity.outDTO.addrInfo != null) {
                    this.activity.cities = entity.outDTO.addrInfo;
                    this.activity.citySpinner.setAdapter(new CityAdapter(this.activity, this.activity.cities));
                    // Edit mode preselects the saved city by name, as for districts.
                    if (!(this.activity.address == null || this.activity.address.addressCity == null)) {
                        // This is a linear match by name, and the break keeps the first match.
                        // With no match, the spinner keeps the first selection the new adapter
                        // gave it.
                        for (int i = 0; i < this.activity.cities.size(); i++) {
                            if (this.activity.address.addressCity.equals(this.activity.cities.get(i).addressCity)) {
                                this.activity.citySpinner.setSelection(i);
                                break;
                            }
                        }
                    }
                }
                // Equality is tested, not "at least". Only the load that brings the count exactly
                // to maxCount closes the dialog. Later loads push the count past it, and then none
                // of them close it.
                this.activity.loadedCount++;
                // hide the dialog once all four address lists are loaded
                if (this.activity.loadedCount == this.activity.maxCount) {
                    this.activity.hideLoadingDialog();
                }
                return;
            } else {
                this.activity.showShortToast(entity.getErrorMsg());
                this.activity.hideLoadingDialog();
            }
        }
        // A success returns above, so the dialog waits for all four lists; the other paths close it.
        this.activity.hideLoadingDialog();
    }
}
