/*
 * Scores candidate road links for a sequence of GPS fixes and runs a Viterbi pass over them, so
 * the cheapest chain of links can be picked. Every score is a negative log of a probability, so
 * lower is better and scores along a path add up. updateObsMatrix gives each candidate link a cost
 * for one fix, updateTransMatrix gives each pair of previous and current links a cost, and
 * updateViterbiAt then combines these with the previous fix's viterbi map, so it must run after
 * both and in index order. computeLinkScore and mergeAndCalcTransProbability pass their work to
 * JniUtils and turn any failure into a fixed cost or null. updateViterbi does the same Viterbi
 * step on the Long-keyed obsMatrix_, transMatrix_ and viterbi_ maps.
 */
package com.didi.flp.v2.hundredthirtysixfpxze;

import com.didi.flp.data_structure.GPSInternalWrapper;
import com.didi.flp.data_structure.LinkBrief;
import com.didi.flp.data_structure.NetLocation;
import com.didi.flp.data_structure.Point2Link;
import com.didi.flp.data_structure.VirtualLink;
import com.didi.flp.utils.CoordUtils;
import com.didi.flp.v2.JniUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Has only static members, so all working state lives in the GPSInternalWrapper objects passed in
 * and changed in place.
 */
public class MapMatchScorer {

    /**
     * updateTransMatrix divides distances by 100 and angle gaps by 80 inside exp(-x), so a 100 m
     * gap or an 80 degree gap each gives a likelihood of about 0.368.
     */
    private static final double DOUBLE_NORMALIZE_LAMBDA_50 = 100d;
    private static final double DOUBLE_NORMALIZE_LAMBDA_30 = 80d;
    /**
     * In updateObsMatrix, heading gaps are divided by 5 before being raised to the speed-based
     * power.
     */
    private static final double DOUBLE_NORMALIZE_DIRECTION_FACTOR = 5d;

    /**
     * Negative, so exp(lambda * x) falls from 1 toward 0 as x grows.
     */
    private static final double DOUBLE_TRANSMISSION_PROB_NORMALIZE_LAMBDA = -0.1d;

    /**
     * Distance and direction weights add to 1, which keeps the combined observation likelihood at
     * or below 1 and its negative log at or above 0.
     */
    private static final double FLOAT_TRANSMISSION_PROB_OBS_MATRIX_WEIGHT = 0.6d;
    private static final double FLOAT_TRANSMISSION_PROB_DIRECTION_WEIGHT = 0.4d;

    /**
     * Distance decay for observations: a fix 120 m from the link's foot point gives exp(-0.1),
     * about 0.905, before the range factor.
     */
    private static final double FLOAT_TRANSMISSION_PROB_DECAYS_FACTOR = 120d;

    /**
     * The three transition weights add to 1. With deltaTime >= 0 the time term is a fixed 0.5, so
     * transProb lies in (0.5, 1] and the stored cost in [0, about 0.693).
     */
    private static final double TRANSITION_DIST_WEIGHT = 0.3d;
    private static final double TRANSITION_HEADING_WEIGHT = 0.2d;
    private static final double TRANSITION_TIME_WEIGHT = 0.5d;


    /**
     * Candidates farther than 400 m from the fix are not sent to the native model and get the
     * fallback cost of 10.
     */
    private static final float LINK_SCORE_LARGE_THRESHOLD = 400f;

    /**
     * Multiplies the distance likelihood when the fix is not within the link's range, which lowers
     * the likelihood and raises the cost.
     */
    private static final double LINK3_LOG_GUEST_FACTOR = 0.8;
    /**
     * If gpsList has more entries than this, heading comes from point displacement; otherwise the
     * reported bearing is used.
     */
    private static final int MATCH_TRAJECTORY_COUNT_LOWER_BOND = 1;


    /**
     * Scores a candidate link for a GPS point with the native observation model.
     * Returns -log(probability); lower is better, 10 when the link cannot be scored.
     */
    public static float computeLinkScore(GPSInternalWrapper preGps, GPSInternalWrapper gps, Point2Link c, List<NetLocation> trace,
            LinkBrief link, float routeScore) {
        // Cost 10 is the fallback for every unscorable case here: probability e^-10, about 4.5e-5.
        if (c == null) {
            return 10;
        }
        if (c.minDistGps > LINK_SCORE_LARGE_THRESHOLD) {
            return 10;
        }

        float is_virtual = 0;

        // Feature 33 is set to 1 only when kind equals 65536 exactly, and feature 34 only when
        // kind equals 1024 exactly.
        if (link.kind == 65536) {
            is_virtual = 1;
        }

        float bridge = 0;
        if (link.kind == 1024) {
            bridge = 1;
        }

        float cosd = 0f;
        float obsNotVerticalFlag = c.notVertical ? 1f : 0f;

        // When the closest point is not a perpendicular foot and the link has at least two shape
        // points, cosd is the signed part of the distance from an end shape point to the fix,
        // taken along the end segment. closeIndex 0 uses points 0 and 1 with a positive sign. Any
        // other closeIndex uses the last two points with a negative sign, for example indices 4
        // and 3 when there are five points.
        if (c.notVertical && link.geoPreLinkCnt >= 2) {
            int bias = 1;
            int pre = 0;
            int dis_bias = 1;
            if (c.closeIndex == 0) {
                bias = 1;
                pre = 0;
                dis_bias = 1;
            } else {
                pre = link.geoPreLinkCnt - 1;
                bias = pre - 1;
                dis_bias = -1;
            }
            double[] pre1 = CoordUtils.offsetCoords(link.geoPreLink[pre].lon, link.geoPreLink[pre].lat);
            double[] pre2 = CoordUtils.offsetCoords(link.geoPreLink[bias].lon, link.geoPreLink[bias].lat);
            float dis = (float) CoordUtils.distanceMeters(pre1[0], pre1[1], gps.lon, gps.lat);
            double angle = CoordUtils.angleDiff((float) CoordUtils.bearingDeg(pre1[0], pre1[1], gps.lon, gps.lat),
                    (float) CoordUtils.bearingDeg(pre2[0], pre2[1], pre1[0], pre1[1]));
            // dis times cos(angle) is the projection of the end-point-to-fix distance onto the
            // segment bearing. abs drops its sign so that only dis_bias sets the sign.
            cosd = (float) (dis_bias * Math.abs(dis * Math.cos(Math.toRadians(angle))));
        }

        // distance to trajectory, miu = 30
        float obsLogLiklihoodLb = (float) (c.minDistGps / 30.0);

        float obbdir = (float) CoordUtils.angleDiff(gps.bearing, c.lineDirection);

        float obsLogLiklihood = obsLogLiklihoodLb;
        // When moving above 1.39 with a valid bearing, the base term is scaled by (heading gap in
        // radians + 1)^3. A fix 60 m away with a 57.3 degree gap gives 2 * 2^3 = 16.
        if (gps.speed > 1.39 && gps.bearing >= 0) {
            obsLogLiklihood = (float) (obsLogLiklihoodLb * (Math.pow(Math.toRadians(obbdir) + 1.0, 3.0)));
        }
        float loglink = obsLogLiklihood;
        // Subtracting log(0.8) adds about 0.223 to the cost of off-perpendicular matches at a
        // nonzero distance.
        if (c.minDistGps > 0 && c.notVertical) {
            loglink -= Math.log(0.8);
        }

        /**
         * Decide GPS Direction and Heading Direction.
         */
        float dirVdrMatchProb = -1f;
        float locMatchProb = -1f;

        // -1 means a feature could not be computed. The VDR gap needs both angles to be
        // non-negative, while locDirection must be strictly positive.
        if (gps.vdrAngle >= 0f && c.lineDirection >= 0f) {
            dirVdrMatchProb = (float) CoordUtils.angleDiff(gps.vdrAngle, c.lineDirection);
        }
        if (gps.locDirection > 0) {
            locMatchProb = (float) CoordUtils.angleDiff(gps.locDirection, c.lineDirection);
        }

        float dists50Ratio = -1f;
        // Ratios compare the candidate's distance with each spread, for example 20 m over a
        // dists50 of 40 m gives 0.5. A spread of zero or less leaves the ratio at -1, which also
        // avoids dividing by zero.
        if (gps.dists50 > 0) {
            dists50Ratio = c.minDistGps / gps.dists50;
        }

        float dists80Ratio = -1f;
        if (gps.dists80 > 0) {
            dists80Ratio = c.minDistGps / gps.dists80;
        }

        float verticalDists50Ratio = -1f;
        if (gps.verticalDist50 > 0) {
            verticalDists50Ratio = c.minDistGps / gps.verticalDist50;
        }

        VirtualLink matchInfo = gps.matchLink;

        float traject_dir = -1f;
        float traj_loc_dir_diff = -1f;
        float trajcetory_point_dis = -1f;
        // Features 10 to 12 are filled only when the fix carries a matchLink. The bearing gap at
        // 139 is computed even if either direction is negative.
        if (matchInfo != null) {
            if (matchInfo.direction >= 0f && c.lineDirection >= 0f) {
                traject_dir = (float) CoordUtils.angleDiff(matchInfo.direction, c.lineDirection);
            }
            traj_loc_dir_diff = (float) CoordUtils.angleDiff(gps.bearing, matchInfo.direction);

            trajcetory_point_dis = (float) CoordUtils.distanceMeters(c.closeProjLon, c.closeProjLat, gps.fusion_lon, gps.fusion_lat);

        }

        float third_next_line_direction = -1f;
        float third_next_gap_direction = -1f;
        // With at least two trace points, the bearing from trace[1] to trace[0] is compared with
        // the link direction.
        if (trace.size() > 1) {
            third_next_line_direction = (float) CoordUtils.bearingDeg(trace.get(1).getLon(), trace.get(1).getLat(), trace.get(0).getLon(), trace.get(0)
                    .getLat());

            if (third_next_line_direction >= 0f && c.lineDirection >= 0f) {
                third_next_gap_direction = (float) CoordUtils.angleDiff(third_next_line_direction, c.lineDirection);
            }
        }

        float next_point_dist = -1f;
        float next_point_bearing = -1f;
        float next_point_direction = -1f;

        float next_cur_point_distance_dt = -1f;
        float next_cur_point_distance = -1f;
        float next_cur_bearing = -1f;

        // next_cur_point_distance_dt holds the distance in metres from trace[0] to the raw fix,
        // and next_cur_point_distance holds the absolute timestamp difference between them.
        if (trace.size() > 0) {
            next_point_dist = (float) CoordUtils.distanceMeters(trace.get(0).getLon(), trace.get(0).getLat(), c.closeProjLon, c.closeProjLat);
            next_point_bearing = (float) CoordUtils.bearingDeg(trace.get(0).getLon(), trace.get(0).getLat(), c.closeProjLon, c.closeProjLat);

            if (next_point_bearing >= 0f) {
                next_point_direction = (float) CoordUtils.angleDiff(next_point_bearing, c.lineDirection);
            }

            next_cur_bearing = (float) CoordUtils.bearingDeg(trace.get(0).getLon(), trace.get(0).getLat(), gps.lon, gps.lat);
            next_cur_point_distance_dt = (float) CoordUtils.distanceMeters(trace.get(0).getLon(), trace.get(0).getLat(), gps.lon, gps.lat);

            next_cur_point_distance = Math.abs(gps.timeStamp - trace.get(0).getTimeStamp());
        }

        float obsRoutePlanFlag = link.isRoutePlan ? 1f : 0f;
        float obsIsContainMainSideRoad = gps.isContainMainSideRoad ? 1f : 0f;

        // There are 37 features, and each trailing number is the index of the last entry on its
        // line. Only positions reach predictObs, so adding, removing or reordering entries changes
        // what every later index means.
        float[] obsFeature = new float[]{gps.speed, gps.locDirection, gps.isVdrAngle, c.lineDirection, c.minDistGps, obbdir, obsNotVerticalFlag, obsLogLiklihoodLb,
                obsLogLiklihood, loglink, //9
                trajcetory_point_dis, traject_dir, traj_loc_dir_diff,  //12
                third_next_line_direction, next_point_dist, next_point_bearing, next_cur_bearing, // 16
                third_next_gap_direction, gps.dists50, gps.dists80, gps.angleDiffs50, gps.angleDiffs80, //21
                dirVdrMatchProb, locMatchProb, dists50Ratio, dists80Ratio, //25
                next_point_direction, obsRoutePlanFlag, routeScore, obsIsContainMainSideRoad, cosd, gps.verticalDist50, verticalDists50Ratio,//32
                is_virtual, bridge, //34
                next_cur_point_distance_dt, //35
                next_cur_point_distance}; //36

        // A prediction of 0.5 becomes a cost of about 0.693. A prediction of 0 gives positive
        // infinity. A negative prediction or any Throwable, including native linkage errors, gives
        // 10.
        try {
            float osb = JniUtils.predictObs(obsFeature);
            if (osb >= 0) {
                return (float) -Math.log(osb);
            } else {
                return 10f;
            }
        } catch (Throwable t) {
            return 10f;
        }
    }

    /**
     * Compute Sequence edges scores.
     */
    public static int[][] mergeAndCalcTransProbability(LinkBrief[] START_NODE, LinkBrief[] END_NODE, long[] traceTs,
            long[] linkTs) {
        // START_NODE entries come first and END_NODE entries follow, in one array. Both arrays
        // must be non-null because their lengths are read before the timestamp check.
        LinkBrief[] total = new LinkBrief[START_NODE.length + END_NODE.length];
        System.arraycopy(START_NODE, 0, total, 0, START_NODE.length);
        System.arraycopy(END_NODE, 0, total, START_NODE.length,
                END_NODE.length);

        // Returns null when either timestamp array is null or when the native call throws, so
        // callers must handle null.
        if (traceTs == null || linkTs == null) {
            return null;
        }
        try {
            return JniUtils.calcTransProbability(total, traceTs, linkTs);
        } catch (Throwable t) {
            return null;
        }
    }


    /**
     * Viterbi Core Algorithm
     */
    public static void updateViterbi(GPSInternalWrapper preGps, GPSInternalWrapper gps) {
        // With no transitions, viterbi_ becomes the same map object as obsMatrix_, not a copy.
        if (gps.transMatrix_ == null) {
            gps.viterbi_ = gps.obsMatrix_;
        } else if (gps.transMatrix_.size() == 0) {
            gps.viterbi_ = gps.obsMatrix_;
        } else {
            // The outer key is the current link and the inner key is a previous link looked up in
            // preGps.viterbi_. Each current link takes the minimum of previous cost plus
            // transition cost, then adds its own observation cost.
            for (Map.Entry<Long, Map<Long, Float>> entry : gps.transMatrix_.entrySet()) {
                float min_ = Float.MAX_VALUE;
                for (Map.Entry<Long, Float> entryD : entry.getValue().entrySet()) {
                    // With no previous fix or no previous viterbi map, min_ stays at MAX_VALUE and
                    // nothing is written for this link.
                    if (preGps == null || preGps.viterbi_ == null) {
                        continue;
                    } else {
                        if (preGps.viterbi_.containsKey(entryD.getKey())) {
                            float vb_ = preGps.viterbi_.get(entryD.getKey()) + entryD.getValue();
                            if (vb_ < min_) {
                                min_ = vb_;
                            }
                        }
                        else {
                            continue;
                        }
                    }
                }
                // Links that no previous link reaches get no new entry. The map that viterbi_
                // refers to must already exist, and obsMatrix_ must contain the key, or the
                // unboxing at 252 fails.
                if (min_ != Float.MAX_VALUE) {
                    min_ = min_ + gps.obsMatrix_.get(entry.getKey());
                    gps.viterbi_.put(entry.getKey(), min_);
                }
            }
        }
    }


    /**
     * Adds observation costs to obsMatrix for the fix at index, using distance to each link's foot
     * point and two heading measures. Links already in the map keep their scores, so repeated
     * calls only score new candidates.
     */
    public static void updateObsMatrix(List<GPSInternalWrapper> gpsList, Map<String, VirtualLink> nodes, int index) {

        // Update observation matrix.
        // A heuristic error model which could be learned from data.
        if (index < gpsList.size()) {
            int last_index = index - 1;
            int ref_index = index;
            // ref_index is the nearest earlier fix faster than 2.0, or 0 if none is. At index 0
            // the loop does not run and ref_index stays at index. For example, speeds [3, 1, 1, 1]
            // at index 3 give ref_index 0.
            for (int i = index-1; i >= 0; i--) {
                if (gpsList.get(i).speed > 2.0f) {
                    ref_index = i;
                    break;
                }
                if (i == 0) {
                    ref_index = 0;
                }
            }
            GPSInternalWrapper tobematched = gpsList.get(index);
            if (tobematched.obsMatrix == null) {
                tobematched.obsMatrix = new ConcurrentHashMap<>();
            }
            for (Map.Entry<String, VirtualLink> linkEntry : nodes.entrySet()) {
                if (tobematched.obsMatrix.containsKey(linkEntry.getKey())) {
                    continue;
                }
                String linkId = linkEntry.getKey();
                VirtualLink curLink = linkEntry.getValue();
                // dist_ is the metre distance from the fix to its perpendicular foot on the line
                // from sNode to eNode.
                double[] projCurNode = CoordUtils.perpFootPoint(curLink.sNode.getLon(), curLink.sNode.getLat(),
                        curLink.eNode.getLon(), curLink.eNode.getLat(), tobematched.lon, tobematched.lat);
                double dist_ = CoordUtils.distanceMeters(projCurNode[0], projCurNode[1],
                        tobematched.lon, tobematched.lat);
                double logPoint2Link;
                if (CoordUtils.isWithinLinkRange(tobematched, curLink)) {
                    logPoint2Link = 1;
                } else {
                    logPoint2Link = LINK3_LOG_GUEST_FACTOR;
                }
                double direction = 0;
                // With two or more points, heading comes from the displacement between points
                // instead of the reported bearing. Slow points use the last fast point as the
                // origin, because short hops between slow fixes give noisy angles. At index 0
                // last_index is -1, so a fast first point is treated like a slow one.
                if ((gpsList.size() > MATCH_TRAJECTORY_COUNT_LOWER_BOND)) {
                    if (gpsList.get(index).speed > 2.0f && last_index >= 0) {
                        direction = CoordUtils.bearingDeg(gpsList.get(last_index).lon, gpsList.get(last_index).lat,
                                gpsList.get(index).lon, gpsList.get(index).lat);
                    } else {
                        direction = CoordUtils.bearingDeg(gpsList.get(ref_index).lon, gpsList.get(ref_index).lat,
                                gpsList.get(index).lon, gpsList.get(index).lat);
                    }
                }
                else {
                    direction = gpsList.get(index).bearing;
                }
                // A negative derived heading falls back to the reported bearing.
                if (direction < 0d) {
                    direction = gpsList.get(index).bearing;
                }

                // headingDiff measures the link against the derived heading, and bearingDiff
                // measures it against the reported bearing.
                double headingDiff = CoordUtils.angleDiff(curLink.direction,
                        direction);
                double bearingDiff = CoordUtils.angleDiff(curLink.direction,
                        tobematched.bearing);

                // density is 2 above speed 10, and speed / 5 at or below it: speed 5 gives 1 and
                // speed 0 gives 0, so density stays within [0, 2].
                double density = 2;
                if (tobematched.speed <= 10f) {
                    double speed = tobematched.speed;
                    density = speed / 5.0;
                }

                // A 10 degree gap with density 2 gives exp(-0.1 * 2^2) = exp(-0.4), about 0.670.
                // With density 0, pow returns 1 and the term is exp(-0.1) whatever the gap.
                double logVehicleHeading = Math.exp(Math.pow(headingDiff / DOUBLE_NORMALIZE_DIRECTION_FACTOR, density) * DOUBLE_TRANSMISSION_PROB_NORMALIZE_LAMBDA);

                double logVdrHeading = Math.exp(Math.pow(bearingDiff / DOUBLE_NORMALIZE_DIRECTION_FACTOR, density) * DOUBLE_TRANSMISSION_PROB_NORMALIZE_LAMBDA);

                double logDist = logPoint2Link * Math.exp(dist_ / FLOAT_TRANSMISSION_PROB_DECAYS_FACTOR* DOUBLE_TRANSMISSION_PROB_NORMALIZE_LAMBDA);

                // density sets the mix of the two heading terms: at 0 only the derived heading
                // counts, and at 2 only the reported bearing counts. Example: distance 0.905 and
                // bearing 0.905 with density 2 give 0.6 * 0.905 + 0.4 * 0.905 = 0.905, so the cost
                // is about 0.0998.
                tobematched.obsMatrix.put(linkId,
                        (float) -Math.log(logDist * FLOAT_TRANSMISSION_PROB_OBS_MATRIX_WEIGHT +
                                (1 - density / 2) * FLOAT_TRANSMISSION_PROB_DIRECTION_WEIGHT * logVehicleHeading +
                                density * FLOAT_TRANSMISSION_PROB_DIRECTION_WEIGHT / 2 * logVdrHeading));
            }

            // Puts back the object already held at index, so the list slot and its maps stay the
            // same.
            gpsList.set(index, tobematched);
        }

    }

    /**
     * Builds transMatrix for the fix at index. The outer key is a link from nodes and the inner
     * key is a link from nodes2. Pairs already present are skipped.
     */
    public static void updateTransMatrix(List<GPSInternalWrapper> gpsList, Map<String, VirtualLink> nodes,
            Map<String, VirtualLink> nodes2, int index) {

        if (index < gpsList.size()) {
            GPSInternalWrapper tobematched = gpsList.get(index);
            if (tobematched.transMatrix == null) {
                tobematched.transMatrix = new ConcurrentHashMap<>();
            }

            for (Map.Entry<String, VirtualLink> preNodeEntry : nodes.entrySet()) {
                VirtualLink preNode = preNodeEntry.getValue();
                if (!tobematched.transMatrix.containsKey(preNodeEntry.getKey())) {
                    tobematched.transMatrix.put(preNodeEntry.getKey(), new ConcurrentHashMap<>());
                }
                for (Map.Entry<String, VirtualLink> curNodeEntry : nodes2.entrySet()) {
                    if (tobematched.transMatrix.get(preNodeEntry.getKey()).containsKey(curNodeEntry.getKey())) {
                        continue;
                    }
                    VirtualLink curNode = curNodeEntry.getValue();
                    Map<String, Float> innerMap =  tobematched.transMatrix.get(preNodeEntry.getKey());
                    if (curNodeEntry.getKey().equals(preNodeEntry.getKey())) {
                        innerMap.put(curNodeEntry.getKey(), 0f);
                        tobematched.transMatrix.put(preNodeEntry.getKey(), innerMap);
                    }
                    // Both links are projected onto the same fix, and routeDist is the gap between
                    // the two foot points.
                    double[] projPreNode = CoordUtils.perpFootCoords(preNode.sNode.getLon(), preNode.sNode.getLat(),
                            preNode.eNode.getLon(), preNode.eNode.getLat(), tobematched.lon, tobematched.lat);
                    double[] projCurNode = CoordUtils.perpFootCoords(curNode.sNode.getLon(), curNode.sNode.getLat(),
                            curNode.eNode.getLon(), curNode.eNode.getLat(), tobematched.lon, tobematched.lat);

                    double routeDist = CoordUtils.distanceMeters(projPreNode[0], projPreNode[1], projCurNode[0], projCurNode[1]);
                    // Compares how far each link's direction is from locDirection. Links equally
                    // far from it give 0, which means a likelihood of 1.
                    double routeAngleDiff = CoordUtils.angleDiff(tobematched.locDirection, preNode.direction) -
                            CoordUtils.angleDiff(tobematched.locDirection, curNode.direction);
                    routeAngleDiff = Math.abs(routeAngleDiff);
                    double routeDistLogLiklihood = Math.exp(routeDist * -1.0 / DOUBLE_NORMALIZE_LAMBDA_50);
                    double routeHeadingLogLiklihood = Math.exp(routeAngleDiff * -1.0 / DOUBLE_NORMALIZE_LAMBDA_30);
                    long curNodeTimeStamp;
                    // Each link's time is taken from sNode when that timestamp is valid, and from
                    // eNode otherwise.
                    if (curNode.sNode.tsIsValid()) {
                        curNodeTimeStamp = curNode.sNode.getTimeStamp();
                    } else {
                        curNodeTimeStamp = curNode.eNode.getTimeStamp();
                    }
                    long preNodeTimeStamp;
                    if (preNode.sNode.tsIsValid()) {
                        preNodeTimeStamp = preNode.sNode.getTimeStamp();
                    } else {
                        preNodeTimeStamp = preNode.eNode.getTimeStamp();
                    }
                    long deltaTime = curNodeTimeStamp - preNodeTimeStamp;
                    float routeTimeLiklihood;
                    double transProb;
                    // A non-decreasing time has full time likelihood. A drop of 3 gives exp(-1),
                    // about 0.368. Example with deltaTime >= 0, a 100 m gap and an 80 degree gap:
                    // 0.110 + 0.074 + 0.5 = 0.684, so the cost is about 0.380.
                    if (deltaTime >= 0) {
                        routeTimeLiklihood = 1;
                        transProb = routeDistLogLiklihood * TRANSITION_DIST_WEIGHT +
                                routeHeadingLogLiklihood * TRANSITION_HEADING_WEIGHT + routeTimeLiklihood * TRANSITION_TIME_WEIGHT;
                    } else {
                        routeTimeLiklihood = (float) Math.exp(deltaTime / 3.0);
                        transProb = routeDistLogLiklihood * TRANSITION_DIST_WEIGHT +
                            routeHeadingLogLiklihood * TRANSITION_HEADING_WEIGHT + routeTimeLiklihood * TRANSITION_TIME_WEIGHT;
                    }

                    innerMap.put(curNodeEntry.getKey(), (float) -Math.log(transProb));
                    tobematched.transMatrix.put(preNodeEntry.getKey(), innerMap);
                }
            }
            gpsList.set(index, tobematched);
        }

    }

    /**
     * Fills viterbi for fix i with the cheapest total cost of reaching each candidate link from
     * the previous fix's viterbi map.
     */
    public static void updateViterbiAt(List<GPSInternalWrapper> tobeMatched_, int i) {

        if (i < tobeMatched_.size()) {

            if (tobeMatched_.get(i).viterbi == null) {
                tobeMatched_.get(i).viterbi = new ConcurrentHashMap<>();
            }

            // With two or more fixes the code reads entry i - 1, so i must then be at least 1.
            if (tobeMatched_.size() <= 1) {
                // This shares the obsMatrix map itself until transitions are available, when a
                // separate viterbi map is started.
                tobeMatched_.get(i).viterbi = tobeMatched_.get(i).obsMatrix;
                return;
            }

            if (tobeMatched_.get(i).transMatrix == null || tobeMatched_.get(i - 1).viterbi == null) {
                tobeMatched_.get(i).viterbi = tobeMatched_.get(i).obsMatrix;
                return;
            } else  if ((tobeMatched_.get(i).transMatrix.size() > 0) && (tobeMatched_.get(i - 1).viterbi.size() > 0)) {
                // If viterbi still refers to the same map as obsMatrix, a new map is started so
                // that Viterbi totals are not written into the observation costs.
                if (tobeMatched_.get(i).viterbi == tobeMatched_.get(i).obsMatrix) {
                    tobeMatched_.get(i).viterbi = new ConcurrentHashMap<>();
                }
                // Each current link takes the minimum of transition + previous total +
                // observation. With previous totals {A:1.0, B:0.5}, costs A→X 0.4 and B→X 0.7, and
                // observation 0.2, the result is min(1.6, 1.4) = 1.4.
                for (Map.Entry<String, Float> obsLin2LinkEntry : tobeMatched_.get(i).obsMatrix.entrySet()) {
                    // Links that already have a total keep it, so only newly added candidates are
                    // computed.
                    if (tobeMatched_.get(i).viterbi.containsKey(obsLin2LinkEntry.getKey())) {
                        continue;
                    }
                    float min_ = Float.MAX_VALUE;
                    for (Map.Entry<String, Float> preViterbiEntry : tobeMatched_.get(i - 1).viterbi.entrySet()) {
                        if (tobeMatched_.get(i).transMatrix.containsKey(preViterbiEntry.getKey())) {
                            if (tobeMatched_.get(i).transMatrix.get(preViterbiEntry.getKey()).containsKey(obsLin2LinkEntry.getKey())) {

                                float cur = tobeMatched_.get(i).transMatrix.get(preViterbiEntry.getKey()).get(obsLin2LinkEntry.getKey()) + preViterbiEntry.getValue() + obsLin2LinkEntry.getValue();
                                min_ = Math.min(min_, cur);
                            }
                        }
                    }
                    // A link with no matching previous transition is stored as Float.MAX_VALUE.
                    // updateViterbi leaves such links out instead.
                    tobeMatched_.get(i).viterbi.put(obsLin2LinkEntry.getKey(), min_);
                }
            } else {
                // If either the transitions or the previous totals are empty, viterbi refers to
                // the observation map again.
                tobeMatched_.get(i).viterbi = tobeMatched_.get(i).obsMatrix;
            }
        }
    }
}
