package com.didi.nav.sdk.common.utils;

/** The navigation's tracking statuses: a traffic event's type is tracked as its own status. */
public final class StatusUtils {
    private StatusUtils() {
    }

    public static int getTypeStatus(int type) {
        return type;
    }
}
