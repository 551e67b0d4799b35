/*
 * Dismisses whichever dialog was clicked; only for the owner's alertDialog with which equal to
 * 54321 does it start the APK download.
 */
package com.solreren.workerhome.ui.dialog;

import android.content.DialogInterface;

class ConfirmOnClickListener implements DialogInterface.OnClickListener {

    final UpdateDialog owner;

    ConfirmOnClickListener (UpdateDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if( dialog.equals(owner.alertDialog) ) {
            switch( which ){
                case 54321:
                    owner.downloadApk();
                    break ;
            }
        }
    }
}
