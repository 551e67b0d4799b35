package com.solreren.workerhome.api;

import com.solreren.workerhome.entity.UserOrderEntity;

/**
 * Subclassing keeps UserOrderEntity as a runtime type for getType() to read.
 */
class UserOrderTypeToken2 extends com.google.gson.reflect.TypeToken<UserOrderEntity> {
    final UserOrderListener2 listener;


    UserOrderTypeToken2(UserOrderListener2 l) {
        this.listener = l;
    }
}
