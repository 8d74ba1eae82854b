/*
 * Declares the WeChat app id as a string constant on an interface.
 */
package com.didi.sdk.foundation.share;

public interface WeChatConfig {

    String APP_ID = "YOUR_WECHAT_APP_ID";

}
