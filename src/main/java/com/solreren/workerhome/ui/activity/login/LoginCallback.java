/*
 * Handles the login reply for LoginActivity. A success stores the phone and user ID, makes the
 * returned user info the current user, saves it and opens the main page. A failure shows the
 * server's message, and a null reply shows the network error. The loading dialog is hidden in
 * every case.
 */
package com.solreren.workerhome.ui.activity.login;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.UserEntity;
import com.solreren.workerhome.prefs.PrefsHelper;

class LoginCallback implements ObjectResultCallback {
    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        if (result == null) {
            this.activity.showShortToast(this.activity.getResources().getString(R.string.neterror));
        } else {
            UserEntity entity = (UserEntity) result;
            if (entity.success) {
                this.activity.showShortToast("登录成功");
                // The phone is read from the field when the reply arrives, not when the request
                // was sent, and it is stored untrimmed.
                this.activity.mConfigDao.setUserPhone(this.activity.accountEdit.getText().toString());
                this.activity.mConfigDao.setUserId(entity.outDTO.userID);
                // currentUser is set before saveUser, which takes no argument and so saves
                // whatever is current.
                PrefsHelper.currentUser = entity.outDTO.userInfo;
                this.activity.mConfigDao.saveUser();
                this.activity.enterMainPage();
            } else {
                this.activity.showShortToast(entity.getErrorMsg());
            }
        }
        this.activity.hideLoadingDialog();
    }
}
