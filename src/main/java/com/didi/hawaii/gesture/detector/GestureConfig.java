package com.didi.hawaii.gesture.detector;

import android.util.Pair;

/**
 * What the map's gesture handlers share: the gesture that holds the map now (its name and the value
 * it started with), so a handler ending its own gesture can tell another one owns the end.
 */
public class GestureConfig {
    private Pair<String, Float> activeGesture;

    public Pair<String, Float> getActiveGesture() {
        return activeGesture;
    }

    public void setActiveGesture(String name, float value) {
        activeGesture = new Pair<>(name, value);
    }

    /** Lets go of the gesture if it is the named one. */
    public void clearActiveGesture(String name) {
        if (activeGesture != null && activeGesture.first.equals(name)) {
            activeGesture = null;
        }
    }
}
