/*
 * Holds process-wide network settings in static fields: the gateway URL, app key, app secret and
 * extra headers. The setters are private, so these values change only through applyTrackerContext
 * (key and secret) and applyEnvContext (URL and headers). Until those run, the getters return the
 * defaults.
 */
package com.didichuxing.tracklib.common;

import android.text.TextUtils;

import com.didichuxing.tracklib.IEnvContext;
import com.didichuxing.tracklib.ITrackerContext;

import java.util.HashMap;
import java.util.Map;

public class NetConfig {
    public static final String DEFAULT_GATEWAY_URL = "https://gateway.example:443/gateway?";
    public static final String KOP_GATEWAY_URL = "https://kop.example:443/kop_osim/gateway?";

    /**
     * Starts as the default gateway and is replaced only by a non-empty URL.
     */
    private static String gatewayUrl = DEFAULT_GATEWAY_URL;
    private static String appKey = "";
    private static String appSecret = "";
    /**
     * Null until applyEnvContext runs; getKopHeaders returns this map itself.
     */
    private static Map<String, String> kopHeaders;

    public static String getGatewayUrl() {
        return gatewayUrl;
    }

    public static String getAppKey() {
        return appKey;
    }

    private static void setAppKey(String appKey) {
        // A null key is ignored, but an empty string does replace the stored key.
        if (appKey != null) {
            NetConfig.appKey = appKey;
        }
    }

    public static String getAppSecret() {
        return appSecret;
    }

    private static void setAppSecret(String appSecret) {
        if (appSecret != null) {
            NetConfig.appSecret = appSecret;
        }
    }

    private static void setGatewayUrl(String gatewayUrl) {
        if (!TextUtils.isEmpty(gatewayUrl)) {
            NetConfig.gatewayUrl = gatewayUrl;
        }
    }

    public static Map<String, String> getKopHeaders() {
        return kopHeaders;
    }

    private static void setKopHeaders(Map<String, String> kopHeaders) {
        // Stores a copy, so later changes to the context's map do not show up here.
        NetConfig.kopHeaders = new HashMap<String, String>(kopHeaders);
    }

    public static void applyTrackerContext(ITrackerContext context) {
        if (context != null) {
            setAppKey(context.getAppKey());
            setAppSecret(context.getAppSecret());
        }
    }

    public static void applyEnvContext(IEnvContext context) {
        if (context != null) {
            setGatewayUrl(context.getUrlKop());
            setKopHeaders(context.getKopHeaders());
        }
    }
}
