/*
 * Runs when PayOrderActivity's final request returns. For any result, null included, it hides the
 * loading dialog and opens MainActivity.
 */
package com.solreren.workerhome.ui.activity.pay;

import android.content.Intent;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.ui.activity.MainActivity;

class PayFinishCallback implements ObjectResultCallback {
    final PayOrderActivity activity;

    PayFinishCallback (PayOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        activity.hideLoadingDialog();

        Intent intent = new Intent(activity,
                MainActivity.class);
        // These flags reuse an existing MainActivity and drop the activities above it instead of
        // stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startAnimActivity(intent);
    }
}
