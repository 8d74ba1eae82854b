/*
 * Plain stand-in for the IM kit's provider holder (a third party's messaging SDK, not here): its
 * provider hands on to the IM kit's entry, ImManager (chat off, no session); a refresh has no chat
 * entry to refresh.
 */
package com.didi.sdk.business.api;

public final class IMServiceHolder {

    private static final IMServiceProvider PROVIDER = new IMServiceProvider() {
        @Override
        public void refreshIM(InvokeImParamsI params) {
        }

        @Override
        public boolean isIMEnabled() {
            return ImManager.getInstance().isImEnabled();
        }

        @Override
        public long getSessionId(IMOrderInfo order) {
            return ImManager.getInstance().getSessionId(order);
        }
    };

    private IMServiceHolder() {
    }

    public static IMServiceProvider getProvider() {
        return PROVIDER;
    }
}
