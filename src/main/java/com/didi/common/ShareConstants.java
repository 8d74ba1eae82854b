package com.didi.common;

/** Constants of the share results. */
public final class ShareConstants {
    /** The error code of a share failure that gives none of its own. */
    public static final int DEFAULT_ERROR_CODE = -1;

    private ShareConstants() {
    }
}
