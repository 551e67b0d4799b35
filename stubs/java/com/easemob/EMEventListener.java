/*
 * Stand-in for the chat service's SDK (Easemob), which can't be had here: receives the events it
 * was registered for with EMChatManager.registerEventListener.
 */
package com.easemob;

public interface EMEventListener {

    void onEvent(EMNotifierEvent event);
}
