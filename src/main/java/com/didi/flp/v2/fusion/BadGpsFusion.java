/*
 * Snaps a stream of location fixes onto roads and decides, per fix, whether to report a road-bound
 * position or the raw one. updateLocation stores the newest fix and records a VDR sample; fuse()
 * then appends that fix to gpsBuffer, a rolling window of recent fixes, and runs two matchers on
 * it. matchWrapper matches against virtual links built from network locations, which
 * addNetLocation feeds in. fuseWrapper matches against road link briefs found around the fix,
 * using observation costs, transition costs and a Viterbi step, then applies VDR and GPS-bearing
 * vetoes and smooths the result. The two matchers write separate fields on the same sample, and
 * state such as prevBriefs, vdrSamples and the bearing-binding fields carries over between calls,
 * so updateLocation must run before each fuse().
 */
package com.didi.flp.v2.fusion;

import android.location.Location;
import android.os.Handler;

import com.didi.flp.data_structure.GPSInternalWrapper;
import com.didi.flp.data_structure.LinkBrief;
import com.didi.flp.data_structure.NetLocation;
import com.didi.flp.data_structure.Point2Link;
import com.didi.flp.data_structure.VirtualLink;
import com.didi.flp.utils.FlpLogger;
import com.didi.flp.utils.CoordUtils;
import com.didi.flp.hundredthirtysixfpxze.ObsEntryComparator;
import com.didi.flp.NoFusionListener;
import com.didi.flp.v2.LinkBriefDao;
import com.didi.flp.v2.hundredthirtysixfpxze.MapMatchScorer;
import com.didi.flp.v2.mapmatch.LinkIndex;
import com.didi.flp.v2.mapmatch.LinkMatcher;
import com.didi.vdr.entity.DidiVDRLocation;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BadGpsFusion {
    /**
     * volatile is what lets the double-checked locking in getInstance publish a fully built object
     * to threads that skip the synchronized block.
     */
    private static volatile BadGpsFusion instance;

    /**
     * Consumes each network location in addNetLocation; virtualLinks and netLocations below are
     * then replaced by the maps this index returns.
     */
    private LinkIndex linkIndex = null;
    private Map<String, VirtualLink> virtualLinks = null;
    private List<NetLocation> netLocations = null;
    private LinkMatcher linkMatcher = null;
    /**
     * Position of the previous fix, written by setOrigin only after addVdrSample has run, so
     * addVdrSample measures the bearing from the previous fix to the new one; 0 means no fix yet.
     */
    private double originLon = 0;
    private double originLat = 0;
    /**
     * Newest fix built by updateLocation; fuse() works on this object and returns null while it is
     * unset.
     */
    private GPSInternalWrapper lastFuseGps;
    private volatile Handler handler;
    /**
     * Ordered oldest to newest, with the fix being fused as the last entry; copy-on-write
     * iteration runs on a snapshot, so a clear posted through resetAsync does not disturb a loop
     * already running.
     */
    private List<GPSInternalWrapper> gpsBuffer = null;
    private LinkBrief[] prevBriefs = null;//上一次的brief，保持索引顺序

    private ObsEntryComparator obsComparator = null;
    /**
     * VDR angle changes collected since the bearing was last bound to a link;
     * updateBearingFromLink sums them onto bearingLinkDirection.
     */
    private List<Float> vdrAngleSamples = null;
    private float bearingLinkDirection = -1;// 航向绑定link的方向
    private float bearingMinDist = -1;// 航向绑定link时的观测概率
    private long bearingTimeStamp = -1;// 航向绑定link的时间
    private int bearingSampleCount = 0;// 航向绑定link后累计的VDR角度样本数
    private NoFusionListener fusionListener = null;// 未融合时的回调
    /**
     * Recent VDR samples, at most 15 time units old, with at most 2 units between neighbours; any
     * gap or invalid angle empties the list.
     */
    private List<VdrSample> vdrSamples = null;
    private long lastUpdateTime = 0;

    /**
     * 单例类：BadGpsFusion
     */
    private BadGpsFusion() {
        // The buffer and the network data use concurrent collections; the two VDR lists are plain
        // ArrayLists and are only touched by the updateLocation and fuse paths.
        gpsBuffer = new CopyOnWriteArrayList<>();
        linkIndex = new LinkIndex();
        virtualLinks = new ConcurrentHashMap<>();//线程安全
        netLocations = new CopyOnWriteArrayList<>();
        linkMatcher = new LinkMatcher();
        obsComparator = new ObsEntryComparator();
        vdrAngleSamples = new ArrayList<>();
        vdrSamples = new ArrayList<>();
    }

    /**
     * 获取BadGpsFusion单例实例
     *
     * @return BadGpsFusion实例
     */
    public static BadGpsFusion getInstance() {
        // The first check avoids locking once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (BadGpsFusion.class) {
                if (instance == null) {
                    instance = new BadGpsFusion();
                }
            }
        }
        return instance;
    }

    /**
     * Returns lastFuseGps after both matchers have written their results into it, or null when
     * updateLocation has not been called yet.
     */
    public GPSInternalWrapper fuse() {
        if (lastFuseGps == null) {
            FlpLogger.log("[FLP] --> BadGpsFusion：mLastFuseGps is null");
            return null;
        }

        if (gpsBuffer != null) {
            if (gpsBuffer.size() == 0) {
                // With nothing buffered there is no earlier position to take a direction from, so
                // the GPS bearing is used.
                lastFuseGps.locDirection = lastFuseGps.bearing;
            } else {
                // Despite its name, gpsFirst is the newest buffered entry, i.e. the fix just
                // before lastFuseGps, because lastFuseGps is not appended until later.
                GPSInternalWrapper gpsFirst = gpsBuffer.get(gpsBuffer.size() - 1);
                lastFuseGps.locDirection = (float) CoordUtils.bearingDeg(gpsFirst.lon,
                        gpsFirst.lat, lastFuseGps.lon, lastFuseGps.lat);
                // CoordUtils.bearingDeg returns -1 when it cannot compute a direction, so the GPS
                // bearing is used instead.
                if (lastFuseGps.locDirection == -1) {
                    lastFuseGps.locDirection = lastFuseGps.bearing;
                }
            }
            // The sample two back is no longer read for transitions, so its per-link maps are
            // trimmed to the matched link, which the direction check still reads, to limit memory.
            if (gpsBuffer.size() > 1) {
                GPSInternalWrapper olderGps = gpsBuffer.get(gpsBuffer.size() - 2);
                if (olderGps.point2Links != null) {
                    olderGps.point2Links.keySet().retainAll(Collections.singleton(olderGps.matchLink_));
                }
                // Only the sample directly before the current one has its obsMatrix_ read, for its
                // top candidates, so this older matrix is dropped.
                gpsBuffer.get(gpsBuffer.size() - 2).obsMatrix_ = null;
            }
            // Appending first means removeOldGps measures age from the new fix, and the new fix
            // itself (age 0) is never removed.
            gpsBuffer.add(lastFuseGps);
            removeOldGps(lastFuseGps.timeStamp);

            // matchWrapper writes the unsuffixed fields (fused, fusion_lon, matchLink), while
            // fuseWrapper writes the underscore-suffixed ones (fused_, fusion_lon_, matchLink_),
            // so both results coexist on the same sample.
            matchWrapper(lastFuseGps);
            fuseWrapper(lastFuseGps);
            // Relabels the statistics source only when fuseWrapper bound the fix to a road: 1
            // becomes 3, 11 becomes 13, and any other value becomes 14.
            if (lastFuseGps.fused_) {
                if (lastFuseGps.flpSource4Statistics == 1) {
                    lastFuseGps.flpSource4Statistics = 3;
                } else if (lastFuseGps.flpSource4Statistics == 11) {
                    lastFuseGps.flpSource4Statistics = 13;
                } else {
                    lastFuseGps.flpSource4Statistics = 14;
                }
            }
        }
        return lastFuseGps;
    }

    /**
     * Null is ignored. The passed object's timestamp is scaled down by 1000 in place, so it can be
     * compared against sample timestamps in the 60-unit windows used by both matchers.
     */
    public void addNetLocation(NetLocation netLocation) {
        if (netLocation != null) {
            netLocation.setTimeStamp(netLocation.getTimeStamp() / 1000);
            linkIndex.update(netLocation, gpsBuffer);
            // The references are swapped for whatever the index now holds, so later reads in
            // matchWrapper and fuseWrapper see the updated links and nodes.
            virtualLinks = linkIndex.getLinkMap();
            netLocations = linkIndex.getCurrentNodes();
        }
    }

    /**
     * The listener is called from fuseWrapper when a Viterbi match passed the cost cut-off but one
     * of the direction vetoes rejected it.
     */
    public void setFusionListener(NoFusionListener listener) {
        fusionListener = listener;
    }

    /**
     * Only resetAsync uses this handler.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    private void setOrigin(double longitude, double latitude) {
        this.originLon = longitude;
        this.originLat = latitude;
    }

    /**
     * Builds one VDR sample per fix. An angle change above 360 marks the VDR value as invalid and
     * empties the list. Likewise, a fix more than 2 units after the last kept sample empties the
     * list without adding itself, so the next fix starts a new run. Example: samples at 10, 11 and
     * 12, then a fix at 15, gives an empty list; a fix at 16 is then kept as the first entry.
     */
    private void addVdrSample(GPSInternalWrapper sample) {
        if (vdrSamples != null) {
            VdrSample vdrSample = new VdrSample();
            vdrSample.setTimeStamp(sample.timeStamp);

            // A zero origin means no earlier fix exists yet, so the GPS bearing is used; a
            // negative result from bearingDeg means no direction could be computed, and the GPS
            // bearing is used then too.
            if (originLon > 0 && originLat > 0) {
                float bearing = (float) CoordUtils.bearingDeg(originLon, originLat, sample.lon, sample.lat);
                if (bearing < 0) {
                    vdrSample.setLocBearing(sample.bearing);
                } else {
                    vdrSample.setLocBearing(bearing);
                }
            } else {
                vdrSample.setLocBearing(sample.bearing);
            }
            vdrSample.setGpsBearing(sample.bearing);

            if (sample.vdrAngleChange <= 360) {
                vdrSample.setVdrAngle(sample.vdrAngleChange);
                if (vdrSamples.size() <= 0) {
                    vdrSamples.add(vdrSample);
                } else {
                    if (sample.timeStamp - vdrSamples.get(vdrSamples.size()-1).getTimeStamp() <= 2) {
                        vdrSamples.add(vdrSample);
                    } else {
                        clearVdrSamples();
                    }
                }
            } else {
                clearVdrSamples();
            }
            // Runs on every call, including after a clear, so entries older than 15 units relative
            // to this fix are dropped.
            removeOldVdrSamples(sample.timeStamp);
        }
    }

    /**
     * Must precede each fuse(). The origin is set last so the next call's VDR sample is measured
     * from this fix.
     */
    public void updateLocation(Location location, DidiVDRLocation locVdr, long locTimeStamp) {
        lastFuseGps = new GPSInternalWrapper(location, locVdr,locTimeStamp);
        addVdrSample(lastFuseGps);
        setOrigin(location.getLongitude(), location.getLatitude());
    }

    private void clearVdrSamples() {
        if (vdrSamples != null) {
            vdrSamples.clear();
        }
    }

    /**
     * Collects first and removes afterwards, because removing from an ArrayList while iterating it
     * with for-each would throw. Samples exactly 15 units old are kept.
     */
    private void removeOldVdrSamples(long timestamp) {
        List<VdrSample> overSamples = new ArrayList<>();
        for (VdrSample sample : vdrSamples) {
            if (timestamp - sample.getTimeStamp() > 15) {
                overSamples.add(sample);
            }
        }
        vdrSamples.removeAll(overSamples);
    }

    /**
     * Only the buffer is emptied; prevBriefs, vdrSamples and the bearing-binding fields keep their
     * values.
     */
    public void clearGpsBuffer() {
        if (gpsBuffer != null && gpsBuffer.size()>0) {
            gpsBuffer.clear();
        }
    }

    /**
     * Does nothing when no handler has been set; otherwise the clear runs later on the handler's
     * thread, not in the caller.
     */
    public void resetAsync() {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    clearGpsBuffer();
                }
            });
        }
    }

    /**
     * Keeps fixes up to 300 units older than timestamp. Example: with a newest fix at 1000, a fix
     * at 700 stays and one at 699 is removed.
     */
    private void removeOldGps(long timestamp) {
        List<GPSInternalWrapper> overSamples = new ArrayList<>();
        for (GPSInternalWrapper sample : gpsBuffer) {
            if (timestamp - sample.timeStamp > 300) {
                overSamples.add(sample);
            }
        }
        gpsBuffer.removeAll(overSamples);
    }

    /**
     * Road-link matching for the newest buffered fix. It fetches link briefs within a box around
     * the fix and projects the fix onto each one to get distance statistics and observation costs.
     * It then builds transition costs from the previous fix's top candidates and picks the lowest
     * Viterbi cost. Finally it applies a cost cut-off and direction vetoes, writes
     * fusion_lon_/fusion_lat_ and fused_, and smooths them. Early returns leave the raw position
     * as the fusion point.
     */
    private void fuseWrapper(GPSInternalWrapper gps) {
        if (gpsBuffer.size() <= 0) {
            FlpLogger.log("[FLP] --> BadGpsFusion：no buffer gps");
            return;
        }

        int last = gpsBuffer.size() - 1;
        // A null box means no query area could be formed, so the fix keeps its raw position and no
        // matching is done.
        int[] boundingbox = CoordUtils.toBoundingPixels(gps.lon, gps.lat, 200, "gcj");
        if (boundingbox == null) {
            gpsBuffer.get(last).fusion_lon_ = gps.lon;
            gpsBuffer.get(last).fusion_lat_ = gps.lat;
            return;
        }

        LinkBriefDao fpDao = new LinkBriefDao();
        LinkBrief[] links = fpDao.queryLinkBriefs(
                boundingbox[0],
                boundingbox[1],
                boundingbox[2],
                boundingbox[3], 100L);
        // With no links nearby there is nothing to match, so the raw position is kept; the log
        // says whether the query gave null or an empty array.
        if (links == null || links.length <= 0) {
            gpsBuffer.get(last).fusion_lon_ = gps.lon;
            gpsBuffer.get(last).fusion_lat_ = gps.lat;
            if (links != null) {
                FlpLogger.log("flp core link brief count is zero :");
            } else {
                FlpLogger.log("flp core link brief is null:");
            }

            return;
        }

        GPSInternalWrapper wrapper = gpsBuffer.get(last);

        // Network locations within 60 units of this fix, collected newest first, are passed to
        // every link's observation score.
        ArrayList<NetLocation> locList = new ArrayList<>();
        for (int i = netLocations.size() - 1; i >= 0; i--) {
            if (gps.timeStamp - netLocations.get(i).getTimeStamp() < 60) {
                locList.add(netLocations.get(i));
            }
        }

        ArrayList<Float> dists = new ArrayList<>();
        ArrayList<Float> angles = new ArrayList<>();
        ArrayList<Float> vdists = new ArrayList<>();
        int planCounts = 0;
        // Every brief gets a projection stored in point2Links under its linkId; the distance and
        // direction lists feed the percentile statistics below.
        for (int i = 0; i < links.length; i++) {
            LinkBrief brief = links[i];
            if (brief.kind == 1024 || brief.linkId == 0x10000) {
                wrapper.isContainMainSideRoad = true;
            }
            Point2Link p2l = CoordUtils.matchPointToLink(brief, wrapper);
            // Only projections that fall perpendicular onto the link contribute to verticalDist50.
            if (!p2l.notVertical) {
                vdists.add(p2l.minDistGps);
            }
            dists.add(p2l.minDistGps);
            angles.add(p2l.lineDirection);
            if (brief.isRoutePlan) {
                planCounts++;
            }
            wrapper.point2Links.put(brief.linkId, p2l);
        }

        if (vdists.size() > 0) {
            Collections.sort(vdists);
            // The index is size times 0.5, truncated: 5 entries give index 2, 4 entries also give
            // index 2.
            wrapper.verticalDist50 = vdists.get((int) (vdists.size() * 0.5));
        }

        if (dists.size() > 0) {
            Collections.sort(dists);
            ArrayList<Float> angoffs = new ArrayList<>();
            // A bearing of 0 or less is treated as absent, so angle offsets are not computed and
            // angleDiffs50/80 are left as they were.
            if (wrapper.bearing > 0) {
                Iterator<Float> it = angles.iterator();
                while (it.hasNext()) {
                    float ang = it.next();
                    angoffs.add((float) CoordUtils.angleDiff(wrapper.bearing, ang));
                }
            }

            // Percentiles come from truncated indices, which stay below size because the factors
            // are below 1; with 10 entries, dists50 is index 5 and dists80 is index 8.
            wrapper.dists50 = dists.get((int) (dists.size() * 0.5));
            wrapper.dists80 = dists.get((int) (dists.size() * 0.8));
            if (angoffs.size() > 0) {
                Collections.sort(angoffs);
                wrapper.angleDiffs50 = angoffs.get((int) (angoffs.size() * 0.5));
                wrapper.angleDiffs80 = angoffs.get((int) (angoffs.size() * 0.8));
            }

            // Share of nearby links on the route plan; e.g. 3 of 12 gives 0.25.
            wrapper.planCount = (float) planCounts / links.length;
        }

        // 计算基于当前位置和前一个采样点位置以及它们拟合的速度
        float speedValue = wrapper.speed;
        // Speed is recomputed from the straight-line move since the previous buffered fix. A gap
        // below 1 is raised to 1, so equal or reversed timestamps cannot divide by zero or flip
        // the sign. Example: 30 m over 3 units gives 10.
        if (last >= 1) {
            long timeInterval = wrapper.timeStamp - gpsBuffer.get(last - 1).timeStamp;
            if (timeInterval < 1) {
                timeInterval = 1;
            }
            speedValue = (float) CoordUtils.distanceMeters(wrapper.lon, wrapper.lat,
                    gpsBuffer.get(last - 1).lon, gpsBuffer.get(last - 1).lat) / timeInterval;
        }

        GPSInternalWrapper wrapperPrev = null;
        if (last >= 1) {
            wrapperPrev = gpsBuffer.get(last - 1);
        }

        // Observation costs are kept only when non-negative and are capped at 10. Lower is better:
        // the Viterbi pick below takes the minimum, and 1.5 is the rejection cut-off.
        if (wrapper.point2Links != null) {
            for (int i = 0; i < links.length; i++) {
                // 计算候选link的观测概率
                if (wrapper.point2Links.containsKey(links[i].linkId)) {
                    float obsp = MapMatchScorer.computeLinkScore(wrapperPrev, wrapper,
                            wrapper.point2Links.get(links[i].linkId),
                            locList, links[i], speedValue);
                    if (obsp >= 0) {
                        if (obsp > 10) {
                            obsp = 10;
                        }
                        wrapper.obsMatrix_.put(links[i].linkId, obsp);
                    }
                }
            }
        }

        // On the first call there is no previous link set, so no transition costs are built and
        // only the briefs are stored.
        if (prevBriefs == null) {
            prevBriefs = links.clone();
        } else {
            if (wrapperPrev != null) {

                CoordUtils.angleDiff(wrapperPrev.bearing, wrapper.bearing);
                // Straight-line distance between the previous and current fix, compared below
                // against the network distance between candidate links.
                float distMove = (float) CoordUtils.distanceMeters(
                        wrapperPrev.lon, wrapperPrev.lat, wrapper.lon, wrapper.lat);
                float deltaVdrAngle;
                // Uses the sum of both VDR angle changes when both are valid (e.g. 5 and 8 give
                // 13), only the current one when only it is valid, and otherwise 361. That value
                // above 360 switches the transition cost to distance only.
                if (wrapperPrev.vdrAngleChange <= 360 && wrapper.vdrAngleChange <= 360) {
                    deltaVdrAngle = wrapperPrev.vdrAngleChange + wrapper.vdrAngleChange;
                } else if (wrapper.vdrAngleChange <= 360) {
                    deltaVdrAngle = wrapper.vdrAngleChange;
                } else {
                    deltaVdrAngle = 361;
                }
                // 计算上一个采样点和当前采样点相邻关系的约束状态转移概率
                long[] prevKey = null;
                long[] curKey = null;

                // 取上一观测采样点和当前采样点封装状态概率矩阵排序后的前5个link
                if (wrapper.obsMatrix_ != null && wrapper.obsMatrix_.size() > 0) {
                    // Takes at most 5 candidates per fix, in obsComparator order, so the
                    // transition loops do at most 5 by 5 work.
                    int n = wrapper.obsMatrix_.size() > 5 ? 5 : wrapper.obsMatrix_.size();
                    curKey = new long[n];
                    List<Map.Entry<Long, Float>> list = new ArrayList<Map.Entry<Long, Float>>(wrapper.obsMatrix_.entrySet());
                    Collections.sort(list, obsComparator);
                    int i = 0;
                    for (Map.Entry<Long, Float> entry : list) {
                        curKey[i] = entry.getKey();
                        if (++i >= n) {
                            break;
                        }
                    }
                }
                if (wrapperPrev.obsMatrix_ != null && wrapperPrev.obsMatrix_.size() > 0) {
                    int n = wrapperPrev.obsMatrix_.size() > 5 ? 5 : wrapperPrev.obsMatrix_.size();
                    prevKey = new long[n];
                    List<Map.Entry<Long, Float>> list = new ArrayList<Map.Entry<Long, Float>>(wrapperPrev.obsMatrix_.entrySet());
                    Collections.sort(list, obsComparator);
                    int i = 0;
                    for (Map.Entry<Long, Float> entry : list) {
                        prevKey[i] = entry.getKey();
                        if (++i >= n) {
                            break;
                        }
                    }
                }

                if (prevKey != null && curKey != null) {
                    // The matrix is indexed [previous candidate j][current candidate i]; a null
                    // result leaves transMatrix_ unchanged for this fix.
                    int[][] shortestPathMatrix = MapMatchScorer.mergeAndCalcTransProbability(prevBriefs, links, prevKey, curKey);
                    if (shortestPathMatrix != null) {
                        for (int i = 0; i < curKey.length; i++) {
                            // 当前采样点的候选link
                            long currEdge = curKey[i];
                            Point2Link currP2l = wrapper.point2Links.get(currEdge);
                            if (currP2l != null) {
                                // Offset of the projection along its link, truncated to whole
                                // units.
                                int currPro2Dist = (int) (currP2l.distOfClosedIndex + currP2l.distFraction);
                                for (int j = 0; j < prevKey.length; j++) {
                                    // 上一观测采样点的候选link
                                    long prevEdge = prevKey[j];
                                    Point2Link prevP2l = wrapperPrev.point2Links.get(prevEdge);
                                    if (prevP2l != null) {
                                        int prevPro2Dist = (int) (prevP2l.distOfClosedIndex + prevP2l.distFraction);
                                        // Mismatch between the route through the network and the
                                        // straight move. Example: path value 100, previous offset
                                        // 30, current offset 20, move 85 gives |100 - 30 + 20 -
                                        // 85| = 5.
                                        int diff = Math.abs((int) (shortestPathMatrix[j][i] - prevPro2Dist + currPro2Dist - distMove));

                                        // transMatrix_ maps each current candidate to a map of
                                        // previous candidate to transition cost; the inner map is
                                        // created on first use and put back below.
                                        Map<Long, Float> nextProb = wrapper.transMatrix_.get(currEdge);
                                        if (nextProb == null) {
                                            nextProb = new HashMap<Long, Float>();
                                        }
                                        if (deltaVdrAngle > 360) {
                                            // Without VDR the cost is the mismatch scaled by 110,
                                            // e.g. a mismatch of 55 gives 0.5.
                                            nextProb.put(prevEdge , (float)(diff / 110.0) );
                                        } else {
                                            final double beta = 10;
                                            // Agreement between the signed turn from the previous
                                            // link to the current one and the VDR turn, with a
                                            // scale of 10 degrees: a link turn of 90 against a VDR
                                            // turn of 80 gives exp(-1), about 0.37.
                                            float prob1 = (float) Math.exp(-Math.abs(CoordUtils.angleDiffSigned(prevP2l.lineDirection, currP2l.lineDirection) - (deltaVdrAngle)) / beta);
                                            // 拟合线路的转移
                                            float transProb = (float) Math.exp(-Math.abs((diff / 110.0)));

                                            final double p0 = 0.7;
                                            float prob2 = transProb;
                                            // 综合起始的连接概率
                                            double prob = prob2 * p0 + prob1 * 0.3;

                                            // The 0.7/0.3 blend is stored as a negative log, so
                                            // likelier transitions have lower cost, matching the
                                            // minimum-cost pick. Example: mismatch 0 gives 1.0,
                                            // prob1 0.37 gives about 0.81 and a cost of about
                                            // 0.21.
                                            nextProb.put(prevEdge , (float) -Math.log(prob));
                                        }

                                        wrapper.transMatrix_.put(currEdge, nextProb);

                                    }
                                }
                            }

                        }
                    }
                }
            }

            prevBriefs = null;
            // The current briefs become the previous set for the next call.
            prevBriefs = links.clone();
        }

        // 维特比计算loss最小的link
        MapMatchScorer.updateViterbi(wrapperPrev, wrapper);
        Long matchedLink = null;
        float bestScore = Float.MAX_VALUE;
        for (Map.Entry<Long, Float> entry : wrapper.viterbi_.entrySet()) {
            if (entry.getValue() < bestScore) {
                bestScore = entry.getValue();
                matchedLink = entry.getKey();
            }
        }

        // 经过各项校验后最终用于融合的link
        Long fusedLink = null;
        if (matchedLink != null) {
            // pb is the matched link's observation cost. Above 1.5 the match is rejected outright
            // and the listener is not called.
            double pb = wrapper.obsMatrix_.get(matchedLink);
            if (pb > 1.5) {
                FlpLogger.log("[FLP] --> BadGpsFusion：pb cut off");
            } else {
                Point2Link matchedP2l = wrapper.point2Links.get(matchedLink);
                fusedLink = matchedLink;
                // Walks VDR samples from the newest, adding their distances. The first time the
                // total passes 40, it looks at the fix that many samples back in gpsBuffer. If
                // that fix's matched link points within 20 degrees of the current match, fusion is
                // vetoed. The walk stops there either way. Example: distances 15, 15 and 15 pass
                // 40 at the third sample, so gpsBuffer.get(size - 3) is checked.
                if (vdrSamples != null && vdrSamples.size() > 0) {
                    float vdrDistance = 0;
                    int deltaPoint = 0;
                    for (int i = vdrSamples.size() - 1; i >= 0; i--) {
                        VdrSample vdrSample = vdrSamples.get(i);
                        vdrDistance += vdrSample.getDist();
                        deltaPoint += 1;

                        if (vdrDistance > 40 && gpsBuffer.size() >= deltaPoint) {
                            Point2Link prevMatchedP2l = getMatchedLinkPoint(gpsBuffer.get(gpsBuffer.size() - deltaPoint));
                            if (prevMatchedP2l != null) {
                                if (CoordUtils.angleDiff(prevMatchedP2l.lineDirection, matchedP2l.lineDirection) < 20) {
                                    Map<String, Object> flpParam = new HashMap<String, Object>();
                                    flpParam.put("vdr_sum", String.valueOf(vdrDistance));
                                    flpParam.put("vdr_point_count", String.valueOf(deltaPoint));
                                    flpParam.put("link_turn_direction", String.valueOf(prevMatchedP2l.lineDirection));
                                    flpParam.put("link_match_direction", String.valueOf(matchedP2l.lineDirection));
                                    OmegaSDK.trackEvent("no_fusion_by_link_direction", flpParam);
                                    FlpLogger.log("[FLP] --> BadGpsFusion：no_fusion_by_link_direction:"
                                            + vdrDistance + "," + deltaPoint + "," + prevMatchedP2l.lineDirection + ","
                                            + matchedP2l.lineDirection);
                                    fusedLink = null;
                                    break;
                                }
                            }
                            break;
                        }
                    }
                }

                if (fusedLink != null) {
                    // Needs more than 8 samples. The three sums run over neighbouring pairs, from
                    // the newest pair back to the oldest.
                    if (vdrSamples != null && vdrSamples.size() > 8) {
                        float sumVdrDistance = 0;
                        float sumBearingDistance = 0;
                        float sumAngleChange = 0;

                        for (int i = vdrSamples.size() - 2; i >= 0; i--) {
                            VdrSample sampleCurrent = vdrSamples.get(i);
                            VdrSample sampleNext = vdrSamples.get(i + 1);
                            sumVdrDistance += sampleNext.getDist();
                            sumAngleChange += CoordUtils.angleDiffSigned(sampleCurrent.getAngleChange(), sampleNext.getAngleChange());
                            sumBearingDistance += CoordUtils.angleDiffSigned(sampleCurrent.getBearing(), sampleNext.getBearing());
                        }

                        // When all three sums agree within 10, a match whose direction is more
                        // than 20 degrees off the GPS bearing and more than 15 away from the fix
                        // is vetoed.
                        if (Math.abs(sumVdrDistance - sumAngleChange) < 10
                                && Math.abs(sumVdrDistance - sumBearingDistance) < 10) {
                            double diff = CoordUtils.angleDiff(matchedP2l.lineDirection, wrapper.bearing);
                            if (diff > 20 && matchedP2l.minDistGps > 15) {
                                Map<String, Object> flpParam = new HashMap<String, Object>();
                                flpParam.put("vdr_sum", String.valueOf(sumVdrDistance));
                                flpParam.put("loc_sum", String.valueOf(sumBearingDistance));
                                flpParam.put("bearing_sum", String.valueOf(sumAngleChange));
                                flpParam.put("bearing", String.valueOf(wrapper.bearing));
                                flpParam.put("line_direction", String.valueOf(matchedP2l.lineDirection));
                                flpParam.put("min_dist", String.valueOf(matchedP2l.minDistGps));
                                OmegaSDK.trackEvent("no_fusion_by_vdr_angle", flpParam);
                                FlpLogger.log("[FLP] --> BadGpsFusion：no_fusion_by_vdr_angle:"
                                        + sumVdrDistance + "," + sumBearingDistance + "," + sumAngleChange +","
                                        + wrapper.bearing + "," + matchedP2l.lineDirection + "," + matchedP2l.minDistGps);
                                fusedLink = null;
                            }
                        }
                    }
                }
                if (fusedLink != null) {
                    // This check is used only when there are no VDR samples. It scans up to 7
                    // neighbouring buffer pairs from the newest and counts fixes with a bearing
                    // above 3 that differs from the matched link by more than 40 degrees while
                    // staying within 10 of the fix before it. More than 5 such fixes (6 or 7) veto
                    // fusion.
                    if (vdrSamples == null || vdrSamples.isEmpty()) {
                        float maxAngle = Float.MIN_VALUE;
                        float minAngle = Float.MAX_VALUE;
                        int count = 0;
                        for (int i = gpsBuffer.size() - 1, n = 0; i >= 1 && n < 7; i--, n++) {
                            GPSInternalWrapper wrapper1 = gpsBuffer.get(i - 1);
                            GPSInternalWrapper wrapper2 = gpsBuffer.get(i);
                            if  (wrapper2.bearing > 3
                                    && CoordUtils.angleDiff(matchedP2l.lineDirection, wrapper2.bearing) > 40
                                    && Math.abs(wrapper2.bearing - wrapper1.bearing) < 10) {
                                maxAngle = Math.max(maxAngle, wrapper2.bearing);
                                minAngle = Math.min(minAngle, wrapper2.bearing);
                                count++;
                            }
                        }
                        if (count > 5) {
                            Map<String, Object> flpParam = new HashMap<String, Object>();
                            flpParam.put("max_gps_bearing", String.valueOf(maxAngle));
                            flpParam.put("min_gps_bearing", String.valueOf(minAngle));
                            flpParam.put("link_match_direction", String.valueOf(matchedP2l.lineDirection));
                            OmegaSDK.trackEvent("no_fusion_by_gps_bearing", flpParam);
                            FlpLogger.log("[FLP] --> BadGpsFusion：no_fusion_by_gps_bearing:"
                                    + maxAngle + "," + minAngle + "," + matchedP2l.lineDirection );
                            fusedLink = null;
                        }

                    }
                }

                // Reached only when pb passed the cut-off, so the listener reports a veto, not a
                // missing match.
                if (fusedLink == null) {
                    if (fusionListener != null) {
                        fusionListener.onNoFusion();
                    } else {
                        FlpLogger.log("[FLP] --> no fusion listener is null");
                    }
                }
            }

            // pb很小时直接以观测概率作为维特比结果
            if (pb < 0.1) {
                // This runs even when a veto fired; afterwards viterbi_ and obsMatrix_ refer to
                // the same map object.
                wrapper.viterbi_ = wrapper.obsMatrix_;
            }
        }

        // A bound link with a very low cost (below 0.2) tightens a reported accuracy above 20 down
        // to 20.
        if (fusedLink != null) {
            wrapper.fused_ = true;
            Point2Link p2L = wrapper.point2Links.get(fusedLink);
            if (wrapper.obsMatrix_.get(fusedLink) < 0.2 && wrapper.accuracy > 20) {
                    wrapper.accuracy = 20;
            }

            // The projection is used only when the fix lies farther than retainDist from the link.
            // Example: retainDist 5 and distance 12 snap to the projection, while distance 3 keeps
            // the raw point and clears fused_.
            if (p2L.minDistGps > wrapper.retainDist) {
                wrapper.fusion_lon_ = p2L.closeProjLon;
                wrapper.fusion_lat_ = p2L.closeProjLat;
            } else {
                wrapper.fusion_lon_ = gps.lon;
                wrapper.fusion_lat_ = gps.lat;
                wrapper.fused_ = false;
            }
        } else {
            wrapper.fusion_lon_ = gps.lon;
            wrapper.fusion_lat_ = gps.lat;
            wrapper.fused_ = false;
        }

        // An exception here is logged and swallowed, so matchLink_ may be left unset for this fix.
        try {
            smoothFusion(last, wrapper, speedValue);

            if (matchedLink != null) {
                // The bearing is updated from the Viterbi match even when fusion was vetoed.
                updateBearingFromLink(wrapper, wrapper.point2Links.get(matchedLink), wrapper.obsMatrix_.get(matchedLink));
            }

            // Null when vetoed; later calls read this through getMatchedLinkPoint and the trimming
            // step in fuse().
            wrapper.matchLink_ = fusedLink;
            gpsBuffer.set(gpsBuffer.size() - 1, wrapper);
        } catch (Exception ex) {
            FlpLogger.log("[FLP] --> BadGpsFusion.calcFusedLoc() exception:"  +  ex.getMessage());
        }
    }

    /**
     * pb is the match's observation cost; a high cost (above 4) loosens a reported accuracy below
     * 20 up to 20.
     */
    private void updateBearingFromLink(GPSInternalWrapper wrapper, Point2Link p2L, float pb) {
        if (pb > 4 && wrapper.accuracy < 20) {
            wrapper.accuracy = 20;
        }

        // Binds the bearing to the link when the cost is at most 0.1 and either no bearing is
        // bound, the binding is more than 30 units old, or this cost beats the bound one. Binding
        // resets the VDR sums and overwrites the fix's bearing with the link direction.
        if ( pb <= 0.1 && ( bearingLinkDirection < 0 ||
                ( bearingLinkDirection >= 0 && ( wrapper.timeStamp - bearingTimeStamp > 30 || pb < bearingMinDist)) ) )
        {
            bearingLinkDirection = p2L.lineDirection;
            bearingMinDist = pb;
            bearingTimeStamp = wrapper.timeStamp;
            vdrAngleSamples.clear();
            wrapper.bearing = bearingLinkDirection;
            bearingSampleCount = 0;
        }

        // A binding dies after 60 units. On the binding call the time difference is 0, so neither
        // branch runs and that fix's own VDR change is not added.
        if( wrapper.timeStamp - bearingTimeStamp > 60 )
        {
            bearingLinkDirection = -1;
            bearingMinDist = -1;
            bearingTimeStamp = -1;
            vdrAngleSamples.clear();
            bearingSampleCount = 0;
        }
        else if( wrapper.timeStamp - bearingTimeStamp > 0 && bearingLinkDirection >= 0 )
        {
            // An invalid VDR value (above 360) breaks the chain of angle changes, so the binding
            // is dropped.
            if(wrapper.vdrAngleChange <= 360)
            {
                vdrAngleSamples.add(wrapper.vdrAngleChange);
                bearingSampleCount++;
            }
            else
            {
                bearingLinkDirection = -1;
                bearingMinDist = -1;
                bearingTimeStamp = -1;
                vdrAngleSamples.clear();
                bearingSampleCount = 0;
            }

            if( bearingLinkDirection >= 0 && vdrAngleSamples.size() == bearingSampleCount )
            {
                float vdrAngleChange = 0;
                for (float vdrAngle : vdrAngleSamples)
                {
                    vdrAngleChange += vdrAngle;
                }
                // The bearing is the bound link direction plus all VDR changes since binding.
                // Example: bound at 90 with changes 5 and -3 gives addAngles(90, 2).
                wrapper.bearing = (float) CoordUtils.addAngles(bearingLinkDirection,vdrAngleChange);
            }
        }
    }

    /**
     * Virtual-link matching for the newest buffered fix, writing fused, fusion_lon/fusion_lat and
     * matchLink. With at most one network location it returns early with the raw position, leaving
     * fused untouched. Otherwise it fills viterbi, picks the lowest cost, and runs a chain of
     * checks on the fused flag. Later checks override earlier ones, and the final 20 m test
     * overrides them all.
     */
    private void matchWrapper(GPSInternalWrapper gps) {
        int last = gpsBuffer.size() - 1;
        if (netLocations.size() <= 1) {
            gpsBuffer.get(last).fusion_lon = gps.lon;
            gpsBuffer.get(last).fusion_lat = gps.lat;
            return;
        }

        GPSInternalWrapper gpsWrapper = gpsBuffer.get(gpsBuffer.size() - 1);

        NetLocation mapResult = linkMatcher.pickEarliest(netLocations);
        // With an earliest network location and virtual links present, matchWithin30s handles the
        // buffer; otherwise the matrices are built step by step below.
        if (mapResult != null && virtualLinks.size() > 0) {
            // 计算loss最小的link
            linkMatcher.matchWithin30s(gpsBuffer, virtualLinks, mapResult);
        } else {
            if (last >= 1) {
                GPSInternalWrapper wrapperPrev = gpsBuffer.get(last - 1);
                Map<String, VirtualLink> linksNum = new HashMap<String, VirtualLink>();
                Map<String, VirtualLink> linksThis = new HashMap<String, VirtualLink>();

                for (Map.Entry<String, VirtualLink> entry : virtualLinks.entrySet()) {
                    // linksNum holds links stamped at or before the previous fix and less than 60
                    // units before it; linksThis holds links within 60 units of the current fix on
                    // either side.
                    if (wrapperPrev != null && wrapperPrev.timeStamp - entry.getValue().timeStamp >= 0
                            && wrapperPrev.timeStamp - entry.getValue().timeStamp < 60) {
                        linksNum.put(entry.getKey(), entry.getValue());
                    }
                    // 仅取与当前时刻相差60秒以内的link
                    if (Math.abs(gps.timeStamp - entry.getValue().timeStamp) < 60) {
                        linksThis.put(entry.getKey(), entry.getValue());
                    }
                }

                if (linksNum.size() > 0 && linksThis.size() > 0) {
                    MapMatchScorer.updateTransMatrix(gpsBuffer, linksNum, linksThis, last);
                } else {
                    // Without candidates on both sides no transitions can be formed, so stale
                    // transition entries for this fix are cleared.
                    gpsWrapper.transMatrix.clear();
                }
                MapMatchScorer.updateObsMatrix(gpsBuffer, linksThis, last);
                // 计算loss最小的作为拟合线路
                MapMatchScorer.updateViterbiAt(gpsBuffer, last);
            }
        }

        // matchedLink stays empty when viterbi has no entries or none is below Float.MAX_VALUE.
        String matchedLink = "";
        float bestScore = Float.MAX_VALUE;
        for (Map.Entry<String, Float> entry : gpsWrapper.viterbi.entrySet())
        {
            if (entry.getValue() < bestScore) {
                bestScore = entry.getValue();
                matchedLink = entry.getKey();
            }
        }

        if (matchedLink.isEmpty()) {
            FlpLogger.log("[FLP] --> BadGpsFusion：no matched linkId");
            gpsWrapper.fused = false;
            gpsWrapper.fusion_lon = gpsWrapper.lon;
            gpsWrapper.fusion_lat = gpsWrapper.lat;
        } else {
            gpsWrapper.matchLink = virtualLinks.get(matchedLink);
            double[] closeMinDistPoint = CoordUtils.snapToLink(gpsWrapper, virtualLinks.get(matchedLink));
            // A snap point equal to the raw position means the link does not move the fix, so it
            // is not counted as fused.
            if (closeMinDistPoint[0] == gpsWrapper.lon && closeMinDistPoint[1] == gpsWrapper.lat) {
                gpsWrapper.fused = false;
            } else {
                gpsWrapper.fused = true;
                gpsWrapper.smoothLink = virtualLinks.get(matchedLink);
            }

            VirtualLink preMatchLink = null;
            GPSInternalWrapper wrapperPre = null;
            if (last >= 1) {
                wrapperPre = gpsBuffer.get(last - 1);
                preMatchLink = wrapperPre.matchLink;
                // A Viterbi cost more than 1 above the previous fix's cost for its own match marks
                // a sudden jump, so fusion is dropped.
                if (preMatchLink != null
                        && wrapperPre.viterbi.containsKey(preMatchLink.linkId)
                        && gpsWrapper.viterbi.containsKey(matchedLink)
                        && (gpsWrapper.viterbi.get(matchedLink) - wrapperPre.viterbi.get(preMatchLink.linkId)) > 1) {
                    gpsWrapper.fused = false;
                }
            }

            // An observation cost above 0.5 means the fix sits poorly on the link.
            if (gpsWrapper.obsMatrix.containsKey(matchedLink) && gpsWrapper.obsMatrix.get(matchedLink) > 0.5) {
                gpsWrapper.fused = false;
            }

            if (wrapperPre != null && preMatchLink != null) {
                double[] linkClosestPoint = CoordUtils.snapToLink(gpsWrapper, gpsWrapper.matchLink);
                double distanceOfClosedPrevious = CoordUtils.distanceMeters(
                        wrapperPre.lon, wrapperPre.lat, linkClosestPoint[0], linkClosestPoint[1]);
                double distanceOfType = CoordUtils.distanceMeters(gpsWrapper.lon, gpsWrapper.lat,
                        wrapperPre.lon, wrapperPre.lat);
                // Barely moving (40 or less) while the snap point lands 70 or more from the
                // previous fix on the same link means the snap pulls too far. The second test does
                // the same for a different link sharing the start node's timestamp.
                if (distanceOfType <= 40 && distanceOfClosedPrevious >= 70
                        && gpsWrapper.matchLink.linkId.equals(wrapperPre.matchLink.linkId)) {
                    gpsWrapper.fused = false;
                }

                //防止link在较长采样点上的曲线拟合
                if (distanceOfType < 40 && distanceOfClosedPrevious >= 70
                        && !gpsWrapper.matchLink.linkId.equals(wrapperPre.matchLink.linkId)
                        && gpsWrapper.matchLink.sNode.getTimeStamp() == wrapperPre.matchLink.sNode.getTimeStamp()) {
                    gpsWrapper.fused = false;
                }
            }

            // 直行状态的采样点优先拟合，如果不是可疑link
            if (CoordUtils.angleDiff(gpsWrapper.matchLink.direction,
                    gpsWrapper.bearing) < 20 && gpsWrapper.speed > 3
                    && gpsWrapper.obsMatrix.get(gpsWrapper.matchLink.linkId) < 0.7) {
                gpsWrapper.fused = true;
            }

            // The link's time is its end node's timestamp when valid, else its start node's.
            long linkTimeStamp = gpsWrapper.matchLink.eNode.tsIsValid() ? gpsWrapper.matchLink.eNode.getTimeStamp(): gpsWrapper.matchLink.sNode.getTimeStamp();
            // A link older than 45 units with cost above 0.3 is treated as stale.
            if (gpsWrapper.timeStamp - linkTimeStamp > 45 &&
                    gpsWrapper.obsMatrix.get(gpsWrapper.matchLink.linkId) > 0.3) {
                gpsWrapper.fused = false;
            }

            // Finds the buffered fix within 120 units that lies nearest the newest network
            // location. If that fix is more than 80 units older than the current one, the network
            // data describes an old position. minIndex defaults to the current fix, which passes.
            NetLocation netLocationLast = netLocations.get(netLocations.size() - 1);
            double minDistance = Double.MAX_VALUE;
            int minIndex = last;
            for (int i = last; i >= 0; i--) {
                if (gpsWrapper.timeStamp - gpsBuffer.get(i).timeStamp <= 120) {
                    double distanceTemp = CoordUtils.distanceMeters(
                            netLocationLast.getLon(), netLocationLast.getLat(), gpsBuffer.get(i).lon, gpsBuffer.get(i).lat);
                    if (distanceTemp < minDistance) {
                        minDistance = distanceTemp;
                        minIndex = i;
                    }
                }
            }
            if (gpsWrapper.timeStamp - gpsBuffer.get(minIndex).timeStamp > 80) {
                gpsWrapper.fused = false;
            }

            // 可能出现上一采样点拟合滞后
            if (last > 1) {
                int timeCount = 0;
                // Walks back until a fix at or before the link's time, counting earlier fixes
                // whose matched link is newer than the current one. More than 5 means the current
                // link lags behind what was already matched.
                for (int i = last - 1; i >= 0; i--) {
                    if (gpsBuffer.get(i).timeStamp - linkTimeStamp <= 0) {
                        break;
                    }
                    if (gpsBuffer.get(i).matchLink == null || gpsBuffer.get(i).matchLink.linkId.equals("")) {
                        continue;
                    }
                    long mTm = gpsBuffer.get(i).matchLink.eNode.tsIsValid() ? gpsBuffer.get(i).matchLink.eNode.getTimeStamp(): gpsBuffer.get(i).matchLink.sNode.getTimeStamp();
                    if ( mTm > linkTimeStamp){
                        timeCount++;
                    }

                }

                if (timeCount > 5) {
                    gpsWrapper.fused = false;
                    FlpLogger.log("[FLP] --> BadGpsFusion：virtual link late");
                }
            }

            //  降低拟合曲线折返的概率
            if (last > 2) {
                // Heading from two fixes back to the previous one, compared with heading from the
                // previous fix to the snap point. A turn above 100 degrees, with speed above 2 and
                // a snap more than 40 from the previous fusion point, is treated as doubling back.
                // Non-positive bearings skip the test.
                double prevPrevBearing = CoordUtils.bearingDeg(gpsBuffer.get(last - 2).lon, gpsBuffer.get(last - 2).lat, gpsBuffer.get(last - 1).lon, gpsBuffer.get(last - 1).lat);
                double currMatchBearing = CoordUtils.bearingDeg(gpsBuffer.get(last - 1).lon, gpsBuffer.get(last - 1).lat, closeMinDistPoint[0], closeMinDistPoint[1]);
                double prevFusionDist = CoordUtils.distanceMeters(gpsBuffer.get(last - 1).fusion_lon, gpsBuffer.get(last - 1).fusion_lat, closeMinDistPoint[0], closeMinDistPoint[1]);
                if (gpsWrapper.speed > 2 && prevPrevBearing > 0
                        && currMatchBearing > 0 && prevFusionDist > 40
                        && CoordUtils.angleDiff(prevPrevBearing, currMatchBearing) > 100) {
                    gpsWrapper.fused = false;
                    FlpLogger.log("[FLP] --> BadGpsFusion：pos angle change much");
                }
            }

            if (wrapperPre != null) {
                adjustFusion(gpsWrapper, wrapperPre, closeMinDistPoint);
            } else {
                // With no previous fix there is nothing to smooth against, so the snap point is
                // used only when fused.
                gpsWrapper.fusion_lon = gpsWrapper.fused ? closeMinDistPoint[0] : gpsWrapper.lon;
                gpsWrapper.fusion_lat = gpsWrapper.fused ? closeMinDistPoint[1] : gpsWrapper.lat;
            }
        }

        // A fusion point within 20 of the raw fix is not worth reporting, so fusion is reset
        // regardless of the flag.
        if (CoordUtils.distanceMeters(gpsWrapper.lon, gpsWrapper.lat,
                gpsWrapper.fusion_lon, gpsWrapper.fusion_lat) < 20) {
            gpsWrapper.fused = false;
            gpsWrapper.fusion_lon = gpsWrapper.lon;
            gpsWrapper.fusion_lat = gpsWrapper.lat;
        }

        gpsBuffer.set(last, gpsWrapper);
    }

    /**
     * Fused fixes start at the snap point and may be pulled back toward the raw fix or toward the
     * previous fusion point. Unfused fixes carry on from the previous fusion point for a few
     * samples, tracked by smoothCount. Moves between 30 and 60 leave the fusion point untouched
     * here.
     */
    private void adjustFusion(GPSInternalWrapper gpsWrapper, GPSInternalWrapper preGpsWrapper, double[] closeMinDistPoint) {
        VirtualLink matchLink = gpsWrapper.matchLink;
        VirtualLink preMatchLink = preGpsWrapper.matchLink;
        if (gpsWrapper.fused) {
            gpsWrapper.fusion_lon = closeMinDistPoint[0];
            gpsWrapper.fusion_lat = closeMinDistPoint[1];
            if (preGpsWrapper.fused && matchLink.linkId.equals(preMatchLink.linkId)) {
                double currDist = CoordUtils.distanceMeters(preGpsWrapper.lon, preGpsWrapper.lat, preGpsWrapper.fusion_lon, preGpsWrapper.fusion_lat);
                double currDist1 = CoordUtils.distanceMeters(gpsWrapper.lon, gpsWrapper.lat, gpsWrapper.fusion_lon, gpsWrapper.fusion_lat);

                double currBearingDiff = CoordUtils.angleDiff(matchLink.direction, gpsWrapper.bearing);
                double nextBearingDiff = CoordUtils.angleDiff(preMatchLink.direction, preGpsWrapper.bearing);

                final double exp = 0.5;
                // 修正当前拟合点，降低拟合点距离拟合线路较远的点回拉
                if (currDist1 > currDist && preGpsWrapper.obsMatrix.get(matchLink.linkId) < gpsWrapper.obsMatrix.get(matchLink.linkId)){
                    double rat = 0.5 + exp * (currDist / currDist1);
                    gpsWrapper.fusion_lon = gpsWrapper.lon + rat * (gpsWrapper.fusion_lon - gpsWrapper.lon);
                    gpsWrapper.fusion_lat = gpsWrapper.lat + rat * (gpsWrapper.fusion_lat - gpsWrapper.lat);
                }
                // 向上一个采样点的拟合点靠拢
                else if (currBearingDiff - nextBearingDiff > 10 && currBearingDiff > 40 && (gpsWrapper.speed < 3 && gpsWrapper.speed > 1))
                {
                    gpsWrapper.fusion_lon = gpsWrapper.lon + 0.8 * (preGpsWrapper.fusion_lon - gpsWrapper.lon);
                    gpsWrapper.fusion_lat = gpsWrapper.lat + 0.8 * (preGpsWrapper.fusion_lat - gpsWrapper.lat);
                }
            }
        } else {
            double deltaAngle = CoordUtils.bearingDeg(preGpsWrapper.lon, preGpsWrapper.lat, gpsWrapper.lon, gpsWrapper.lat);
            double deltaDist = CoordUtils.distanceMeters(preGpsWrapper.lon, preGpsWrapper.lat, gpsWrapper.lon, gpsWrapper.lat);
            // A jump above 60 moves the previous fusion point by the same bearing and distance as
            // the raw move, keeping the offset from the raw track. smoothCount starts at 4 after a
            // fused fix and counts down on unfused ones; at 0 nothing is set here.
            if (deltaDist > 60) {
                if (deltaAngle < 0) {
                    deltaAngle = gpsWrapper.bearing;
                }
                double distance = CoordUtils.distanceMeters(preGpsWrapper.lon, preGpsWrapper.lat, gpsWrapper.lon, gpsWrapper.lat);
                double offsetLon = distance * Math.sin(Math.toRadians(deltaAngle));
                double offsetLat = distance * Math.cos(Math.toRadians(deltaAngle));

                double[] ret = CoordUtils.metersToDegrees(preGpsWrapper.fusion_lon, preGpsWrapper.fusion_lat, offsetLon, offsetLat);
                if (preGpsWrapper.fused) {
                    gpsWrapper.smoothCount = 4;
                    gpsWrapper.fusion_lon = ret[0];
                    gpsWrapper.fusion_lat = ret[1];
                } else {
                    if (preGpsWrapper.smoothCount > 0) {
                        gpsWrapper.smoothCount = preGpsWrapper.smoothCount - 1;
                        gpsWrapper.fusion_lon = ret[0];
                        gpsWrapper.fusion_lat = ret[1];
                    }
                }
            } else if (deltaDist < 30) {
                // The pull toward the previous fusion point is this sample's smoothCount/4; e.g. a
                // count of 2 moves half way.
                double pendingCount = preGpsWrapper.fused ? 3 : preGpsWrapper.smoothCount - 1;
                double offsetFusionLon = gpsWrapper.lon + pendingCount / 4.0 * (preGpsWrapper.fusion_lon - gpsWrapper.lon);
                double offsetFusionLat = gpsWrapper.lat + pendingCount / 4.0 * (preGpsWrapper.fusion_lat - gpsWrapper.lat);
                if (preGpsWrapper.fused) {
                    gpsWrapper.smoothCount = 3;
                    gpsWrapper.fusion_lon = offsetFusionLon;
                    gpsWrapper.fusion_lat = offsetFusionLat;
                } else {
                    if (preGpsWrapper.smoothCount > 0) {
                        gpsWrapper.smoothCount = preGpsWrapper.smoothCount - 1;
                        gpsWrapper.fusion_lon = offsetFusionLon;
                        gpsWrapper.fusion_lat = offsetFusionLat;
                    }
                }
            }

            // Catches fusion fields that were never set above, such as when smoothCount has run
            // out.
            if (gpsWrapper.fusion_lon == 0 || gpsWrapper.fusion_lat == 0) {
                gpsWrapper.fusion_lon = gpsWrapper.lon;
                gpsWrapper.fusion_lat = gpsWrapper.lat;
            }
        }
    }

    /**
     * Adjusts fusion_lon_/fusion_lat_ after fuseWrapper's choice. Stationary fixes dead-reckon
     * from the previous fusion point. Moving fixes move toward the projection, stopping retainDist
     * short of it. Unfused fixes right after fused ones keep following the previous fusion point.
     * Large jumps are halved. Negative bearings return early with the point unchanged.
     */
    private void smoothFusion(int last, GPSInternalWrapper wrapper, float speed){
        float distTp2g = (float) CoordUtils.distanceMeters(
                wrapper.lon,
                wrapper.lat,
                wrapper.fusion_lon_,
                wrapper.fusion_lat_);//fusion_lat_是绑定link后得到的投影点

        if (last >= 1) {// 至少有两个点
            GPSInternalWrapper pre = gpsBuffer.get(last - 1);

            // Standalone or nearly stopped fixes reset smoothCount_ and either keep the raw point,
            // when the projection is within 1 m and the previous fix was unbound, or move the
            // previous fusion point by the raw displacement.
            if (wrapper.standalone || wrapper.speed <= 0.1) {
                wrapper.smoothCount_ = 0;

                if (distTp2g < 1 && !pre.fused_) {//如果fusion_lon和经纬度距离小于1米,且上一个不是绑定link,fusion_lon就取原始点
                    wrapper.fusion_lon_ = wrapper.lon;
                    wrapper.fusion_lat_ = wrapper.lat;
                } else {//否则以上一个点的融合位置为起点，按上一点到当前点的航向和距离重新生成一个点
                    float distMove = (float) CoordUtils.distanceMeters(pre.lon, pre.lat, wrapper.lon, wrapper.lat);//两个点的距离
                    float bearing = (float) CoordUtils.bearingDeg(pre.lon, pre.lat, wrapper.lon, wrapper.lat);//前一个点到当前点的航向

                    if (bearing < 0) {//出计算异常时，取前一个点
                        wrapper.fusion_lon_ = pre.fusion_lon_;
                        wrapper.fusion_lat_ = pre.fusion_lat_;
                        return;
                    }
                    float offsetLon = (float) Math.sin(Math.toRadians(bearing)) * distMove;
                    float offsetLat = (float) Math.cos(Math.toRadians(bearing)) * distMove;

                    double[] ret = CoordUtils.metersToDegrees(pre.fusion_lon_, pre.fusion_lat_, offsetLon, offsetLat);
                    wrapper.fusion_lon_ = ret[0];
                    wrapper.fusion_lat_ = ret[1];
                }
                return;
            } else {
                // Moves from the raw fix toward the projection by distance minus retainDist, so
                // the point stops retainDist short of the projection. Example: distance 30 and
                // retainDist 10 move it 20 m.
                if (distTp2g > wrapper.retainDist) {
                    float bearing2fusion = (float) CoordUtils.bearingDeg(
                            wrapper.lon,
                            wrapper.lat,
                            wrapper.fusion_lon_,
                            wrapper.fusion_lat_);
                    if (bearing2fusion < 0) {
                        return;
                    }

                    float offset = distTp2g - wrapper.retainDist;//禁区距离
                    float offsetLon = (float) Math.sin(Math.toRadians(bearing2fusion)) * offset;
                    float offsetLat = (float) Math.cos(Math.toRadians(bearing2fusion)) * offset;

                    double[] ret = CoordUtils.metersToDegrees(
                            wrapper.lon,
                            wrapper.lat,
                            offsetLon,
                            offsetLat);
                    wrapper.fusion_lon_ = ret[0];
                    wrapper.fusion_lat_ = ret[1];
                }

                // An unbound fix within 4 fixes after a bound one continues from the previous
                // fusion point by the raw move, and isRestrain marks this.
                if (!wrapper.fused_ &&
                    ( gpsBuffer.get(last - 1).fused_ ||  //如果最近前4个点其中有fused的
                      (last >= 2 && gpsBuffer.get(last - 2).fused_) ||
                      (last >= 3 && gpsBuffer.get(last - 3).fused_) ||
                      (last >= 4 && gpsBuffer.get(last - 4).fused_) ) ) {

                    float bearing = (float) CoordUtils.bearingDeg(
                            pre.lon,
                            pre.lat,
                            wrapper.lon,
                            wrapper.lat);//得到当前点与上一点的航向

                    float distMove = (float) CoordUtils.distanceMeters(
                            pre.lon,
                            pre.lat,
                            wrapper.lon,
                            wrapper.lat);//与上一点距离

                    float offsetLon = (float) Math.sin(Math.toRadians(bearing)) * distMove;
                    float offsetLat = (float) Math.cos(Math.toRadians(bearing)) * distMove;

                    double[] ret = CoordUtils.metersToDegrees(pre.fusion_lon_, pre.fusion_lat_, offsetLon, offsetLat);
                    wrapper.fusion_lon_ = ret[0];
                    wrapper.fusion_lat_ =  ret[1];
                    wrapper.isRestrain = true;
                    return;
                }

                if (wrapper.fused_ && !gpsBuffer.get(last - 1).fused_) {
                    float distPre2Cur = (float) CoordUtils.distanceMeters(
                            gpsBuffer.get(last - 1).lon,
                            gpsBuffer.get(last - 1).lat,
                            wrapper.fusion_lon_,
                            wrapper.fusion_lat_);

                    // Newly bound after an unbound fix: if the bound point is more than 70 from
                    // the previous raw fix, it is placed half way between the bound point and the
                    // raw fix.
                    if (distPre2Cur > 70) {
                        final float rate = 0.5f;
                        wrapper.fusion_lon_ = rate * wrapper.fusion_lon_ + (1 - rate) * wrapper.lon;
                        wrapper.fusion_lat_ = rate * wrapper.fusion_lat_ + (1 - rate) * wrapper.lat;
                    }
                }
            }
        } else {// 首个点
            if (wrapper.fused_) {

                if (distTp2g > wrapper.retainDist) {
                    float bearing2fusion = (float) CoordUtils.bearingDeg(
                            wrapper.lon,
                            wrapper.lat,
                            wrapper.fusion_lon_,
                            wrapper.fusion_lat_);
                    if (bearing2fusion < 0) {
                        return;
                    }

                    float offset = distTp2g - wrapper.retainDist;//禁区距离
                    float offsetLon = (float) Math.sin(Math.toRadians(bearing2fusion)) * offset;
                    float offsetLat = (float) Math.cos(Math.toRadians(bearing2fusion)) * offset;

                    double[] ret = CoordUtils.metersToDegrees(
                            wrapper.lon,
                            wrapper.lat,
                            offsetLon,
                            offsetLat);
                    wrapper.fusion_lon_ = ret[0];
                    wrapper.fusion_lat_ = ret[1];
                }

                // Uses the distance measured before the retainDist step above; e.g. an original
                // distance of 80 halves the offset even when that step already shortened it.
                if (distTp2g > 70) {
                    final float rate = 0.5f;
                    wrapper.fusion_lon_ = rate * wrapper.fusion_lon_ + (1 - rate) * wrapper.lon;
                    wrapper.fusion_lat_ = rate * wrapper.fusion_lat_ + (1 - rate) * wrapper.lat;
                }
            }
        }
    }

    /**
     * Returns the projection for the fix's own matched road link, or null when the fix, its
     * projection map or its match is missing, or the map lacks that link. The trimming in fuse()
     * keeps exactly that entry for older fixes.
     */
    private Point2Link getMatchedLinkPoint(GPSInternalWrapper object) {
        Point2Link ret = null;
        if (object != null && object.point2Links != null && object.matchLink_ != null) {
            ret = object.point2Links.get(object.matchLink_);
        }
        return ret;
    }
}
