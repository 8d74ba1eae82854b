/*
 * Marks a feature switch whose isEnabled is true unless an implementer overrides it.
 */
package com.didi.map.lib.feature;

/**
 * 功能开关声明，默认开启
 */
public interface FeatureFlag {

    default boolean isEnabled() {
        return true;
    }
}
