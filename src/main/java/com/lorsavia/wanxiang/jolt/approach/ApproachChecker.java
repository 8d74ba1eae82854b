/*
 * Decides, for each GPS fix, whether to raise an approach alert toward a known warning point. A
 * fix first passes a gate on its geohash cell and on the time since the last alert. Warning points
 * from the surrounding cells are then measured, the closest one whose distance shrank since the
 * previous fix is chosen, and an alert fires if that point lies within the trigger distance.
 * BicycleMonitorContext carries this state between calls, so checkApproach must be called in order
 * for one rider's fixes.
 */
package com.lorsavia.wanxiang.jolt.approach;

import com.lorsavia.wanxiang.jolt.bean.BicycleMonitorContext;
import com.lorsavia.wanxiang.jolt.bean.DrivingWarnApproachInfo;
import com.lorsavia.wanxiang.jolt.bean.DrivingWarnData;
import com.lorsavia.wanxiang.jolt.bean.GeoLocation;
import com.lorsavia.wanxiang.jolt.config.ApproachConfig;
import com.lorsavia.wanxiang.jolt.log.Logger;
import com.lorsavia.wanxiang.jolt.util.CollectionUtils;
import com.lorsavia.wanxiang.jolt.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApproachChecker {

    public static boolean checkApproach(
            final GeoLocation gps,
            final BicycleMonitorContext ctx,
            final Map<String, List<DrivingWarnData>> geoMapWarnData) {
        // Returns before the context is touched, so the stored distances from earlier fixes
        // survive an empty map.
        if (CollectionUtils.isEmpty(geoMapWarnData)) {
            return false;
        }
        boolean checkResult = false;
        Map<String, DrivingWarnApproachInfo> nearbyGeoApproachInfos = null;
        DrivingWarnApproachInfo nearestDrivingWarn = null;
        Double shortestDistance = null;
        String currentGeo = ApproachMatcher.encodeGeo(gps.getLat(), gps.getLng());
        // A suppressed fix also leaves lastBumpDistances unchanged, though shouldTrigger may clear
        // lastTriggerGeo.
        if (!shouldTrigger(currentGeo, ctx, gps.getTimestamp())) {
            Logger.log("last alerting, geo:{}, lastAlertGeo:{}, lastTriggerGeoTime:{},gps:{}",
                    currentGeo, ctx.getLastAlertGeo(), ctx.getLastTriggerTime(), gps);
            return false;
        }
        nearbyGeoApproachInfos = ApproachMatcher.collectNearbyWarnData(gps.getLng(), gps.getLat(), geoMapWarnData);
        // Compares against the previous fix's distances, so the first fix with a fresh context
        // never matches.
        nearestDrivingWarn = ApproachMatcher.findClosest(nearbyGeoApproachInfos, ctx.getLastBumpDistances());
        if (nearestDrivingWarn != null && nearestDrivingWarn.getDrivingWarnData() != null) {
            shortestDistance = nearestDrivingWarn.getDistance();
            checkResult = isWithinTrigger(shortestDistance);
        }
        Logger.log("approachGeo:{}, distance:{}, checkResult:{}，gps:{}, ",
                nearestDrivingWarn, shortestDistance, checkResult, gps);
        // Alert fields in the context change only when the check succeeds; distances are stored on
        // every pass.
        updateContext(nearbyGeoApproachInfos, ctx, checkResult ? nearestDrivingWarn : null, gps.getTimestamp(),
                currentGeo);
        return checkResult;
    }

    private static void updateContext(final Map<String, DrivingWarnApproachInfo> nearbyGeoApproachInfos,
                                      final BicycleMonitorContext ctx,
                                      final DrivingWarnApproachInfo warnApproachInfo,
                                      final Long gpsTimestamp,
                                      String currentGeo) {
        Map<String, Double> lastBumpDistance = null;
        // With no nearby points the stored distances become null, so the next fix has nothing to
        // compare against.
        if (nearbyGeoApproachInfos != null && nearbyGeoApproachInfos.size() > 0) {
            lastBumpDistance = new HashMap<>();
            for (Map.Entry<String, DrivingWarnApproachInfo> entry : nearbyGeoApproachInfos.entrySet()) {
                if (entry.getValue() != null) {
                    lastBumpDistance.put(entry.getKey(), entry.getValue().getDistance());
                }
            }
        }
        ctx.setLastBumpDistances(lastBumpDistance);
        if (warnApproachInfo != null && warnApproachInfo.getDrivingWarnData() != null) {
            DrivingWarnData warnData = warnApproachInfo.getDrivingWarnData();
            ctx.setLastAlertGeo(warnData.getGeo());
            ctx.setLastTriggerTime(gpsTimestamp);
            ctx.setLastTriggerGeo(currentGeo);
            ctx.setLastWarnType(warnData.getType());
        }
        // Context timestamp is wall-clock time, whereas lastTriggerTime uses the GPS timestamp.
        ctx.setTimestamp(System.currentTimeMillis());
    }

    private static boolean isWithinTrigger(Double distance) {
        // Inclusive: with triggerDistance 20.0, a distance of exactly 20.0 triggers.
        return distance != null && distance <= ApproachConfig.triggerDistance;
    }

    // No new alert while still in the last triggering cell or within the warn interval.
    private static boolean shouldTrigger(String currentGeo, final BicycleMonitorContext ctx, final Long timestamp) {
        if (StringUtils.isBlank(currentGeo)) {
            return false;
        }
        if (!StringUtils.isBlank(ctx.getLastTriggerGeo())) {
            if (currentGeo.equals(ctx.getLastTriggerGeo())) {
                return false;
            } else {
                // Once the rider leaves the triggering cell, coming back to it later is limited
                // only by the time check.
                ctx.setLastTriggerGeo(null);
            }
        }
        Long lastTriggerTime = ctx.getLastTriggerTime();
        // Example with warnIntervalMs 600000: a trigger at 500000 and a fix at 1000000 give
        // 500000, which is not more than 600000, so the fix is suppressed. timestamp must be
        // non-null once a trigger time exists, since it is unboxed here.
        return lastTriggerTime == null || timestamp - lastTriggerTime > ApproachConfig.warnIntervalMs;
    }

}
