package com.solreren.workerhome.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.solreren.workerhome.entity.UserAddressEntity;

/**
 * Row click handler: hands this row's address back to the screen that opened the list, then closes
 * that screen.
 */
class AddressSelectListener implements View.OnClickListener {

    final AddressAdapter activity;
    final UserAddressEntity address;

    AddressSelectListener(AddressAdapter activity, UserAddressEntity address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();

        intent.putExtra("userAddressEntity", address);
        // The opener receives result code 116 and reads the address from extra
        // "userAddressEntity".
        activity.addressActivity.setResult(116, intent);
        activity.addressActivity.finish();
    }
}
