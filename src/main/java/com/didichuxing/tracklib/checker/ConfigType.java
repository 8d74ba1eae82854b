package com.didichuxing.tracklib.checker;

/**
 * The track kit: which config a checker reads.
 */
public enum ConfigType {
    ACCELERATION, JOLT
}
