package com.fennevex.pay.pay.util;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** A server answer's data as the text extras a pay kit page hands back. */
public final class FinPayTransUtil {
    private FinPayTransUtil() {
    }

    public static Map<String, String> getExtInfo(JSONObject data) {
        Map<String, String> ext = new HashMap<>();
        if (data != null) {
            for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                String key = keys.next();
                ext.put(key, data.optString(key));
            }
        }
        return ext;
    }
}
