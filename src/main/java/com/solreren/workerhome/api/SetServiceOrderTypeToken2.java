package com.solreren.workerhome.api;

/**
 * Subclassing keeps SetServiceOrderEntity as a runtime type for getType() to read.
 */
class SetServiceOrderTypeToken2 extends com.google.gson.reflect.TypeToken<com.solreren.workerhome.entity.SetServiceOrderEntity> {
    final SetServiceOrderListener2 listener;

    SetServiceOrderTypeToken2(SetServiceOrderListener2 l) {
        this.listener = l;
    }
}
