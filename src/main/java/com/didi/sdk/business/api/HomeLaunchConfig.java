// The business kit's home launch setting: whether a launch goes on to the kit's own home page; the
// app's main page turns it off, as it is the home page.
package com.didi.sdk.business.api;

public final class HomeLaunchConfig {
    private static final HomeLaunchConfig INSTANCE = new HomeLaunchConfig();

    private volatile boolean enabled = true;

    private HomeLaunchConfig() {
    }

    public static HomeLaunchConfig getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
