/*
 * Plain stand-in for the device identity kit (an outside kit, not served): the device's id for this
 * run, a random one made once per process.
 */
package com.didi.sdk.identity;

import java.util.UUID;

public final class IdentityUtil {
    private static final String SUUID = UUID.randomUUID().toString().replace("-", "");

    private IdentityUtil() {
    }

    public static String getSuuid() {
        return SUUID;
    }
}
