// The business kit's AppConfigProvider: the app's settings for outside platforms; the WeChat app id
// is the app's key (AccessKeyProvider).
package com.didi.sdk.business.api;

public final class AppConfigProvider {
    private static final AppConfigProvider INSTANCE = new AppConfigProvider();

    private AppConfigProvider() {
    }

    public static AppConfigProvider getInstance() {
        return INSTANCE;
    }

    public WeChat getWeChatConfig() {
        return new WeChat(AccessKeyProvider.getInstance().getWeChatAppId());
    }

    /** The app's WeChat settings. */
    public static final class WeChat {
        private final String appId;

        WeChat(String appId) {
            this.appId = appId;
        }

        public String getAppId() {
            return appId;
        }
    }
}
