/*
 * Completes a password login in LoginWithPwdActivity. On success it saves the typed phone number,
 * the returned user info and the user id through mConfigDao, then asks for the refer code. It
 * opens MyinfoActivity on a first login and closes the login screen. Failures show a network or
 * server message, and the loading dialog is hidden on every path.
 */
package com.solreren.workerhome.ui.activity.login;

import android.content.Intent;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.UserEntity;
import com.solreren.workerhome.prefs.PrefsHelper;

class LoginPwdCallback
    implements ObjectResultCallback
{

    @Override
    public void onResult(Object obj)
    {
        if (obj == null)
        {
            activity.showShortToast(activity.getResources().getString(R.string.neterror));
        } else
        {
            UserEntity result = (UserEntity) obj;
            if (result.success)
            {
                activity.showShortToast("登录成功");
                activity.mConfigDao.setUserPhone(activity.accountEdit.getText().toString());
                // currentUser is reached through the class name, so it is static. This sets the
                // logged-in user for the whole app before saveUser persists it.
                PrefsHelper.currentUser = result.outDTO.userInfo;
                activity.mConfigDao.saveUser();
                activity.mConfigDao.setUserId(result.outDTO.userID);
                activity.mConfigDao.getReferCode();
                if (activity.mConfigDao.isFirstLoginApp())
                {
                    activity.startAnimActivity((new Intent(activity.mContext, MyinfoActivity.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                }
                activity.finish();
            } else
            {
                activity.showShortToast(result.getErrorMsg());
            }
        }
        activity.hideLoadingDialog();
    }

    final LoginWithPwdActivity activity;

    LoginPwdCallback(LoginWithPwdActivity activity)
    {
        this.activity = activity;
    }
}
