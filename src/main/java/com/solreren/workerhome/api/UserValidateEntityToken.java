/*
 * Gson TypeToken subclass; getType() gives UserEntity, the type UserValidateResponseListener
 * decodes validateUser replies into.
 */
package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.UserEntity;

class UserValidateEntityToken extends TypeToken<UserEntity> {
    final UserValidateResponseListener listener;

    UserValidateEntityToken(UserValidateResponseListener listener){
        this.listener = listener;
    }
}
