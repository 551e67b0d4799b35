/*
 * Handles the server's reply to adding a new address from HarvestActivity. A null reply shows the
 * network error toast, and a failed reply shows the server's message. A success shows a toast, may
 * store the address as the user's default, and closes the screen. The loading dialog is hidden on
 * every path.
 */
package com.solreren.workerhome.ui.activity.login;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.UserAddressEntity;
import com.solreren.workerhome.prefs.PrefsHelper;

class AddAddressCallback implements ObjectResultCallback {
    /**
     * The detail text captured when the request was made, so the stored default matches what was
     * sent.
     */
    final String addressInfo;
    final HarvestActivity activity;

    AddAddressCallback(HarvestActivity activity, String addressInfo) {
        this.activity = activity;
        this.addressInfo = addressInfo;
    }

    @Override
    public void onResult(Object result) {
        if (result == null) {
            this.activity.showShortToast(this.activity.getString(R.string.neterror));
        } else {
            UserAddressEntity entity = (UserAddressEntity) result;
            if (entity.success) {
                this.activity.showShortToast("追加成功!");
                // Only a defaultFlag of exactly "1" makes this the default. The in-memory user's
                // addrInfo is set before saveUser so the saved user includes it.
                if ("1".equals(this.activity.defaultFlag)) {
                    PrefsHelper.currentUser.addrInfo = this.addressInfo;
                    this.activity.mConfigDao.saveUser();
                    this.activity.mConfigDao.setAddrInfo(this.addressInfo);
                }
                this.activity.finish();
            } else {
                this.activity.showShortToast(entity.getErrorMsg());
            }
        }
        this.activity.hideLoadingDialog();
    }
}
