/*
 * Applies the choice from the gender action sheet to MyinfoActivity. The value goes into
 * infoValues slot 3 and the info list is redrawn. It is then stored on the current user and in
 * preferences, and the profile update is sent.
 */
package com.solreren.workerhome.ui.activity.login;

import com.solreren.workerhome.prefs.PrefsHelper;
import com.solreren.workerhome.ui.gui.ActionSheet;

class GenderSheetListener
    implements ActionSheet.ActionSheetListener
{

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel)
    {
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index)
    {
        switch (index)
        {
        case 0:
            gender = "\u7537";
            break;

        case 1:
            gender = "\u5973";
            break;

        // Any other index keeps the gender from an earlier choice, or null if there was none, and
        // still runs every step below.
        default:
            break;
        }
        activity.infoValues[3] = gender;
        activity.infoAdapter.notifyDataSetChanged();
        PrefsHelper.getInstance().currentUser.gender = activity.infoValues[3];
        PrefsHelper.getInstance().setGender(gender);
        activity.updateCustomerInfo();
    }

    String gender;
    final MyinfoActivity activity;

    GenderSheetListener(MyinfoActivity activity)
    {
        this.activity = activity;
    }
}
