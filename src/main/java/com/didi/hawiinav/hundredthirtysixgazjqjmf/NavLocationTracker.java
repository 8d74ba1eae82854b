/*
 * Turns navigation fixes into map location records, both when pulled through getMapLocation from
 * the source set by setLocationSource and when pushed to onLocationChanged, which drops errors,
 * invalid fixes and quick repeats before forwarding to the attached observer. Both paths share
 * lastLocation, which gives the speed for standing fixes and the fallback when the source has
 * nothing; attach and detach reset it.
 */
package com.didi.hawiinav.hundredthirtysixgazjqjmf;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.core.locator.MapLocationProvider;
import com.didi.hawiinav.location.LocationObserver;
import com.didi.map.location.MapLocationInfo;
import com.didi.navi.outer.navigation.NaviLocation;
import com.didi.navi.outer.navigation.NaviLocationHelper;
import com.didi.navi.outer.navigation.NavLocationSource;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

public class NavLocationTracker implements MapLocationProvider {

    private LocationObserver locationObserver;
    private static final int MIN_UPDATE_INTERVAL_MS = 700;
    private NavLocationSource locationProvider = null;
    /**
     * Last accepted fix, used as the fallback in getMapLocation and as the speed source for
     * stationary fixes.
     */
    private NaviLocation lastLocation;

    @Override
    public void attach(LocationObserver observer) {
        // Cleared so fixes from an earlier session do not feed the new observer's speed carry-over
        // or fallback.
        lastLocation = null;
        this.locationObserver = observer;
    }

    @Override
    public void detach(LocationObserver observer) {
        locationObserver = null;
        lastLocation = null;
    }

    @Override
    public double getRemainingTime() {
        MapLocationInfo mapLocationInfo = getMapLocation();
        if (mapLocationInfo == null) {
            return 0;
        } else {
            return mapLocationInfo.remainingTime;
        }

    }

    @Override
    public MapLocationInfo getMapLocation() {
        if (locationProvider != null) {
            NaviLocation loc = locationProvider.getLocation();
            if (loc != null) {
                MapLocationInfo info = toMapLocation(loc);
                // Stored only after conversion, so the speed carry-over in toMapLocation uses the
                // previous fix rather than this one.
                lastLocation = loc;
                return info;
            }
        }
        // With no source or no fresh fix, the last accepted fix is converted again; null if there
        // is none.
        return lastLocation != null ? toMapLocation(lastLocation) : null;
    }

    private MapLocationInfo toMapLocation(NaviLocation naviLocation) {
        if (naviLocation == null || !naviLocation.isValid()) {
            return null;
        }

        MapLocationInfo loc = new MapLocationInfo();
        loc.routeId = NavStateBase.TYPE_NETWORK;
        loc.latitude = naviLocation.getLatitude();
        loc.longitude = naviLocation.getLongitude();
        loc.bearing = naviLocation.getBearing();
        loc.altitude = naviLocation.getAltitude();
        loc.prevAltitude = naviLocation.getAltitude();
        loc.speed = naviLocation.getSpeed();
        loc.remainingTime = naviLocation.getRemainingTime();
        loc.direction = naviLocation.getDirection();
        loc.routeName = naviLocation.getRouteId();
        loc.sourceName = naviLocation.getSourceName();
        loc.distance = naviLocation.getDistance();
        loc.stepIndex = naviLocation.getStepIndex();
        loc.timestamp = naviLocation.timestamp;
        loc.startLatitude = naviLocation.startLatitude;
        loc.endLatitude = naviLocation.endLatitude;
        loc.turnIndex = naviLocation.turnIndex;
        loc.heading = naviLocation.heading;
        loc.laneIndex = naviLocation.laneIndex;
        // A standing fix keeps the speed of the previous location
        if (lastLocation != null && Math.abs(naviLocation.getSpeed()) < 1e-5) {
            // Speeds under 1e-5 in either direction count as zero; for example, a fix at 0 after
            // one at 8.3 reports 8.3.
            loc.speed = lastLocation.getSpeed();
        }
        // Map the location provider to its source category
        if (naviLocation.getProvider().equals(DIDILocation.PROVIDER_PRIMARY)) {
            loc.segmentIndex = 1;
        } else if (naviLocation.getProvider().equals(DIDILocation.PROVIDER_SECONDARY)) {
            loc.segmentIndex = 2;
        }
        // The tertiary, auxiliary, alternate and external providers all map to 3; any other
        // provider leaves segmentIndex as constructed.
        if (naviLocation.getProvider().equals(DIDILocation.PROVIDER_TERTIARY)) {
            loc.segmentIndex = 3;
        }
        if (naviLocation.getProvider().equals(DIDILocation.PROVIDER_AUXILIARY)) {
            loc.segmentIndex = 3;
        }
        if (naviLocation.getProvider().equals(DIDILocation.PROVIDER_ALTERNATE)) {
            loc.segmentIndex = 3;
        }
        if (naviLocation.getProvider().equals(DIDILocation.PROVIDER_EXTERNAL)) {
            loc.segmentIndex = 3;
        }
        return loc;
    }

    public void setLocationSource(NavLocationSource locationProvider) {
        this.locationProvider = locationProvider;
    }

    public void onLocationChanged(NaviLocation loc, int errInfo, String errMsg) {
        // Any nonzero error code discards the callback without touching the stored fix.
        if (errInfo != 0) {
            return;
        }

        if (loc == null || !loc.isValid()) {
            return;
        }
        // Drop an unchanged location that arrives within the minimum interval
        if (lastLocation != null && loc.timestamp > 0 && loc.timestamp - lastLocation.timestamp < MIN_UPDATE_INTERVAL_MS) {
            // With the previous fix at 1000 ms, one at 1500 ms that isSameAs it is dropped, while
            // one at 1800 ms passes; a timestamp of 0 or less skips this check.
            if (lastLocation.isSameAs(loc)) {
                HWLog.info("hw", "onLocationChanged return.");
                return;
            }
        }

        //record
        NaviLocationHelper.record(loc);
        MapLocationInfo locationInfo = toMapLocation(loc);
        // Updated even when no observer is attached, so a later pull can still fall back to this
        // fix.
        lastLocation = loc;
        // Read into a local once so the null check and the call see the same observer.
        LocationObserver observer = this.locationObserver;
        if (observer != null && locationInfo != null) {
            observer.onMapLocation(locationInfo);
        } else {
            HWLog.info("hw", "mLocationObserver == null && loc == null");
        }
    }
}
