package com.didi.map.sdk.assistant;

import com.didi.map.sdk.assistant.log.AssistantLogger;

public class VersionLogger {
    public static void logVersion() {
        final StringBuilder versionInfo = new StringBuilder();
        versionInfo.append("v").append("1:").append(BuildConfig.VERSION_NAME);
        versionInfo.append(" ");
        versionInfo.append("build_app_type:").append(BuildConfig.BUILD_APP_TYPE);
        if (BuildConfig.DEBUG) {
            versionInfo.append(" ").append("d");
        }
        AssistantLogger.getInstance().log("V_INFO", versionInfo.toString());
    }
}
