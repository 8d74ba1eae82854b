package com.didi.payment.sign.sdk.sign;

import com.didi.payment.sign.sdk.open.callback.SignCallback;
import com.didi.payment.sign.sdk.open.param.SignParam;

/** A sign channel whose result is polled from the pay server once the user is back. */
public interface ISignChannel {
    void sign(SignParam param, SignCallback callback);

    void onActivityResume();

    void onActivityResult(int resultCode);

    boolean isInstalled();

    /** The sign's page is gone: the channel stops what it still waits for. */
    void destroy();
}
