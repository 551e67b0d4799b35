/*
 * Gson TypeToken subclass capturing MessageEntity; getType() comes from the generic superclass,
 * not from the stored listener.
 */
package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.MessageEntity;

class MessageReadTypeToken extends TypeToken<MessageEntity> {
	final MessageReadSuccessListener listener;

	MessageReadTypeToken(MessageReadSuccessListener listener) {
		this.listener = listener;
	}
}
