package com.didi.payment.sign.server;

import com.didi.payment.base.proxy.ProxyHolder;
import com.didi.payment.sign.constant.KFSignParms;

/** Sets up the sign server's requests for a sign: they carry the signing user's common parameters (its token). */
public class SignServerRequest implements Runnable {
    private final KFSignParms parms;

    public SignServerRequest(KFSignParms parms) {
        this.parms = parms;
    }

    @Override
    public void run() {
        ProxyHolder.setCommonProxy(new SignCommonParams(parms));
    }
}
