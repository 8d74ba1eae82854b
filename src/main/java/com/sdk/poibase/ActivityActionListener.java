package com.sdk.poibase;

import android.app.Activity;

/**
 * Called for an activity action with an activity type code.
 */
public interface ActivityActionListener {

    void onAction(String action, Activity activity, int activityType);

    /** The address page's search text changed: the action is the text typed. */
    default void onSearchTextChanged(String text, Activity activity, int addressType) {
        onAction(text, activity, addressType);
    }

}
