package com.didi.nav.sdk.common.utils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloToggle;

/**
 * The remote settings of the wrong-road ("yaw road") tips (toggle "hawaii_navi_yaw_road"): above
 * confidence conf1 a toast tells the road, above conf2 a window offers to switch.
 */
public final class YawConfigManager {
    private static final String TOGGLE = "hawaii_navi_yaw_road";

    private YawConfigManager() {
    }

    /** The settings read from the toggle: whether the tips are on, the two thresholds and which tips show. */
    public static class YawRoadConfig {
        public boolean enabled;
        public int conf1;
        public int conf2;
        public int toastSwitch;
        public int middleShowSwitch;
        public String middleShowConfig;
    }

    public static YawRoadConfig getYawRoadConfig() {
        YawRoadConfig config = new YawRoadConfig();
        ApolloToggle toggle = Apollo.getToggle(TOGGLE);
        config.enabled = toggle != null && toggle.allow();
        if (config.enabled) {
            config.conf1 = toggle.getExperiment().getParam("conf1", 90);
            config.conf2 = toggle.getExperiment().getParam("conf2", 60);
            config.toastSwitch = toggle.getExperiment().getParam("toast_switch", 1);
            config.middleShowSwitch = toggle.getExperiment().getParam("middle_show_switch", 1);
            config.middleShowConfig = toggle.getExperiment().getParam("middle_show_config", "");
        }
        return config;
    }

    /** Debug builds show the confidence with each tip. */
    public static boolean isDebug() {
        return DeviceUtils.isDebug();
    }
}
