package com.didi.nav.sdk.common.model;

/** A change the navigation view lays itself out again for: what happened (tag) and by how much (value). */
public class NavUiEvent {
    public float value;
    public String tag;

    @Override
    public String toString() {
        return "NavUiEvent{tag=" + tag + ", value=" + value + "}";
    }
}
