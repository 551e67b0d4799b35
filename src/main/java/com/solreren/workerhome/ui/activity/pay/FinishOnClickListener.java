/*
 * Closes the given CaptureActivity when any button of its dialog is clicked; the button index is
 * ignored.
 */
package com.solreren.workerhome.ui.activity.pay;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
		
	final CaptureActivity activity;

	FinishOnClickListener(CaptureActivity activity) {
		this.activity = activity;		
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
