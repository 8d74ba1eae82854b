package com.kf.universal.pay.sdk.channel.wx;

import java.util.HashMap;

/** The WeChat channel: pay, cross-border pay, sign and verify through the WeChat app. */
public interface IWxPayChannel {
    void register(String appId);

    void unregister();

    boolean isPayAvailable();

    boolean isHkPayAvailable();

    boolean isSignAvailable();

    boolean isInstalled();

    void pay(HashMap<String, Object> params);

    void payHk(HashMap<String, Object> params);

    void sign(String url);

    void verify();

    void verifyWithMiniApp(String userName, int miniprogramType, String path);

    void setCallback(WxPayCallback callback);

    void clearCallback();
}
