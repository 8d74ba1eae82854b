package com.didi.navi.outer.navigation;

/** The navigation's location callbacks. */
public final class LocationCallbacks {

    private LocationCallbacks() {
    }

    /** Told which source the navigation now takes its position from: 0 GPS, 1 dead reckoning (VDR), 2 weak GPS. */
    public interface SwitchListener {
        void onLocationSourceSwitched(int state);
    }
}
