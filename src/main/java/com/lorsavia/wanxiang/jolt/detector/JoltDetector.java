package com.lorsavia.wanxiang.jolt.detector;

import com.lorsavia.wanxiang.jolt.approach.ApproachChecker;
import com.lorsavia.wanxiang.jolt.bean.BicycleMonitorContext;
import com.lorsavia.wanxiang.jolt.bean.DrivingWarnData;
import com.lorsavia.wanxiang.jolt.bean.GeoLocation;

import java.util.List;
import java.util.Map;

/**
 * The jolt rule engine kit's JoltDetector.
 */
public class JoltDetector {

    /** A jolt warning is due when the fix approaches a known warn cell; handed on to the approach rules. */
    public static boolean check(GeoLocation gps, BicycleMonitorContext ctx, Map<String, List<DrivingWarnData>> warnData) {
        return ApproachChecker.checkApproach(gps, ctx, warnData);
    }
}
