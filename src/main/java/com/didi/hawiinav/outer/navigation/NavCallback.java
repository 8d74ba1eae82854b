package com.didi.hawiinav.outer.navigation;

/**
 * Hears a running navigation (handed to the engine through NavigationManager.setCallback).
 */
public interface NavCallback {
}
