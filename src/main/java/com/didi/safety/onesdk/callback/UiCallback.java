package com.didi.safety.onesdk.callback;

/**
 * The host's hooks into a collection page's screens, as a page hands them out; a page without
 * any answers null.
 */
public interface UiCallback {
}
