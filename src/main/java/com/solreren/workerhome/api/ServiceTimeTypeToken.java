/*
 * Gson TypeToken naming ServiceTimeEntity as the decode target for service-time replies; it keeps
 * a reference to the listener that created it.
 */
package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.ServiceTimeEntity;

class ServiceTimeTypeToken extends TypeToken<ServiceTimeEntity> {
    final ServiceTimeResponseListener listener;

    ServiceTimeTypeToken(ServiceTimeResponseListener listener) {
        this.listener = listener;
    }
}
