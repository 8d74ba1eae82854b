package com.kf.universal.pay.sdk.channel.wx;

/**
 * Holds what the WeChat channel and its entry page share: the registered app id and the callback
 * waiting for WeChat's result.
 */
public final class WXPayManager {
    private static final WXPayManager INSTANCE = new WXPayManager();

    private String appId;
    private WxPayCallback callback;

    private WXPayManager() {
    }

    public static WXPayManager getInstance() {
        return INSTANCE;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public WxPayCallback getCallback() {
        return callback;
    }

    public void setCallback(WxPayCallback callback) {
        this.callback = callback;
    }
}
