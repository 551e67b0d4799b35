/*
 * Reports the outcome of a profile update in MyinfoActivity with a toast only. It shows the
 * server's error message, a fixed success text, or the network error when the reply is null. No
 * loading dialog is hidden here, and no user data is changed.
 */
package com.solreren.workerhome.ui.activity.login;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.UserEntity;

class ProfileUpdateCallback
    implements ObjectResultCallback
{

    @Override
    public void onResult(Object obj)
    {
        if (obj != null)
        {
            UserEntity result = (UserEntity) obj;
            if (!result.success)
            {
                activity.showShortToast(result.getErrorMsg());
                return;
            } else
            {
                activity.showShortToast("用户资料更新成功");
                return;
            }
        } else
        {
            activity.showShortToast(activity.getString(R.string.neterror));
            return;
        }
    }

    final MyinfoActivity activity;

    ProfileUpdateCallback(MyinfoActivity activity)
    {
        this.activity = activity;
    }
}
