/*
 * Implements the driver navigator on top of the navigation controller it extends, mapping each
 * page-facing call onto a controller member, the navigationAdapter or a field of its own. Route
 * searches go to the adapter with a scene, and only the first route found or the error message
 * reaches the caller's callback. The searches for destination changes cancel any search still
 * running before they start. The class keeps its own held route, last fix, start point and way
 * points, which the zoom, best-view and route-data methods read. Page listeners are wrapped into
 * controller callbacks, and destroy stops navigation, clears the wrappers and destroys the
 * adapter.
 */
package com.didi.nav.sdk.driver;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import android.text.TextUtils;

import com.didi.hawiinav.waypoint.ViaPoint;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.PolylineOptions;
import com.didi.nav.sdk.common.hundredthirtysixfpxze.VoiceBroadcastData;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.voice.VoicePlayer;
import com.didi.navi.outer.navigation.route.ChangeDestinationOption;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.hundredthirtysixseqtrsa.NavigationV2Controller;
import com.didi.nav.sdk.common.hundredthirtysixseqtrsa.RouteRequestParam;
import com.didi.nav.sdk.common.core.RouteSearch;
import com.didi.nav.sdk.common.utils.MarkerFactory;
import com.didi.nav.sdk.common.widget.skin.SkinManager;
import com.didi.nav.sdk.common.widget.skin.SkinResourceManager;
import com.didi.navi.core.model.RouteModel;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.DriverRouteInfo;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.element.MapElement;
import com.didi.map.core.element.TrafficBubble;
import com.didi.map.core.element.TrafficEvent;
import com.didi.nav.sdk.common.controller.contract.NavPresenter;
import com.didi.nav.sdk.common.model.EtaEdaInfo;
import com.didi.nav.sdk.common.navigation.NavigatorContract;
import com.didi.nav.sdk.common.navigation.NavigationView;
import com.didi.nav.sdk.common.route.RouteTimeInfo;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.outer.navigation.NavRoute;
import com.didi.navi.outer.navigation.NaviRouteParam;
import com.didi.navi.outer.navigation.OffRouteResult;
import com.didi.navi.outer.navigation.TrafficPushCallback;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;
import com.didi.navi.outer.navigation.callback.RouteSearchListener;

import java.util.ArrayList;
import java.util.List;

public class DriverNavigatorImpl extends NavigationV2Controller implements DriverNavigator {

    public DriverNavigatorImpl(Context context, DidiMap map, RouteRequestParam params
            , MarkerFactory markerFactory) {
        super(context, map, params, markerFactory);
        resetNavView();
    }

    public DriverNavigatorImpl(Context context, DidiMap map, RouteRequestParam params) {
        super(context, map, params);
        resetNavView();
    }

    // The carpool trip presenter's members (DriverNavigator's carpool group).

    private com.didi.nav.sdk.common.navigation.contract.NavigationContract.WayPointListener wayPointListener;
    /**
     * This is the last list given to setWayPoints; zoomToSpan reads a way point's latLng from it
     * by index.
     */
    private List<? extends DriverRouteParamReq.WayPoint> wayPoints;
    /**
     * When true, each setWayPoints call moves the next point index back, as set out there.
     */
    private boolean wayPointResetEnabled;
    /**
     * Gates setBindRoadEnd; while it is false that call is dropped.
     */
    private boolean routeBindEnabled;

    @Override
    public NavPresenter getNavigator() {
        // The navigator is its own presenter, since it extends the controller.
        return this;
    }

    /** The index is kept; the page hears whether the route now ends at the order's end (-1) or at a way point. */
    @Override
    public void setNextPointIndex(int nextPointIndex) {
        // The controller keeps the index first. The listener then hears true only for negative
        // indices, so -1 gives true and 0 gives false.
        super.setNextPointIndex(nextPointIndex);
        if (wayPointListener != null) {
            wayPointListener.onRouteEndChanged(nextPointIndex < 0);
        }
    }

    @Override
    public void setVoiceListener(final com.didi.nav.sdk.common.navigation.contract.NavigationContract.VoiceListener listener) {
        // A null listener clears the route listener. Otherwise the page's listener is wrapped so
        // that voice data passes through as is and route text goes to onVoiceText.
        setListener(listener == null ? null : new com.didi.nav.sdk.common.navigation.NavStatus.NavListener.RouteListener() {
            @Override
            public void onVoice(VoiceBroadcastData data) {
                listener.onVoice(data);
            }

            @Override
            public void onRouteText(String text) {
                listener.onVoiceText(text);
            }
        });
    }

    @Override
    public void setWayPointListener(com.didi.nav.sdk.common.navigation.contract.NavigationContract.WayPointListener listener) {
        this.wayPointListener = listener;
    }

    /** The way points go to the navigation as the order's points; with reset enabled it heads for the first again. */
    @Override
    public void setWayPoints(List<? extends DriverRouteParamReq.WayPoint> points) {
        this.wayPoints = points;
        // A null list stays null, so null is passed on as the order points, not an empty list.
        List<DriverRouteParamReq.OrderPoint> orderPoints = null;
        if (points != null) {
            orderPoints = new ArrayList<>();
            for (DriverRouteParamReq.WayPoint wayPoint : points) {
                DriverRouteParamReq.OrderPoint point = new DriverRouteParamReq.OrderPoint();
                // latLng wins over point when both are set; orderId and pointType are carried over
                // unchanged.
                point.point = wayPoint.latLng != null ? wayPoint.latLng : wayPoint.point;
                point.orderId = wayPoint.orderId;
                point.pointType = wayPoint.pointType;
                orderPoints.add(point);
            }
        }
        setOrderPoints(orderPoints);
        if (wayPointResetEnabled) {
            // This goes through this class's setNextPointIndex, so the way point listener also
            // hears it. An empty or null list gives -1 (the order's end) and any other list gives
            // 0.
            setNextPointIndex(points == null || points.isEmpty() ? -1 : 0);
        }
    }

    @Override
    public void setWayPointResetEnabled(boolean enabled) {
        this.wayPointResetEnabled = enabled;
    }

    /** The pass point navigation mode: 1 the nearest way point first, 0 in the order's sequence. */
    @Override
    public void setNearestWayPointEnabled(boolean enabled) {
        setPassPointNavMode(enabled ? 1 : 0);
    }

    @Override
    public void setRouteBindEnabled(boolean enabled) {
        this.routeBindEnabled = enabled;
    }

    @Override
    public void setBindRoadEnd(NaviPoi endPoi, String roadName) {
        // With binding off, the end and the road name are dropped. With it on, the road name
        // becomes the text shown with the end's marker, through setGuideInfo.
        if (routeBindEnabled) {
            setGuideInfo(endPoi, roadName);
        }
    }

    @Override
    public void zoomToSpan(List<? extends com.didi.map.outer.model.MapElement> elements, List<LatLng> points,
                           int wayPointIndex) {
        // Gathers marker positions, then the given points, then the indexed way point, and fits
        // the map to all of them with a top padding of 0.
        List<LatLng> all = new ArrayList<>();
        if (elements != null) {
            for (com.didi.map.outer.model.MapElement element : elements) {
                // Only markers that have a position count; other map elements are skipped.
                if (element instanceof com.didi.map.outer.model.Marker
                        && ((com.didi.map.outer.model.Marker) element).getPosition() != null) {
                    all.add(((com.didi.map.outer.model.Marker) element).getPosition());
                }
            }
        }
        if (points != null) {
            all.addAll(points);
        }
        // The way point is added only when the index is in range and the way point has a latLng.
        // For example, index 2 with two way points adds nothing, and it does not fall back to the
        // whole route.
        if (wayPointIndex >= 0 && wayPoints != null && wayPointIndex < wayPoints.size()
                && wayPoints.get(wayPointIndex).latLng != null) {
            all.add(wayPoints.get(wayPointIndex).latLng);
        } else if (wayPointIndex < 0 && all.isEmpty()) {
            all.addAll(getRouteData());
        }
        // When nothing was gathered, the map is left as it is.
        if (!all.isEmpty()) {
            zoomToLeftRoute(new ArrayList<PolylineOptions>(), all, 0);
        }
    }

    // The pick-up session's members (DriverNavigator's pick-up group).

    private com.didi.nav.sdk.common.navigation.contract.NavigationContract.OffsetListener offsetListener;
    /**
     * Gates both setPassengerRoutes and refreshPassengerRoutes; while it is false both return
     * without effect.
     */
    private boolean passengerRouteEnabled;

    @Override
    public void setOffsetListener(com.didi.nav.sdk.common.navigation.contract.NavigationContract.OffsetListener listener) {
        this.offsetListener = listener;
    }

    @Override
    public void setPassengerRouteEnabled(boolean enabled) {
        this.passengerRouteEnabled = enabled;
    }

    /** The routes go to the navigation as its extra data (UTF-8). */
    @Override
    public void setPassengerRoutes(String routes) {
        // Routes given while the flag is off, or null routes, are dropped, not kept for later.
        if (passengerRouteEnabled && routes != null) {
            setExtraData(routes.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
    }

    @Override
    public void refreshPassengerRoutes(final boolean fullNav) {
        if (!passengerRouteEnabled) {
            return;
        }
        // Only a success changes the held route: the first synced route becomes currentRoute
        // through updateRoute. A failure is only logged.
        syncPassengerRoute(new RouteSearch.Callback() {
            @Override
            public void onSuccess(NaviRoute route, String recommendInfo) {
                updateRoute(route);
                NavLog.i("DriverNavigatorImpl", "passenger route synced, fullNav:" + fullNav);
            }

            @Override
            public void onFail(String errMsg) {
                NavLog.i("DriverNavigatorImpl", "passenger route not synced: " + errMsg);
            }
        });
    }

    // The order trip presenters' members (DriverNavigator's last group).

    @Override
    public boolean isRouteReady() {
        // True when the adapter holds a route, or when this class holds one from updateRoute,
        // setRoute or an off-route answer.
        return (navigationAdapter != null && navigationAdapter.getNaviRoute() != null) || getCurrentRoute() != null;
    }

    @Override
    public void setAvoidJamPopEnabled(boolean enabled) {
        // The jam popup switch is the controller's dynamic route state.
        setDynamicRouteState(enabled);
    }

    @Override
    public void setRecommendEnabled(boolean enabled) {
        // Skipped without an adapter, like the other adapter switches below.
        if (navigationAdapter != null) {
            navigationAdapter.setRecommendEnabled(enabled);
        }
    }

    @Override
    public void setLightNavMode(boolean light) {
        if (light) {
            changeToLightNav();
        } else {
            // Leaving light mode always goes to the 2D full view.
            changeToFullNav(NavigationAdapter.ViewMode.FULL_2D);
        }
    }

    @Override
    public void setRouteVisible(boolean visible) {
        if (navigationAdapter != null) {
            navigationAdapter.setRouteVisible(visible);
        }
    }

    @Override
    public void setSelectedRouteIndex(int index) {
        List<Long> ids = getRouteIds();
        if (ids != null && index >= 0 && index < ids.size()) {
            selectMapLine(ids.get(index));
        }
    }

    @Override
    public void setBestView(List<ViaPoint> viaPoints, List<LatLng> points, int topPadding) {
        // Gathers usable via point locations, the given points, the car's position and the
        // destination, skipping nulls at every level.
        List<LatLng> all = new ArrayList<>();
        if (viaPoints != null) {
            for (ViaPoint viaPoint : viaPoints) {
                if (viaPoint != null && viaPoint.point != null && viaPoint.point.location != null) {
                    all.add(viaPoint.point.location);
                }
            }
        }
        if (points != null) {
            all.addAll(points);
        }
        LatLng car = getCarPosition();
        if (car != null) {
            all.add(car);
        }
        LatLng end = getDestination();
        if (end != null) {
            all.add(end);
        }
        if (!all.isEmpty()) {
            // A negative top padding is passed as 0, so -20 gives 0 and 48 stays 48.
            zoomToLeftRoute(new ArrayList<PolylineOptions>(), all, Math.max(topPadding, 0));
        }
    }

    @Override
    public void setDestination(NaviPoi start, NaviPoi end, List<DriverRouteParamReq.RouteParam> stops, boolean fullNav) {
        // A null text marks the change as the driver's, and nothing is spoken.
        setDestination(start, end, stops, null, fullNav);
    }

    /** The new end goes to the navigation (with the stops as the order's points); a passenger's text is spoken. */
    @Override
    public void setDestination(NaviPoi start, NaviPoi end, List<DriverRouteParamReq.RouteParam> stops, String text,
                               boolean fullNav) {
        // Without an end nothing changes, not even the start point or the stops.
        if (end == null) {
            return;
        }
        if (start != null) {
            setStartPoint(start.point);
        }
        // Stops become order points that carry only a position. A null list keeps the order points
        // already set, while an empty list replaces them with none.
        if (stops != null) {
            List<DriverRouteParamReq.OrderPoint> points = new ArrayList<>();
            for (DriverRouteParamReq.RouteParam stop : stops) {
                DriverRouteParamReq.OrderPoint point = new DriverRouteParamReq.OrderPoint();
                point.point = new LatLng(stop.lat, stop.lng);
                points.add(point);
            }
            setOrderPoints(points);
        }
        ChangeDestinationOption option = new ChangeDestinationOption();
        // Any non-null text, the empty one included, marks the change as the passenger's, though
        // only non-empty text is spoken below.
        option.byPassenger = text != null;
        option.scene = fullNav ? 1 : 0;
        setEndNaviPoi(end);
        changeDestination(end, option);
        if (!TextUtils.isEmpty(text)) {
            VoicePlayer.play(new VoiceBroadcastData(text));
        }
    }

    @Override
    public void setRoute(Long lat, Long lng, String name, boolean fullNav) {
        // A missing coordinate drops the call.
        if (lat == null || lng == null) {
            return;
        }
        NaviPoi end = new NaviPoi();
        // Microdegrees become degrees, so a lat of 39908720 gives 39.90872.
        end.point = new LatLng(lat / 1e6, lng / 1e6);
        end.name = name;
        // No start and no stops are given, so the start point and order points already set stay as
        // they are.
        setDestination(null, end, null, fullNav);
    }

    @Override
    public void setRoute(NaviPoi start, NaviPoi end, boolean fullNav) {
        setDestination(start, end, null, fullNav);
    }

    @Override
    public void setRoute(boolean fullNav) {
        refreshRoute(fullNav ? 1 : 0);
    }

    @Override
    public void setRouteId(String routeId) {
        if (navigationAdapter != null && !TextUtils.isEmpty(routeId)) {
            try {
                navigationAdapter.selectMapLine(Long.parseLong(routeId));
            } catch (NumberFormatException e) {
                NavLog.i("DriverNavigatorImpl", "setRouteId, not a route id: " + routeId);
            }
        }
    }

    @Override
    public MapView getMapView() {
        // Null when there is no adapter or the adapter has no map.
        DidiMap map = navigationAdapter == null ? null : navigationAdapter.getMap();
        return map == null ? null : map.getMapView();
    }

    @Override
    public void setPassPointVisible(boolean visible) {
        if (navigationAdapter != null) {
            navigationAdapter.setPassPointVisible(visible);
        }
    }

    @Override
    public void setDestinationMarkerVisible(boolean visible) {
        if (navigationAdapter != null) {
            navigationAdapter.setDestinationMarkerVisible(visible);
        }
    }

    @Override
    public void setAutoZoomEnabled(boolean enabled) {
        if (navigationAdapter != null) {
            navigationAdapter.setAutoZoomEnabled(enabled);
        }
    }

    @Override
    public void setFreeEndEnabled(boolean enabled) {
        if (navigationAdapter != null) {
            navigationAdapter.setFreeEndEnabled(enabled);
        }
    }

    @Override
    public void setMultiStopMode(boolean multiStop) {
        if (navigationAdapter != null) {
            navigationAdapter.setMultiStopMode(multiStop);
        }
    }

    @Override
    public void setAutoLightNav(boolean auto) {
        if (navigationAdapter != null) {
            navigationAdapter.setAutoLightNav(auto);
        }
    }

    /** The excluded markers are never among what zoomToSpan fits (it fits the points and the way point only). */
    @Override
    public void zoomToBestView(List<com.didi.map.outer.model.Marker> excluded, List<LatLng> points, int wayPointIndex) {
        zoomToSpan(null, points, wayPointIndex);
    }

    @Override
    public boolean isFullTrafficBroadcast() {
        // Broadcast mode 0 is the full broadcast; any other mode reads as false.
        return com.didi.map.setting.sdk.SettingConfigManager.getInstance(context).getBroadcastMode() == 0;
    }

    @Override
    public void setRouteRefreshEnabled(boolean enabled) {
        if (navigationAdapter != null) {
            navigationAdapter.setNeedRefresh(enabled);
        }
    }

    private com.didi.nav.sdk.common.navigation.callback.NavigationCallbacks.OnFullRoadToggleListener fullRoadToggleListener;

    @Override
    public void setOnFullRoadToggleListener(com.didi.nav.sdk.common.navigation.callback.NavigationCallbacks.OnFullRoadToggleListener listener) {
        this.fullRoadToggleListener = listener;
    }

    @Override
    public void setOnVoiceListener(com.didi.nav.sdk.common.navigation.callback.NavigationCallbacks.OnVoiceListener listener) {
        // Goes through setListener, the same path setVoiceListener uses.
        setListener(listener);
    }

    @Override
    public void requestRoute(NaviPoi from, NaviPoi to, List<? extends DriverRouteParamReq.WayPoint> points,
                             NavigationAdapter.SearchNavigationRouteScene scene, RouteSearch.Callback callback) {
        // The wildcard list is copied into a List of WayPoint to fit searchRoute's parameter type,
        // and null stays null. This runs the scene-taking searchRoute, so a search still running
        // is cancelled.
        searchRoute(from, to, points == null ? null : new ArrayList<DriverRouteParamReq.WayPoint>(points), scene, callback);
    }

    /**
     * 司机修改终点后重新算路
     *
     * @param from   起点信息
     * @param to     终点信息
     * @param points 途径点
     * @param cb     计算结果回调
     */
    @Override
    public void searchRoute(NaviPoi from, NaviPoi to, List<DriverRouteParamReq.WayPoint> points, final RouteSearch.Callback cb) {
        // Without an adapter no search starts, and the callback hears nothing, not even onFail.
        if (navigationAdapter == null) {
            return;
        }
        // A search still running is cancelled, with this reason tag, before the new one starts.
        if (isSearchingRoute()) {
            cancelSearchRoute(true, "driverChangeDestination");
        }
        // The search always runs as the driver's destination change, whatever the caller's
        // situation.
        navigationAdapter.searchRoute(from, to, points, NavigationAdapter.SearchNavigationRouteScene.CALC_TYPE_DRIVER_CHANGE_DESTINATION, new RouteSearchListener() {
            @Override
            public void onSearchResult(SearchRouteResultWrapper response) {
                // A null response counts as a failure with an empty message. Otherwise only the
                // first route and the response's recommend text go to onSuccess.
                ArrayList<NaviRoute> routes = null;
                String message = "";
                if (response != null) {
                    routes = response.getRoutes();
                    message = response.getErrMessage();
                }
                if (routes != null && routes.size() > 0) {
                    cb.onSuccess(routes.get(0), response.getRecommendInfo());
                } else {
                    cb.onFail(message);
                }
            }

            @Override
            public void onSearchEnd() {}

            @Override
            public void onSearchStart() {
                // The start is forwarded only when a callback was given.
                if (cb != null) {
                    cb.onStart();
                }
            }
        });
    }

    /**
     * Works like the driver version, but with the caller's scene and a different cancel reason.
     */
    @Override
    public void searchRoute(NaviPoi from, NaviPoi to, List<DriverRouteParamReq.WayPoint> points,
            NavigationAdapter.SearchNavigationRouteScene searchScene, final RouteSearch.Callback cb) {
        if (navigationAdapter == null) {
            return;
        }
        if (isSearchingRoute()) {
            cancelSearchRoute(true, "passengerChangeDestination");
        }
        navigationAdapter.searchRoute(from, to, points, searchScene,
                new RouteSearchListener() {
                    @Override
                    public void onSearchResult(SearchRouteResultWrapper response) {
                        ArrayList<NaviRoute> routes = null;
                        String message = "";
                        if (response != null) {
                            routes = response.getRoutes();
                            message = response.getErrMessage();
                        }
                        if (routes != null && routes.size() > 0) {
                            cb.onSuccess(routes.get(0), response.getRecommendInfo());
                        } else {
                            cb.onFail(message);
                        }
                    }

                    @Override
                    public void onSearchEnd() {
                    }

                    @Override
                    public void onSearchStart() {
                        if (cb != null) {
                            cb.onStart();
                        }
                    }
                });
    }

    /**
     * 同步乘客端路线信息
     *
     * @param callback 计算回调
     */
    @Override
    public void syncPassengerRoute(final RouteSearch.Callback callback) {
        if (navigationAdapter == null) {
            return;
        }
        // With no start, end or way points, the scene alone asks for the passenger's route. A
        // search already running is not cancelled here.
        navigationAdapter.searchRoute(null, null, null, NavigationAdapter.SearchNavigationRouteScene.CALC_TYPE_SYNC_PASSENGER,
                new RouteSearchListener() {
                    @Override
                    public void onSearchResult(SearchRouteResultWrapper response) {
                        ArrayList<NaviRoute> routes = null;
                        String message = "";
                        if (response != null) {
                            routes = response.getRoutes();
                            message = response.getErrMessage();
                        }
                        if (routes != null && routes.size() > 0) {
                            callback.onSuccess(routes.get(0), response.getRecommendInfo());
                        } else {
                            callback.onFail(message);
                        }
                    }

                    @Override
                    public void onSearchEnd() {

                    }

                    @Override
                    public void onSearchStart() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                });
    }

    /**
     * 按起终点直接算路
     *
     * @param callback 计算回调
     */
    @Override
    public void searchRoute(NaviPoi from, NaviPoi to, final RouteSearch.Callback callback) {
        if (navigationAdapter == null) {
            return;
        }
        // Also uses the passenger sync scene, with the given ends and no way points, and does not
        // cancel a running search.
        navigationAdapter.searchRoute(from, to, null, NavigationAdapter.SearchNavigationRouteScene.CALC_TYPE_SYNC_PASSENGER,
                new RouteSearchListener() {
                    @Override
                    public void onSearchResult(SearchRouteResultWrapper response) {
                        ArrayList<NaviRoute> routes = null;
                        String message = "";
                        if (response != null) {
                            routes = response.getRoutes();
                            message = response.getErrMessage();
                        }
                        if (routes != null && routes.size() > 0) {
                            callback.onSuccess(routes.get(0), response.getRecommendInfo());
                        } else {
                            callback.onFail(message);
                        }
                    }

                    @Override
                    public void onSearchEnd() {

                    }

                    @Override
                    public void onSearchStart() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                });
    }

    /**
     * 按时间范围筛选算路
     *
     * @param startTime 开始时间戳
     * @param endTime   结束时间戳
     * @param callback  计算回调
     */
    @Override
    public void searchRouteByTime(long startTime, long endTime, String taskId, final RouteSearch.Callback callback) {
        if (navigationAdapter == null) {
            return;
        }
        // The time window and task id go to the adapter with the passenger sync scene and no
        // start, end or way points.
        navigationAdapter.searchRouteByTime(null, null, null,
                startTime, endTime, taskId,
                NavigationAdapter.SearchNavigationRouteScene.CALC_TYPE_SYNC_PASSENGER,
                new RouteSearchListener() {
                    @Override
                    public void onSearchResult(SearchRouteResultWrapper response) {
                        ArrayList<NaviRoute> routes = null;
                        String message = "";
                        if (response != null) {
                            routes = response.getRoutes();
                            message = response.getErrMessage();
                        }
                        if (routes != null && routes.size() > 0) {
                            callback.onSuccess(routes.get(0), response.getRecommendInfo());
                        } else {
                            callback.onFail(message);
                        }
                    }

                    @Override
                    public void onSearchEnd() {}

                    @Override
                    public void onSearchStart() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                });
    }

    @Override
    public void setExtraData(byte[] epassInfo) {
        if (navigationAdapter != null) {
            navigationAdapter.setExtraData(epassInfo);
        }
    }

    @Override
    public void updateRouteInfo(DriverRouteInfo driverParam) {
        if (navigationAdapter != null) {
            navigationAdapter.updateRouteInfo(driverParam);
        }
    }

    @Override
    public RouteModel getRouteModel() {
        if (navigationAdapter != null) {
            return navigationAdapter.getRouteModel();
        }
        return null;
    }

    @Override
    public int handleVoiceAssistQuit(int cmd) {
        if (navigationAdapter != null) {
            // Without an adapter the command is answered with 0.
            return navigationAdapter.handleVoiceAssistQuit(cmd);
        } else {
            return 0;
        }
    }

    @Override
    public int getRouteState(int recommendId) {
        if (navigationAdapter != null) {
            return navigationAdapter.getRouteState(recommendId);
        }
        return 0;
    }

    @Override
    public List<LatLng> enterModifyDest() {
        List<LatLng> latLngs = null;
        if (navigationAdapter != null) {
            // The result stays null without an adapter.
            latLngs = navigationAdapter.enterModifyDest();
        }
        return latLngs;
    }

    /** The presenters' view-mode switch is the controller's setNavigationModel (window shown, traffic data cleared). */
    @Override
    public void setViewMode(NavigationAdapter.ViewMode mode) {
        // The view mode is set first, so isFullAllMode already reports the new mode. The offset
        // listener hears true for every mode but LIGHT.
        setNavigationModel(mode);
        if (fullRoadToggleListener != null) {
            fullRoadToggleListener.onToggle(isFullAllMode());
        }
        if (offsetListener != null) {
            offsetListener.onOffsetChanged(mode != NavigationAdapter.ViewMode.LIGHT);
        }
    }

    @Override
    public boolean isFullNav() {
        // Both full-nav checks mean any view mode other than light.
        return isNonLightViewMode();
    }

    @Override
    public boolean isFullNavMode() {
        return isNonLightViewMode();
    }

    /**
     * Page listeners held for the controller overrides below; destroy clears several of them.
     */
    private NavigatorContract.Callbacks.RepeatPlayListener repeatPlayListener;
    private NavigatorContract.Callbacks.NavEventListener navEventListener;
    private NavigatorContract.Callbacks.QuickSettingCallback quickSettingCallback;
    private NavigatorContract.Callbacks.ReportCallback reportCallback;
    private NavigatorContract.Callbacks.NavStateListener navStateListener;
    private NavigatorContract.Callbacks.MarkerListener markerListener;
    private NavigatorContract.Callbacks.SettingReportListener settingReportListener;
    private NavigatorContract.Callbacks.CardTypeProvider cardTypeProvider;
    private NavigatorContract.Callbacks.ViaPointProvider viaPointProvider;
    private NavigatorContract.CarCallbacks.StatusListener carStatusListener;
    private NavigatorContract.Callbacks.TrafficEventListener trafficEventListener;
    private NavigatorContract.Callbacks.ServerErrorListener serverErrorListener;
    private View.OnClickListener moreClickListener;
    private View.OnClickListener settingClickListener;
    private TrafficPushCallback trafficPushCallback;
    /**
     * Gates traffic bubble clicks in setTrafficEventListener, and is what isBubbleClickable
     * reports.
     */
    private boolean bubbleEnabled;
    /** Whether a retry on the navigation page asks the page for the route again. */
    private boolean autoRouteRequest = true;
    /**
     * The route this class holds. updateRoute, setRoute and off-route answers replace it, and
     * getRouteData, getCurrentRouteId and isRouteReady read it.
     */
    private NavRoute currentRoute;
    /**
     * Set by setStartPoint, including the start passed to setDestination; getCarPosition falls
     * back to it before any fix arrives.
     */
    private LatLng startPoint;
    /**
     * The last non-null fix from onLocationUpdated.
     */
    private DIDILocation lastLocation;

    @Override
    public void setRepeatPlayListener(NavigatorContract.Callbacks.RepeatPlayListener listener) {
        this.repeatPlayListener = listener;
    }

    /** The manual replay of the last prompt is the repeat the page hears of. */
    @Override
    public void playManualVoice() {
        // The listener hears true only after the controller has replayed the prompt.
        super.playManualVoice();
        if (repeatPlayListener != null) {
            repeatPlayListener.onRepeatPlayChanged(true);
        }
    }

    /** Arrival and the arrival panel's retry come from the controller's arrival listener. */
    @Override
    public void setNavEventListener(NavigatorContract.Callbacks.NavEventListener listener) {
        this.navEventListener = listener;
        // A null listener clears the controller's arrival listener. Otherwise only onArrive and
        // retry are forwarded, and both read the field when they run.
        setArriveDestinationListener(listener == null ? null : new NavPresenter.ArriveDestinationListener() {
            @Override
            public void onArrive(NavArrivedEventBackInfo info, boolean inFullNav) {
                if (navEventListener != null) {
                    navEventListener.onArrived(info, inFullNav);
                }
            }

            @Override
            public void onArriveDestination() {
            }

            @Override
            public void reset() {
            }

            @Override
            public void retry() {
                // A retry asks for a route only while autoRouteRequest holds;
                // setAutoRouteRequest(false) makes it do nothing.
                if (navEventListener != null && autoRouteRequest) {
                    navEventListener.onRouteRequest();
                }
            }
        });
    }

    @Override
    public boolean startNav(NaviRouteParam routeParam) {
        // Listeners hear of a start only when the controller reports one; a failed start stays
        // silent.
        boolean started = super.startNav(routeParam);
        if (started) {
            if (navEventListener != null) {
                navEventListener.onNavStart();
            }
            if (navStateListener != null) {
                navStateListener.onNavStateChanged(true);
            }
        }
        return started;
    }

    @Override
    public void stopNav() {
        // The state listener hears false after every call, since the call is not gated on
        // navigation running.
        super.stopNav();
        if (navStateListener != null) {
            navStateListener.onNavStateChanged(false);
        }
    }

    /** The page's voice and traffic settings are applied when it is set. */
    @Override
    public void setQuickSettingCallback(NavigatorContract.Callbacks.QuickSettingCallback callback) {
        this.quickSettingCallback = callback;
        if (callback != null) {
            // Both settings are applied at once through this class's setters, so the traffic
            // listener also hears the traffic state.
            setNavVoiceOpen(callback.isVoiceOn());
            setRoadConditionsVisible(callback.isTrafficOn());
        }
    }

    /** The page's setting listener takes the button; without one the page's quick setting opens. */
    @Override
    public void onClickQuickSetting() {
        // With a setting click listener, the controller handles the click. Otherwise the page's
        // quick setting opens, unless the callback says it is hidden.
        if (settingClickListener != null) {
            super.onClickQuickSetting();
        } else if (quickSettingCallback != null && !quickSettingCallback.isHidden()) {
            quickSettingCallback.openQuickSetting();
        }
    }

    /** A report popup showing is dismissed before the report button's own listener runs. */
    @Override
    public void setReportCallback(NavigatorContract.Callbacks.ReportCallback callback) {
        this.reportCallback = callback;
    }

    @Override
    public void onClickReport() {
        if (reportCallback != null && reportCallback.isPopupShowing()) {
            reportCallback.dismissPopup();
        }
        super.onClickReport();
    }

    @Override
    public void setNavStateListener(NavigatorContract.Callbacks.NavStateListener listener) {
        this.navStateListener = listener;
    }

    @Override
    public void setMarkerListener(NavigatorContract.Callbacks.MarkerListener listener) {
        this.markerListener = listener;
    }

    @Override
    public void setSettingReportListener(NavigatorContract.Callbacks.SettingReportListener listener) {
        this.settingReportListener = listener;
    }

    @Override
    public void onSettingWindowChanged() {
        // The page is told after the controller has handled the window change.
        super.onSettingWindowChanged();
        if (settingReportListener != null) {
            settingReportListener.onSettingReport();
        }
    }

    @Override
    public void setCardTypeProvider(NavigatorContract.Callbacks.CardTypeProvider provider) {
        this.cardTypeProvider = provider;
    }

    @Override
    public void setViaPointProvider(NavigatorContract.Callbacks.ViaPointProvider provider) {
        this.viaPointProvider = provider;
    }

    /** The controller's off-route answers, with the found route handed on as the page's route. */
    @Override
    public void setOffRouteListener(final NavigatorContract.Callbacks.OffRouteListener listener) {
        // A null listener clears the controller's off-route listener.
        setOffRouteListener(listener == null ? null : new NavPresenter.OffRouteListener() {
            @Override
            public void onOffRouteSuccess(OffRouteResult result, String reason) {
                // The held route is replaced before the page hears, so getCurrentRoute inside the
                // page's callback already gives the new route. A null result or route keeps the
                // old one and passes null on.
                if (result != null && result.getRoute() != null) {
                    currentRoute = result.getRoute();
                }
                listener.onOffRouteSuccess(result == null ? null : result.getRoute(), reason);
            }

            @Override
            public void onOffRouteFailed(String reason) {
                listener.onOffRouteFail(reason);
            }
        });
    }

    @Override
    public void setCarStatusListener(NavigatorContract.CarCallbacks.StatusListener listener) {
        this.carStatusListener = listener;
    }

    /** Traffic icon clicks and traffic dialogs come from the controller's camera listener; the traffic switch from the road conditions. */
    @Override
    public void setTrafficEventListener(final NavigatorContract.Callbacks.TrafficEventListener listener) {
        this.trafficEventListener = listener;
        // Of the camera events, only traffic dialogs and icon clicks reach the page; big mode, big
        // view and camera events are ignored.
        setLocalNavigationListener(listener == null ? null : new NavPresenter.CameraListener() {
            @Override
            public void onBigModeChanged(boolean isBig) {
            }

            @Override
            public void onBigViewChanged(boolean shown) {
            }

            @Override
            public void onCameraEvent(TrafficEvent event, boolean isRemoved) {
            }

            @Override
            public void onNotifyTrafficDialogEvent(ClickBlockBubbleParam param) {
                listener.onNotifyTrafficDialogEvent(param);
            }

            @Override
            public void onTrafficIconClick(MapElement mapElement) {
                // Clicks reach the page only for traffic bubbles while bubbles are enabled, and
                // always with true.
                if (mapElement instanceof TrafficBubble && bubbleEnabled) {
                    listener.onBubbleClick((TrafficBubble) mapElement, true);
                }
            }
        });
    }

    @Override
    public void setRoadConditionsVisible(boolean isVisible) {
        // The traffic listener hears the state after the controller has applied it.
        super.setRoadConditionsVisible(isVisible);
        if (trafficEventListener != null) {
            trafficEventListener.onTrafficStateChanged(isVisible);
        }
    }

    @Override
    public void setServerErrorListener(NavigatorContract.Callbacks.ServerErrorListener listener) {
        this.serverErrorListener = listener;
    }

    @Override
    public void setReportClickListener(View.OnClickListener listener) {
        setNavReportClickCallback(listener);
    }

    @Override
    public void setSettingClickListener(View.OnClickListener listener) {
        // Kept so that onClickQuickSetting knows a page listener handles the button.
        this.settingClickListener = listener;
        setNavQuickSettingClickCallback(listener);
    }

    /** The page's close button. */
    @Override
    public void setOnExitClickListener(final View.OnClickListener listener) {
        setCloseClickCallBack(listener == null ? null : new NavPresenter.CloseClickCallback() {
            @Override
            public void onClose() {
                // The view passed is null, so the listener must not rely on it.
                listener.onClick(null);
            }
        });
    }

    @Override
    public void setOnMoreClickListener(View.OnClickListener listener) {
        this.moreClickListener = listener;
    }

    private NavigationView.Listeners.OnNavStatusListener onNavStatusListener;
    private NavigationView.Listeners.OnVoiceListener onVoiceListener;
    private NavigationView.Listeners.OnRouteListener onRouteListener;
    private NavigationView.Listeners.OnTrafficListener onTrafficListener;
    private NavigationView.Listeners.OnViewModeListener onViewModeListener;

    @Override
    public void setOnNavStatusListener(NavigationView.Listeners.OnNavStatusListener listener) {
        this.onNavStatusListener = listener;
    }

    @Override
    public void setOnVoiceListener(NavigationView.Listeners.OnVoiceListener listener) {
        this.onVoiceListener = listener;
    }

    @Override
    public void setOnRouteListener(NavigationView.Listeners.OnRouteListener listener) {
        this.onRouteListener = listener;
    }

    @Override
    public void setOnTrafficListener(NavigationView.Listeners.OnTrafficListener listener) {
        this.onTrafficListener = listener;
    }

    @Override
    public void setOnViewModeListener(NavigationView.Listeners.OnViewModeListener listener) {
        this.onViewModeListener = listener;
    }

    @Override
    public void setTrafficPushCallback(TrafficPushCallback callback) {
        this.trafficPushCallback = callback;
    }

    /** Pushed traffic goes to the page's push callback first; what it does not take goes to the engine. */
    @Override
    public void setTrafficData(byte[] data) {
        // The push callback gets 0 and the data. If it returns true it has taken them and the
        // engine gets nothing; if it returns false, or there is no callback, the data goes to the
        // adapter.
        if (trafficPushCallback != null && trafficPushCallback.onTrafficPush(0, data)) {
            return;
        }
        if (navigationAdapter != null) {
            navigationAdapter.setTrafficData(data);
        }
    }

    /** Page mode 2 is the north-up view. */
    @Override
    public void setPageMode(int pageMode) {
        // Any other page mode turns north-up off.
        setIsNorthMode(pageMode == 2);
    }

    @Override
    public void setOnTrip(boolean onTrip) {
        setOnOrderTravel(onTrip);
    }

    @Override
    public void setNavMode(int navMode) {
        setNaviType(navMode);
    }

    @Override
    public void setBubbleEnabled(boolean enabled) {
        this.bubbleEnabled = enabled;
    }

    @Override
    public boolean isBubbleClickable() {
        return bubbleEnabled;
    }

    @Override
    public void setAutoRouteRequest(boolean auto) {
        // Read by the arrival retry in setNavEventListener.
        this.autoRouteRequest = auto;
    }

    @Override
    public void setRouteRequestMode(int mode) {
        if (navigationAdapter != null) {
            navigationAdapter.setRouteRequestMode(mode);
        }
    }

    @Override
    public void setBackgroundState(int state) {
        if (navigationAdapter != null) {
            navigationAdapter.setBackgroundState(state);
        }
    }

    @Override
    public void setBackupType(int type) {
        if (navigationAdapter != null) {
            navigationAdapter.setBackupType(type);
        }
    }

    @Override
    public void showErrorView(boolean show) {
        if (navigationAdapter != null) {
            navigationAdapter.setErrorViewShown(show);
        }
    }

    /** A route error is shown as the page's navigation status. */
    @Override
    public void onRouteError(int errorCode) {
        // The error code itself is the status shown.
        setNavStatus(errorCode);
    }

    @Override
    public void setFullNav(boolean fullNav) {
        if (navigationAdapter != null) {
            navigationAdapter.setFullNav(fullNav);
        }
    }

    @Override
    public void setFullScreenTime(int duration) {
        setShowFullScreenTimeAtOnce(duration);
    }

    @Override
    public void setMapTouching(boolean touching) {
        onMapOperation(touching);
    }

    @Override
    public void setVisible(boolean visible) {
        if (navigationAdapter != null) {
            navigationAdapter.setMapVisible(visible);
        }
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        setMapPadding(left, top, right, bottom);
    }

    @Override
    public void setPadding(Rect padding) {
        // The Rect must be non-null; its four edges go to the map padding in left, top, right,
        // bottom order.
        setMapPadding(padding.left, padding.top, padding.right, padding.bottom);
    }

    @Override
    public void setMapMargins(int top, int bottom) {
        // Only top and bottom are set; the left and right margins become 0.
        setLineMargins(top, bottom, 0, 0);
    }

    @Override
    public void setViewBounds(List<DidiMap.ViewBounds> bounds, int left, int top, int zoom, int tilt, int bearing) {
        initFullScreenViewBounds(bounds, left, top, zoom, tilt, bearing);
    }

    @Override
    public void updateZoom(int level) {
        if (navigationAdapter != null) {
            navigationAdapter.updateZoom(level);
        }
    }

    @Override
    public boolean updateRoute(NavRoute route) {
        // True when the new route has the held route's id, for example "A" held and "A" given. The
        // new route is held either way, and null clears it.
        boolean reused = currentRoute != null && route != null
                && currentRoute.getRouteId().equals(route.getRouteId());
        currentRoute = route;
        return reused;
    }

    @Override
    public void setStartPoint(LatLng start) {
        this.startPoint = start;
    }

    @Override
    public void setRoute(NavRoute route, int index) {
        updateRoute(route);
    }

    @Override
    public NavRoute getCurrentRoute() {
        return currentRoute;
    }

    @Override
    public String getCurrentRouteId() {
        // An empty string, not null, when no route is held.
        return currentRoute == null ? "" : currentRoute.getRouteId();
    }

    @Override
    public List<LatLng> getRouteData() {
        // Returns an empty list rather than null, so callers such as zoomToSpan can add it
        // directly.
        if (currentRoute == null || currentRoute.getRoutePoints() == null) {
            return new ArrayList<>();
        }
        return currentRoute.getRoutePoints();
    }

    @Override
    public RouteTimeInfo getRouteTimeInfo(String routeId) {
        EtaEdaInfo info = getMultiRouteEtaEdaInfo(routeId);
        // Null when the controller has no ETA/EDA for that id.
        return info == null ? null : new RouteTimeInfo(info.eta, info.eda);
    }

    @Override
    public int getEda(int index) {
        // A route index's EDA is its remaining distance from the controller.
        return getRemainDistance(index);
    }

    @Override
    public void onLocationUpdated(DIDILocation location) {
        // Null fixes are ignored, so the last good fix stays in use; each other fix also goes to
        // updateDefaultPosition.
        if (location == null) {
            return;
        }
        lastLocation = location;
        updateDefaultPosition(location);
    }

    @Override
    public DIDILocation getCurrentLocation() {
        return lastLocation;
    }

    /** Where the car is: the last fix, else the start point set. */
    @Override
    public LatLng getCarPosition() {
        if (lastLocation != null) {
            // A fix wins over the start point, so a fix at 39.9, 116.4 gives that point even after
            // setStartPoint.
            return new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
        }
        return startPoint;
    }

    @Override
    public boolean isMandatoryLocalNav() {
        return navigationAdapter != null && navigationAdapter.isMandatoryLocalNav();
    }

    @Override
    public void onOneKeyReport() {
        // The one-key report takes the same path as the report button, popup dismissal included.
        onClickReport();
    }

    @Override
    public void showSafeTip(String message) {
        setSafeNotifyJsonData(message);
    }

    @Override
    public void destroy() {
        // Navigation is stopped first, so the state listener, still set, hears false before it is
        // cleared.
        stopNav();
        setNavEventListener(null);
        // The cast picks the page-listener overload, since a bare null fits both
        // setOffRouteListener overloads.
        setOffRouteListener((NavigatorContract.Callbacks.OffRouteListener) null);
        setTrafficEventListener(null);
        setOnExitClickListener(null);
        navStateListener = null;
        repeatPlayListener = null;
        quickSettingCallback = null;
        reportCallback = null;
        settingReportListener = null;
        trafficPushCallback = null;
        // The adapter is destroyed last, after the listeners are cleared.
        if (navigationAdapter != null) {
            navigationAdapter.destroy();
        }
    }

    /**
     * Forces day mode on both skin managers; both constructors call it right after the controller
     * is built.
     */
    private void resetNavView() {
        SkinManager.getInstance().setNightMode(false);
        SkinResourceManager.getInstance().setNightMode(false);
    }

    // nav (factory join): the order presenter's route requests (TripContract.RoutePresenter).

    /** An order page's route from start to end through the way points, searched as a destination change. */
    @Override
    public void requestRoute(NaviPoi start, NaviPoi end, List<DriverRouteParamReq.WayPoint> wayPoints,
                             final com.didi.nav.sdk.common.route.SingleRouteFetcher.GetSingleRouteCallback callback) {
        // Runs the four-argument searchRoute, so it searches as the driver's destination change
        // and cancels a search in progress; the results pass on unchanged.
        searchRoute(start, end, wayPoints, new RouteSearch.Callback() {
            @Override
            public void onSuccess(NaviRoute route, String recommendInfo) {
                callback.onSuccess(route, recommendInfo);
            }

            @Override
            public void onFail(String errMsg) {
                callback.onFail(errMsg);
            }
        });
    }
}
