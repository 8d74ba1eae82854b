// The sign-in kit's settings holder: keeps the login settings last set.
package com.didi.sdk.business.api;

public final class LoginConfig {
    private static final LoginConfig INSTANCE = new LoginConfig();
    private volatile LoginConfigs configs;

    private LoginConfig() {
    }

    public static LoginConfig get() {
        return INSTANCE;
    }

    public void set(LoginConfigs configs) {
        this.configs = configs;
    }

    public LoginConfigs getConfigs() {
        return configs;
    }
}
