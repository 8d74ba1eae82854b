package com.didichuxing.dfbasesdk.utils;

/**
 * The base kit's notice helper that the car face guide page holds; the page asks it nothing yet.
 */
public final class NotificationHelper {

    private static final NotificationHelper INSTANCE = new NotificationHelper();

    private NotificationHelper() {
    }

    public static NotificationHelper getInstance() {
        return INSTANCE;
    }
}
