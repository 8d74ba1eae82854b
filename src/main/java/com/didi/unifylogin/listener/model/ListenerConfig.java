/*
 * Mutable holder for an enabled flag plus a key and a value; each setter returns the same
 * instance, so a whole config can be built in one chained expression.
 */
package com.didi.unifylogin.listener.model;

public class ListenerConfig {

    private boolean enabled;
    private String key;
    private String value;
    

    public String getValue() {
        return value;
    }

    public ListenerConfig setValue(String value) {
        this.value = value;
        return this;
    }

    public String getKey() {
        return key;
    }

    public ListenerConfig setKey(String key) {
        this.key = key;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ListenerConfig setEnabled(boolean enable) {
        this.enabled = enable;
        return this;
    }
}
