/*
 * Handles clicks on UpdateDialog's alertDialog: which 12345 exits the app and 54321 starts the APK
 * download, while any other value or dialog is only dismissed.
 */
package com.solreren.workerhome.ui.dialog;

import android.content.DialogInterface;

class ExitOnClickListener implements DialogInterface.OnClickListener{

    final UpdateDialog owner;

    ExitOnClickListener (UpdateDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if( dialog.equals(owner.alertDialog) ) {
            switch( which ){
                case 12345:
                    try {
                        owner.exitManager.exitApp();
                    } catch( Exception e ) {
                        e.printStackTrace();
                    }
                    // System.exit still runs when exitApp throws, because the exception is only
                    // printed.
                    System.exit(0);
                    break;
                case 54321:
                    owner.downloadApk();
                    break ;
            }
        }
    }
}
