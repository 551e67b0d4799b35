/*
 * Finishes a password setup in SettingPwdActivity. On success it stores the mobile number passed
 * in, the returned user info and the user id. It then sends a first login to MyinfoActivity and
 * clears the first-login flag, or sends any later login to UserActivity. Either way it clears the
 * login screens and finishes this one. A null or failed reply shows a toast, and the loading
 * dialog is hidden on every path.
 */
package com.solreren.workerhome.ui.activity.login;

import android.content.Intent;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.UserEntity;
import com.solreren.workerhome.prefs.PrefsHelper;
import com.solreren.workerhome.ui.activity.myself.UserActivity;

class PwdSetCallback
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
                // mobile comes from the constructor, which is the number the request was made for,
                // not a field read at reply time.
                activity.mConfigDao.setUserPhone(mobile);
                PrefsHelper.currentUser = result.outDTO.userInfo;
                activity.mConfigDao.saveUser();
                activity.mConfigDao.setUserId(result.outDTO.userID);
                if (activity.mConfigDao.isFirstLoginApp())
                {
                    activity.startAnimActivity((new Intent(activity.mContext, MyinfoActivity.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    activity.mConfigDao.setFirstLoginApp(false);
                } else
                {
                    activity.startAnimActivity((new Intent(activity.mContext, UserActivity.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                }
                activity.clearLoginTasks();
                activity.finish();
            } else
            {
                activity.showShortToast(result.getErrorMsg());
            }
        }
        activity.hideLoadingDialog();
    }

    final SettingPwdActivity activity;
    final String mobile;

    PwdSetCallback(SettingPwdActivity activity, String mobile)
    {
        this.activity = activity;
        this.mobile = mobile;
    }
}
