/*
 * Small working replacement for the WeChat base kit's event dispatcher (outside code): holds the handler
 * that the kit's WeChat entry page hands WeChat's requests and answers to.
 */
package com.didi.sdk.wechatbase;

public final class WXEventDispatcher {
    private static volatile WXEntryListener handler;

    private WXEventDispatcher() {
    }

    public static void setEventHandler(WXEntryListener eventHandler) {
        handler = eventHandler;
    }

    /** The handler the entry page hands WeChat's events to, or null. */
    public static WXEntryListener getEventHandler() {
        return handler;
    }
}
