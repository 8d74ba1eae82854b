/*
 * Builds a set of short directional virtual links from a rolling history of network locations.
 * Each update clears the link map and drops clusters idle for more than 300 timestamp units. It
 * then merges the new location into a cluster of nearby points and turns each cluster into one
 * centroid node, in cluster creation order. Links are added between neighbouring nodes and around
 * detected turns. Links are also projected ahead of the last two nodes, with a reach that shrinks
 * as the matching GPS fix gets older. clusters persist across calls, while linkMap and
 * currentNodes are rebuilt by every update.
 */
package com.didi.flp.v2.mapmatch;

import com.didi.flp.data_structure.GPSInternalWrapper;
import com.didi.flp.data_structure.NetLocation;
import com.didi.flp.data_structure.VirtualLink;
import com.didi.flp.utils.CoordUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class LinkIndex {
    /**
     * Keyed by linkId, so two links with the same timestamp, rounded direction and suffix keep
     * only the last one put.
     */
    private Map<String, VirtualLink> linkMap = null;
    private List<NetLocation> currentNodes = null;
    /**
     * Each inner list holds raw locations that lay within 20 m of some member already in it; the
     * outer order is the order clusters were first created.
     */
    private List<List<NetLocation>> clusters = null;

    public LinkIndex()
    {
        linkMap = new ConcurrentHashMap<>();
        currentNodes = new CopyOnWriteArrayList<>();
        clusters = new CopyOnWriteArrayList<>();
    }

    public void update(NetLocation gpsWrapper, List<GPSInternalWrapper> gpsList)
    {
        linkMap.clear();
        removeStaleClusters(gpsWrapper.getTimeStamp());
        // centroids returns a new list, so a caller still holding an earlier getCurrentNodes
        // result keeps the old nodes.
        currentNodes = centroids(addToCluster(gpsWrapper));
        addLinks(currentNodes);
        List<Integer> turnPoints = computeTurnFlags(currentNodes);
        addTurnLinks(currentNodes, turnPoints);
        //  ### tail links ###
        long timeDiff = timeDiffToNearest(gpsWrapper, gpsList);
        addTailLinks(currentNodes, timeDiff);
    }

    private void removeStaleClusters(long ts) {
        if (clusters != null  &&  clusters.size() > 0) {
            List<List<NetLocation>> oldClusters = new ArrayList<>();
            for (List<NetLocation> cluster : clusters) {
                long latestTS = Long.MIN_VALUE;
                for (NetLocation nl : cluster)
                    if (nl.getTimeStamp() > latestTS)
                        latestTS = nl.getTimeStamp();
                // Example: with ts 1000, a cluster whose newest member is 690 (310 old) is
                // dropped, while one at 700 stays.
                if (ts - latestTS > 300)
                    oldClusters.add(cluster);
            }
            // Stale clusters are gathered during the scan and removed in one step afterwards.
            clusters.removeAll(oldClusters);
        }
    }

    /**
     * Returns the live map, whose contents the next update replaces.
     */
    public Map<String, VirtualLink> getLinkMap() {
        return linkMap;
    }

    public List<NetLocation> getCurrentNodes() {
        return currentNodes;
    }

    //  Flags each node: -1 for the first two, 1 for a turn point, 0 otherwise
    private List<Integer> computeTurnFlags(List<NetLocation> nodes)
    {
        List<Double> direction = new ArrayList<>();
        List<Double> turnAngles = new ArrayList<>();
        List<Integer> turnPoint = new ArrayList<>();
        turnPoint.add(-1);
        turnPoint.add(-1);
        // direction[k] is the bearing from node k to node k+1, so n nodes give n-1 bearings.
        for (int i=1; i<nodes.size(); ++i) {
            double dir = CoordUtils.bearingDeg(nodes.get(i - 1).getLon(), nodes.get(i - 1).getLat(),
                    nodes.get(i).getLon(), nodes.get(i).getLat());
            direction.add(dir);
        }
        // Each pass appends the flag for node i+1, judged on the bend at node i; n nodes give n
        // flags once n is at least 2, and fewer nodes still leave the two -1 entries.
        for (int i=1; i<direction.size(); ++i) {
            double delta = CoordUtils.angleDiffFloat(direction.get(i-1), direction.get(i));
            turnAngles.add(delta);
            // Flag 1 when the latest bend is at least 20 degrees, or when it and the previous bend
            // sum to at least 45 degrees and the previous node was not flagged.
            if (Math.abs(turnAngles.get(turnAngles.size()-1)) >= 20  ||
                    (turnAngles.size() >= 2  &&
                            Math.abs(turnAngles.get(turnAngles.size()-1) + turnAngles.get(turnAngles.size()-2)) >= 45  &&
                            turnPoint.get(turnPoint.size()-1)==0))
                turnPoint.add(1);
            else
                turnPoint.add(0);
        }
        return turnPoint;
    }

    private List<List<NetLocation>> addToCluster(NetLocation newPoint)
    {
        if (clusters == null)
            clusters = new CopyOnWriteArrayList<>();
        if (clusters.size() == 0) {
            List<NetLocation> list = new ArrayList<>();
            list.add(newPoint);
            clusters.add(list);
            return clusters;
        }
        // The point joins the first cluster, in creation order, with any member closer than 20 m,
        // so clusters can chain: points 15 m apart along a road all end up in one cluster.
        for (int i=0; i<clusters.size(); ++i) {
            for (NetLocation nWrap : clusters.get(i)) {
                double dist1 = CoordUtils.distanceMeters(nWrap.getLon(),
                        nWrap.getLat(),
                        newPoint.getLon(),
                        newPoint.getLat());
                if (dist1 < 20) {
                    clusters.get(i).add(newPoint);
                    return clusters;
                }
            }
        }
        List<NetLocation> list = new ArrayList<>();
        list.add(newPoint);
        clusters.add(list);
        return clusters;
    }

    /**
     * Each centroid is the plain mean of its members' longitudes and latitudes, stamped with the
     * newest member timestamp; timestamps at or below 0 leave it at 0.
     */
    private List<NetLocation> centroids(List<List<NetLocation>> clusters)
    {
        List<NetLocation> lonLats = new ArrayList<>();
        for (List<NetLocation> cluster : clusters) {
            long lastTimestamp = 0;
            double sumLon = 0;
            double sumLat = 0;
            for (NetLocation wrap : cluster) {
                sumLon += wrap.getLon();
                sumLat += wrap.getLat();
                if (wrap.getTimeStamp() > lastTimestamp)
                    lastTimestamp = wrap.getTimeStamp();
            }
            NetLocation wrapper = new NetLocation();
            wrapper.setLon(sumLon*1.0/cluster.size());
            wrapper.setLat(sumLat*1.0/cluster.size());
            wrapper.setTimeStamp(lastTimestamp);
            lonLats.add(wrapper);
        }
        return lonLats;
    }

    private VirtualLink buildLink(NetLocation nw1, NetLocation nw2)
    {
        VirtualLink l1 = new VirtualLink();
        l1.sNode = nw1;
        l1.eNode = nw2;
        // The bearing is rounded to three decimals, e.g. 87.12345 becomes 87.123, and this rounded
        // value goes into the id.
        l1.direction = (float) (Math.round(CoordUtils.bearingDeg(nw1.getLon(),
                nw1.getLat(),
                nw2.getLon(),
                nw2.getLat()) * 1000)*1.0/1000);
        // The start node's timestamp is used, falling back to the end node's when the start's is
        // not valid.
        l1.timeStamp = nw1.tsIsValid() ? nw1.getTimeStamp() : nw2.getTimeStamp();
        // Ids between nodes end in _c; projected links end in _d, so the two kinds never overwrite
        // each other.
        l1.linkId = String.format("%d_%f_c", l1.timeStamp, l1.direction);
        return l1;
    }

    //  We care about the time-stamp of Node1
    private VirtualLink buildProjectedLink(NetLocation nw1, double dir, double dist)
    {
        // The direction is rounded as buildLink rounds it, then split into east and north offsets:
        // dir 90 with dist 500 gives dx 500 and dy about 0.
        dir = Math.round(dir*1000)/1000.0;
        double dx = dist*Math.sin(Math.toRadians(dir));
        double dy = dist*Math.cos(Math.toRadians(dir));
        double[] lonlat = CoordUtils.metersToDegrees(nw1.getLon(), nw1.getLat(), dx, dy);

        NetLocation nw2 = new NetLocation();
        // The projected end is rounded to five decimal places of a degree and gets no timestamp
        // here.
        nw2.setLon((double)(Math.round(lonlat[0]*100000))/100000.0);
        nw2.setLat((double)(Math.round(lonlat[1]*100000))/100000.0);

        VirtualLink lk = buildLink(nw1, nw2);

        lk.timeStamp = nw1.tsIsValid() ? nw1.getTimeStamp() : nw2.getTimeStamp();
        lk.linkId = String.format("%d_%f_d", lk.timeStamp, lk.direction);
        return lk;
    }

    private void addLinks(List<NetLocation> nodes)
    {
        // Only interior nodes get links to both neighbours, so the first and last nodes appear
        // only as link ends; pairs more than 1000 m apart are skipped.
        for (int i=1; i<nodes.size()-1; ++i) {
            //  Link towards the previous node
            {
                double dist = CoordUtils.distanceMeters(nodes.get(i - 1).getLon(),
                        nodes.get(i - 1).getLat(),
                        nodes.get(i).getLon(),
                        nodes.get(i).getLat());
                if (dist <= 1000) {
                    VirtualLink lk = buildLink(nodes.get(i), nodes.get(i-1));
                    // Links whose rounded direction is negative are not kept.
                    if (lk.direction >= 0)
                        linkMap.put(lk.linkId, lk);
                }
            }

            //  Link towards the next node
            {
                double dist = CoordUtils.distanceMeters(nodes.get(i).getLon(),
                        nodes.get(i).getLat(),
                        nodes.get(i+1).getLon(),
                        nodes.get(i+1).getLat());
                if (dist <= 1000) {
                    VirtualLink lk = buildLink(nodes.get(i), nodes.get(i+1));
                    if (lk.direction >= 0)
                        linkMap.put(lk.linkId, lk);
                }
            }
        }

        // Near the tail, a node is also joined to the one two places later (n-3 to n-1, n-4 to
        // n-2), with no distance limit.
        if (nodes.size() >= 3) {
            VirtualLink lk = buildLink(nodes.get(nodes.size()-3), nodes.get(nodes.size()-1));
            if (lk.direction >= 0)
                linkMap.put(lk.linkId, lk);
        }

        if (nodes.size() >= 4) {
            VirtualLink lk = buildLink(nodes.get(nodes.size()-4), nodes.get(nodes.size()-2));
            if (lk.direction >= 0)
                linkMap.put(lk.linkId, lk);
        }
    }

    private void addTurnLinks(List<NetLocation> currentNodes, List<Integer> turnPoints)
    {
        // Entries 0 and 1 are -1, so a flagged i is at least 2 and nodes i-2 to i exist.
        for (int i=0; i<turnPoints.size(); ++i) {
            if (!(turnPoints.get(i) == 0  ||  turnPoints.get(i) == -1)) {
                double dist = CoordUtils.distanceMeters(currentNodes.get(i - 1).getLon(),
                        currentNodes.get(i - 1).getLat(),
                        currentNodes.get(i).getLon(),
                        currentNodes.get(i).getLat());
                // The corner is built only when the leg after the bend, node i-1 to node i, is at
                // most 500 m.
                if (!(dist > 500)) {
                    //  Keep the upstream direction (before turn)
                    double dir1 = CoordUtils.bearingDeg(currentNodes.get(i-2).getLon(),
                            currentNodes.get(i-2).getLat(),
                            currentNodes.get(i-1).getLon(),
                            currentNodes.get(i-1).getLat());

                    //  The downstream direction (after turn)
                    double deltaDir = CoordUtils.bearingDeg(currentNodes.get(i-1).getLon(),
                            currentNodes.get(i-1).getLat(),
                            currentNodes.get(i).getLon(),
                            currentNodes.get(i).getLat());

                    //  Length of the downstream segment along the upstream direction
                    dist *= Math.cos(Math.toRadians(CoordUtils.angleDiff(dir1, deltaDir)));

                    //  Project [dist] on upstream direction
                    double dx = dist * Math.sin(Math.toRadians(dir1));
                    double dy = dist * Math.cos(Math.toRadians(dir1));

                    // pFake lies on the upstream line through node i-1, so the diagonal leg is
                    // replaced by one leg along the old direction and one across to node i.
                    double[] lonlat = CoordUtils.metersToDegrees(currentNodes.get(i - 1).getLon(),
                            currentNodes.get(i - 1).getLat(), dx, dy);

                    //  Create a fake node, assign to it [lonlat]
                    NetLocation pFake = new NetLocation();
                    pFake.setLon(lonlat[0]);
                    pFake.setLat(lonlat[1]);

                    //  The upstream link
                    VirtualLink l1 = buildLink(currentNodes.get(i-1), pFake);
                    //  The downstream link
                    VirtualLink l2 = buildLink(pFake, currentNodes.get(i));

                    // Each corner link is kept only if its timestamp, from node i-1 or pFake for
                    // l1 and from pFake or node i for l2, is not negative.
                    if (l1.timeStamp >= 0)
                        linkMap.put(l1.linkId, l1);
                    if (l2.timeStamp >= 0)
                        linkMap.put(l2.linkId, l2);
                }
            }
        }
    }

    //  return: time difference to the nearest GPS point at most 60 s older than the location,
    //  or 40 when there are no GPS points.
    private long timeDiffToNearest(NetLocation gpsWrapper, List<GPSInternalWrapper> gpsList)
    {
        if (gpsList == null  ||  gpsList.size() <= 0)
            return 40;

        // Only GPS points 0 to 60 units older than the location count, and the closest one wins:
        // fixes 10 and 50 older at 80 m and 20 m give 50. If none falls in the window, 0 is
        // returned.
        double minDist = Float.MAX_VALUE;
        long tDiff = 0;

        if (gpsList.size() > 0) {
            // Walking from the end with a strict comparison keeps the later list entry when two
            // points are equally close.
            for (int i=gpsList.size()-1; i>=0; --i) {
                if (gpsWrapper.getTimeStamp() - gpsList.get(i).timeStamp <= 60  &&
                        gpsWrapper.getTimeStamp() - gpsList.get(i).timeStamp >= 0) {
                    double dist = CoordUtils.distanceMeters(gpsWrapper.getLon(), gpsWrapper.getLat(),
                            gpsList.get(i).lon, gpsList.get(i).lat);
                    if (dist < minDist) {
                        minDist = dist;
                        tDiff = gpsWrapper.getTimeStamp() - gpsList.get(i).timeStamp;
                    }
                }
            }
        }
        return tDiff;
    }

    //  The dist has been scaled according to timestamp
    private void reprojectLinks(NetLocation endPoint, double dist)
    {
        List<VirtualLink> adds = new ArrayList<>();
        // Matching is by object reference, so only links built on this exact node object by
        // addLinks or addTurnLinks are extended; extensions are put after the walk.
        for (Map.Entry<String, VirtualLink> entry : linkMap.entrySet()) {
            //  reference to the same vertex (node)
            if (entry.getValue().eNode == endPoint) {
                // Each extension starts at the node and keeps the incoming link's direction,
                // continuing straight ahead for dist metres.
                adds.add(buildProjectedLink(endPoint, entry.getValue().direction, dist));
            }
        }
        for (VirtualLink addLink : adds) {
            linkMap.put(addLink.linkId, addLink);
        }
    }

    private void addTailLinks(List<NetLocation> chunk, long tDiff)
    {
        if (chunk.size() > 2) {
            NetLocation pLast = chunk.get(chunk.size() - 1);
            NetLocation pMaybeLast = chunk.get(chunk.size() - 2);
            // The reach is 700 m minus 5 m per unit of lag: lag 0 gives 700 m, 40 gives 500 m and
            // 60 gives 400 m.
            double dist = 700 - tDiff * 5.0;

            reprojectLinks(pLast, dist);
            // Links added for pLast end at fresh nodes, so this second call does not extend them
            // again.
            reprojectLinks(pMaybeLast, dist);
        }
    }
}
