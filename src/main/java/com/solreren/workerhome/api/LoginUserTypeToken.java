/*
 * Gson TypeToken subclass whose getType() gives UserEntity; the listener it holds does not affect
 * the type.
 */
package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.UserEntity;

class LoginUserTypeToken extends TypeToken<UserEntity> {
	final LoginSuccessListener listener;

	LoginUserTypeToken(LoginSuccessListener listener) {
		this.listener = listener;
	}
}
