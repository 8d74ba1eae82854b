package com.didi.payment.sign.web;

import com.didi.commoninterfacelib.web.AbsPlatformWebPageProxy;
import com.kf.universal.base.web.WebActivityIntent;

/**
 * The wallet's web page intent, listed under AbsPlatformWebPageProxy by the service registry: it opens
 * the app's web container, as the pay kit's web page intent does.
 */
public class WalletWebActivityIntent extends AbsPlatformWebPageProxy {
    public WalletWebActivityIntent() {
        super(WebActivityIntent.ACTION_WEB_PAGE);
    }
}
