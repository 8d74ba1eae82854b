package com.didi.nav.sdk.driver.data.hundredthirtysixqveafzck;

/**
 * Holds a boolean that cannot change after construction.
 */
public class ToggleValue {
    private boolean value = false;
    public ToggleValue(boolean value) {
        this.value = value;
    }
    public boolean getValue() {
        return value;
    }

    /** The same value, as the trip presenters read a play-order toggle (on: an order is played). */
    public boolean isOn() {
        return value;
    }
}
