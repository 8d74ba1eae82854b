package com.didi.nav.sdk.common;

/** The navigation kit's settings of the signed-in driver that its requests carry. */
public final class NavUserConfig {
    private static final NavUserConfig INSTANCE = new NavUserConfig();

    private volatile int urbo;

    private NavUserConfig() {
    }

    public static NavUserConfig getInstance() {
        return INSTANCE;
    }

    /** The driver's urban or rural area code, as the driving session gives it. */
    public void setUrbo(int urbo) {
        this.urbo = urbo;
    }

    public int getUrbo() {
        return urbo;
    }

    /** The signed-in driver's user id. */
    public String getUserId() {
        return com.didi.unifylogin.store.LoginStore.getInstance().getUid();
    }
}
