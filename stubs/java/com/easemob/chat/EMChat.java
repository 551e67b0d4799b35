/*
 * Stand-in for the chat service's SDK (Easemob), which can't be had here: the app's handle on the
 * chat service.
 */
package com.easemob.chat;

public class EMChat {

    private static final EMChat instance = new EMChat();

    private String appkey;

    public static EMChat getInstance() {
        return instance;
    }

    /** The key the chat service knows this app by (FsGetUcInfo's appKey). */
    public synchronized void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public boolean isLoggedIn() {
        return EMChatManager.getInstance().loggedInUser() != null;
    }
}
