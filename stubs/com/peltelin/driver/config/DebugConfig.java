/*
 * Plain stand-in for the host program's debug settings (not part of this build): a release host,
 * its debug flag off (0).
 */
package com.peltelin.driver.config;

public final class DebugConfig {
    private static final DebugConfig INSTANCE = new DebugConfig();

    private DebugConfig() {
    }

    public static DebugConfig getInstance() {
        return INSTANCE;
    }

    public int getDebugFlag() {
        return 0;
    }
}
