/*
 * Fills HarvestActivity's province spinner from a server reply and, while an address is being
 * edited, selects the saved province. On success it adds one to the loadedCount shared with the
 * city, district and street callbacks. It closes the loading dialog only when that count equals
 * maxCount. A null or failed reply shows a toast and closes the dialog straight away.
 */
package com.solreren.workerhome.ui.activity.login;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.ServiceAddrEntity;
import com.solreren.workerhome.ui.adapter.ProvinceAdapter;

class ProvinceLoadCallback implements ObjectResultCallback {
    final HarvestActivity activity;

    ProvinceLoadCallback(HarvestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        // A null result stands for a network failure, and handling ends here.
        if (result == null) {
            this.activity.showShortToast(this.activity.getString(R.string.neterror));
            this.activity.hideLoadingDialog();
            return;
        }
        ServiceAddrEntity entity = (ServiceAddrEntity) result;
        if (entity.success) {
            // A success without addrInfo keeps the earlier province list, but it still counts
            // toward loadedCount.
            if (entity.outDTO.addrInfo != null) {
                this.activity.provinces = entity.outDTO.addrInfo;
                this.activity.provinceSpinner.setAdapter(new ProvinceAdapter(this.activity, this.activity.provinces));
                // Edit mode preselects the saved province by name, as for districts, so the
                // spinner's first selection loads that province's cities and not item 0's.
                if (!(this.activity.address == null || this.activity.address.addressProvince == null)) {
                    // The break stops at the first province whose name matches. With no match, the
                    // spinner keeps the new adapter's initial selection.
                    for (int i = 0; i < this.activity.provinces.size(); i++) {
                        if (this.activity.address.addressProvince.equals(this.activity.provinces.get(i).addressProvince)) {
                            this.activity.provinceSpinner.setSelection(i);
                            break;
                        }
                    }
                }
            }
            // Both branches below return, so the error toast after this block runs only when
            // success is false.
            this.activity.loadedCount++;
            // hide the dialog once all four address lists are loaded
            if (this.activity.loadedCount == this.activity.maxCount) {
                this.activity.hideLoadingDialog();
                return;
            }
            return;
        }
        // Reached only on an unsuccessful reply. The server's message is shown and the dialog
        // closes, whatever loadedCount is.
        this.activity.showShortToast(entity.getErrorMsg());
        this.activity.hideLoadingDialog();
    }
}
