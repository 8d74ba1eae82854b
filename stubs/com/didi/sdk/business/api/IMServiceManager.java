/*
 * Stand-in for the IM kit's service manager (a third party's messaging SDK, not here): the message
 * that tells a passenger their carpool order was cancelled is written to the log.
 */
package com.didi.sdk.business.api;

public final class IMServiceManager {
    private static final IMServiceManager INSTANCE = new IMServiceManager();

    private IMServiceManager() {
    }

    public static IMServiceManager getInstance() {
        return INSTANCE;
    }

    public void sendCancelMessage(Object order) {
        android.util.Log.i("IMServiceManager", "cancel message for " + order);
    }
}
