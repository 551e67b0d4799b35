/*
 * A Gson type token whose getType gives ServiceTypeEntity. ServiceTypeResponseListener creates one
 * to parse each reply.
 */
package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.ServiceTypeEntity;

class ServiceTypeTypeToken extends TypeToken<ServiceTypeEntity> {
    final ServiceTypeResponseListener listener;

    ServiceTypeTypeToken(ServiceTypeResponseListener listener) {
        this.listener = listener;
    }
}
