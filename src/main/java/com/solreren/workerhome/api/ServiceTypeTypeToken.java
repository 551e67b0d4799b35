package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.ServiceTypeEntity;

/**
 * Subclassing pins ServiceTypeEntity as the type argument that getType() reports.
 */
class ServiceTypeTypeToken extends TypeToken<ServiceTypeEntity> {
    final OrderWorkerResponseListener listener;

    ServiceTypeTypeToken(OrderWorkerResponseListener listener) {
        this.listener = listener;
    }
}
