// The business kit's location switch modes.
package com.didi.sdk.business.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class LocationModeDef {
    public static final int OFF = 0;
    public static final int ON = 1;
    public static final int NETWORK_ONLY = 2;
    public static final int GPS_ONLY = 3;

    private LocationModeDef() {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
    }
}
