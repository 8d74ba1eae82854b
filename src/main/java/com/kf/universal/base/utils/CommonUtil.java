package com.kf.universal.base.utils;

import android.content.Context;

import com.kf.universal.base.holder.ParamProviderHolder;
import com.kf.universal.base.param.provider.ParamProvider;

import java.util.HashMap;

/** The pay kit's common request parameters: those the registered parameter provider gives (none without one). */
public final class CommonUtil {
    private CommonUtil() {
    }

    public static HashMap<String, Object> interceptor(Context context) {
        ParamProvider provider = ParamProviderHolder.getProvider();
        HashMap<String, Object> params = provider == null ? null : provider.getParams(context);
        return params == null ? new HashMap<String, Object>() : params;
    }

    /** One common parameter, null when not given. */
    public static Object interceptor(Context context, String key) {
        return interceptor(context).get(key);
    }
}
