/*
 * A Gson TypeToken subclass whose generic argument, UserAddressEntity, tells JsonUtil what to
 * build from a set-default reply.
 */
package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.UserAddressEntity;

class SetDefaultAddressTypeToken extends
        TypeToken<UserAddressEntity> {
    SetDefaultAddressListener listener;

    SetDefaultAddressTypeToken(
            SetDefaultAddressListener listener) {
        this.listener = listener;
    }
}
