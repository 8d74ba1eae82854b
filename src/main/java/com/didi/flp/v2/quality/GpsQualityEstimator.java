/*
 * Rates incoming GPS locations as good or bad by matching them against nearby road links and
 * recent network fixes, then scoring a feature vector with a native model. estimateGps records
 * every third location, scores it against the links around it, and then has estimateQuality prune
 * old entries, build the features and call JniUtils.predictQuality. addNetLocation feeds the
 * second history: each network fix is matched against route-plan links as soon as it arrives. Both
 * methods work on the newest element of their CopyOnWriteArrayList. A network fix can only affect
 * GPS estimates made after it was added.
 */
package com.didi.flp.v2.quality;

import com.didi.flp.data_structure.LinkBrief;
import com.didi.flp.data_structure.LinkGeoPointGcj;
import com.didi.flp.data_structure.LocationWithQuality;
import com.didi.flp.data_structure.NetLocation;
import com.didi.flp.data_structure.QualityNL;
import com.didi.flp.data_structure.WifiMinDistWrapper;
import com.didi.flp.utils.CoordUtils;
import com.didi.flp.utils.FlpLogger;
import com.didi.flp.v2.JniUtils;
import com.didi.flp.v2.LinkBriefDao;
import com.didi.flp.v2.entity.InternalLocation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GpsQualityEstimator {
    /**
     * Return codes of estimateGps. QUALITY_ERROR marks a skipped sample or a failure, not a low
     * score.
     */
    public static final int QUALITY_GOOD = 1;
    public static final int QUALITY_BAD = 0;
    public static final int QUALITY_ERROR = -1;

    private final long maxAge = 150L;
    private int sampleCounter;
    /**
     * Accepted GPS samples in arrival order. The newest one is the sample being scored, and its
     * link features and qualityOut are written in place.
     */
    private CopyOnWriteArrayList<LocationWithQuality> qualityHistory;
    /**
     * Network fixes in arrival order, each carrying its nearest route-plan link match from
     * calcWifiFeatures.
     */
    private CopyOnWriteArrayList<QualityNL> netHistory;

    /**
     * The holder class delays creating the shared instance until getInstance is first called. The
     * public constructor can still create independent instances, each with its own histories.
     */
    private static class GpsQualityEstimatorHolder {
        static final GpsQualityEstimator instance = new GpsQualityEstimator();
    }

    public static GpsQualityEstimator getInstance() {
        return GpsQualityEstimatorHolder.instance;
    }

    public GpsQualityEstimator() {
        this.sampleCounter = 0;
        this.qualityHistory = new CopyOnWriteArrayList<>();
        this.netHistory = new CopyOnWriteArrayList<>();
    }

    /**
     * Returns QUALITY_ERROR for samples the one-in-three filter skips. Any exception from link
     * lookup or feature building is logged and also turned into QUALITY_ERROR, so callers never
     * see it thrown.
     */
    public int estimateGps(InternalLocation location) {
        if (!acceptSample(location)) {
            return QUALITY_ERROR;
        }
        try {
            updateLinkDistances();
            int quality = estimateQuality(qualityHistory.get(qualityHistory.size() - 1).timeStamp);
            // Stores the result on the same newest sample that was just scored, so later calls and
            // clearLastQuality can see it.
            qualityHistory.get(qualityHistory.size() - 1).qualityOut = quality;
            return quality;
        } catch (Exception e) {
            FlpLogger.log("[FLP] --> GPSQualityEstimator.estimateGPS(): " + e.toString());
            return QUALITY_ERROR;
        }
    }

    /**
     * Overwrites the stored result of the newest sample with 0, the same value as QUALITY_BAD.
     * Does nothing when no sample has been recorded yet.
     */
    public void clearLastQuality() {
        if (qualityHistory != null && qualityHistory.size() > 0) {
            LocationWithQuality last = qualityHistory.get(qualityHistory.size() - 1);
            last.qualityOut = 0;
            qualityHistory.set(qualityHistory.size() - 1, last);
        }
    }

    /**
     * Empties both histories and zeroes the counter, so the next location passed to estimateGps is
     * accepted.
     */
    public void reset() {
        qualityHistory.clear();
        netHistory.clear();
        sampleCounter = 0;
    }

    // Only every third location is recorded and estimated
    private boolean acceptSample(InternalLocation location) {
        // Trace from a counter of 0: the 1st call is accepted and leaves the counter at 1, the 2nd
        // and 3rd calls raise it to 2 and 3, and the 4th call sees 3 % 3 == 0 and is accepted.
        // Resetting to 0 on acceptance keeps the counter cycling through 1 to 3.
        boolean ok = false;
        if (sampleCounter % 3 == 0) {
            qualityHistory.add(new LocationWithQuality(location));
            sampleCounter = 0;
            ok = true;
        }
        sampleCounter++;
        return ok;
    }

    private void updateLinkDistances() throws Exception {
        if (qualityHistory.size() <= 0) {
            return;
        }

        LocationWithQuality last = qualityHistory.get(qualityHistory.size() - 1);
        // Builds a bounding box of 50 around the newest sample. A null box means no links are
        // looked up, and the sample keeps the link fields it was created with.
        int[] aABB = CoordUtils.toBoundingPixels(last.lon, last.lat, 50, "gcj");
        if (aABB == null) {
            return;
        }

        LinkBriefDao query = new LinkBriefDao();
        LinkBrief[] links = query.queryLinkBriefs(aABB[0], aABB[1], aABB[2], aABB[3], 100L);
        if (links != null && links.length > 0) {
            ArrayList<Float> distances = new ArrayList<>();
            // Starting both best scores at -Float.MAX_VALUE lets the first link with a finite
            // score win each comparison.
            float bestAllScore = -3.4028235E38f;
            float bestPlanScore = -3.4028235E38f;

            for (LinkBrief link : links) {
                WifiMinDistWrapper minDist = CoordUtils.nearestSegment(last.lon, last.lat, link);
                distances.add(minDist.dist);

                boolean insideBBox = CoordUtils.isAtLinkEnd(link, last);
                // Scores are negative and rise toward 0 as the link gets closer. For example, a
                // distance of 15 gives -0.5.
                float score = (float) -(minDist.dist / 30.0);
                float linkBearingDelta = -1.0f;
                float linkBearing = -1.0f;
                if (minDist.startPorj != null && minDist.endProj != null) {
                    linkBearing = (float) CoordUtils.bearingDeg(
                            minDist.startPorj.lon,
                            minDist.startPorj.lat,
                            minDist.endProj.lon,
                            minDist.endProj.lat);
                }
                if (linkBearing >= 0.0f) {
                    linkBearingDelta = (float) CoordUtils.angleDiff(last.bearing, linkBearing);
                }

                float vdrBearingDelta = -1.0f;
                if (last.vdrBearingSrc != 0 && last.vdrAngle >= 0.0f && linkBearing >= 0.0f) {
                    vdrBearingDelta = (float) CoordUtils.angleDiff(last.vdrAngle, linkBearing);
                }

                // Penalize heading mismatch: GPS bearing when moving, otherwise the VDR angle
                if (last.speed > 1.39 && last.bearing >= 0.0f && linkBearingDelta >= 0.0f) {
                    // The factor is at least 1, so it pushes a negative score further down. A 90°
                    // mismatch gives (1.5708 + 1)^3 ≈ 17, turning -0.5 into about -8.5.
                    score *= Math.pow(Math.toRadians(linkBearingDelta) + 1.0, 3.0);
                } else if (vdrBearingDelta >= 0.0f) {
                    score *= Math.pow(Math.toRadians(vdrBearingDelta) + 1.0, 3.0);
                }

                if (minDist.dist < Float.MAX_VALUE && insideBBox) {
                    // A point that projects past either end of the link gets log(0.8) ≈ −0.22
                    // added, a small penalty.
                    score += Math.log(0.8);
                }

                // Every link competes for the all-links distance, but only route-plan links also
                // update the plan distance, projection point and segment ends. The two winners can
                // therefore be different links.
                if (score > bestAllScore) {
                    last.minDistAllLinks = minDist.dist;
                    bestAllScore = (float) score;
                }

                if (link.isRoutePlan && score > bestPlanScore) {
                    last.minDistPlanLinks = minDist.dist;
                    last.planLinkProjX = minDist.projLon;
                    last.planLinkProjY = minDist.projLat;
                    last.startProj = minDist.startPorj;
                    last.endProj = minDist.endProj;
                    bestPlanScore = (float) score;
                }
            }

            Collections.sort(distances);
            if (distances.size() > 0) {
                // The median is taken from the sorted distances. With 5 links, index 2 is the
                // middle value; with 4 links, index 2 is the upper of the two middle values.
                int index50 = (int) ((double) distances.size() * 0.5);
                last.percentDist50 = distances.get(index50);
            }
        }

        // Writes the same object back into the newest slot, whose fields were already changed
        // above.
        qualityHistory.set(qualityHistory.size() - 1, last);
    }

    /**
     * Appends the network fix first, because calcWifiFeatures always works on the newest entry of
     * netHistory.
     */
    public void addNetLocation(NetLocation location) {
        netHistory.add(new QualityNL(location));
        calcWifiFeatures();
    }

    /**
     * Only route-plan links are considered. -1 is treated as "no distance yet", so the first link
     * always sets the match and each later link replaces it only when its distance is smaller.
     * Exceptions are logged and swallowed, so a failed lookup leaves the fix stored without a
     * match.
     */
    private void calcWifiFeatures() {
        try {
            if (netHistory.size() <= 0) {
                return;
            }

            QualityNL last = netHistory.get(netHistory.size() - 1);
            int[] aABB = CoordUtils.toBoundingPixels(last.lon, last.lat, 50, "gcj");
            if (aABB != null) {
                LinkBriefDao query = new LinkBriefDao();
                LinkBrief[] links = query.queryLinkBriefs(aABB[0], aABB[1], aABB[2], aABB[3], 100L);
                if (links != null && links.length > 0) {
                    for (LinkBrief link : links) {
                        if (!link.isRoutePlan) {
                            continue;
                        }
                        WifiMinDistWrapper minDist = CoordUtils.nearestSegment(last.lon, last.lat, link);
                        if (last.minDistPlanLinks == -1.0f
                                || (last.minDistPlanLinks != -1.0f && minDist.dist < last.minDistPlanLinks)) {
                            last.minDistPlanLinks = minDist.dist;
                            last.startProj = minDist.startPorj;
                            last.endProj = minDist.endProj;
                            last.projLon = minDist.projLon;
                            last.projLat = minDist.projLat;
                        }
                    }
                }
            }

            netHistory.set(netHistory.size() - 1, last);
        } catch (Exception e) {
            FlpLogger.log("[FLP] --> GPSQualityEstimator.calcWifiFeatures(): " + e.toString());
        }
    }

    private int estimateQuality(long currentTs) throws Exception {
        // Pruning comes first so that every feature uses only entries within 150 of currentTs. The
        // current sample has an age of 0, so it survives pruning and the later get calls on the
        // last index stay valid.
        pruneOld(currentTs);
        // With no network fixes and a negative all-links distance there is nothing to build
        // features from, so the sample is rated bad without calling the model.
        if (netHistory.size() < 1 && qualityHistory.get(qualityHistory.size() - 1).minDistAllLinks < 0.0f) {
            return QUALITY_BAD;
        }

        ArrayList<QualityNL> nearNetPoints = new ArrayList<>();
        // Walks network fixes from newest to oldest and keeps those younger than 120. After the
        // first one, a fix is kept only if it lies within 2000 of the last fix kept, so the list
        // forms a chain. Index 0 is the newest kept fix and index 1 the next older.
        for (int i = netHistory.size() - 1; i >= 0; i--) {
            QualityNL point = netHistory.get(i);
            if (currentTs - point.timeStamp < 120L) {
                if (nearNetPoints.size() == 0) {
                    nearNetPoints.add(point);
                } else if (CoordUtils.distanceMeters(point.lon, point.lat,
                        nearNetPoints.get(nearNetPoints.size() - 1).lon,
                        nearNetPoints.get(nearNetPoints.size() - 1).lat) <= 2000.0) {
                    nearNetPoints.add(point);
                }
            }
        }

        float minPlanDist = -1.0f;
        if (nearNetPoints.size() >= 2
                && !(nearNetPoints.get(0).minDistPlanLinks == -1.0f && nearNetPoints.get(1).minDistPlanLinks == -1.0f)) {
            // Uses the larger of the two newest plan distances. If only one of them is -1, the
            // other wins; for example, 12 and -1 give 12.
            minPlanDist = Math.max(nearNetPoints.get(0).minDistPlanLinks, nearNetPoints.get(1).minDistPlanLinks);
        }

        LocationWithQuality current = qualityHistory.get(qualityHistory.size() - 1);
        float distToLastLink = -1.0f;
        if (nearNetPoints.size() == 1) {
            distToLastLink = (float) CoordUtils.distanceMeters(current.lon, current.lat,
                    nearNetPoints.get(0).lon, nearNetPoints.get(0).lat);
        } else if (nearNetPoints.size() > 1) {
            int sampleIndex = qualityHistory.size() - 1;
            // The loop keeps overwriting sampleIndex, so it ends on the lowest index whose
            // timestamp is not before the second net fix. If no such earlier index exists, it
            // stays at the current sample.
            for (int i = qualityHistory.size() - 2; i >= 0; i--) {
                if (i < qualityHistory.size() && qualityHistory.get(i).timeStamp - nearNetPoints.get(1).timeStamp >= 0L) {
                    sampleIndex = i;
                }
            }
            if (sampleIndex != qualityHistory.size() - 1) {
                float netBearing = (float) CoordUtils.bearingDeg(
                        nearNetPoints.get(1).lon, nearNetPoints.get(1).lat,
                        nearNetPoints.get(0).lon, nearNetPoints.get(0).lat);
                float gpsBearing = (float) CoordUtils.bearingDeg(
                        qualityHistory.get(sampleIndex).lon, qualityHistory.get(sampleIndex).lat,
                        current.lon, current.lat);
                // When the GPS movement since that sample runs within 20° of the movement between
                // the two net fixes, the current position is projected onto the line through those
                // fixes. The result is the distance from that foot point to the nearer fix;
                // otherwise the plain distance to the newest fix is used.
                if ((float) CoordUtils.angleDiff(netBearing, gpsBearing) <= 20.0f) {
                    double[] linkPt = CoordUtils.perpFootCoords(
                            nearNetPoints.get(0).lon, nearNetPoints.get(0).lat,
                            nearNetPoints.get(1).lon, nearNetPoints.get(1).lat,
                            current.lon, current.lat);
                    distToLastLink = (float) Math.min(
                            CoordUtils.distanceMeters(nearNetPoints.get(0).lon, nearNetPoints.get(0).lat, linkPt[0], linkPt[1]),
                            CoordUtils.distanceMeters(nearNetPoints.get(1).lon, nearNetPoints.get(1).lat, linkPt[0], linkPt[1]));
                } else {
                    distToLastLink = (float) CoordUtils.distanceMeters(current.lon, current.lat,
                            nearNetPoints.get(0).lon, nearNetPoints.get(0).lat);
                }
            } else {
                distToLastLink = (float) CoordUtils.distanceMeters(current.lon, current.lat,
                        nearNetPoints.get(0).lon, nearNetPoints.get(0).lat);
            }
        }

        // Newest first; stops at the first sample that is too old
        List<LocationWithQuality> recentSamples = new ArrayList<>();
        for (int i = qualityHistory.size() - 1; i >= 0
                && currentTs - qualityHistory.get(i).timeStamp < 15L; i--) {
            recentSamples.add(qualityHistory.get(i));
        }

        float distToLastLinkHmm = -1.0f;
        float minPlanDist2 = -1.0f;
        float minAllDist2 = -1.0f;
        if (nearNetPoints.size() > 0) {
            // Picks the recent sample lying closest to the newest network fix and copies its
            // distance and its plan and all-links distances as features. With no recent samples,
            // all three stay -1.
            LocationWithQuality closerSample = null;
            float minNetPointDist = Float.MAX_VALUE;
            for (int i = 0; i < recentSamples.size(); i++) {
                float distance = (float) CoordUtils.distanceMeters(recentSamples.get(i).lon,
                        recentSamples.get(i).lat, nearNetPoints.get(0).lon, nearNetPoints.get(0).lat);
                if (distance < minNetPointDist) {
                    minNetPointDist = distance;
                    closerSample = recentSamples.get(i);
                }
            }

            if (closerSample != null) {
                distToLastLinkHmm = minNetPointDist;
                minPlanDist2 = closerSample.minDistPlanLinks;
                minAllDist2 = closerSample.minDistAllLinks;
            }
        }

        float turnAngleDelta = -1.0f;
        // Needs the three newest recent samples, all with non-negative plan projections, and a VDR
        // angle change other than 361. The turn seen along the projected path (signed bearing
        // change between the two projected moves) is compared with the reported VDR angle change.
        if (recentSamples.size() >= 3) {
            LocationWithQuality latest = recentSamples.get(0);
            LocationWithQuality middle = recentSamples.get(1);
            LocationWithQuality earliest = recentSamples.get(2);
            if (latest.planLinkProjX >= 0.0f && latest.planLinkProjY >= 0.0f
                    && middle.planLinkProjX >= 0.0f && middle.planLinkProjY >= 0.0f
                    && earliest.planLinkProjX >= 0.0f && earliest.planLinkProjY >= 0.0f
                    && latest.vdrAngleChange != 361.0f) {
                float angle1 = (float) CoordUtils.bearingDeg(earliest.planLinkProjX, earliest.planLinkProjY,
                        middle.planLinkProjX, middle.planLinkProjY);
                float angle2 = (float) CoordUtils.bearingDeg(middle.planLinkProjX, middle.planLinkProjY,
                        latest.planLinkProjX, latest.planLinkProjY);
                turnAngleDelta = (float) CoordUtils.angleDiff(
                        (float) CoordUtils.angleDiffSigned(angle1, angle2), latest.vdrAngleChange);
            }
        }

        ArrayList<Float> minDiffSpace = new ArrayList<>();
        ArrayList<Float> maxDiffAngle = new ArrayList<>();
        // Pairs run newest to older. Each pair whose projections are non-negative contributes the
        // gap between the raw move length and the projected move length, and the angle between the
        // raw and projected moves. If only one pair qualifies, both ranges come out as 0.
        for (int i = 0; i < recentSamples.size() - 1; i++) {
            LocationWithQuality start = recentSamples.get(i);
            LocationWithQuality end = recentSamples.get(i + 1);
            if (start.planLinkProjX < 0.0f || start.planLinkProjY < 0.0f
                    || end.planLinkProjX < 0.0f || end.planLinkProjY < 0.0f) {
                continue;
            }
            float distRaw = (float) CoordUtils.distanceMeters(start.lon, start.lat, end.lon, end.lat);
            float distProj = (float) CoordUtils.distanceMeters(start.planLinkProjX,
                    start.planLinkProjY, end.planLinkProjX, end.planLinkProjY);
            float angleRaw = (float) CoordUtils.bearingDeg(start.lon, start.lat, end.lon, end.lat);
            float angleProj = (float) CoordUtils.bearingDeg(start.planLinkProjX, start.planLinkProjY,
                    end.planLinkProjX, end.planLinkProjY);
            minDiffSpace.add(Math.abs(distRaw - distProj));
            maxDiffAngle.add((float) CoordUtils.angleDiff(angleRaw, angleProj));
        }

        float distDiffRange = -1.0f;
        if (minDiffSpace.size() > 0) {
            distDiffRange = Collections.max(minDiffSpace) - Collections.min(minDiffSpace);
        }
        float angleDiffRange = -1.0f;
        if (maxDiffAngle.size() > 0) {
            angleDiffRange = Collections.max(maxDiffAngle) - Collections.min(maxDiffAngle);
        }

        ArrayList<LocationWithQuality> prevSamples = new ArrayList<>();
        float spaceRegP50 = -1.0f;
        float spaceRegP80 = -1.0f;
        float spaceRidgeP50 = -1.0f;
        float spaceRidgeP80 = -1.0f;
        if (nearNetPoints.size() >= 2) {
            // For each of the two newest net fixes, finds the history sample nearest in time among
            // samples within 60 of currentTs. These samples bound the time window used below.
            for (int i = 0; i <= 1; i++) {
                QualityNL near = nearNetPoints.get(i);
                int bestTimeDiff = Integer.MAX_VALUE;
                LocationWithQuality bestSample = null;
                for (LocationWithQuality sample : qualityHistory) {
                    int dt1 = (int) Math.abs(sample.timeStamp - near.timeStamp);
                    int dt2 = (int) Math.abs(currentTs - sample.timeStamp);
                    if (dt2 < 60L && dt1 < bestTimeDiff) {
                        bestTimeDiff = dt1;
                        bestSample = sample;
                    }
                }
                if (bestSample != null) {
                    prevSamples.add(bestSample);
                }
            }

            if (prevSamples.size() >= 2) {
                ArrayList<Float> regDist = new ArrayList<>();
                ArrayList<Float> ridgeDist = new ArrayList<>();
                // Samples inside the window, from the older fix's matched time to the newer fix's,
                // inclusive, and excluding the newest history entry, give their perpendicular
                // distance to the net-fix line. Those with a non-negative plan distance also give
                // that distance. If the window holds no samples, the features stay -1.
                for (int i = 0; i < qualityHistory.size() - 1; i++) {
                    LocationWithQuality sample = qualityHistory.get(i);
                    if (sample.timeStamp < prevSamples.get(1).timeStamp || sample.timeStamp > prevSamples.get(0).timeStamp) {
                        continue;
                    }
                    regDist.add((float) CoordUtils.perpDistance(nearNetPoints.get(0).lon, nearNetPoints.get(0).lat,
                            nearNetPoints.get(1).lon, nearNetPoints.get(1).lat, sample.lon, sample.lat));
                    if (sample.minDistPlanLinks >= 0.0f) {
                        ridgeDist.add(sample.minDistPlanLinks);
                    }
                }
                if (regDist.size() > 0) {
                    Collections.sort(regDist);
                    // Percentiles use the index (int)(n * p) on the sorted list. With 5 values,
                    // P50 is index 2 and P80 is index 4; with a single value, both are index 0.
                    spaceRegP50 = regDist.get((int) (regDist.size() * 0.5));
                    spaceRegP80 = regDist.get((int) (regDist.size() * 0.8));
                }
                if (ridgeDist.size() > 0) {
                    Collections.sort(ridgeDist);
                    spaceRidgeP50 = ridgeDist.get((int) (ridgeDist.size() * 0.5));
                    spaceRidgeP80 = ridgeDist.get((int) (ridgeDist.size() * 0.8));
                }
            }
        }

        float deltaAngleRidgeGPS = -1.0f;
        // A bearing of exactly 0 is excluded here, unlike the vdrAngle check, so this feature
        // stays -1 for a zero bearing.
        if (current.vdrAngle >= 0.0f && current.bearing > 0.0f) {
            deltaAngleRidgeGPS = (float) CoordUtils.angleDiff(current.bearing, current.vdrAngle);
        }

        float netDistToMove = -1.0f;
        float deltaAngleRidge = -1.0f;
        float deltaAngleMoveVdr = -1.0f;
        LocationWithQuality previous = null;
        float deltaSpeed = -1.0f;
        float diffS = -1.0f;
        if (qualityHistory.size() >= 2) {
            previous = qualityHistory.get(qualityHistory.size() - 2);
            // The previous sample only counts when it is younger than 15 relative to currentTs.
            // Otherwise every movement-based feature below stays -1.
            if (currentTs - previous.timeStamp >= 15L) {
                previous = null;
            }

            if (previous != null && nearNetPoints.size() >= 1) {
                netDistToMove = (float) CoordUtils.perpDistance(
                        previous.lon, previous.lat,
                        current.lon, current.lat,
                        nearNetPoints.get(0).lon, nearNetPoints.get(0).lat);
            }
            if (previous != null && previous.planLinkProjY >= 0.0f && previous.planLinkProjX >= 0.0f
                    && current.planLinkProjX >= 0.0f && current.planLinkProjY >= 0.0f) {
                float angle1 = (float) CoordUtils.bearingDeg(previous.planLinkProjX, previous.planLinkProjY,
                        current.planLinkProjX, current.planLinkProjY);
                float angle2 = (float) CoordUtils.bearingDeg(previous.lon, previous.lat,
                        current.lon, current.lat);
                deltaAngleRidge = (float) CoordUtils.angleDiff(angle1, angle2);
            }
            if (previous != null && current.vdrAngle >= 0.0f) {
                float angle1 = (float) CoordUtils.bearingDeg(previous.lon, previous.lat,
                        current.lon, current.lat);
                deltaAngleMoveVdr = (float) CoordUtils.angleDiff(angle1, current.vdrAngle);
            }
            if (previous != null) {
                diffS = (float) CoordUtils.distanceMeters(previous.lon, previous.lat, current.lon, current.lat);
                float timeDiff = current.timeStamp - previous.timeStamp;
                if (timeDiff > 0.0f) {
                    // The reported speed minus the speed implied by displacement over elapsed
                    // time. For example, a move of 30 in 3 gives 10, so a reported speed of 12
                    // yields 2.
                    deltaSpeed = (float) (current.speed - diffS / timeDiff);
                }
            }
        }

        float gpsDistToNetLine = -1.0f;
        if (nearNetPoints.size() > 1) {
            gpsDistToNetLine = (float) CoordUtils.perpDistance(
                    nearNetPoints.get(0).lon, nearNetPoints.get(0).lat,
                    nearNetPoints.get(1).lon, nearNetPoints.get(1).lat,
                    current.lon, current.lat);
        }

        float gpsDistToNetLink = -1.0f;
        float projDistToNetLink = -1.0f;
        if (nearNetPoints.size() > 0 && nearNetPoints.get(0).startProj != null && nearNetPoints.get(0).endProj != null) {
            LinkGeoPointGcj start = nearNetPoints.get(0).startProj;
            LinkGeoPointGcj end = nearNetPoints.get(0).endProj;
            float angle = (float) CoordUtils.bearingDeg(start.lon, start.lat, end.lon, end.lat);
            // Uses the newest net fix's matched plan segment only when its bearing lies within 30°
            // of the current VDR angle. The projection distance additionally needs a non-negative
            // plan projection.
            if (current.vdrAngle >= 0.0f && CoordUtils.angleDiff(angle, current.vdrAngle) <= 30.0) {
                gpsDistToNetLink = (float) CoordUtils.perpDistance(start.lon, start.lat, end.lon, end.lat, current.lon, current.lat);
                if (current.planLinkProjX >= 0.0f && current.planLinkProjY >= 0.0f) {
                    projDistToNetLink = (float) CoordUtils.perpDistance(start.lon, start.lat, end.lon, end.lat,
                            current.planLinkProjX, current.planLinkProjY);
                }
            }
        }

        float netMinPlanDist = -1.0f;
        float linkSegDistToGps = -1.0f;
        if (nearNetPoints.size() > 0) {
            netMinPlanDist = nearNetPoints.get(0).minDistPlanLinks;
            // Measures how far the newest net fix lies from the line of the plan segment matched
            // to the current GPS sample.
            if (current.startProj != null && current.endProj != null) {
                linkSegDistToGps = (float) CoordUtils.perpDistance(
                        current.startProj.lon, current.startProj.lat,
                        current.endProj.lon, current.endProj.lat,
                        nearNetPoints.get(0).lon, nearNetPoints.get(0).lat);
            }
        }

        // Feature order expected by the native quality model
        float[] featureVec = new float[]{
                current.minDistAllLinks,
                current.minDistPlanLinks,
                current.percentDist50,
                gpsDistToNetLine,
                netDistToMove,
                minAllDist2,
                minPlanDist2,
                distToLastLinkHmm,
                minPlanDist,
                deltaAngleRidge,
                deltaAngleRidgeGPS,
                deltaAngleMoveVdr,
                diffS,
                deltaSpeed,
                current.speed,
                distToLastLink,
                spaceRegP50,
                spaceRegP80,
                spaceRidgeP50,
                spaceRidgeP80,
                gpsDistToNetLink,
                netMinPlanDist,
                projDistToNetLink,
                linkSegDistToGps,
                turnAngleDelta,
                distDiffRange,
                angleDiffRange
        };

        float qualityScore;
        // Catching Throwable also covers errors such as an unloaded native library. In that case
        // the score becomes 0, which rates the sample as bad.
        try {
            qualityScore = JniUtils.predictQuality(featureVec);
        } catch (Throwable e) {
            qualityScore = 0.0f;
        }
        // Only a score strictly above 0.7 counts as good, so a score of exactly 0.7 is bad.
        if (qualityScore > 0.7) {
            return QUALITY_GOOD;
        }
        return QUALITY_BAD;
    }

    /**
     * Entries older than 150 relative to now are collected first and then removed with one
     * removeAll call per list. An entry exactly 150 old is kept.
     */
    private void pruneOld(long now) {
        ArrayList<LocationWithQuality> oldLocations = new ArrayList<>();
        ArrayList<QualityNL> oldNetLocations = new ArrayList<>();

        for (LocationWithQuality location : qualityHistory) {
            if (now - location.timeStamp > 150) {
                oldLocations.add(location);
            }
        }
        for (QualityNL netLocation : netHistory) {
            if (now - netLocation.timeStamp > 150) {
                oldNetLocations.add(netLocation);
            }
        }

        qualityHistory.removeAll(oldLocations);
        netHistory.removeAll(oldNetLocations);
    }
}
