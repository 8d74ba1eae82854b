/*
 * Part of the sign-in kit: the record that the kit's host may hand
 * its account requests (a risk-control record); this app's host hands none, so there is no value.
 */
package com.didi.unifylogin.store;

public final class Holder {
    private static final Holder INSTANCE = new Holder();

    private Holder() {
    }

    public static Holder getInstance() {
        return INSTANCE;
    }

    /** The record, or null when the host handed none. */
    public String getValue() {
        return null;
    }
}
