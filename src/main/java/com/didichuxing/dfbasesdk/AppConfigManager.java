/*
 * Holds process-wide settings in one eagerly created instance: the AppConfig, an integer state
 * starting at -1, and the EventTracker. Setting a non-null config also stores its application
 * Context in ContextHolder, which getContext reads. getContext therefore returns null until that
 * happens.
 */
package com.didichuxing.dfbasesdk;

import android.content.Context;

import com.didichuxing.dfbasesdk.utils.LogUtils;

/**
 * App配置管理
 */
public class AppConfigManager {

    private static AppConfigManager instance = new AppConfigManager();
    private AppConfig appConfig;
    private int state = -1;
    private EventTracker eventTracker;

    private AppConfigManager() {

    }

    public static AppConfigManager getInstance() {
        return instance;
    }

    @Deprecated
    public void setAppConfig(AppConfig appConfig) {
        LogUtils.d("DFAppConfig#setAppConfig, config====" + appConfig);
        this.appConfig = appConfig;
        if (appConfig != null) {
            ContextHolder.init(appConfig.getContext());
        }
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public int getState() {
        return state;
    }

    /**
     * Returns the value it stores, so callers can set and use it in one expression.
     */
    public int setState(int state) {
        this.state = state;
        return state;
    }


    public Context getContext() {
        return ContextHolder.getContext();
    }

    public boolean isDebugEnabled() {
        // False when no config has been set.
        return appConfig != null && appConfig.isDebug();
    }

    public EventTracker getEventTracker() {
        return eventTracker;
    }

    public void setEventTracker(EventTracker eventTracker) {
        this.eventTracker = eventTracker;
    }
}
