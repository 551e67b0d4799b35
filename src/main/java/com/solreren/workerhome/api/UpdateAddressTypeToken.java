/*
 * A Gson TypeToken subclass whose generic argument, UserAddressEntity, tells JsonUtil what to
 * build from an address-update reply.
 */
package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.UserAddressEntity;

class UpdateAddressTypeToken extends
        TypeToken<UserAddressEntity> {
    UpdateAddressListener listener;

    UpdateAddressTypeToken(
            UpdateAddressListener listener) {
        this.listener = listener;
    }
}
