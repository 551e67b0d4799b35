/*
 * Gson TypeToken giving ServiceEntity as the decode target for queryService replies; it holds the
 * listener that made it.
 */
package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.ServiceEntity;

class ServiceTypeToken extends TypeToken<ServiceEntity> {
    final ServiceResponseListener listener;

    ServiceTypeToken(ServiceResponseListener listener) {
        this.listener = listener;
    }
}
