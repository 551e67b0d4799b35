/*
 * Reacts to the avatar action sheet in MyinfoActivity by starting either the camera or an image
 * picker for a result. Button 0 tells the camera to write avatar.jpg in a workerhome folder on
 * external storage and launches it with request code 100. Button 1 opens a chooser for any image
 * type with request code 101. Both store the target file's absolute path in activity.avatarPath
 * before launching, so the activity's result handling can find it. Dismissal needs no action.
 */
package com.solreren.workerhome.ui.activity.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.solreren.workerhome.ui.gui.ActionSheet;
import com.solreren.workerhome.util.PathUtil;

import java.io.File;

class AvatarSheetListener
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
            // Exceptions are only printed, so a failed launch shows the user nothing. avatarPath
            // is set before the launch and keeps the new path even if the launch throws.
            try
            {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File file = new File(Environment.getExternalStorageDirectory() + "/workerhome", "avatar.jpg");
                activity.avatarPath = file.getAbsolutePath();
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                activity.startActivityForResult(intent, 100);
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            break;

        case 1:
            try
            {
                File file = PathUtil.getCacheFile(String.valueOf("avatar"));
                activity.avatarPath = file.getAbsolutePath();
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                Intent chooser = Intent.createChooser(intent, null);
                activity.startActivityForResult(chooser, 101);
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            break;

        default:
            break;
        }
    }

    final MyinfoActivity activity;

    AvatarSheetListener(MyinfoActivity activity)
    {
        this.activity = activity;
    }
}
