package com.solreren.workerhome.ui.dialog;

import android.content.DialogInterface;

/**
 * Passes a dialog button's click on to a listener with the code that listener tests, since the
 * button itself sends BUTTON_POSITIVE / BUTTON_NEGATIVE.
 */
class ButtonCodeListener implements DialogInterface.OnClickListener {

    final DialogInterface.OnClickListener listener;
    final int code;

    ButtonCodeListener(DialogInterface.OnClickListener listener, int code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.onClick(dialog, code);
    }
}
