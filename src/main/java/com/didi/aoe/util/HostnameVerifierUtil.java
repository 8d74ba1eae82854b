/*
 * Provides one shared HostnameVerifier for HTTPS connections. It checks the host first against a
 * fixed name, then against a comma-separated list read from an Apollo toggle, and delegates the
 * actual check to the platform default verifier.
 */
package com.didi.aoe.util;

import android.text.TextUtils;

import com.didichuxing.apollo.sdk.hundredthirtysixdospqim;
import com.didichuxing.apollo.sdk.hundredthirtysixtndcvtdbo;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class HostnameVerifierUtil {
    /**
     * 主机名验证类。用于验证主机名的合法性
     */
    public static HostnameVerifier hostnameVerifier = new HostnameVerifier() {
        // Each of the three paths (the fixed host, a host found in the list, any other host)
        // returns the result of HttpsURLConnection's default verifier for the same hostname and
        // session.
        @Override
        public boolean verify(String hostname, SSLSession session) {
            //特定域名同样使用系统默认的主机名验证
            if ("media.example".equalsIgnoreCase(hostname)) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
            //对AOE更新模型的URL进行动态白名单的控制
            String hostnameWhiteList = getApolloValue("aoe_sdk_check_update_url_hostname_whitelist", "hostname_whitelist", null);
            if (hostnameWhiteList != null) {
                // Entries are split on commas, trimmed and matched case-insensitively, and empty
                // entries such as the one between ",," are skipped. Example: "a.com, B.com"
                // matches "b.com".
                String[] hostNames = hostnameWhiteList.split(",");
                for (String hostName : hostNames) {
                    if (!TextUtils.isEmpty(hostName) && hostName.trim().equalsIgnoreCase(hostname)) {
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                }
            }
            //默认返回系统默认的验证结果
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    /**
     * 获取Apollo开关内容
     *
     * @param toggleName Apollo开关名
     * @param key        内容中的键名称
     * @param defValue   默认值
     * @return 根据key获取Apollo中的值，如果key不存在则返回defValue
     */
    private static <T> T getApolloValue(String toggleName, String key, T defValue) {
        // Returns defValue when the toggle is missing or not allowed, or when the object it yields
        // is null. Otherwise it returns the named parameter, with defValue as getParam's fallback.
        hundredthirtysixtndcvtdbo toggle = com.didichuxing.apollo.sdk.Apollo.getToggle(toggleName);
        if (toggle == null || !toggle.allow()) {
            return defValue;
        }
        hundredthirtysixdospqim experiment = toggle.hundredthirtysixseqtrsa();
        if (experiment == null) {
            return defValue;
        }
        return experiment.getParam(key, defValue);
    }
}
