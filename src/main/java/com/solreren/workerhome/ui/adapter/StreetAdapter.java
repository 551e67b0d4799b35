package com.solreren.workerhome.ui.adapter;

import android.content.Context;

import com.solreren.workerhome.entity.ServiceAddrEntity;

import java.util.List;

/**
 * Spinner adapter that shows each entry's addressStreet in both the closed view and the drop-down rows.
 */
public class StreetAdapter extends ArrayAdapterBase<ServiceAddrEntity> {

    public StreetAdapter(Context context, List<ServiceAddrEntity> objects) {
        super(context, objects);
    }

    @Override
    protected String label(ServiceAddrEntity item) {
        return item.addressStreet;
    }
}
