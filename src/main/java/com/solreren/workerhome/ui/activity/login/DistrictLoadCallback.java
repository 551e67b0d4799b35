/*
 * Fills HarvestActivity's district spinner from a server reply and, in edit mode, selects the
 * district whose name matches the saved one. On success it adds to the loadedCount shared with the
 * province, city and street callbacks. It hides the loading dialog only when that count equals
 * maxCount. A null or failed reply shows a toast and hides the dialog straight away.
 */
package com.solreren.workerhome.ui.activity.login;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.ServiceAddrEntity;
import com.solreren.workerhome.ui.adapter.DistrictAdapter;

class DistrictLoadCallback implements ObjectResultCallback {
    final HarvestActivity activity;

    DistrictLoadCallback(HarvestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        ServiceAddrEntity entity;
        if (result == null) {
            this.activity.showShortToast(this.activity.getString(R.string.neterror));
            this.activity.hideLoadingDialog();
        } else {
            entity = (ServiceAddrEntity) result;
            if (entity.success) {
                // Missing addrInfo keeps the earlier district list and adapter, but the reply
                // still counts as a load.
                if (entity.outDTO.addrInfo != null) {
                    this.activity.districts = entity.outDTO.addrInfo;
                    this.activity.districtSpinner.setAdapter(new DistrictAdapter(this.activity, this.activity.districts));
                    if (!(this.activity.address == null || this.activity.address.addressDistrict == null)) {
                        // Only the first district whose name matches is selected. With none, the
                        // spinner keeps the new adapter's initial selection.
                        for (int i = 0; i < this.activity.districts.size(); i++) {
                            if (this.activity.address.addressDistrict.equals(this.activity.districts.get(i).addressDistrict)) {
                                this.activity.districtSpinner.setSelection(i);
                                break;
                            }
                        }
                    }
                }
                // The count is never reset here. Only the load that makes loadedCount exactly
                // maxCount closes the dialog.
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
        this.activity.hideLoadingDialog();
    }
}
