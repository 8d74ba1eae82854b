/*
 * Stand-in for the maker's event kit (not served by any registry): the destination store's event.
 */
package com.didi.sdk.event;

public class DestinationEvent extends Event {
    public DestinationEvent(String action, int type, Object data) {
        super(action, type, data);
    }
}
