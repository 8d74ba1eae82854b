/*
 * Relays location fixes from a LocationSource to a single LocationObserver, and can also supply
 * one starting fix for a route. setObserver registers this object with the source, and exit
 * unregisters it and blocks further relaying; both are guarded by the instance lock. Incoming
 * fixes pass through onLocationChanged, which forwards only those with routeId 2. getLocation
 * prefers the source's latest fix and otherwise builds one at the route's first point.
 */
package com.didi.hawiinav.core.loc;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.location.LocationListener;
import com.didi.hawiinav.hundredthirtysixfpxze.model.Route;
import com.didi.map.common.utils.GeoMath;
import com.didi.map.outer.model.LatLng;
import com.didi.map.location.NaviLocation;

public class LocProducer implements LocationListener {
    private static final String TAG = "LocProducer";
    /**
     * Reused copy of the last relayed fix, overwritten in place each time.
     */
    private NaviLocation latestLocation;
    private boolean exited = false;
    private LocationObserver observer;
    private LocationSource source;

    public LocProducer(LocationSource source) {
        this.source = source;
    }

    public synchronized void setObserver(LocationObserver observer) {
        this.observer = observer;
        // Clearing the flag lets a producer that was exited start relaying again with a new
        // observer.
        this.exited = false;
        if (this.source != null) {
            this.source.addListener(this);
        }
    }

    public synchronized void exit() {
        this.exited = true;
        this.observer = null;
        if (this.source != null) {
            this.source.removeListener(this);
        }
    }

    public LocationSource getSource() {
        return this.source;
    }

    public NaviLocation getLocation(Route route) {
        // A null route, or a route with fewer than two points, yields null.
        if (route != null && route.points.size() >= 2) {
            NaviLocation location = this.source.getLatestLocation();
            if (location != null) {
                HWLog.print(1, TAG, "getLatestLocation=" + location);
                return location;
            }
            location = buildFirstPoint(route);
            HWLog.print(1, TAG, "getFirstPoint=" + location);
            return location;
        }
        return null;
    }

    private NaviLocation buildFirstPoint(Route route) {
        LatLng firstPointPair;
        float bearing;
        LatLng nextPoint = null;
        int size = route.points.size();
        if (size > 0) {
            firstPointPair = route.points.get(0);
        } else {
            firstPointPair = null;
        }
        if (firstPointPair == null) {
            return null;
        }
        NaviLocation location = new NaviLocation();
        location.latitude = firstPointPair.latitude;
        location.longitude = firstPointPair.longitude;
        if (route.points.size() >= 2) {
            // Skips null points and points equal to the first, so for A, A, B the heading is taken
            // toward B.
            int i = 1;
            while (true) {
                if (i >= route.points.size()) {
                    break;
                }
                LatLng tmp = route.points.get(i);
                if (tmp != null && (firstPointPair.latitude != tmp.latitude || firstPointPair.longitude != tmp.longitude)) {
                    nextPoint = tmp;
                    break;
                }
                i++;
            }
        }
        if (nextPoint != null) {
            bearing = GeoMath.getHeading(firstPointPair, nextPoint);
        } else {
            bearing = 0.0f;
        }
        // A zero bearing is reported as 360, the same direction; this also covers the case where
        // no distinct later point exists.
        location.bearing = bearing == 0.0f ? 360.0f : bearing;
        location.remainingTime = this.source == null ? 0.0d : this.source.getRemainingTime();
        return location;
    }

    @Override // com.didi.hawiinav.location.LocationListener
    public void onLocationChanged(NaviLocation location) {
        boolean isExited;
        LocationObserver currentObserver;
        // Both fields are read together under the lock that setObserver and exit use, and the
        // observer is called only after the lock is released.
        synchronized (this) {
            isExited = this.exited;
            currentObserver = this.observer;
        }
        if (isExited || location == null) {
            HWLog.log("hw", "mExit || location == null");
        } else if (location.routeId == 2) {
            if (this.latestLocation == null) {
                this.latestLocation = new NaviLocation();
            }
            this.latestLocation.copyFrom(location);
            if (currentObserver != null) {
                currentObserver.onLocationChanged(location);
            } else {
                HWLog.log("hw", "mObserver == null");
            }
        }
    }
}
