/*
 * Plain stand-in for the IM kit's entry (outside code; the IM service isn't rebuilt): chat is off,
 * an order has no chat session.
 */
package com.didi.sdk.business.api;

public final class ImManager {
    private static final ImManager INSTANCE = new ImManager();

    private ImManager() {
    }

    public static ImManager getInstance() {
        return INSTANCE;
    }

    public boolean isImEnabled() {
        return false;
    }

    public long getSessionId(IMServiceProvider.IMOrderInfo order) {
        return 0;
    }

    /** Keeps the order the chat belongs to; without the IM service there is no chat to keep. */
    public void updateOrder(IMServiceProvider.IMOrderInfo order) {
    }

    /** Opens the order's chat; without the IM service there is none to open. */
    public void startChat(android.content.Context context, IMServiceProvider.IMOrderInfo order) {
    }
}
