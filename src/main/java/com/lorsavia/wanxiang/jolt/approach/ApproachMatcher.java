/*
 * Matches a position against warning points indexed by geohash cell. collectNearbyWarnData gathers
 * the points in the cells around the position, and buildApproachInfo turns them into a map from
 * each point's geohash to its distance. findClosest then compares those distances with the ones
 * from the previous fix. The static setters write the shared ApproachConfig values that the
 * checker reads.
 */
package com.lorsavia.wanxiang.jolt.approach;

import com.lorsavia.wanxiang.jolt.bean.DrivingWarnApproachInfo;
import com.lorsavia.wanxiang.jolt.bean.DrivingWarnData;
import com.lorsavia.wanxiang.jolt.config.ApproachConfig;
import com.lorsavia.wanxiang.jolt.util.CollectionUtils;
import com.lorsavia.wanxiang.jolt.util.GeoHashEncoder;
import com.lorsavia.wanxiang.jolt.util.GeoHashUtils;
import com.lorsavia.wanxiang.jolt.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extending ApproachConfig lets GEO_PRECISION be used unqualified.
 */
public class ApproachMatcher  extends ApproachConfig {

    public static String encodeGeo(Double lat, Double lon) {
        return GeoHashEncoder.encode(lat, lon, GEO_PRECISION);
    }

    public static List<String> getNeighborGeos(String currentGeo) {
        if (StringUtils.isBlank(currentGeo)) {
            throw new IllegalArgumentException("geo cannot be blank");
        }
        List<String> neighbors = GeoHashUtils.getNeighbors(currentGeo);
        // Relies on the list from getNeighbors accepting add; the current cell ends up last.
        neighbors.add(currentGeo);
        return neighbors;
    }

    public static Map<String, DrivingWarnApproachInfo> collectNearbyWarnData(final Double lon, final Double lat,
                                                                             Map<String, List<DrivingWarnData>> geoMapWarnData) {
        // The parameters arrive as lon, lat, but the lookup takes lat first.
        List<String> rGeos = GeoHashUtils.getNearbyGeos(lat, lon, GEO_PRECISION);
        if (CollectionUtils.isEmpty(rGeos) ||
                CollectionUtils.isEmpty(geoMapWarnData)) {
            return null;
        }
        List<DrivingWarnData> warnDataList = new ArrayList<>();
        for (String geo : rGeos) {
            if (StringUtils.isBlank(geo)) {
                continue;
            }
            List<DrivingWarnData> geoData = geoMapWarnData.get(geo);
            if (CollectionUtils.isEmpty(geoData)) {
                continue;
            }
            warnDataList.addAll(geoData);
        }
        return buildApproachInfo(lon, lat, warnDataList);
    }

    public static Map<String, DrivingWarnApproachInfo> buildApproachInfo(final Double lon, final Double lat,
                                                                         List<DrivingWarnData> nearbyWarnData) {
        if (CollectionUtils.isEmpty(nearbyWarnData)) {
            return null;
        }
        Map<String, DrivingWarnApproachInfo> result = new HashMap<>();
        for (DrivingWarnData data : nearbyWarnData) {
            // Points with a blank geo are skipped, so the result can be an empty map rather than
            // null.
            if (StringUtils.isBlank(data.getGeo())) {
                continue;
            }
            DrivingWarnApproachInfo nearbyApproachInfo = new DrivingWarnApproachInfo();
            nearbyApproachInfo.setDrivingWarnData(data);
            Double dist = GeoHashUtils.getDistance(lat, lon, data.getGeo());
            nearbyApproachInfo.setDistance(dist);
            // Keyed by point geohash, so a point listed in two cells, or two points sharing a
            // geohash, keep only the last one seen.
            result.put(data.getGeo(), nearbyApproachInfo);
        }
        return result;
    }

    public static DrivingWarnApproachInfo findClosest(Map<String, DrivingWarnApproachInfo> approachInfoMap,
                                                      Map<String, Double> lastDistances) {
        if (CollectionUtils.isEmpty(approachInfoMap)
                || CollectionUtils.isEmpty(lastDistances)) {
            return null;
        }
        Map.Entry<String, DrivingWarnApproachInfo> minDistanceEntry = null;
        for (Map.Entry<String, DrivingWarnApproachInfo> entry : approachInfoMap.entrySet()) {
            String geo = entry.getKey();
            Double currentDistance = entry.getValue().getDistance();

            // Points seen for the first time have no previous distance and cannot be chosen yet.
            if (currentDistance == null || lastDistances.get(geo) == null) {
                continue;
            }
            if (!isApproaching(currentDistance, lastDistances.get(geo))) {
                continue;
            }
            // Strict less-than keeps the first of equal distances, and that order follows HashMap
            // iteration, which is unspecified.
            if (minDistanceEntry == null || currentDistance < minDistanceEntry.getValue().getDistance()) {
                minDistanceEntry = entry;
            }
        }
        if (minDistanceEntry == null) {
            return null;
        }
        return minDistanceEntry.getValue();
    }

    // Approaching means the distance shrank by more than the threshold since the last fix.
    private static boolean isApproaching(Double distance, Double lastDistance) {
        // With approachThreshold 0.0, last 30.0 and now 25.0 give 5.0 and count as approaching;
        // 12.0 then 12.0 gives 0.0 and does not.
        return lastDistance - distance > ApproachConfig.approachThreshold;
    }

    public static void setWarnIntervalSeconds(long second) {
        // For example, 30 seconds becomes 30000 ms; the value is static and shared by every check.
        ApproachConfig.warnIntervalMs = second*1000;
    }

    public static void setTriggerDistance(int meters) {
        ApproachConfig.triggerDistance = meters;
    }

}
