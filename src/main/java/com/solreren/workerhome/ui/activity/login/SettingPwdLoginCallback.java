/*
 * Completes a login from SettingPwdActivity without saving any user data from the reply. On
 * success, a first login shows a toast, opens MyinfoActivity and clears the first-login flag,
 * while a later login opens UserActivity without a toast. A null reply shows the network error, a
 * failed one shows the server's message, and the loading dialog is hidden in all cases.
 */
package com.solreren.workerhome.ui.activity.login;

import android.content.Intent;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.UserEntity;
import com.solreren.workerhome.ui.activity.myself.UserActivity;

class SettingPwdLoginCallback
    implements ObjectResultCallback
{

    @Override
    public void onResult(Object obj)
    {
        if (obj == null)
        {
            activity.showShortToast(activity.getString(R.string.neterror));
        } else
        {
            UserEntity result = (UserEntity) obj;
            if (result.success)
            {
                if (activity.mConfigDao.isFirstLoginApp())
                {
                    activity.showShortToast("登录成功");
                    // CLEAR_TOP together with SINGLE_TOP reuses an existing MyinfoActivity in the
                    // task and closes the screens above it, instead of stacking a new copy.
                    activity.startAnimActivity((new Intent(activity.mContext, MyinfoActivity.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    activity.mConfigDao.setFirstLoginApp(false);
                    // Either way the login screens and this one are closed.
                    activity.clearLoginTasks();
                    activity.finish();
                } else
                {
                    activity.startAnimActivity((new Intent(activity.mContext, UserActivity.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    activity.clearLoginTasks();
                    activity.finish();
                }
            } else
            {
                activity.showShortToast(result.getErrorMsg());
            }
        }
        activity.hideLoadingDialog();
    }

    final SettingPwdActivity activity;

    SettingPwdLoginCallback(SettingPwdActivity activity)
    {
        this.activity = activity;
    }
}
