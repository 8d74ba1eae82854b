/*
 * Wraps a single boolean; the constructor always overwrites the false initializer.
 */
package com.didichuxing.map.maprouter.sdk.base.toggle;

/**
 * 存放开关状态
 */
public class ToggleValue {

    private boolean enabled = false;

    public ToggleValue(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
