/*
 * A Gson TypeToken subclass whose generic argument, UserAddressEntity, tells JsonUtil what to
 * build from an add-address reply.
 */
package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.UserAddressEntity;

class AddAddressTypeToken extends
        TypeToken<UserAddressEntity> {
    AddAddressListener listener;

    AddAddressTypeToken(
            AddAddressListener listener) {
        this.listener = listener;
    }
}
