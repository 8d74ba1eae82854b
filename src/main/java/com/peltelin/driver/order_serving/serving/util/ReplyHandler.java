package com.peltelin.driver.order_serving.serving.util;

/**
 * Acts on the data of a failed order reply. No reply the app gets carries anything to act on
 * beyond its message, so none is handled and the caller shows the message.
 */
public final class ReplyHandler {

    private ReplyHandler() {
    }

    public static boolean handleReply(Object data) {
        return false;
    }
}
