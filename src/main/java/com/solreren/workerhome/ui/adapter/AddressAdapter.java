/*
 * Backs a list view with the caller's address list, reading it at each call rather than copying
 * it. Row views are reused through a view holder kept in each view's tag. Each getView call sets
 * the row's text and the select button again for the address now at that position.
 */
package com.solreren.workerhome.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solreren.workerhome.R;
import com.solreren.workerhome.entity.UserAddressEntity;
import com.solreren.workerhome.ui.activity.login.AddressActivity;

import java.util.ArrayList;

/**
 * Address list: each row shows contact, phone and the full address. In select mode the row's
 * select button hands the address back to the screen that opened the list.
 */
public class AddressAdapter extends BaseAdapter {

    final AddressActivity addressActivity;
    private final ArrayList<UserAddressEntity> addresses;
    private final boolean selectMode;

    public AddressAdapter(AddressActivity addressActivity, ArrayList<UserAddressEntity> addresses, boolean selectMode) {
        this.addressActivity = addressActivity;
        this.addresses = addresses;
        this.selectMode = selectMode;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressViewHolder holder;
        // A new row is inflated and given its holder once. A recycled row brings its holder in the
        // tag, so its child views are not looked up again.
        if (convertView == null) {
            convertView = LayoutInflater.from(addressActivity).inflate(R.layout.activity_address_item, parent, false);
            holder = new AddressViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (AddressViewHolder) convertView.getTag();
        }
        UserAddressEntity address = addresses.get(position);
        // Missing parts become empty strings. For example, userName "A", userTel null, province
        // "P", city "C" and the rest null give "A  \nPC ".
        holder.nameView.setText(text(address.userName) + "  " + text(address.userTel) + "\n"
                + text(address.addressProvince) + text(address.addressCity) + text(address.addressDistrict)
                + text(address.addressStreet) + " " + text(address.addressInfo));
        if (selectMode) {
            holder.selectView.setVisibility(View.VISIBLE);
            // A new listener is attached on each bind, so a recycled row's button hands back the
            // address now shown in it, not the one it showed before.
            holder.selectView.setOnClickListener(new AddressSelectListener(this, address));
        } else {
            holder.selectView.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Turns null into an empty string; string concatenation would otherwise print the word "null".
     */
    private static String text(String value) {
        return value == null ? "" : value;
    }
}
