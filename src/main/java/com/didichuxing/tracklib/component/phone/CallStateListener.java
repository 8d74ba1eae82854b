/*
 * Callbacks that PhoneCallMonitor invokes for each call-state change.
 */
package com.didichuxing.tracklib.component.phone;

public interface CallStateListener {
    void onRinging(String incomingNumber);

    void onOffHook(String incomingNumber);

    /**
     * wasRinging tells whether a ringing state came before this call.
     */
    void onIdle(boolean wasRinging);
}
