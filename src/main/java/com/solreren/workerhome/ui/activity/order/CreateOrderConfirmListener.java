/*
 * Click handler for the confirm choice of the create-order dialog: it starts the photo upload,
 * marks the activity as submitting, then submits the order.
 */
package com.solreren.workerhome.ui.activity.order;

import android.content.DialogInterface;

import org.json.JSONException;

class CreateOrderConfirmListener implements android.content.DialogInterface.OnClickListener {
    final CreateServiceOrderActivity activity;

    CreateOrderConfirmListener(CreateServiceOrderActivity a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.uploadPhotos();
        // Set before submitOrder so that CreateServiceOrderCallback reads true and opens
        // OrderWithWorkerActivity. A JSONException is only printed and leaves the flag true.
        activity.submitting = true;
        try {
            activity.submitOrder();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
