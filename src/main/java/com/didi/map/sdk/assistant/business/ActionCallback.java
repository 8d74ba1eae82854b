/*
 * A single no-argument callback with no result, run for an action.
 */
package com.didi.map.sdk.assistant.business;

public interface ActionCallback {
    void onAction();
}
