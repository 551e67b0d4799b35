/*
 * Gson type token capturing UserPayOrderEntity for parsing a reply. The listener field is only
 * stored.
 */
package com.solreren.workerhome.api;

import com.solreren.workerhome.entity.UserPayOrderEntity;

class UserPayOrderTypeToken extends com.google.gson.reflect.TypeToken<UserPayOrderEntity> {
    final UserPayOrderListener listener;

    UserPayOrderTypeToken(UserPayOrderListener l) {
        this.listener = l;
    }
}
