/*
 * Stand-in for the chat service's SDK (Easemob), which can't be had here: told when this device's
 * session with the chat service starts or ends.
 */
package com.easemob;

public interface EMConnectionListener {

    void onConnected();

    /** code -1023: the account was removed; -1014: the account signed in on another device. */
    void onDisconnected(int code);
}
