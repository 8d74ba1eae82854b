package com.didi.nav.sdk.common;

/** Where the navigation's pages find the signed-in driver's navigation settings. */
public final class NavConfigCenter {
    private static final NavConfigCenter INSTANCE = new NavConfigCenter();

    private NavConfigCenter() {
    }

    public static NavConfigCenter getInstance() {
        return INSTANCE;
    }

    public NavUserConfig getConfig() {
        return NavUserConfig.getInstance();
    }
}
