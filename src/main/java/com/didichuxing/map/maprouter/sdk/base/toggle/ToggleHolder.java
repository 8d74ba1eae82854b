/*
 * Carries one on/off state fixed at construction; no member here changes it.
 */
package com.didichuxing.map.maprouter.sdk.base.toggle;

/**
 * 存放开关状态
 */
public class ToggleHolder {

    private boolean enabled;

    public ToggleHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
