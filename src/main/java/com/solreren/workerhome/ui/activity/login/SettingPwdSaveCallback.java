/*
 * Handles the reply to saving a password in SettingPwdActivity. On success it stores the mobile
 * number given at construction, the returned user info and the user id, then calls loadUserInfo to
 * continue. It does not open any screen itself. A null or failed reply shows a toast, and the
 * loading dialog is hidden in every case.
 */
package com.solreren.workerhome.ui.activity.login;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.UserEntity;
import com.solreren.workerhome.prefs.PrefsHelper;

class SettingPwdSaveCallback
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
                activity.mConfigDao.setUserPhone(mobile);
                PrefsHelper.currentUser = result.outDTO.userInfo;
                activity.mConfigDao.saveUser();
                activity.mConfigDao.setUserId(result.outDTO.userID);
                activity.loadUserInfo();
            } else
            {
                activity.showShortToast(result.getErrorMsg());
            }
        }
        activity.hideLoadingDialog();
    }

    final SettingPwdActivity activity;
    final String mobile;

    SettingPwdSaveCallback(SettingPwdActivity activity, String mobile)
    {
        this.activity = activity;
        this.mobile = mobile;
    }
}
