/*
 * A Gson TypeToken subclass whose generic argument, UserAddressEntity, tells JsonUtil what to
 * build from a getAddress reply.
 */
package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.UserAddressEntity;

class GetAddressTypeToken extends
        TypeToken<UserAddressEntity> {
    GetAddressListener listener;

    GetAddressTypeToken(
            GetAddressListener listener) {
        this.listener = listener;
    }
}
