package com.fennevex.pay.pay.callback;

import com.fennevex.pay.pay.model.PayResult;
import com.fennevex.pay.pay.model.pay.FinPaySDKCode;

/** What the embedded pay view tells its host: how its payment ended, and the card signing it needs. */
public interface PayCallback {
    /** The payment ended: Success (with its result) or Cancel (result null). */
    void onPayResult(FinPaySDKCode code, PayResult result);

    /** The balance was short: a card has to be signed before this method can pay. */
    void onSignRequired();

    /** How the card signing ended. */
    void onSignResult(boolean signResult);
}
