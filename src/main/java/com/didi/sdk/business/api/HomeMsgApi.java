// The business kit's home message contract: the notices the app puts on the home card list (the
// project's HomeMsgSender implements it).
package com.didi.sdk.business.api;

public interface HomeMsgApi extends HomeMsgServiceProvider {

    /** A notice that makes the earlier one with this id go (its disappear id is its own). */
    void showSimpleNotice(String msgId, int msgType, int msgSubType, String title);

    /** The notice for an order-paid push message. */
    void showPayNotice(Object msgObj);

    void showNotice(String msgId, int msgType, int msgSubType, String title, String text1, String text2,
                    String buttonText, String url, boolean isJump);
}
