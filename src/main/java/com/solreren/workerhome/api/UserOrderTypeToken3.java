package com.solreren.workerhome.api;

import com.solreren.workerhome.entity.UserOrderEntity;

/**
 * Subclassing keeps UserOrderEntity as a runtime type for getType() to read.
 */
class UserOrderTypeToken3 extends com.google.gson.reflect.TypeToken<UserOrderEntity>{
    final UserOrderListener3 listener;
    UserOrderTypeToken3(UserOrderListener3 l) {
        this.listener = l;
    }
}
