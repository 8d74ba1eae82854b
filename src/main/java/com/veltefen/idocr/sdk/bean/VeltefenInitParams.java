/*
 * The ID card reader kit's init parameters: client id, device serial, keys, server.
 */
package com.veltefen.idocr.sdk.bean;

public class VeltefenInitParams {
    private final String appId;
    private final String deviceSn;
    private final String seed;
    private final String key;
    private final String server;

    public VeltefenInitParams(String appId, String deviceSn, String seed, String key, String server) {
        this.appId = appId;
        this.deviceSn = deviceSn;
        this.seed = seed;
        this.key = key;
        this.server = server;
    }

    public String getAppId() {
        return appId;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public String getSeed() {
        return seed;
    }

    public String getKey() {
        return key;
    }

    public String getServer() {
        return server;
    }
}
