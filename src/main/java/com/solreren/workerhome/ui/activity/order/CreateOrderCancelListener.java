/*
 * Click handler for the cancel choice of the create-order dialog. It does nothing, so no photos
 * are uploaded and submitting is not set.
 */
package com.solreren.workerhome.ui.activity.order;

import android.content.DialogInterface;

class CreateOrderCancelListener  implements DialogInterface.OnClickListener {

final CreateServiceOrderActivity activity;

CreateOrderCancelListener(CreateServiceOrderActivity a) {
activity = a;

}
@Override
public void onClick(DialogInterface dialog, int id) {
        // nothing to do on cancel
        }
        }
