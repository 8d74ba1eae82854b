package com.didichuxing.tracklib.checker;

/**
 * Stand-in for the track kit, which no registry serves: which config a checker reads.
 */
public enum ConfigType {
    ACCELERATION, JOLT
}
