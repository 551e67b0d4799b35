/*
 * Gson TypeToken subclass capturing MessageEntity; the listener stored in it plays no part in
 * getType().
 */
package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.MessageEntity;

class MessageDeleteTypeToken extends TypeToken<MessageEntity> {
	final MessageDeleteSuccessListener listener;

	MessageDeleteTypeToken(MessageDeleteSuccessListener listener) {
		this.listener = listener;
	}
}
