/*
 * Stand-in for the chat service's SDK (Easemob), which can't be had here: an event handed to the
 * registered EMEventListeners.
 */
package com.easemob;

public class EMNotifierEvent {

    public enum Event {
        /** data: the EMMessage that arrived while logged in */
        EventNewMessage,
        /** data: the List of EMMessage that arrived while logged out, handed on at login */
        EventOfflineMessage
    }

    private final Event event;
    private final Object data;

    public EMNotifierEvent(Event event, Object data) {
        this.event = event;
        this.data = data;
    }

    public Event getEvent() {
        return event;
    }

    public Object getData() {
        return data;
    }
}
