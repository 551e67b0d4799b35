package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.ServiceAddrEntity;

/**
 * Subclassing pins ServiceAddrEntity as the type argument that getType() reports.
 */
class AddressSaveTypeToken extends TypeToken<ServiceAddrEntity> {
    final AddressSaveResponseListener listener;

    AddressSaveTypeToken(AddressSaveResponseListener listener) {
        this.listener = listener;
    }
}
