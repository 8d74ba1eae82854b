/*
 * Stand-in for the maker's event kit (not served by any registry): the base of the events that receivers take.
 */
package com.didi.sdk.event;

public class BaseEvent extends Event2 {
    public BaseEvent() {
    }

    public BaseEvent(String action, int type, Object data) {
        super(action, type, data);
    }
}
