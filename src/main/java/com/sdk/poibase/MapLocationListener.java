/*
 * Receives a location with a business id; isEnabled returns false unless the implementer overrides
 * it.
 */
package com.sdk.poibase;

import android.content.Context;

public interface MapLocationListener {

    default boolean isEnabled() {
        return false;
    }

    void onLocation(Context applicationContext, double latitude, double longitude, String businessId);
}
