/*
 * Fills HarvestActivity's street spinner from a server reply and, when editing a saved address,
 * selects the saved street by name. On success it adds to the loadedCount shared with the
 * province, city and district callbacks, and hides the loading dialog only when the count equals
 * maxCount. A null or failed reply shows a toast and hides the dialog.
 */
package com.solreren.workerhome.ui.activity.login;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.ServiceAddrEntity;
import com.solreren.workerhome.ui.adapter.StreetAdapter;

class StreetLoadCallback implements ObjectResultCallback {
    final HarvestActivity activity;

    StreetLoadCallback(HarvestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        ServiceAddrEntity entity;
        // A null result is shown as a network error.
        if (result == null) {
            this.activity.showShortToast(this.activity.getString(R.string.neterror));
            this.activity.hideLoadingDialog();
        } else {
            entity = (ServiceAddrEntity) result;
            if (entity.success) {
                // Without addrInfo the old street list stays, but the reply still counts as a
                // load.
                if (entity.outDTO.addrInfo != null) {
                    this.activity.streets = entity.outDTO.addrInfo;
                    this.activity.streetSpinner.setAdapter(new StreetAdapter(this.activity, this.activity.streets));
                    if (!(this.activity.address == null || this.activity.address.addressStreet == null)) {
                        // Only the first street whose name matches the saved one is selected.
                        // Otherwise the spinner keeps the adapter's initial selection.
                        for (int i = 0; i < this.activity.streets.size(); i++) {
                            if (this.activity.address.addressStreet.equals(this.activity.streets.get(i).addressStreet)) {
                                this.activity.streetSpinner.setSelection(i);
                                break;
                            }
                        }
                    }
                }
                // Only the load that makes the count exactly maxCount hides the dialog. Every
                // success returns here, so the error handling below runs only when success is
                // false.
                this.activity.loadedCount++;
                // hide the dialog once all four address lists are loaded
                if (this.activity.loadedCount == this.activity.maxCount) {
                    this.activity.hideLoadingDialog();
                    return;
                }
                return;
            }
            this.activity.showShortToast(entity.getErrorMsg());
            this.activity.hideLoadingDialog();
        }
    }
}
