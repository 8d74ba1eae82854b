package com.didichuxing.afanty.common.collector;

import com.didichuxing.security.safecollector.SafeCollector;

/**
 * The network kind and the SIM's subscriber id, as the feedback payload reports them.
 */
public final class NetworkInfo {
    private NetworkInfo() {
    }

    /** "WIFI", "MOBILE", another type name, or "NONE". */
    public static String getNetworkType() {
        return SafeCollector.getNetworkType();
    }

    public static String getImsi() {
        return com.didichuxing.afanty.hundredthirtysixqveafzck.hundredthirtysixqveafzck.AppInfo.getImsi();
    }
}
