/*
 * Base kit of the verification SDKs: its state check, failing with the message when the state is
 * not as expected.
 */
package com.didichuxing.dfbasesdk.utils;

public final class CheckUtils {
    private CheckUtils() {
    }

    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
