/*
 * Gson TypeToken subclass; getType() gives UserAccountEntity, the type UserAccountResponseListener
 * decodes getUserAccount replies into.
 */
package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.UserAccountEntity;

class UserAccountEntityToken extends TypeToken<UserAccountEntity> {
    final UserAccountResponseListener listener;

    UserAccountEntityToken(UserAccountResponseListener listener){
        this.listener = listener;
    }
}
