package com.kf.universal.base.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.didichuxing.foundation.util.DigestUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs a pay request: the common fields and the request's own (a map's entries, or an object's fields by
 * their JSON names) go in one map, which gets "sign", the MD5 in hex of its entries sorted by key as
 * key=value joined by '&'.
 */
public class ParamsSigner {
    private static final Gson GSON = new Gson();

    public Map<String, Object> sign(Map<String, String> baseParams, Object object) {
        Map<String, Object> params = new HashMap<String, Object>();
        if (baseParams != null) {
            params.putAll(baseParams);
        }
        if (object instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) object).entrySet()) {
                if (entry.getKey() != null) {
                    params.put(String.valueOf(entry.getKey()), entry.getValue());
                }
            }
        } else if (object != null) {
            JsonElement json = GSON.toJsonTree(object);
            if (json.isJsonObject()) {
                JsonObject fields = json.getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : fields.entrySet()) {
                    JsonElement value = entry.getValue();
                    params.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
            }
        }
        params.put("sign", digest(params));
        return params;
    }

    private static String digest(Map<String, Object> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> entry : new TreeMap<String, Object>(params).entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return DigestUtil.digest(text.toString());
    }
}
