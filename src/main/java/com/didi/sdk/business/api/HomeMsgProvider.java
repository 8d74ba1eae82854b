// The business kit's home message facade: shows and hides the app's home cards through the
// registered HomeMsgApi; with none registered the calls do nothing.
package com.didi.sdk.business.api;

import com.didichuxing.foundation.service.ServiceProviders;

public final class HomeMsgProvider {

    private static final class Holder {
        static final HomeMsgProvider INSTANCE = new HomeMsgProvider();
    }

    private final HomeMsgApi api;

    private HomeMsgProvider() {
        api = ServiceProviders.get(HomeMsgApi.class).getService();
    }

    public static HomeMsgProvider getInstance() {
        return Holder.INSTANCE;
    }

    /** A card with a button; the button opens url (isJump) or hands it on. */
    public void showCard(String cardId, int subType, int type, String title, String content, String source,
                         String buttonText, String url, boolean isJump) {
        if (api != null) {
            api.showNotice(cardId, type, subType, title, content, source, buttonText, url, isJump);
        }
    }

    /** Takes the card with this id off the list. */
    public void hideCard(String cardId, int subType, int type, String title) {
        if (api != null) {
            api.showSimpleNotice(cardId, type, subType, title);
        }
    }

    /** The card for an order-paid push. */
    public void handlePayMsg(Object payMsg) {
        if (api != null) {
            api.showPayNotice(payMsg);
        }
    }
}
