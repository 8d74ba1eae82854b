package com.kf.universal.base.utils;

import android.content.Context;

import com.kf.universal.base.holder.ParamProviderHolder;
import com.kf.universal.base.param.provider.ParamProvider;

import java.util.HashMap;
import java.util.Map;

/** What the host app tells the pay kit through its registered parameter provider (nothing without one). */
public final class HostInfoUtil {
    private HostInfoUtil() {
    }

    /** One of the host's values as text ("token" is the host's sign-in token); empty without it. */
    public static String getValue(Context context, String key) {
        ParamProvider provider = ParamProviderHolder.getProvider();
        if (provider == null) {
            return "";
        }
        if ("token".equals(key)) {
            String token = provider.getToken(context);
            return token == null ? "" : token;
        }
        Object value = getExtraParams(context).get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /** All of the host's parameters (its location among them). */
    public static Map<String, Object> getExtraParams(Context context) {
        ParamProvider provider = ParamProviderHolder.getProvider();
        Map<String, Object> params = provider == null ? null : provider.getParams(context);
        return params == null ? new HashMap<String, Object>() : params;
    }
}
