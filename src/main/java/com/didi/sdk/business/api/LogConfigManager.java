// The business kit's LogConfigManager: the kit would hand out logging settings that its server
// pushed; none are fetched here, so the app builds its own.
package com.didi.sdk.business.api;

import android.content.Context;

public final class LogConfigManager {
    private static final LogConfigManager INSTANCE = new LogConfigManager();

    private LogConfigManager() {
    }

    public static LogConfigManager getInstance() {
        return INSTANCE;
    }

    public LogConfig getLogConfig(Context context) {
        return null;
    }
}
