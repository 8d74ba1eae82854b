/*
 * Holds the mutable state of one navigation session: current, start and target positions, route
 * and session identifiers, times and distances, step, turn and lane indices, counters, status
 * flags, the shown page, a listener and a TimeState. Other code reads and writes it only through
 * getters and setters. Apart from the constructor's defaults and incrementUpdateCount, no method
 * derives one field from another, so no method here keeps flags such as running, paused and
 * arrived consistent with each other. Only the simulated flag is fixed at construction.
 */
package com.didi.hawiinav.outer.navi;

import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.json.PageType;
import com.didi.navi.outer.navigation.NavigationListener;

/**
 * 导航状态
 */
public class NavState {
    /**
     * The constructor leaves this null, as it does sessionId, routeId, navigationListener and
     * timeState, so readers must handle null until the matching setter runs.
     */
    private String destinationName;
    private LatLng currentLocation;
    private LatLng targetLocation;
    private PageType pageType;
    private String sessionId;
    private String routeId;
    private int stepCount;
    /**
     * This field and the other long times and distances the constructor skips start at 0 by Java
     * default: duration, lastDistance, endTime, updateTime, startTime, totalDistance, expireTime
     * and elapsedTime.
     */
    private long duration;
    private long lastDistance;
    private long endTime;
    private long updateTime;
    private long startTime;

    private String sourceName;
    private LatLng startLocation;
    private long totalDistance;
    private long expireTime;
    /**
     * Written by setEventCount and read by getLastEventTime; setLastEventTime writes
     * lastEventTime2 instead.
     */
    private int lastEventTime;
    private int deviationCount;
    private int lanePosition;
    private long elapsedTime;
    private int turnIndex;
    private int nextIndex;
    private NavigationListener navigationListener;
    private int maxRetryCount;
    /**
     * Starts at -1 rather than 0; it is written only through setLastEventTime and read through
     * getLastEventTime2.
     */
    private long lastEventTime2;

    private int mode; // 模式
    /**
     * Starts at 0 and only grows through incrementUpdateCount; there is no setter, so it cannot be
     * reset on an existing instance.
     */
    private int updateCount; // 更新次数

    private boolean running;
    private boolean enabled; // 开启导航
    private boolean rerouting;
    private boolean arrived;
    private boolean paused;
    private String lastMessage; // 最后消息

    /**
     * Starts at 0 by Java default; nothing in this class compares it with maxRetryCount, so any
     * limit check lives with the caller.
     */
    private int retryCount;
    private boolean guiding;
    private int pageIndex;
    private boolean offRoute;
    private TimeState timeState;

    private boolean visible;

    // 是否为模拟导航
    private final boolean simulated;

    /**
     * Sets non-null defaults for the location, name and message fields, so on a fresh instance
     * their getters return a LatLng at (0, 0) or an empty string instead of null. It also picks
     * the starting mode from the simulated flag: a simulated session starts with mode 0, a real
     * one with -1. For example, new NavState(false).getMode() returns -1 until setMode is called.
     */
    public NavState(boolean simulated) {
        super();
        // 初始化默认值
        this.currentLocation = new LatLng(0, 0);
        this.targetLocation = new LatLng(0, 0);
        this.stepCount = 0;
        this.sourceName = "";
        this.startLocation = new LatLng(0, 0);
        this.lastEventTime = 0;
        this.deviationCount = 0;
        this.lanePosition = 0;
        this.turnIndex = 0;
        // nextIndex starts at -1, while turnIndex starts at 0.
        this.nextIndex = -1;
        this.maxRetryCount = 5;
        this.lastEventTime2 = -1;
        this.updateCount = 0;
        this.running = false;
        // enabled is the only status flag that starts true; every other one here begins false.
        this.enabled = true;
        this.rerouting = false;
        this.arrived = false;
        this.paused = false;
        this.offRoute = false;
        this.visible = false;
        this.guiding = false;
        // pageType starts as PageType.UNKNOWN rather than null.
        this.pageType = PageType.UNKNOWN;
        this.lastMessage = "";
        this.pageIndex = 0;
        this.simulated = simulated;

        if (simulated) {
            this.mode = 0;
        } else {
            this.mode = -1;
        }
    }

    public PageType getPageType() {
        return pageType;
    }

    public void setPageType(PageType currentPage) {
        this.pageType = currentPage;
    }

    public NavigationListener getNavigationListener() {
        return navigationListener;
    }

    public void setNavigationListener(NavigationListener homeListener) {
        this.navigationListener = homeListener;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Returns the stored LatLng reference itself; setCurrentLocation accepts null, after which
     * this returns null.
     */
    public LatLng getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(LatLng currentLocation) {
        this.currentLocation = currentLocation;
    }

    public LatLng getTargetLocation() {
        return targetLocation;
    }

    public void setTargetLocation(LatLng targetLocation) {
        this.targetLocation = targetLocation;
    }

    public int getStepCount() {
        return stepCount;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public long getLastDistance() {
        return lastDistance;
    }

    public void setLastDistance(long lastDistance) {
        this.lastDistance = lastDistance;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Reads the same field as getUpdateTime, the value stored by setUpdateTime, with no unit
     * conversion.
     */
    public long getUpdateTimeMillis() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public LatLng getStartLocation() {
        return startLocation;
    }

    public void setStartLocation(LatLng startLocation) {
        this.startLocation = startLocation;
    }

    public long getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(long totalDistance) {
        this.totalDistance = totalDistance;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public int getLastEventTime() {
        return lastEventTime;
    }

    /**
     * Stores into lastEventTime, the int read by getLastEventTime.
     */
    public void setEventCount(int lastEventTime) {
        this.lastEventTime = lastEventTime;
    }

    public int getDeviationCount() {
        return deviationCount;
    }

    public void setDeviationCount(int deviationCount) {
        this.deviationCount = deviationCount;
    }

    public int getLanePosition() {
        return lanePosition;
    }

    public void setLanePosition(int lanePosition) {
        this.lanePosition = lanePosition;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public int getTurnIndex() {
        return turnIndex;
    }

    public void setTurnIndex(int turnIndex) {
        this.turnIndex = turnIndex;
    }

    public int getNextIndex() {
        return nextIndex;
    }

    public void setNextIndex(int nextIndex) {
        this.nextIndex = nextIndex;
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public void setMaxRetryCount(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void setRerouting(boolean rerouting) {
        this.rerouting = rerouting;
    }

    public boolean isRerouting() {
        return rerouting;
    }

    public void setArrived(boolean arrived) {
        this.arrived = arrived;
    }

    public boolean isArrived() {
        return arrived;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isSimulated() {
        return simulated;
    }

    public long getLastEventTime2() {
        return lastEventTime2;
    }

    /**
     * Stores into lastEventTime2, the long read by getLastEventTime2, not into the int read by
     * getLastEventTime.
     */
    public void setLastEventTime(long lastEventTime) {
        this.lastEventTime2 = lastEventTime;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public boolean isGuiding() {
        return guiding;
    }

    public void setGuiding(boolean guiding) {
        this.guiding = guiding;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public boolean isOffRoute() {
        return offRoute;
    }

    public void setOffRoute(boolean offRoute) {
        this.offRoute = offRoute;
    }

    /**
     * Null until setTimeState is called, because the constructor creates no TimeState.
     */
    public TimeState getTimeState() {
        return timeState;
    }

    public void setTimeState(TimeState timeState) {
        this.timeState = timeState;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getUpdateCount() {
        return updateCount;
    }

    /**
     * Plain int increment: the count rises by one per call and wraps to Integer.MIN_VALUE after
     * passing Integer.MAX_VALUE.
     */
    public void incrementUpdateCount() {
        updateCount++;
    }
}
