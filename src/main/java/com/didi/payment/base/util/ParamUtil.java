package com.didi.payment.base.util;

import android.app.Activity;
import android.content.Context;

import com.didi.payment.base.proxy.ProxyHolder;

import java.util.HashMap;

/** The pay requests' common parameters, from the app's proxy; a new map each call. */
public final class ParamUtil {
    private ParamUtil() {
    }

    public static HashMap<String, Object> getCommonParams(Context context) {
        ProxyHolder.CommonProxy proxy = ProxyHolder.getCommonProxy();
        HashMap<String, Object> params = proxy == null ? null : proxy.getCommonParams(context);
        return params == null ? new HashMap<String, Object>() : params;
    }

    /** One of the common parameters as text, empty without it. */
    public static String getStringParam(Context context, String key) {
        Object value = getParam(context, key);
        return value == null ? "" : String.valueOf(value);
    }

    /** One of the common parameters, or null. */
    public static Object getParam(Context context, String key) {
        return getCommonParams(context).get(key);
    }

    /** A page left because the pay server no longer takes the user (errNo 101): the app signs in again. */
    public static void handleExit(Activity activity) {
        ProxyHolder.CommonProxy proxy = ProxyHolder.getCommonProxy();
        if (proxy != null && activity != null) {
            proxy.goToLogin(activity);
        }
    }
}
