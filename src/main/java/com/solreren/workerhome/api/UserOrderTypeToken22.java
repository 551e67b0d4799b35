package com.solreren.workerhome.api;

import com.solreren.workerhome.entity.UserOrderEntity;

/**
 * Subclassing keeps UserOrderEntity as a runtime type for getType() to read.
 */
class UserOrderTypeToken22 extends com.google.gson.reflect.TypeToken<UserOrderEntity>{
    final UserOrderListener22 listener;
    UserOrderTypeToken22(UserOrderListener22 l) {
        this.listener = l;
    }
}
