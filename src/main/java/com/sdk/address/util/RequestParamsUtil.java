package com.sdk.address.util;

import android.content.Context;

import com.didi.sdk.map.language.LocaleManager;
import com.didichuxing.security.safecollector.AppInfoCollector;

import java.util.HashMap;
import java.util.Map;

/**
 * The fields every address kit request carries beside its own: the app's version and id, the
 * platform and the language.
 */
public final class RequestParamsUtil {

    private RequestParamsUtil() {
    }

    public static Map<String, Object> buildParams(Context context, Map<String, Object> params) {
        HashMap<String, Object> map = new HashMap<>();
        if (context != null) {
            map.put("app_version", AppInfoCollector.getAppVersion(context.getApplicationContext()));
            map.put("app_id", AppInfoCollector.getAppId(context.getApplicationContext()));
        }
        map.put("platform", "2");
        map.put("lang", LocaleManager.getInstance().getLanguage());
        if (params != null) {
            map.putAll(params);
        }
        return map;
    }
}
