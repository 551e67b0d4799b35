/*
 * A dialog button handler for SettingPwdActivity dialogs whose press only closes the dialog and
 * leaves the activity's state unchanged.
 */
package com.solreren.workerhome.ui.activity.login;

import android.content.DialogInterface;

class DismissClickListener
    implements android.content.DialogInterface.OnClickListener
{

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

    final SettingPwdActivity activity;

    DismissClickListener(SettingPwdActivity activity)
    {
        this.activity = activity;
    }
}
