/*
 * Closes the given CaptureActivity when the dialog it is attached to is cancelled, for example
 * with the back key.
 */
package com.solreren.workerhome.ui.activity.pay;

import android.content.DialogInterface;

class FinishOnCancelListener implements DialogInterface.OnCancelListener {
	
	final CaptureActivity activity;

	FinishOnCancelListener(CaptureActivity activity) {
		this.activity = activity;		
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
