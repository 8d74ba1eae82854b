/*
 * Stand-in for the verification-flow kit's event tracking (not served by any registry): writes
 * each flow event to the log instead of the tracking service.
 */
package com.didi.greatwall.frame.http;

import com.didi.greatwall.util.log.Logger;

import java.util.Map;

public final class ReportUtils {

    private static final Logger LOG = Logger.getLogger("GreatWallReport");

    private ReportUtils() {
    }

    public static void report(Map<String, Object> params) {
        LOG.info("event " + params);
    }
}
