/*
 * A Gson type token whose getType gives AliEntity, created by AliTokenResponseListener for
 * parsing.
 */
package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.AliEntity;

class AliTypeToken extends TypeToken<AliEntity> {
    final AliTokenResponseListener listener;

    AliTypeToken(AliTokenResponseListener listener) {
        this.listener = listener;
    }
}
