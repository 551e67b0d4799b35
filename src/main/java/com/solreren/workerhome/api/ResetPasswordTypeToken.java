/*
 * A Gson TypeToken subclass that captures UserEntity as the decode target for password-reset
 * replies.
 */
package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.UserEntity;

class ResetPasswordTypeToken extends TypeToken<UserEntity> {
    ResetPasswordListener listener;

    ResetPasswordTypeToken(ResetPasswordListener listener) {
        this.listener = listener;
    }
}
