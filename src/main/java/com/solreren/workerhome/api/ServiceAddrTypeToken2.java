package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.ServiceAddrEntity;

/**
 * Subclassing keeps ServiceAddrEntity as a runtime type for getType() to read.
 */
class ServiceAddrTypeToken2 extends TypeToken<ServiceAddrEntity> {

    final AddressListener2 listener;

    ServiceAddrTypeToken2(AddressListener2 l) {
        this.listener = l;
    }
}
