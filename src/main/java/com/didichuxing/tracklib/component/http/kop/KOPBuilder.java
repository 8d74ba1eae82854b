/*
 * Collects two sorted key/value maps, the KOP request parameters and the business body parameters,
 * and turns them into a signed, URL-encoded query string. Callers fill the maps with put,
 * putBodyParam or putBody, then call build. build signs first: it merges the request parameters
 * into the body map and hashes them, wrapped in the app secret, with MD5. It then adds the result
 * under "sign" and encodes only the request parameters. Both maps are changed by build.
 */
package com.didichuxing.tracklib.component.http.kop;

import android.text.TextUtils;
import android.util.Log;

import com.didichuxing.tracklib.common.NetConfig;
import com.didichuxing.tracklib.util.MD5Util;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

public class KOPBuilder {

    private final static String TAG = "KOPBuilder";

    public static final String KEY_API = "api";
    public static final String KEY_APP_KEY = "appKey";
    public static final String KEY_APP_VERSION = "appVersion";
    public static final String KEY_HW_ID = "hwId";
    public static final String KEY_OS_VERSION = "osVersion";
    public static final String KEY_OS_TYPE = "osType";
    public static final String KEY_TTID = "ttid";
    public static final String KEY_MOBILE_TYPE = "mobileType";
    public static final String KEY_TIMESTAMP = "timestamp";
    public static final String KEY_API_VERSION = "apiVersion";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_SIGN = "sign";

    /**
     * 请求KOP api的参数。
     */
    private Map<String, String> params = new TreeMap<>();

    /**
     * 请求实际的业务参数。
     */
    private Map<String, String> bodyParams = new TreeMap<>();

    /**
     * Reads only public fields, inherited ones included, and skips static fields and names
     * starting with "$". Null values are left out and the rest become strings through
     * String.valueOf. A failing read is logged and skipped. For an object with public int a = 1
     * and String b = null, the result is {a=1}. A null object gives an empty map.
     */
    public static Map<String, String> toMap(Object object) {
        Map<String, String> map = new TreeMap<>();
        if (object == null) {
            return map;
        }

        for (Field field : object.getClass().getFields()) {
            field.setAccessible(true);

            // getModifiers is a bit mask, so a nonzero result of the AND means the field is
            // static.
            if ((field.getModifiers() & Modifier.STATIC) > 0)
                continue;

            try {
                Object value = field.get(object);

                if (field.getName().startsWith("$")) {
                    continue;
                }

                if (value != null) {
                    map.put(field.getName(), String.valueOf(value));
                }
            } catch (Exception e) {
                Log.e(TAG, "parseBodyEntryMap error," + e.getMessage());
            }
        }

        return map;
    }

    /**
     * An empty or null key is logged and dropped. An empty or null value is stored as "-1", and a
     * repeated key replaces the earlier value.
     */
    public void put(String key, String value){
        if (TextUtils.isEmpty(key)){
            Log.e(TAG, "put error, key is null");
            return;
        }
        if (TextUtils.isEmpty(value)){
            value = "-1";
        }
        params.put(key, value);
    }

    public void putBodyParam(String key, String value){
        if (TextUtils.isEmpty(key)){
            Log.e(TAG, "put error, key is null");
            return;
        }
        if (TextUtils.isEmpty(value)){
            value = "-1";
        }
        bodyParams.put(key, value);
    }

    public String build() {
        // With no request parameters, the result is an empty string and no signature is computed.
        if (params == null || params.isEmpty()) {
            return "";
        }

        // The signature is computed before "sign" is added, so on a first call the sign is not
        // part of its own input.
        String sign = buildSign();
        put(KEY_SIGN, sign);

        StringBuilder entityBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // If encoding fails, the key is still written, with an empty value.
            String encode = "";
            try {
                encode = URLEncoder.encode(entry.getValue(), "UTF-8");
            } catch (Exception e) {
                Log.e(TAG, "buildUrl encode error, e = " + e.getMessage());
            }
            entityBuilder.append(entry.getKey())
                         .append("=")
                         .append(encode)
                         .append("&");
        }
        String entity = entityBuilder.toString();
        // Drops the trailing "&"; params is non-empty here, so at least one pair exists. For {a=1,
        // b=x y}, the result is "a=1&b=x+y&sign=…" in key order.
        return entity.substring(0, entity.length() - 1);
    }

    public void putBody(Object body) {
        if (body == null) {
            Log.i(TAG, "put error, buildSignMap body is null");
            return;
        }

        // Public fields of the body replace body parameters that have the same name.
        bodyParams.putAll(toMap(body));
    }

    /**
     * Request parameters overwrite body parameters with the same key. The merged map is joined in
     * sorted key order as key followed by value, with no separators, between two copies of the
     * secret. For secret S and {a=1, b=2}, the hashed text is "Sa1b2S". Any exception yields an
     * empty sign.
     */
    private String buildSign(){
        bodyParams.putAll(params);

        StringBuilder paramStr = new StringBuilder(NetConfig.getAppSecret());
        for (Map.Entry<String, String> entry : bodyParams.entrySet()) {
            paramStr.append(entry.getKey())
                    .append(entry.getValue());
        }
        paramStr.append(NetConfig.getAppSecret());
        try {
            return MD5Util.md5(paramStr.toString().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "buildSign md5 error", e);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
}
