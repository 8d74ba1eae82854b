// The business kit's DriverInfoService: the driver's account info service. Only its lookup is
// called (the push part's service supplier); it holds no members of its own.
package com.didi.sdk.business.api;

public final class DriverInfoService {
    private static final DriverInfoService INSTANCE = new DriverInfoService();

    private DriverInfoService() {
    }

    public static DriverInfoService getInstance() {
        return INSTANCE;
    }
}
