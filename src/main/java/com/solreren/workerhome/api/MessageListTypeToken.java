/*
 * Gson TypeToken subclass capturing MessageEntity; the stored listener does not affect the type
 * returned by getType().
 */
package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.MessageEntity;

class MessageListTypeToken extends TypeToken<MessageEntity> {
	final MessageListSuccessListener listener;

	MessageListTypeToken(MessageListSuccessListener listener) {
		this.listener = listener;
	}
}
