/*
 * Chooses between production and development server hosts through one lazily created shared
 * instance. A single online flag, true by default, is set by enableOnline or enableDev and read by
 * every getter, so any URL built after a switch follows the new mode. The three POI URL getters
 * append fixed paths to the POI host, while getApiHost picks from a separate pair of hosts.
 */
package com.didi.map.sug;

/**
 * 集中管理线上host<br>
 * {@linkplain #online 是否使用线上host}
 */
public class HostConfig {
    private static HostConfig instance;

    private static final String POI_HOST_PROD = "https://poi-map.prod.example";
    private static final String API_HOST_PROD = "https://api.prod.example";
    private static final String POI_HOST_DEV = "https://map-poi.dev.example";
    private static final String COMMON_DEV_HOST = "https://common.dev.example";

    /**
     * Read on every getter call rather than cached, so switching mode changes URLs built
     * afterwards but not ones a caller already holds.
     */
    private boolean online = true;


    private HostConfig() {
    }

    /**
     * 单例模式
     */
    public static HostConfig getInstance() {

        if (instance == null) {
            instance = new HostConfig();
        }

        return instance;
    }

    /**
     * 使用线上host
     */
    public static void enableOnline() {
        HostConfig.getInstance()
                .online = true;
    }

    /**
     * 使用开发host
     */
    public static void enableDev() {
        HostConfig.getInstance()
                .online = false;
    }

    public boolean isOnline() {
        return online;
    }

    public String getPoiHost() {
        return online ? POI_HOST_PROD : POI_HOST_DEV;
    }

    /**
     * Example: in online mode this returns POI_HOST_PROD followed by /reversegeo; after enableDev
     * the same call returns POI_HOST_DEV followed by /reversegeo.
     */
    public String getReverseGeoUrl() {
        return getPoiHost() + "/reversegeo";
    }

    public String getTextSearchUrl() {
        return getPoiHost() + "/textsearch";
    }

    public String getRecommendUrl() {
        return getPoiHost() + "/recommend";
    }

    public String getApiHost(){
        return online ? API_HOST_PROD : COMMON_DEV_HOST;
    }
}
