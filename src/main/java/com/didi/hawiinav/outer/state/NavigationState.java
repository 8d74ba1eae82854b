package com.didi.hawiinav.outer.state;

import com.didi.map.outer.model.LatLng;

/**
 * What the route planner reads of the navigation in progress: where the car is and was last bound on the route,
 * how far it went, its lane and retries at a yaw, the order and scene, the passenger's route choice and the mode
 * (0 light navigation). The navigation that follows the route keeps it up to date.
 */
public class NavigationState {
    private final boolean guiding;
    private LatLng currentLocation;
    private LatLng lastLocation;
    private LatLng lastBindLocation;
    private int coorStart;
    private float bindBearing;
    private int totalDistance;
    private long bindTimestamp;
    private int lanePosition;
    private int retryCount;
    private boolean enabled;
    private int lastDistance;
    private int lastLinkIndex;
    private long startTime = System.currentTimeMillis();
    private String orderId;
    private int sceneSource;
    private PassengerSwitchInfo passengerSwitchInfo;
    private int naviMode;

    /** @param isNotGuidance a planner for routes only, without guidance */
    public NavigationState(boolean isNotGuidance) {
        this.guiding = !isNotGuidance;
    }

    public boolean isGuiding() {
        return guiding;
    }

    /** The car's place now and its point index on the route. */
    public synchronized void setCurrentLocation(LatLng location, int coorStart) {
        this.lastLocation = this.currentLocation;
        this.currentLocation = location;
        this.coorStart = coorStart;
    }

    public synchronized LatLng getCurrentLocation() {
        return currentLocation;
    }

    public synchronized LatLng getLastLocation() {
        return lastLocation != null ? lastLocation : currentLocation;
    }

    public synchronized int getCoorStart() {
        return coorStart;
    }

    /** Where the car was last bound on the route: the place, heading, distance gone and time. */
    public synchronized void setBind(LatLng location, float bearing, int totalDistance, long timestamp) {
        this.lastBindLocation = location;
        this.bindBearing = bearing;
        this.totalDistance = totalDistance;
        this.bindTimestamp = timestamp;
    }

    public synchronized LatLng getLastBindLocation() {
        return lastBindLocation;
    }

    public synchronized float getBindBearing() {
        return bindBearing;
    }

    public synchronized int getTotalDistance() {
        return totalDistance;
    }

    public synchronized long getBindTimestamp() {
        return bindTimestamp;
    }

    /** The lane the car left the route from (1 the route's own) and the retries left at that yaw. */
    public synchronized void setYaw(int lanePosition, int retryCount, boolean enabled) {
        this.lanePosition = lanePosition;
        this.retryCount = retryCount;
        this.enabled = enabled;
    }

    public synchronized int getLanePosition() {
        return lanePosition;
    }

    public synchronized int getRetryCount() {
        return retryCount;
    }

    /** Whether the yaw detection runs (the second yaw protocol needs it). */
    public synchronized boolean isEnabled() {
        return enabled;
    }

    /** The distance left at the last update and the link the car was on. */
    public synchronized void setProgress(int lastDistance, int lastLinkIndex) {
        this.lastDistance = lastDistance;
        this.lastLinkIndex = lastLinkIndex;
    }

    public synchronized int getLastDistance() {
        return lastDistance;
    }

    public synchronized int getLastLinkIndex() {
        return lastLinkIndex;
    }

    /** Seconds since the navigation started. */
    public long getElapsedTime() {
        return (System.currentTimeMillis() - startTime) / 1000;
    }

    public synchronized String getOrderId() {
        return orderId;
    }

    public synchronized void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public synchronized void setSceneSource(int sceneSource) {
        this.sceneSource = sceneSource;
    }

    public synchronized int getSceneSource() {
        return sceneSource;
    }

    public synchronized void setPassengerSwitchInfo(PassengerSwitchInfo info) {
        this.passengerSwitchInfo = info;
    }

    public synchronized boolean isPassengerSwitched() {
        return passengerSwitchInfo != null;
    }

    public synchronized PassengerSwitchInfo getPassengerSwitchInfo() {
        return passengerSwitchInfo;
    }

    public synchronized void setNaviMode(int naviMode) {
        this.naviMode = naviMode;
    }

    public synchronized int getNaviMode() {
        return naviMode;
    }
}
