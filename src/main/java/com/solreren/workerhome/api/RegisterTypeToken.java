/*
 * A Gson TypeToken subclass that captures UserEntity as the decode target for registration
 * replies.
 */
package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.UserEntity;

class RegisterTypeToken extends TypeToken<UserEntity> {
    RegisterListener listener;

    RegisterTypeToken(RegisterListener listener) {
        this.listener = listener;
    }
}
