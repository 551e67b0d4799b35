package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.UserOrderEntity;

/**
 * Subclassing TypeToken keeps UserOrderEntity as a runtime type for getType().
 */
class UserOrderTypeToken extends TypeToken<UserOrderEntity> {

    final UserOrderListener listener;

    UserOrderTypeToken(UserOrderListener listener) {
        this.listener = listener;
    }
}
