// The business kit's ConfigProvider: the customer-service and page links, read from the
// application's <meta-data> named com.didi.sdk.business.*; empty when unset.
package com.didi.sdk.business.api;

public final class ConfigProvider {
    private static final ConfigProvider INSTANCE = new ConfigProvider();

    private ConfigProvider() {
    }

    public static ConfigProvider getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return new Config();
    }

    public UrlConfig getUrlConfig() {
        return new UrlConfig();
    }

    private static String setting(String name) {
        String value = KitMeta.string("com.didi.sdk.business." + name);
        return value == null ? "" : value;
    }

    public static final class Config {
        public String getServicePhone() {
            return setting("service_phone");
        }

        public String getCustomerServiceUrl() {
            return setting("customer_service_url");
        }

        /** The page of an order's fee detail (the trip end's fee row opens it with the order id). */
        public String getFeeDetailUrl() {
            return setting("fee_detail_url");
        }
    }

    public static final class UrlConfig {
        public String getPersonInfoUrl() {
            return setting("person_info_url");
        }
    }
}
