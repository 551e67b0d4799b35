/*
 * A dialog button handler that closes the dialog, clears the login screens through
 * clearLoginTasks, and then finishes SettingPwdActivity itself, in that order.
 */
package com.solreren.workerhome.ui.activity.login;

import android.content.DialogInterface;

class ExitDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        activity.clearLoginTasks();
        activity.finish();
    }

    final SettingPwdActivity activity;

    ExitDialogListener(SettingPwdActivity activity)
    {
        this.activity = activity;
    }
}
