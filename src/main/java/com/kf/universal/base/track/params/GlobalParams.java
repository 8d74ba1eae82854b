package com.kf.universal.base.track.params;

import com.kf.universal.open.param.UniversalPayParams;

/** The payment a pay page is open for; the pay kit's events carry its order fields. */
public final class GlobalParams {
    private static UniversalPayParams sPayParams;

    private GlobalParams() {
    }

    public static void init(UniversalPayParams params) {
        sPayParams = params;
    }

    public static UniversalPayParams getPayParams() {
        return sPayParams;
    }
}
