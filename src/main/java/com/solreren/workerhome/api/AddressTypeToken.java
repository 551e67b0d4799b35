/*
 * A Gson type token for ServiceAddrEntity. AddressResponseListener creates one so that
 * JsonUtil.fromJsonType knows the type of the parsed reply.
 */
package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.ServiceAddrEntity;

class AddressTypeToken extends TypeToken<ServiceAddrEntity> {
    final AddressResponseListener listener;

    AddressTypeToken(AddressResponseListener listener) {
        this.listener = listener;
    }
}
