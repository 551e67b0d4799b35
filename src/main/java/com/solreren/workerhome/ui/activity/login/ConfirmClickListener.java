/*
 * A dialog button handler for SettingPwdActivity that registers the account on any button press,
 * using the mobile, validCode and referCode values the activity holds at that moment.
 */
package com.solreren.workerhome.ui.activity.login;

import android.content.DialogInterface;

class ConfirmClickListener
    implements android.content.DialogInterface.OnClickListener
{

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.registAccount(activity.mobile, activity.validCode, activity.referCode);
    }

    final SettingPwdActivity activity;

    ConfirmClickListener(SettingPwdActivity activity)
    {
        this.activity = activity;
    }
}
