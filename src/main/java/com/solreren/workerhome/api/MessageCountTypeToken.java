/*
 * Gson TypeToken subclass capturing MessageCountEntity; getType() comes from the generic
 * superclass, independent of the stored listener.
 */
package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.MessageCountEntity;

class MessageCountTypeToken extends TypeToken<MessageCountEntity> {
	final MessageCountSuccessListener listener;

	MessageCountTypeToken(MessageCountSuccessListener listener) {
		this.listener = listener;
	}
}
