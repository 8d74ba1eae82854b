/*
 * Supplies the debug flag and Context; getDebugEnv may be overridden.
 */
package com.didichuxing.dfbasesdk;

import android.content.Context;

/**
 * 全局配置
 */
public interface AppConfig {
    boolean isDebug();
    Context getContext();
    default String getDebugEnv() {
        return "";
    }
}
