/*
 * Stand-in for the chat service's SDK (Easemob), which can't be had here: a text message.
 */
package com.easemob.chat;

public class EMMessage {

    String from;
    final String to;
    final String text;
    long msgTime;

    private EMMessage(String text, String to) {
        this.text = text;
        this.to = to;
        this.msgTime = System.currentTimeMillis();
    }

    /** A text message to the account {@code to}; the sender is set when it is sent. */
    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(content, to);
    }

    public String getFrom() {
        return from;
    }

    public String getText() {
        return text;
    }

    public long getMsgTime() {
        return msgTime;
    }
}
