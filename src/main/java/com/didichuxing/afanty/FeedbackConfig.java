/*
 * Holds process-wide feedback settings in static fields: a floating-view switch that starts off
 * and a channel string, with plain accessors and no synchronization. Changing the language
 * provider stores it in GlobalConfig, then rebuilds the floating menu by tearing down the floating
 * view, clearing its dynamic items and loading them again for the application.
 */
package com.didichuxing.afanty;

import com.didichuxing.afanty.common.GlobalConfig;
import com.didichuxing.omega.sdk.feedback.FeedbackActivator;
import com.didichuxing.omega.sdk.feedback.FloatingViewState;
import com.didichuxing.omega.sdk.feedback.util.SwarmUtil;
import com.didichuxing.omega.sdk.uicomponents.floatingview.FloatingViewApi;

public class FeedbackConfig {
    private static boolean floatingEnabled = false;

    private static String appChannel = "liaoyuan";

    public static boolean isFloatingEnabled() {
        return floatingEnabled;
    }

    /**
     * 设置浮标开关
     */
    public static void setFloatingEnabled(boolean enable) {
        floatingEnabled = enable;
    }

    public static String getAppChannel() {
        return appChannel;
    }

    public static void setAppChannel(String appChannel) {
        FeedbackConfig.appChannel = appChannel;
    }

    /**
     * 设置国际化语言提供者，并重新加载动态浮标菜单
     */
    public static void setLanguageProvider(GlobalConfig.LanguageProvider languageProvider) {
        // The provider is stored before the teardown and reload below, so the reload runs after
        // the new provider is already in place.
        GlobalConfig.languageProvider = languageProvider;
        FloatingViewApi.uninit();
        FloatingViewState.getInstance().clearDynamicMenuItem();
        FeedbackActivator.loadDynamicMenu(SwarmUtil.getApplication());
    }

}
