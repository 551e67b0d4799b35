/*
 * Gson TypeToken subclass; getType() yields UserEntity, the type UserUploadResponseListener
 * decodes uploadUserAvatar replies into.
 */
package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.UserEntity;

class UserUploadEntityToken extends TypeToken<UserEntity> {
    final UserUploadResponseListener listener;

    UserUploadEntityToken(UserUploadResponseListener listener){
        this.listener = listener;
    }
}
