/*
 * Gson type token capturing UserAccountEntity for parsing a reply. The listener field is only
 * stored.
 */
package com.solreren.workerhome.api;

import com.solreren.workerhome.entity.UserAccountEntity;

class UserAccountTypeToken extends com.google.gson.reflect.TypeToken<UserAccountEntity>{
    final UserAccountListener listener;
    UserAccountTypeToken(UserAccountListener l) {
        this.listener = l;
    }
}
