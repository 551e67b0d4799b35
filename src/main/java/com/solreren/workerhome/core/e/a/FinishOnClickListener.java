/*
 * Dialog button listener that finishes the AlipayHelper's activity. pay() uses it to close the
 * screen when the order lacks partner, sign or seller.
 */
package com.solreren.workerhome.core.e.a;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
    final AlipayHelper helper;

    FinishOnClickListener(AlipayHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        helper.activity.finish();
    }
}
