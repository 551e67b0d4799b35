/*
 * Gson TypeToken subclass; getType() gives UserEntity, the type UserUpdateResponseListener decodes
 * updateUserProfile replies into.
 */
package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.UserEntity;

class UserUpdateEntityToken extends TypeToken<UserEntity> {
    final UserUpdateResponseListener listener;

    UserUpdateEntityToken(UserUpdateResponseListener listener){
        this.listener = listener;
    }
}
