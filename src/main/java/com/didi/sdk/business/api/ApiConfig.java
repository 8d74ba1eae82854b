// The business kit's ApiConfig: the app's server hosts and base URLs. Each value is read from the
// application's <meta-data> "com.didi.sdk.business.host.<key>", so the app points it at its server;
// the app's host setting points every address at one server.
package com.didi.sdk.business.api;

import com.peltelin.driver.app.AppConfig;

public final class ApiConfig {
    private static final ApiConfig INSTANCE = new ApiConfig();

    private ApiConfig() {
    }

    public static ApiConfig getInstance() {
        return INSTANCE;
    }

    public String getBaseUrl() {
        return host("base");
    }

    public String getHost1() {
        return host("host1");
    }

    public String getHost2() {
        return host("host2");
    }

    public String getHost3() {
        return host("host3");
    }

    public String getHost4() {
        return host("host4");
    }

    public String getHost5() {
        return host("host5");
    }

    public String getHost6() {
        return host("host6");
    }

    public String getHost7() {
        return host("host7");
    }

    public String getHost8() {
        return host("host8");
    }

    public String getHost9() {
        return host("host9");
    }

    public String getHost10() {
        return host("host10");
    }

    public String getHost11() {
        return host("host11");
    }

    public String getHost12() {
        return host("host12");
    }

    public String getHost13() {
        return host("host13");
    }

    public String getHttpDnsKey() {
        return host("http_dns_key");
    }

    public String getApiV1DriverUrl() {
        return host("api_v1_driver");
    }

    /**
     * The manifest's value; an address there (scheme://server/path) goes to the server of the app's
     * host setting (driver.host, see AppConfig) when that is given, its path kept.
     */
    static String host(String key) {
        String value = KitMeta.string("com.didi.sdk.business.host." + key);
        if (value == null) {
            return "";
        }
        int server = value.indexOf("://");
        String setting = AppConfig.getHost(null);
        if (server < 0 || setting == null) {
            return value;
        }
        int path = value.indexOf('/', server + 3);
        return setting + (path < 0 ? "" : value.substring(path));
    }
}
