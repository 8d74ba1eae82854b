package com.sdk.poibase;

import android.app.Activity;

/**
 * Lets the host app act for the address pages: called with the page, the current position and
 * the host package name.
 */
public interface ManagerCallback {

    void onCallback(Activity activity, double lat, double lng, String packageName);

    /** Asks the host app to sign the user in. */
    void requestLogin(Activity activity, double lat, double lng, String packageName);
}
