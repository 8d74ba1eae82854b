/*
 * Part of the share kit (outside code, not served by a registry): the platforms a share can go to,
 * each with the name the kit's channels answer to.
 */
package com.didi.onekeyshare.entity;

public enum SharePlatform {
    WXCHAT_PLATFORM("wechat"),
    WXMOMENTS_PLATFORM("wechat_moments"),
    ALIPAY_FRIEND_PLAFORM("alipay_friend"),
    ALIPAY_CIRCLE_PLAFORM("alipay_circle");

    private final String platformName;

    SharePlatform(String platformName) {
        this.platformName = platformName;
    }

    public String getPlatformName() {
        return platformName;
    }
}
