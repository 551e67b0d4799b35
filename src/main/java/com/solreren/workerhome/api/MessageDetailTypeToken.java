/*
 * Gson TypeToken subclass capturing MessageEntity; getType() is resolved from the generic
 * superclass, not from the stored listener.
 */
package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.MessageEntity;

class MessageDetailTypeToken extends TypeToken<MessageEntity> {
	final MessageDetailListener listener;

	MessageDetailTypeToken(MessageDetailListener listener) {
		this.listener = listener;
	}
}
