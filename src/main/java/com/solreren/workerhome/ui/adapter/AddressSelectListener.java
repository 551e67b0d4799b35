/*
 * Handles a tap on an address row by handing that row's address back as the result of the
 * adapter's activity, then finishing that activity.
 */
package com.solreren.workerhome.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.solreren.workerhome.entity.UserAddressEntity;

class AddressSelectListener implements View.OnClickListener {

    final AddressAdapter adapter;
    final UserAddressEntity address;

    AddressSelectListener(AddressAdapter adapter, UserAddressEntity address) {
        this.adapter = adapter;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();

        intent.putExtra("userAddressEntity", address);
        // setResult must run before finish for the result to be delivered; the caller gets result
        // code 116 with the address stored under the key "userAddressEntity".
        adapter.addressActivity.setResult(116, intent);
        adapter.addressActivity.finish();
    }
}
