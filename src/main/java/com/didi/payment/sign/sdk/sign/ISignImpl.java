package com.didi.payment.sign.sdk.sign;

import com.didi.payment.sign.sdk.open.listener.SignListener;
import com.didi.payment.sign.sdk.open.param.SignParam;

/** A sign channel: asks the pay server for a sign and opens the channel's sign page. */
public interface ISignImpl {
    void sign(SignParam param, SignListener signListener);

    boolean isSignAvailable();

    /** The user is back from the channel's page. */
    void onResume();

    void setFromType(int fromType);

    void release();
}
