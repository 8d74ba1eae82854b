/*
 * Data kit: the host's last position, field by field, provided by the host.
 */
package com.didi.sdk.data;

import android.content.Context;

public interface LocationDataProvider {
    double getLatitude(Context context);

    double getLongitude(Context context);

    float getAccuracy(Context context);

    float getBearing(Context context);

    float getSpeed(Context context);

    long getTime(Context context);
}
