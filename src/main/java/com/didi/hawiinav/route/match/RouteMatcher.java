/*
 * Builds, for a route and its nodes, a list of node points and a flat list of link, start and end
 * index triples, and caches them with a per-shape-point index array for later lookups. The
 * three-argument adjust only returns its input unchanged until match has succeeded for the same
 * route id. A route with a different id clears the cached state first. adjust then walks forward
 * from the cached index of a shape point, counting following node points while a distance test
 * against the current location holds.
 */
package com.didi.hawiinav.route.match;

import com.didi.hawiinav.hundredthirtysixfpxze.model.Route;
import com.didi.map.common.utils.GeoUtils;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.core.model.route.RouteNode;

import java.util.ArrayList;
import java.util.List;

public class RouteMatcher {
    private Route route;
    private int[] indexes;
    private ArrayList<LatLng> routePoints;

    public class MatchResult {
        public String routeId;
        public ArrayList<LatLng> points;
        public ArrayList<Integer> indexes;
    }

    public RouteMatcher() {
    }

    public synchronized MatchResult match(Route route, List<RouteNode> nodes) {
        if (route == null) {
            return null;
        }

        if (route.points == null || route.points.size() < 2) {
            return null;
        }

        // Switching to another route drops the cached arrays, so if the steps below fail, adjust
        // keeps returning its input unchanged.
        if (this.route == null || this.route.getRouteId() != route.getRouteId()) {
            this.route = route;
            indexes = null;
            routePoints = null;
        }

        if (nodes == null || nodes.size() == 0) {
            return null;
        }

        try {
            // Sized to the route's shape point count so that adjust can bound-check shape indexes
            // against it.
            int[] indexes = new int[this.route.points.size()];
            ArrayList<LatLng> points = new ArrayList<LatLng>();
            ArrayList<Integer> linkIndexes = new ArrayList<Integer>();
            if (!prepare(this.route.points, nodes, points, linkIndexes, indexes)) {
                return null;
            }

            if (points == null || points.size() <= 0 || linkIndexes == null
                    || linkIndexes.size() <= 0) {
                return null;
            }

            // Cached only after full success, so a failed or throwing match keeps the earlier
            // arrays, or null after a route change.
            this.indexes = indexes;
            this.routePoints = points;

            MatchResult result = new MatchResult();
            result.routeId = this.route.getRouteId();
            result.points = points;
            result.indexes = linkIndexes;
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Keeps no state and returns the index unchanged.
     */
    public int adjust(int nIndex) {
        return nIndex;
    }

    /**
     * Returns nIndex unchanged when nothing is cached, the index is out of range or the route id
     * differs, and returns 0 when no location is given.
     */
    public synchronized int adjust(String routeId, int nIndex, LatLng orgLocalPt) {
        if (route == null || routePoints == null || indexes == null) {
            return nIndex;
        }

        if (nIndex < 0 || nIndex >= indexes.length
                || !(routeId == null ? route.getRouteId() == null : routeId.equals(route.getRouteId()))) {
            return nIndex;
        }

        if (orgLocalPt == null) {
            return 0;
        }

        // The last shape point has no following entry to bound the scan, so its cached index is
        // returned as is.
        if (nIndex == route.points.size() - 1) {
            return indexes[nIndex];
        } else {
            int nLastIndex = indexes[nIndex];
            int nCurIndex = indexes[nIndex];
            // Count the following matched points that pass the turn check against the original location
            for (int i = nCurIndex + 1; i < indexes[nIndex + 1]; i++) {
                // Example: with indexes[nIndex] = 3 and indexes[nIndex+1] = 6, points 4 and 5 are
                // tested in order; the result is 3 if 4 fails, 4 if only 5 fails, else 5.
                if (isValidTurn(route.points.get(nIndex), orgLocalPt, routePoints.get(i))) {
                    nLastIndex++;
                } else {
                    return nLastIndex;
                }
            }

            return nLastIndex;
        }
    }

    /**
     * Appends each node's point, then its link, start and end index in that order, so triple k of
     * linkIndexes belongs to point k.
     */
    private boolean prepare(ArrayList<LatLng> originals, List<RouteNode> nodes, ArrayList<LatLng> points, ArrayList<Integer> linkIndexes, int[] indexes) {
        if (originals == null || originals.size() < 2 || points == null || linkIndexes == null) {
            return false;
        }

        if (nodes == null || nodes.size() == 0) {
            return false;
        }

        for (int i = 0; i < nodes.size(); i++) {
            RouteNode node = nodes.get(i);
            points.add(node.point);
        }

        indexes[0] = 0;
        for (int i = 0; i < nodes.size(); i++) {
            RouteNode node = nodes.get(i);

            linkIndexes.add(node.linkIndex);
            linkIndexes.add(node.startIndex);
            linkIndexes.add(node.endIndex);
        }

        if (points.size() == 0 || linkIndexes.size() == 0) {
            return false;
        }
        return true;
    }

    /**
     * Counts two coordinates as equal when each axis differs by less than 0.000001.
     */
    private boolean isSamePoint(double x1, double y1, double x2, double y2) {
        double d1 = Math.abs(x2 - x1);
        double d2 = Math.abs(y2 - y1);

        if (d1 < 0.000001 && d2 < 0.000001) {
            return true;
        }
        return false;
    }

    private boolean isSamePoint(LatLng pt1, LatLng pt2) {
        return isSamePoint(pt1.longitude, pt1.latitude, pt2.longitude, pt2.latitude);
    }

    /**
     * pt1 equal to pt2 gives false, and pt3 equal to either gives true; otherwise pt3 must lie
     * nearer to pt1 than pt2 does.
     */
    private boolean isValidTurn(LatLng pt1, LatLng pt2, LatLng pt3) {
        if (pt1 == null || pt2 == null || pt3 == null) {
            return false;
        }

        if (isSamePoint(pt1, pt2)) {
            return false;
        }

        if (isSamePoint(pt1, pt3) || isSamePoint(pt2, pt3)) {
            return true;
        }

        int dist1 = distanceScaled(pt1, pt3);
        int dist2 = distanceScaled(pt1, pt2);

        // Example: pt1 to pt3 scaled 400 and pt1 to pt2 scaled 900 gives true; a scaled distance
        // of 0 or 1 accepts the point.
        if (dist1 > 1 && dist2 > 1) {
            return dist2 > dist1;
        } else {
            return true;
        }
    }

    /**
     * The GeoUtils distance is multiplied by 1000 and truncated toward zero to an int.
     */
    private int distanceScaled(LatLng pt1, LatLng pt2) {
        double dist = GeoUtils.distance(pt1.latitude, pt1.longitude, pt2.latitude,
                pt2.longitude);
        return (int) (dist * 1000);
    }
}
