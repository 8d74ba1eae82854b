/*
 * Plain stand-in for the call kit (outside code: the carrier's protected-number call service): no
 * number is bound and no call is placed.
 */
package com.didi.sdk.business.api;

import android.content.Context;

public final class CallManager {
    private static final CallManager INSTANCE = new CallManager();

    private CallManager() {
    }

    public static CallManager getInstance() {
        return INSTANCE;
    }

    /** Binds a protected number for a call to the order's passenger. */
    public void makeCall(Context context, ContactServiceProvider.ContactOrderInfo order) {
    }

    /** Calls the passenger of the order. */
    public void call(Context context, String orderId) {
    }
}
