/*
 * Receives either message bytes with length and command id, or a command id with a reason.
 */
package com.didi.sdk.tpush;

public interface MessageListener {

    void onReceive(int len, int cmdId, byte[] msgData);

    void onReceive(int cmdId, String reason);
}
