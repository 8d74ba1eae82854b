package com.sdk.poibase;

import android.app.Activity;

/**
 * Called for an activity action with an activity type code.
 */
public interface ActivityActionListener {

    void onAction(String action, Activity activity, int activityType);

}
