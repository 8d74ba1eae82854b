/*
 * Stand-in for the maker's event kit (not served by any registry): an event that a store posts to
 * the receivers registered on it: its action, a type code, the data it carries and extras.
 */
package com.didi.sdk.event;

import android.os.Bundle;

public class Event2 {
    private final String action;
    public final int type;
    public final Object data;
    private Bundle extras;

    public Event2() {
        this(null, 0, null);
    }

    public Event2(String action, int type, Object data) {
        this.action = action;
        this.type = type;
        this.data = data;
    }

    public String getAction() {
        return action;
    }

    public Bundle getExtras() {
        return extras;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public void setBundle(Bundle extras) {
        setExtras(extras);
    }
}
