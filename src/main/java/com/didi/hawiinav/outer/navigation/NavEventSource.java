package com.didi.hawiinav.outer.navigation;

/**
 * Where the navigation environment's events come from.
 */
public interface NavEventSource {
}
