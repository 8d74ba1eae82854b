/*
 * Stand-in for the maker's event kit (not served by any registry): the event the destination store posts.
 */
package com.didi.sdk.event;

public class DefaultEvent extends DestinationEvent {
    public DefaultEvent(String action, int type, Object data) {
        super(action, type, data);
    }
}
