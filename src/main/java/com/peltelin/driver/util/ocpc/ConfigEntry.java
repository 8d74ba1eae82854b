/*
 * Value holder for one channel's brand, app id, channel id, key, secret and handler class, with a
 * getter and setter for each. ChannelConfigRegistry creates entries in its static table,
 * instantiates getHandlerClass reflectively and passes the entry to the new handler's setConfig.
 */
package com.peltelin.driver.util.ocpc;

public class ConfigEntry {

    private String brand;
    private String appId;
    private String channelId;
    private String key;
    private String secret;

    @SuppressWarnings("rawtypes")
    private Class handlerClass;

    public ConfigEntry(String brand, String appId, String channelId, String key, String secret, Class handlerClass) {
        this.brand = brand;
        this.appId = appId;
        this.channelId = channelId;
        this.key = key;
        this.secret = secret;
        this.handlerClass = handlerClass;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @SuppressWarnings("rawtypes")
    public Class getHandlerClass() {
        return handlerClass;
    }

    @SuppressWarnings("rawtypes")
    public void setHandlerClass(Class handlerClass) {
        this.handlerClass = handlerClass;
    }

}
