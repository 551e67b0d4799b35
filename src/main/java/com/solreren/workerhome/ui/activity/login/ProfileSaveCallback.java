/*
 * Receives the reply to a profile save for MyinfoActivity. A non-null reply is cast to UserEntity
 * to read success, and neither outcome changes the screen.
 */
package com.solreren.workerhome.ui.activity.login;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.UserEntity;

class ProfileSaveCallback
    implements ObjectResultCallback
{

    @Override
    public void onResult(Object obj)
    {
        if (obj == null || !((UserEntity) obj).success)
        {
        }
    }

    final MyinfoActivity activity;

    ProfileSaveCallback(MyinfoActivity activity)
    {
        this.activity = activity;
    }
}
