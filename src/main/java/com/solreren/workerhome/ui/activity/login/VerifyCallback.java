package com.solreren.workerhome.ui.activity.login;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.UserEntity;

/**
 * Every path closes the loading dialog, including after openSetPassword is called.
 */
class VerifyCallback implements ObjectResultCallback {
    final String phone;
    final String validCode;
    final LoginActivity activity;

    VerifyCallback(LoginActivity activity, String phone, String validCode) {
        this.activity = activity;
        this.phone = phone;
        this.validCode = validCode;
    }

    @Override
    public void onResult(Object result) {
        if (result == null) {
            this.activity.showShortToast(this.activity.getString(R.string.neterror));
        } else {
            UserEntity entity = (UserEntity) result;
            if (entity.success) {
                // Opens the password page with the code and phone captured when verification was
                // requested, not the current field text.
                this.activity.openSetPassword(this.validCode, this.phone);
            } else {
                this.activity.showShortToast(entity.getErrorMsg());
            }
        }
        this.activity.hideLoadingDialog();
    }
}
