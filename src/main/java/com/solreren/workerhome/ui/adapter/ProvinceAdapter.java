package com.solreren.workerhome.ui.adapter;

import android.content.Context;

import com.solreren.workerhome.entity.ServiceAddrEntity;

import java.util.List;

/**
 * Spinner adapter that shows each entry's addressProvince in both the closed view and the drop-down rows.
 */
public class ProvinceAdapter extends ArrayAdapterBase<ServiceAddrEntity> {

    public ProvinceAdapter(Context context, List<ServiceAddrEntity> objects) {
        super(context, objects);
    }

    @Override
    protected String label(ServiceAddrEntity item) {
        return item.addressProvince;
    }
}
