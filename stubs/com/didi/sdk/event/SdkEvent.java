/*
 * Stand-in for the maker's event kit (not served by any registry): the departure store's event.
 */
package com.didi.sdk.event;

public class SdkEvent extends Event {
    public SdkEvent(String action, int type, Object data) {
        super(action, type, data);
    }
}
