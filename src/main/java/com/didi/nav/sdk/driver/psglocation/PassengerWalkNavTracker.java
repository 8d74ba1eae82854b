/*
 * Shows a driver's passengers on the map and keeps their positions current: a poller fetches
 * passenger lists at a set interval, each result passes through dispatchPassengers, and the marker
 * drawer turns lists into markers. For the first passenger on the list it also requests and draws
 * a walking line from that passenger to the route's end point, re-requesting only when enough time
 * has passed and the passenger has moved far enough. Call initMarkerDrawer before updatePassengers
 * or tryReqWalkNav can draw anything. Call startGetPassenger to begin polling, stopGetPassenger to
 * pause it, and destroy to release everything. The last list received is kept in a static field,
 * so it is shared by every instance of this class.
 */
package com.didi.nav.sdk.driver.psglocation;

import android.content.Context;
import android.text.TextUtils;

import com.didi.common.map.util.CollectionUtil;
import com.didi.common.navigation.data.NavLocation;
import com.didi.common.navigation.data.NavRouteResult;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MapElement;
import com.didi.nav.driving.sdk.params.ParamsManager;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.driver.utils.NavConfig;
import com.didi.nav.sdk.driver.utils.PsgLocReporter;
import com.didi.sdk.walknavigationline.WalkNavCallback;
import com.didi.sdk.walknavigationline.WalkNavLine;
import com.didi.sdk.walknavigationline.WalkNavParams;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.map.maprouter.sdk.base.BaseRouteData;
import com.didichuxing.map.maprouter.sdk.base.NavUpdateInfo;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;
import com.didichuxing.security.safecollector.AppStateUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：乘客marker绘制和轮询
 */
public class PassengerWalkNavTracker {

    /**
     * Application context, so a long-lived poller or line holds no Activity.
     */
    final private Context appContext;
    /**
     * One of TRIP_PICK, TRIP_WAIT or TRIP_OTHER. It chooses which show report is sent, and whether
     * the speed check and the position inheritance run.
     */
    final private int trip;
    final private String orderId; // 订单号，上报信息的时候需要使用
    final private int intervalTime; // 轮询间隔时间
    final private boolean needShow; // 不需要展示时，不需要走配置、配置更新、轮询等流程

    private PassengerPoller locationPoller;
    private PassengerMarkerDrawer markerDrawer;


    private WeakReference<PassengerPoller.Provider> providerRef;

    /**
     * Copy of the previous round's passengers, used to compare against the next round. It is
     * static, so it is shared by all instances and can outlive one that is destroyed on a pick
     * trip.
     */
    private static List<PassengerInfo> storedPassengers;

    /**
     * Set once polling starts, so repeated startGetPassenger calls do not start the poller again.
     * stopGetPassenger and destroy reset it.
     */
    private boolean polling; // 标记是否正在轮询
    /**
     * Result of the last switch check in startGetPassenger. destroy also uses it as the reason
     * value when it reports that nothing was shown.
     */
    private boolean switchOpen; // 标记下发开关是否打开

    private DidiMap map;
    private PassengerMarkerDrawer.OnMarkersChangedListener passengerCallback;
    /**
     * End of the walking line. Both updatePassengers for a route and trackRoute set it, and
     * tryReqWalkNav does nothing while it is null.
     */
    private LatLng navEndPos;
    /**
     * Wall-clock time of the last walking-line request. It starts at 0, so the time gap is always
     * exceeded before the first request.
     */
    private long lastRouteTime;
    /**
     * The passenger's location at the last walking-line request, not the driver's. It is used to
     * measure how far the passenger has moved since then.
     */
    private NavLocation lastGpsLocation;
    /**
     * The configured gap, scaled by 1000 to milliseconds so it can be compared with
     * System.currentTimeMillis differences. For example, 10 becomes 10000. It is read once, when
     * the instance is built.
     */
    private final int timeGapMs = NavConfig.getWalkNavTimeGap() * 1000;
    private final int distanceGap = NavConfig.getWalkNavDistanceGap();
    /**
     * Id of the passenger whose walking line last succeeded. While it is empty, tryReqWalkNav
     * retries on every call, whatever the gaps.
     */
    private String navSucceedId;
    private WalkNavLine walkNavLine;

    private boolean pagLocReported; // 标记有没有上报过 show 的点，有的话，就不上报了
    private boolean showFullRoad;

    private static final String EMPTY_STR = "";

    public static final int TRIP_PICK = 1;
    public static final int TRIP_WAIT = 2;
    public static final int TRIP_OTHER = 3;
    public static final int NAV_TYPE_WALK = 4;
    public static final int PSG_QUERY_TYPE = 97;

    /**
     * Only a weak reference to infoProvider is kept, so this tracker does not keep the caller's
     * provider alive.
     */
    public PassengerWalkNavTracker(Context context, int trip, int intervalTime, boolean needShow,
                                   PassengerPoller.Provider infoProvider,
                                   String orderId) {
        this.appContext = context.getApplicationContext();
        this.trip = trip;
        this.orderId = orderId;
        this.intervalTime = intervalTime;
        this.needShow = needShow;

        providerRef = new WeakReference<>(infoProvider);

        NavLog.i(EMPTY_STR, "init,  trip:" + trip + ", intervalTime:" + intervalTime
                + ", time:" + intervalTime + ", needShow:" + needShow);
    }

    /**
     * Field initializers run before the constructor body, so this wrapper exists before any poller
     * can use it. It resolves the weak reference on each fetch and returns null if the provider is
     * gone or throws.
     */
    private PassengerPoller.Provider infoProvider = new PassengerPoller.Provider() {
        @Override
        public List<PassengerInfo> fetchPassengers() {
            try {
                PassengerPoller.Provider infoProvider = null;
                if (providerRef != null) {
                    infoProvider = providerRef.get();
                }
                if (infoProvider != null) {
                    return infoProvider.fetchPassengers();
                }
            } catch (Exception e) {
                e.printStackTrace();
                NavLog.i(EMPTY_STR, "getPassengerInfoList, e:" + e.getMessage());
            }
            return null;
        }
    };

    public void setPassengerCallback(PassengerMarkerDrawer.OnMarkersChangedListener listener) {
        passengerCallback = listener;
    }

    /**
     * The drawer receives this.trip and the given trip as separate arguments. Its listener reads
     * passengerCallback each time it fires, so a listener set later still receives events.
     * Removing or clearing markers also clears the walking line, so no line is left without its
     * passenger.
     */
    public void initMarkerDrawer(DidiMap map, int trip) {
        markerDrawer = new PassengerMarkerDrawer(appContext,
                map, this.trip, intervalTime, trip, new PassengerMarkerDrawer.OnMarkersChangedListener() {
            @Override
            public void onMarkerUpdated(Marker showInfo, List<Marker> passengerInfoList) {
                if (passengerCallback != null) {
                    passengerCallback.onMarkerUpdated(showInfo, passengerInfoList);
                }
            }

            @Override
            public void onMarkerRemoved(String callFalg, List<Marker> passengerInfoList) {
                if (passengerCallback != null) {
                    passengerCallback.onMarkerRemoved(callFalg, passengerInfoList);
                }
                if (walkNavLine != null) {
                    walkNavLine.clearLine();
                }
            }

            @Override
            public void onMarkersCleared() {
                if (passengerCallback != null) {
                    passengerCallback.onMarkersCleared();
                }
                if (walkNavLine != null) {
                    walkNavLine.clearLine();
                }
            }
        });
        this.map = map;
    }

    /**
     * @return 地图上显示的的点
     */
    public List<LatLng> updatePassengers(List<PassengerInfo> info, LatLng driverLocation, boolean isMatched,
                                         boolean reqSucc, String logFlag) {
        // Stays null when initMarkerDrawer has not been called. In that case nothing is reported
        // and null is returned.
        List<LatLng> pagShow = null;
        if (markerDrawer != null) {
            pagShow = markerDrawer.addPassengerMarkers(info, PSG_QUERY_TYPE, driverLocation, isMatched, reqSucc, logFlag);
        }

        // The show report is sent at most once per instance: the first time the drawer returns a
        // non-empty list. It is sent as a pick report for TRIP_PICK and as a wait report for any
        // other trip. destroy sends the not-shown report only if this never happened.
        if (!pagLocReported && pagShow != null && !pagShow.isEmpty()) {
            pagLocReported = true;
            if (trip == TRIP_PICK) {
                PsgLocReporter.reportPickShow(orderId, 1, -1,
                        markerDrawer != null && markerDrawer.needsRefresh ? true : false);
            } else {
                PsgLocReporter.reportWaitShow(orderId, 1, -1,
                        markerDrawer != null && markerDrawer.needsRefresh ? true : false);
            }
            NavLog.i(EMPTY_STR, "mTrip:" + trip + ", do report show pagloc:" + pagShow.size() + EMPTY_STR);
        }

        return pagShow;
    }

    /**
     * The passengers on a pick-up's route: the walking line leads to endPos, the passengers are matched
     * when a route is held, and the car is where that route starts.
     */
    public List<LatLng> updatePassengers(List<PassengerInfo> info, LatLng endPos,
                                         com.didi.navi.outer.navigation.NavRoute route, boolean reqSucc,
                                         String logFlag) {
        // The end point is stored here so that a later tryReqWalkNav draws toward it.
        navEndPos = endPos;
        List<LatLng> routePoints = route == null ? null : route.getRoutePoints();
        // The car's position is taken as the route's first point. A null or empty route gives
        // null, and passengers count as matched only when a route is given.
        LatLng driverLocation = routePoints == null || routePoints.isEmpty() ? null : routePoints.get(0);
        return updatePassengers(info, driverLocation, route != null, reqSucc, logFlag);
    }

    /** Who hears the passengers' markers change, and the passengers' orders (passenger id to order id). */
    public void setPassengerConfig(PassengerMarkerDrawer.OnMarkersChangedListener listener,
                                   java.util.Map<String, String> passengerOrders) {
        // Only the listener is kept. The order map is only written to the log.
        setPassengerCallback(listener);
        NavLog.i(EMPTY_STR, "setPassengerConfig, orders:" + passengerOrders);
    }

    /** While the whole route shows (the full-road view), the map is not fitted to the passengers. */
    public void setShowFullRoad(boolean showFullRoad) {
        this.showFullRoad = showFullRoad;
    }

    /** The passengers' places the map is fitted to; null while the whole route shows. */
    public List<LatLng> getBestViewPoints() {
        // Returning null while the full route is shown tells the caller not to fit the map to the
        // passengers.
        return showFullRoad ? null : getPositions();
    }

    public void setVisible(boolean isVisible) {
        if (markerDrawer != null) {
            markerDrawer.setAllVisible(isVisible);
        }
        if (walkNavLine != null) {
            walkNavLine.setVisible(isVisible);
        }
    }

    public List<LatLng> getPositions() {
        return markerDrawer != null ? markerDrawer.getMarkerPositions() : null;
    }

    public List<MapElement> getMarkers() {
        return markerDrawer != null ? markerDrawer.getAllMarkers() : null;
    }

    /** The passengers' markers shown, as markers. */
    public List<Marker> getPassengerMarkers() {
        // Always returns a new list, empty rather than null when there is no drawer. Map elements
        // that are not markers are skipped.
        List<Marker> markers = new ArrayList<>();
        List<MapElement> all = getMarkers();
        if (all != null) {
            for (MapElement element : all) {
                if (element instanceof Marker) {
                    markers.add((Marker) element);
                }
            }
        }
        return markers;
    }

    public void startGetPassenger(final String listenFrom, final PassengerPoller.Callback listener) {
        startGetPassenger(listenFrom, listener, true);
    }

    public void startGetPassenger(final String listenFrom, final PassengerPoller.Callback listener,
                                  boolean isAllow) {
        NavLog.i(EMPTY_STR, "startGetPassenger "
                + " refer:" + listenFrom
                + ", needShow:" + needShow
                + ", switchOpen:" + switchOpen
                + ", isAllow:" + isAllow
                + ", isLoop:" + polling);

        // When needShow is false, no switch check, poller or stop runs at all.
        if (!needShow) {
            return;
        }

        // The switch is checked again on every call, so a later call can stop polling that an
        // earlier call started.
        switchOpen = PassengerLocationControl.checkSwitch(infoProvider, listenFrom);

        if (switchOpen && isAllow) {
            // 这里判断以下，只启动一次
            if (!polling) {
                NavLog.i(EMPTY_STR, "startGetPassenger");

                // The poller is built only once. The callback passed on the first successful start
                // stays in use, and the listener given on later calls is not used.
                if (locationPoller == null) {
                    locationPoller = new PassengerLocationPoller(appContext);
                    locationPoller.setInfoProvider(infoProvider);
                    locationPoller.setIntervalSeconds(intervalTime);
                    locationPoller.setCallback(new PassengerInfoAdapter(listener));
                }
                // Once started, the poller fetches through the infoProvider wrapper every
                // intervalTime, as passed to setIntervalSeconds.
                locationPoller.start();
                polling = true;
            }
        } else {
            // A closed switch or isAllow false stops polling and also clears the markers and the
            // line.
            stopGetPassenger();
        }
    }

    /**
     * Runs dispatchPassengers before the real callback. The callback therefore sees entries whose
     * missing locations were filled in by checkInheritPos. With a null delegate the list is not
     * stored either.
     */
    private class PassengerInfoAdapter implements PassengerPoller.Callback {

        private final PassengerPoller.Callback delegate;

        PassengerInfoAdapter(PassengerPoller.Callback delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onResult(List<PassengerInfo> list) {
            if (delegate != null) {
                dispatchPassengers(list);
                delegate.onResult(list);
            }
        }
    }

    /**
     * 对第一个乘客请求步行导航线，时间和距离间隔都满足时才重新请求
     */
    private void tryReqWalkNav(List<PassengerInfo> passengerList) {
        // Only the first passenger on the list gets a walking line.
        if (CollectionUtil.isEmpty(passengerList)) {
            return;
        }
        PassengerInfo passenger = passengerList.get(0);
        NavLog.i(EMPTY_STR, "tryReqWalkNav  trip:" + trip
                + ", navSucceedId:" + navSucceedId
                + ", timeStamp:" + lastRouteTime
                + ", timeGap:" + timeGapMs
                + ", gpsLocation:" + (lastGpsLocation != null
                ? lastGpsLocation.longitude + "-" + lastGpsLocation.latitude : EMPTY_STR)
                + ", distanceGap:" + distanceGap
                + EMPTY_STR + (passenger != null && passenger.getLocation() != null
                ? passenger.getLocation().longitude + "-" + passenger.getLocation().latitude : EMPTY_STR)
                + ", navEndPos:" + navEndPos);
        if (navEndPos == null) {
            return;
        }
        if (map == null) {
            return;
        }
        // A line is requested only for a passenger with a location and an id that the marker
        // drawer already holds a marker set for.
        if (passenger != null && passenger.getLocation() != null && !TextUtils.isEmpty(passenger.getId())) {
            if (markerDrawer != null && markerDrawer.findMarkerSet(passenger.getId(), false) != null) {
                long timeGap = System.currentTimeMillis() - lastRouteTime;
                double movedDistance = 0.0;
                if (lastGpsLocation != null) {
                    movedDistance = DIDILocation.distanceBetween(lastGpsLocation.latitude, lastGpsLocation.longitude,
                            passenger.getLocation().latitude, passenger.getLocation().longitude);
                }
                NavLog.d(EMPTY_STR, "tryReqWalkNav  timeGap:" + timeGap + ", distanceGap:" + movedDistance);
                // Both gaps must be exceeded once a line has succeeded. Before any success the
                // check is skipped and the request is retried. If lastGpsLocation is null,
                // movedDistance stays 0, so only the no-success path can request. For example,
                // with gaps of 10000 ms and 50, waiting 12000 ms and moving 30 does not request
                // again after a success.
                if (timeGap > timeGapMs && movedDistance > distanceGap) {
                    NavLog.i(EMPTY_STR, "tryReqWalkNav  passed check of timeGap and distanceGap, make fetchAndDraw");
                } else if (!TextUtils.isEmpty(navSucceedId)) {
                    return;
                }
                if (walkNavLine != null) {
                    // Destroys the previous line before building a new one, so only one walking
                    // line is ever drawn.
                    walkNavLine.destroy();
                }
                final String passengerId = passenger.getId();
                WalkNavCallback callback = new WalkNavCallback() {
                    @Override
                    public void onFail(int errorCode) {
                        NavLog.i(EMPTY_STR, "tryReqWalkNav onFail  trip:" + trip
                                + ", passengerId:" + passengerId + ", error:" + errorCode);
                    }

                    @Override
                    public void onSuccess(NavRouteResult result, int distance, int duration) {
                        // Recording the succeeded id switches later calls to the stricter
                        // time-and-distance rule.
                        navSucceedId = passengerId;
                        NavLog.i(EMPTY_STR, "tryReqWalkNav  onSuccess  trip:" + trip
                                + ", passengerId:" + passengerId + ", distance:" + distance + EMPTY_STR + duration);
                    }
                };
                WalkNavParams params = new WalkNavParams(
                        new com.didi.common.map.model.LatLng(passenger.getLocation().latitude,
                                passenger.getLocation().longitude),
                        new com.didi.common.map.model.LatLng(navEndPos.latitude, navEndPos.longitude),
                        ParamsManager.getInstance().getUserInfo().getToken(),
                        ParamsManager.getInstance().getUserInfo().getUserId(),
                        ParamsManager.getInstance().getUserInfo().getCityId(),
                        passenger.getWalkNavInfo(), NAV_TYPE_WALK, EMPTY_STR, callback, true);
                params.setDayLineStyle(NavConfig.getWalkLineDayStyle());
                params.setNightLineStyle(NavConfig.getWalkLineNightStyle());
                params.setShowLine(true);
                params.setLineImage("maprouter_passenger_walknav_line_image.png");
                params.setNightLineImage("maprouter_passenger_walknav_line_image_night.png");
                params.setLineWidth(24.0);
                walkNavLine = new WalkNavLine(appContext, null, params, EMPTY_STR);
                walkNavLine.setMap(map);
                NavLog.i(EMPTY_STR, "tryReqWalkNav  to fetchAndDraw with params:" + params
                        + ", passengerId:" + passengerId);
                walkNavLine.fetchAndDraw();
                // Time and position are recorded when the request is sent, not when it succeeds. A
                // failing request therefore still starts the time gap.
                lastRouteTime = System.currentTimeMillis();
                lastGpsLocation = passenger.getLocation();
            }
        }
    }

    /**
     * 每次拿到乘客点以后都会转发发到这里
     */
    private void dispatchPassengers(List<PassengerInfo> passengerList) {
        // 1. 判断乘客信息是否存在异常，根据位置和时间计算出的速度是否明显异常，是的话进行上报
        reportPosAbnormal(passengerList);
        // 2. 判断先后点的时间是否相同，如果时间异常的话，拿上个点位置
        checkInheritPos(passengerList);
        // 3. 存一份点
        storePassengers(passengerList);
    }

    /**
     * 上下车点，时间异常，速度异常逻辑
     */
    private void reportPosAbnormal(List<PassengerInfo> passengerList) {
        // TRIP_OTHER is never checked.
        if (trip != TRIP_PICK && trip != TRIP_WAIT) { // 得是上车点和等待点，才属于判断范围
            NavLog.i(EMPTY_STR, "reportPosAbnormal  trip is neither pick nor wait, return");
            return;
        }
        if (passengerList == null || passengerList.size() == 0) {
            NavLog.i(EMPTY_STR, "reportPosAbnormal  list is empty, return");
            return;
        }
        // The first round after start, or after an empty round, has nothing to compare against and
        // is skipped.
        if (storedPassengers == null || storedPassengers.size() == 0) {
            NavLog.i(EMPTY_STR, "reportPosAbnormal  storedlist is empty, return");
            return;
        }
        // No abnormal positions are reported while the app is in the background.
        if (AppStateUtils.isAppInBackground(appContext)) {
            NavLog.i(EMPTY_STR, "reportPosAbnormal  not in foreground, return");
            return;
        }

        for (PassengerInfo old : storedPassengers) {
            for (PassengerInfo cur : passengerList) {
                // Passengers are matched by id. The break stops at the first match, so duplicate
                // ids in the new list are compared only once.
                if (old != null && cur != null && TextUtils.equals(old.getId(), cur.getId())) {
                    if (old.getLocation() == null || cur.getLocation() == null) {
                        // 上个收到的点或这次的点没有位置
                    } else {
                        // 新来的时间比旧的时间大
                        if (cur.getLocation().localTime > old.getLocation().localTime) {
                            double dist = DIDILocation.distanceBetween(
                                    old.getLocation().latitude, old.getLocation().longitude,
                                    cur.getLocation().latitude, cur.getLocation().longitude);
                            long time1 = old.getLocation().localTime;
                            long time2 = cur.getLocation().localTime;
                            // With dist in metres and times in milliseconds, 3600 * metres / ms
                            // gives km/h. For example, 100 m over 20000 ms is 3600 * 100 / 20000 =
                            // 18.
                            double speed = 3600.0 * dist / (time2 - time1); // km/h
                            NavLog.i(EMPTY_STR, "reportPosAbnormal  id:" + old.getId() + ", speed:" + speed
                                    + ", dist:" + dist + ""
                                    + ", preLocalTime:" + time1 + ""
                                    + old.getLocation().time
                                    + ", curLocalTime:" + time2 + ", curTime:" + cur.getLocation().time
                                    + ", orderId:" + orderId + ", trip:" + trip);
                            // Both limits must hold. The 18 km/h case above over 100 m is
                            // reported, while a 20 m jump at any speed is not.
                            if (speed > 9d && dist > 30d) { // 速度 和 距离 限制条件
                                PsgLocReporter.reportPosAbnormal(dist, time1 / 1000, old.getLocation().time / 1000,
                                        time2 / 1000, cur.getLocation().time / 1000, orderId, trip == TRIP_PICK ? "" : "");
                            }
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * 等待点，被继承位置乘客ID
     */
    private void checkInheritPos(List<PassengerInfo> passengerList) {
        // Only runs on a wait trip.
        if (trip != TRIP_WAIT) {
            return;
        }
        if (passengerList == null || passengerList.size() == 0) {
            return;
        }
        if (storedPassengers == null || storedPassengers.size() == 0) {
            return;
        }

        StringBuilder inheritPsgIds = new StringBuilder();
        for (PassengerInfo cur : passengerList) {
            for (PassengerInfo old : storedPassengers) {
                if (old != null && cur != null && TextUtils.equals(cur.getId(), old.getId())) {
                    if (cur.getLocation() == null && old.getLocation() != null) {
                        // 新来的点没有位置，把上轮的点给补齐
                        cur.setLocation(old.getLocation());
                        cur.setInherited(true);
                        inheritPsgIds.append(cur.getId()).append(", ");
                    } else if (cur.getLocation() != null && old.getLocation() != null) {
                        // An unchanged location time means the server sent the same fix again, so
                        // the entry is marked as inherited.
                        if (cur.getLocation().time == old.getLocation().time) {
                            // 时间相同且还没标记过，标记为继承了上轮的点
                            if (!cur.isInherited()) {
                                cur.setInherited(true);
                                inheritPsgIds.append(cur.getId()).append(", ");
                            }
                        }
                    }
                    break;
                }
            }
        }

        NavLog.i(EMPTY_STR, "checkInheritPos  inheritPsgIds:" + inheritPsgIds.toString());
    }


    /**
     * 收到点以后，需要把当前的点存起来
     */
    private void storePassengers(List<PassengerInfo> passengers) {
        if (passengers == null || passengers.size() == 0) {
            // An empty or null round clears the store. The next round then skips both the speed
            // check and the inheritance.
            storedPassengers = null;
            return;
        }

        // Each entry is rebuilt with only its id and a copied location. Later changes to the
        // incoming objects, such as setLocation in checkInheritPos, therefore do not alter the
        // stored round. The inherited flag is not copied.
        storedPassengers = new ArrayList<>(passengers.size());
        for (PassengerInfo pas : passengers) {
            // Null entries are dropped from the store.
            if (pas == null) {
                continue;
            }
            PassengerInfo npas = new PassengerInfo();
            npas.setId(pas.getId());
            if (pas.getLocation() != null) {
                NavLocation loc = new NavLocation();
                loc.latitude = pas.getLocation().latitude;
                loc.longitude = pas.getLocation().longitude;
                loc.accuracy = pas.getLocation().accuracy;
                loc.direction = pas.getLocation().direction;
                loc.speed = pas.getLocation().speed;
                loc.altitude = pas.getLocation().altitude;
                loc.time = pas.getLocation().time;
                loc.provider = pas.getLocation().provider;
                loc.localTime = pas.getLocation().localTime;
                npas.setLocation(loc);
            }

            storedPassengers.add(npas);
        }
    }

    public void onNavUpdate(NavUpdateInfo driverInfo, boolean pagLocVisi, LatLng pasPos) {
    }

    /**
     * Follows the page's route: the passengers' walking line leads to endPos (the pick-up point), the
     * markers show or hide with visible, and the line is asked for the first passenger known.
     */
    public void trackRoute(BaseRouteData route, boolean visible, LatLng endPos) {
        // The stored list is used because this call brings no passengers of its own. The line can
        // only be requested once a poll has stored one.
        navEndPos = endPos;
        setVisible(visible);
        tryReqWalkNav(storedPassengers);
    }

    public void stopGetPassenger() {
        NavLog.i(EMPTY_STR, "stopGetPassenger,"
                + " mLocationPoller is " + (locationPoller != null)
                + ", mPsgMarkerDrawer is " + (markerDrawer != null)
                + EMPTY_STR + trip);

        // The poller is stopped but kept, so a later startGetPassenger restarts the same poller
        // with its first callback.
        if (locationPoller != null) {
            locationPoller.stop();
        }
        if (markerDrawer != null) {
            markerDrawer.clearMarkers();
        }
        if (walkNavLine != null) {
            walkNavLine.clearLine();
        }

        // Resetting this lets the next startGetPassenger start the poller again.
        polling = false;
    }

    public void destroy() {

        String dlog = "destroyGetPassenger,"
                + " mLocationPoller is " + (locationPoller != null)
                + ", mPsgMarkerDrawer is " + (markerDrawer != null)
                + EMPTY_STR + trip;

        // This sends the not-shown report only if no show report was ever sent. Setting the flag
        // first keeps a second destroy from reporting again.
        if (!pagLocReported) {
            pagLocReported = true;

            // fail is 1 when the switch was open and 0 otherwise.
            int fail = 0; // 上报的原因取下发开关是否打开
            if (switchOpen) {
                fail = 1;
            }

            if (trip == TRIP_PICK) {
                PsgLocReporter.reportPickShow(orderId, 0, fail,
                        markerDrawer != null && markerDrawer.needsRefresh ? true : false);
            } else {
                PsgLocReporter.reportWaitShow(orderId, 0, fail,
                        markerDrawer != null && markerDrawer.needsRefresh ? true : false);
            }
            dlog += ", do report show pagloc fail, reason:" + fail;
        } else {
            dlog += ", already report show pagloc";
        }

        NavLog.i(EMPTY_STR, dlog);

        if (locationPoller != null) {
            locationPoller.destroy();
            locationPoller = null;
        }
        if (markerDrawer != null) {
            markerDrawer.destroy();
            markerDrawer = null;
        }

        if (providerRef != null) {
            providerRef.clear();
            providerRef = null;
        }

        if (walkNavLine != null) {
            walkNavLine.destroy();
            walkNavLine = null;
        }

        // Dropping the wrapper and the weak reference leaves a poller built after this with no
        // provider to fetch from.
        infoProvider = null;

        polling = false;

        // On a pick trip the static list is kept past destroy, so the next instance can compare
        // against it. Other trips clear it.
        if (trip != TRIP_PICK) {
            storedPassengers = null;
        }
    }

}
