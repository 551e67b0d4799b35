/*
 * Gson TypeToken subclass whose getType() gives UcInfoEntity; the listener it holds does not
 * affect the type.
 */
package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.UcInfoEntity;

class UcInfoTypeToken extends TypeToken<UcInfoEntity> {
	final UcInfoSuccessListener listener;

	UcInfoTypeToken(UcInfoSuccessListener listener) {
		this.listener = listener;
	}
}
