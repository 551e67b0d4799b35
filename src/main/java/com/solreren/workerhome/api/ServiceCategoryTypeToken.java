/*
 * Gson TypeToken that pins ServiceEntity as the decode target for category-query replies; its
 * field keeps the listener that created it.
 */
package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.ServiceEntity;

class ServiceCategoryTypeToken extends TypeToken<ServiceEntity> {
    final ServiceCategoryResponseListener listener;

    ServiceCategoryTypeToken(ServiceCategoryResponseListener listener) {
        this.listener = listener;
    }
}
