/*
 * Holds one mutable public boolean flag, false until a caller sets it.
 */
package com.didi.map.sdk.assistant.internal.stub;

public class FlagHolder {
    public boolean enabled = false;
}
