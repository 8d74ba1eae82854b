package com.didichuxing.map.maprouter.sdk.base;

import com.didi.nav.sdk.driver.report.ReportInfoProvider;

/**
 * The map router host's reporter, when the host gives one; the navigation's reports use it
 * instead of their own.
 */
public final class MapRouterHolder {
    public static volatile ReportInfoProvider provider;

    private MapRouterHolder() {
    }
}
