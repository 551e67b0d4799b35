/*
 * Gson TypeToken subclass that captures UserEntity; getType() comes from the generic superclass,
 * not from the stored listener.
 */
package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.UserEntity;

class LoginResponseTypeToken extends TypeToken<UserEntity> {
	final LoginResponseListener listener;

	LoginResponseTypeToken(LoginResponseListener listener) {
		this.listener = listener;
	}
}
