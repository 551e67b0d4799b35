/*
 * A Gson type token whose getType gives ServiceAddrEntity. CityResponseListener creates one to
 * parse its replies.
 */
package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.ServiceAddrEntity;

class AddressSaveTypeToken extends TypeToken<ServiceAddrEntity> {
    final CityResponseListener listener;

    AddressSaveTypeToken(CityResponseListener listener) {
        this.listener = listener;
    }
}
