/*
 * Applies the loaded user profile to MyinfoActivity. On success it replaces the static current
 * user, saves it and its default address, then redraws the info screen. Null or failed replies
 * show an error toast.
 */
package com.solreren.workerhome.ui.activity.login;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.UserEntity;
import com.solreren.workerhome.prefs.PrefsHelper;

class MyinfoLoadCallback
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
                PrefsHelper.currentUser = result.outDTO;
                activity.mConfigDao.saveUser();
                activity.mConfigDao.saveDefaultAddress(result.outDTO.userAddress);
                activity.showInfo();
            } else
            {
                activity.showShortToast(result.getErrorMsg());
            }
        }
        // This runs on every path, so the first-login flag is cleared once this profile load
        // finishes, even after an error.
        activity.mConfigDao.setFirstLoginApp(false);
        activity.hideLoadingDialog();
    }

    final MyinfoActivity activity;

    MyinfoLoadCallback(MyinfoActivity activity)
    {
        this.activity = activity;
    }
}
