/*
 * Stand-in for the maker's event kit (not served by any registry): a store's event.
 */
package com.didi.sdk.event;

public class Event extends BaseEvent {
    public Event(String action, int type, Object data) {
        super(action, type, data);
    }
}
