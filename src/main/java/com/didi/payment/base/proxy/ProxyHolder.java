package com.didi.payment.base.proxy;

import android.content.Context;

import java.util.HashMap;

/** What the app lends the pay kits: the requests' common parameters and the sign-in hooks. */
public final class ProxyHolder {
    private static CommonProxy commonProxy;

    private ProxyHolder() {
    }

    public interface CommonProxy {
        HashMap<String, Object> getCommonParams(Context context);

        boolean isLoginRequired(Context context);

        void goToLogin(Context context);
    }

    public static void setCommonProxy(CommonProxy proxy) {
        commonProxy = proxy;
    }

    public static CommonProxy getCommonProxy() {
        return commonProxy;
    }
}
