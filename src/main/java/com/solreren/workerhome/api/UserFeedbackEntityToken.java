/*
 * Gson TypeToken subclass; its getType() is UserEntity, the type UserFeedbackResponseListener
 * decodes submitFeedback replies into.
 */
package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.UserEntity;

class UserFeedbackEntityToken extends TypeToken<UserEntity> {
    final UserFeedbackResponseListener listener;

    UserFeedbackEntityToken(UserFeedbackResponseListener listener){
        this.listener = listener;
    }
}
