/*
 * Callback receiving a connection state, as a plain int, whenever it changes.
 */
package com.didi.sdk.tpush;

public interface ConnectionListener {

    void onStateChanged(int state);

}
