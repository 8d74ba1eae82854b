/*
 * Listener with one method receiving an int mode and a String message.
 */
package com.didi.common.navigation.hundredthirtysixqveafzck.hundredthirtysixfpxze;

public interface StatusListener {
    void onStatus(int mode, String message);
}
