package com.didi.common;

/** Small working stand-in for the share kit (outside code): constants of the share results. */
public final class ShareConstants {
    /** The error code of a share failure that gives none of its own. */
    public static final int DEFAULT_ERROR_CODE = -1;

    private ShareConstants() {
    }
}
