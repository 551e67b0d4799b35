/*
 * Stand-in for the chat service's SDK (Easemob), which can't be had here: the result of a call to
 * the chat service (login, sending a message).
 */
package com.easemob;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
