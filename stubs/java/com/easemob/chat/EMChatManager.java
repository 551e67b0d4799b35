/*
 * Stand-in for the chat service's SDK (Easemob), which can't be had here. The service is kept in
 * this process: accounts, each account's conversations, the messages waiting for an account that is
 * not logged in here, and this device's session (one account at a time). Calls answer on the
 * caller's thread. The service staff's side is deliverTextMessage.
 */
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    /** Login refused: empty account or password, or a password other than the account's. */
    static final int WRONG_PASSWORD = -1;
    /** Send refused: no account is logged in here. */
    static final int NOT_LOGGED_IN = -2;
    /** Send refused: the message names no receiver. */
    static final int NO_RECEIVER = -3;

    private static final EMChatManager instance = new EMChatManager();

    /** account -> password; an account is registered by its first login */
    private final Map<String, String> accounts = new HashMap<String, String>();
    /** account -> (other account -> conversation) */
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<String, Map<String, EMConversation>>();
    /** account -> messages that arrived while it was not logged in here */
    private final Map<String, List<EMMessage>> offlineMessages = new HashMap<String, List<EMMessage>>();
    /** the logged-in account's conversations in memory (loadAllConversations, getConversation) */
    private final Map<String, EMConversation> loaded = new HashMap<String, EMConversation>();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();
    private final Map<EMEventListener, List<EMNotifierEvent.Event>> eventListeners = new LinkedHashMap<EMEventListener, List<EMNotifierEvent.Event>>();
    private String currentUser;

    public static EMChatManager getInstance() {
        return instance;
    }

    synchronized String loggedInUser() {
        return currentUser;
    }

    /**
     * Logs this device in as userName. Any non-empty pair is accepted the first time and registers
     * the account; later logins must give the same password. Messages that waited for the account
     * join its conversations and go to the listeners as EventOfflineMessage.
     */
    public void login(String userName, String password, EMCallBack callback) {
        List<EMMessage> offline;
        synchronized (this) {
            String known = userName == null ? null : accounts.get(userName);
            if (userName == null || userName.isEmpty() || password == null || password.isEmpty()
                    || (known != null && !known.equals(password))) {
                offline = null;
            } else {
                accounts.put(userName, password);
                if (!userName.equals(currentUser)) {
                    loaded.clear();
                }
                currentUser = userName;
                offline = offlineMessages.remove(userName);
                if (offline == null) {
                    offline = new ArrayList<EMMessage>();
                }
                for (EMMessage message : offline) {
                    conversation(userName, message.from).addMessage(message);
                }
            }
        }
        if (offline == null) {
            callback.onError(WRONG_PASSWORD, "wrong password");
            return;
        }
        callback.onSuccess();
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
        if (!offline.isEmpty()) {
            notifyListeners(new EMNotifierEvent(EMNotifierEvent.Event.EventOfflineMessage, offline));
        }
    }

    /** Ends this device's session (the account and its conversations stay with the service). */
    public synchronized void logout() {
        currentUser = null;
        loaded.clear();
    }

    /** Loads the logged-in account's conversations into memory; throws when none is logged in. */
    public synchronized void loadAllConversations() {
        if (currentUser == null) {
            throw new IllegalStateException("not logged in to the chat service");
        }
        Map<String, EMConversation> all = conversations.get(currentUser);
        if (all != null) {
            loaded.putAll(all);
        }
    }

    /** The logged-in account's conversation with the account userName (empty when new). */
    public synchronized EMConversation getConversation(String userName) {
        EMConversation conversation = loaded.get(userName);
        if (conversation == null) {
            conversation = currentUser == null ? new EMConversation() : conversation(currentUser, userName);
            loaded.put(userName, conversation);
        }
        return conversation;
    }

    /** Deletes every conversation of the logged-in account, and those in memory. */
    public synchronized void deleteAllConversation() {
        loaded.clear();
        if (currentUser != null) {
            conversations.remove(currentUser);
        }
    }

    /** Sends a message from the logged-in account: kept in its conversation and delivered. */
    public void sendMessage(EMMessage message, EMCallBack callback) {
        int error = 0;
        synchronized (this) {
            if (currentUser == null) {
                error = NOT_LOGGED_IN;
            } else if (message.to == null || message.to.isEmpty()) {
                error = NO_RECEIVER;
            } else {
                message.from = currentUser;
                message.msgTime = System.currentTimeMillis();
                getConversation(message.to);
                deliver(message);
            }
        }
        if (callback != null) {
            if (error == 0) {
                callback.onSuccess();
            } else {
                callback.onError(error, error == NOT_LOGGED_IN ? "not logged in to the chat service" : "no receiver");
            }
        }
    }

    /**
     * The other side of the service (the service staff): the account {@code from} sends a text to
     * the account {@code to}. When {@code to} is logged in here the listeners get EventNewMessage
     * at once, else the message waits for its next login.
     */
    public void deliverTextMessage(String from, String to, String text) {
        EMMessage message = EMMessage.createTxtSendMessage(text, to);
        boolean online;
        synchronized (this) {
            message.from = from;
            online = deliver(message);
        }
        if (online) {
            notifyListeners(new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, message));
        }
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public synchronized void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        eventListeners.put(listener, Arrays.asList(events));
    }

    public synchronized void unregisterEventListener(EMEventListener listener) {
        eventListeners.remove(listener);
    }

    /** Keeps the message on the sender's side and hands it to the receiver; true when it is logged in here. */
    private boolean deliver(EMMessage message) {
        conversation(message.from, message.to).addMessage(message);
        if (message.to.equals(currentUser)) {
            if (!message.from.equals(message.to)) {
                conversation(message.to, message.from).addMessage(message);
            }
            return true;
        }
        List<EMMessage> waiting = offlineMessages.get(message.to);
        if (waiting == null) {
            waiting = new ArrayList<EMMessage>();
            offlineMessages.put(message.to, waiting);
        }
        waiting.add(message);
        return false;
    }

    private EMConversation conversation(String owner, String other) {
        Map<String, EMConversation> all = conversations.get(owner);
        if (all == null) {
            all = new HashMap<String, EMConversation>();
            conversations.put(owner, all);
        }
        EMConversation conversation = all.get(other);
        if (conversation == null) {
            conversation = new EMConversation();
            all.put(other, conversation);
        }
        return conversation;
    }

    private void notifyListeners(EMNotifierEvent event) {
        List<EMEventListener> listeners = new ArrayList<EMEventListener>();
        synchronized (this) {
            for (Map.Entry<EMEventListener, List<EMNotifierEvent.Event>> entry : eventListeners.entrySet()) {
                if (entry.getValue().contains(event.getEvent())) {
                    listeners.add(entry.getKey());
                }
            }
        }
        for (EMEventListener listener : listeners) {
            listener.onEvent(event);
        }
    }
}
