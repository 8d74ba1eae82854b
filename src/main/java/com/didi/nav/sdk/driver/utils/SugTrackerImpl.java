package com.didi.nav.sdk.driver.utils;

import com.didi.map.sug.utils.SugTracker;

/**
 * The driver app's search suggestion tracker, listed under SugTracker by the service registry.
 */
public class SugTrackerImpl implements SugTracker {
}
