/*
 * A Gson type token for SetServiceOrderEntity, which also holds the ServiceOrderListener passed
 * in.
 */
package com.solreren.workerhome.api;

class ServiceOrderTypeToken extends com.google.gson.reflect.TypeToken<com.solreren.workerhome.entity.SetServiceOrderEntity> {
    final ServiceOrderListener listener;

    ServiceOrderTypeToken(ServiceOrderListener l) {
        this.listener = l;
    }
}
