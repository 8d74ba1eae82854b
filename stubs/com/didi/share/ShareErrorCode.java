/*
 * Small working replacement for the share kit's error codes (outside code): why a channel's share failed.
 */
package com.didi.share;

public final class ShareErrorCode {
    /** The platform's app is not on the device. */
    public static final int NOT_INSTALLED = 1001;
    /** The platform's app is too old for the share. */
    public static final int VERSION_TOO_LOW = 1002;
    /** The share has nothing to send. */
    public static final int EMPTY_CONTENT = 1003;
    /** The share's image could not be fetched. */
    public static final int IMAGE_DOWNLOAD_FAILED = 1004;

    private ShareErrorCode() {
    }
}
