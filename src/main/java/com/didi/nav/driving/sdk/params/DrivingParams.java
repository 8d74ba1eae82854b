package com.didi.nav.driving.sdk.params;

import android.content.Context;

/** The driving kit's start: the application and the kit's key that its requests carry. */
public final class DrivingParams {
    private static volatile Context context;
    private static volatile String drivingKey;

    private DrivingParams() {
    }

    public static void init(Context context, String drivingKey) {
        DrivingParams.context = context.getApplicationContext();
        DrivingParams.drivingKey = drivingKey;
    }
}
