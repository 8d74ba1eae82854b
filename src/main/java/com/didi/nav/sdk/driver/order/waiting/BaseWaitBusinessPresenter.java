/*
 * Drives the map for an order's waiting stage. setState resets per-scene state, can start
 * vehicle-movement detection, and gets the map asynchronously; once the map is ready it is set up
 * and fence events that arrived early are replayed. Subclasses supply the route endpoints and the
 * fetcher. The route callback draws or updates a single polyline, then sends a movement report.
 * Each report posts the order, the route and recent GPS points to the park-line service under a
 * fresh search id. The matching reply highlights sections and park lines, reports status changes
 * and counts highlighted replies until reporting stops. onStop tears all of this down.
 */
package com.didi.nav.sdk.driver.order.waiting;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.util.Base64;

import com.didi.hawiinav.outer.move.IVehicleMove;
import com.didi.hawiinav.outer.move.VehicleMove;
import com.didi.hawiinav.outer.move.VehicleMoveParams;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.map.CameraUpdate;
import com.didi.map.outer.map.CameraUpdateFactory;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.map.OnMapReadyCallback;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.map.outer.model.LocationProvider;
import com.didi.map.outer.model.MapGestureListener;
import com.didi.map.outer.model.Polyline;
import com.didi.map.outer.model.PolylineOptions;
import com.didi.map.sdk.fullscreen.StatusBarUtil;
import com.didi.nav.driving.sdk.params.DrivingParams;
import com.didi.nav.sdk.common.AppEnv;
import com.didi.nav.sdk.common.BasePresenter;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.route.RouteApi;
import com.didi.nav.sdk.common.utils.MapUtils;
import com.didi.nav.sdk.common.utils.MarkerFactory;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.driver.net.PoiService;
import com.didi.nav.sdk.driver.data.model.IllegalStopResponse;
import com.didi.nav.sdk.driver.data.park.InParkLineItem;
import com.didi.nav.sdk.driver.data.park.OutParkLineItem;
import com.didi.nav.sdk.driver.fence.FenceEvent;
import com.didi.nav.sdk.driver.fence.ParkFence;
import com.didi.nav.sdk.driver.popup.DriverPopupManager;
import com.didi.nav.sdk.driver.utils.CoordinateChecker;
import com.didi.nav.sdk.driver.utils.DriverApollo;
import com.didi.nav.sdk.driver.utils.IllegalParkTracker;
import com.didi.nav.sdk.driver.utils.MapSettings;
import com.didi.nav.sdk.driver.xorder.XOrderManager;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.NavigationRoute;
import com.didi.sdk.util.collection.CollectionUtil;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.foundation.rpc.RpcClient;
import com.didichuxing.map.maprouter.sdk.base.FenceScene;
import com.didichuxing.map.maprouter.sdk.base.IllegalParkScene;
import com.didichuxing.map.maprouter.sdk.base.MapRouterPoi;
import com.didichuxing.map.maprouter.sdk.base.MapRouterScene;
import com.didichuxing.security.safecollector.SafeCollector;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract base: subclasses fill in the route endpoints, the fetcher and the map hooks. The
 * constructor registers the instance as the host's listener, so host callbacks reach it from
 * construction on.
 */
public abstract class BaseWaitBusinessPresenter extends BasePresenter<MapRouterScene> implements IVehicleMove, NavHost.Listener {

    private static final String TAG = "BaseWaitBusinessPresenter ";

    protected Context context;
    /**
     * 当前订单 ID
     */
    protected String orderId;
    /**
     * 地图 SDK 封装 Host 层
     */
    protected NavHost.HostContext mapHost;
    /**
     * 地图对象
     */
    protected DidiMap didiMap;

    protected int mode;
    protected String routeId;

    /**
     * Set to the very same list object as routePoints after a successful non-empty route while the
     * map exists, and nulled again by setState and onStop.
     */
    protected List<LatLng> displayRoutePoints;

    protected int leftMargin = 0;
    protected int topMargin;
    protected int rightMargin = 0;
    protected int bottomMargin;
    protected boolean markerFollowEnabled = true;

    /**
     * Points of the latest fetched route, or null after a failed fetch, a new scene or a stop;
     * reportVehicleMove reads it to build the navi_line form field.
     */
    protected List<LatLng> routePoints;
    //驾车路线
    protected Polyline routeLine;
    /**
     * Created in onMapReady, so it is null until the map is ready and again after onStop; location
     * updates reach the marker only while it exists and markerFollowEnabled is true.
     */
    protected MarkerFactory markerController;
    protected NavHost.RouteFetcher routeFetcher;
    /**
     * Updated only for non-null locations that pass the map-range check in onLocationChanged.
     */
    protected DIDILocation lastLocation;
    /**
     * Location source of the map, read to stamp section reports with the current position; while
     * it is null those reports carry 0.0, 0.0.
     */
    protected LocationProvider centerProvider;
    protected NavigationAdapter navigationAdapter;

    private MapRouterScene scene;

    /**
     * 路线更新触发时为 3, 否则为 1
     */
    private int moveState;
    /**
     * Id of the most recent park-line request; a reply carrying any other id is dropped, so only
     * the newest request's answer is applied.
     */
    private String searchId;
    /**
     * Number of replies that highlighted at least one section or line; once it reaches the
     * configured tip count, reportVehicleMove stops sending. setState resets it to 0.
     */
    private int shiningTimes;
    /**
     * Section ids added to routeLine by the last applied reply. Each new reply and stopVehicleMove
     * remove them before anything else is drawn.
     */
    private final List<Integer> parkLineSectionIds = new ArrayList<>();

    /**
     * 已上报状态的区段 ID
     */
    private final List<Integer> statusSectionIds = new ArrayList<>();

    /**
     * Set by onStop and cleared by setState; while true, park-line replies are ignored and
     * reportVehicleMove returns early.
     */
    private boolean stopNav = false;

    /**
     * Only the first entry is used in this class, as the texture of the route polyline.
     */
    private static final String[] textureFileNames = {
            "color_texture.png",
            "color_texture_night.png",
            "color_texture_unselected.png",
            "color_texture_unselected_night.png"
    };

    /**
     * The top margin is the status-bar height plus 20dp converted to pixels. zoomToPoints later
     * adds another 100 to it.
     */
    public BaseWaitBusinessPresenter(NavHost.HostContext context, String orderId, int mode) {
        super(context.getContext());
        this.orderId = orderId;
        this.mode = mode;
        this.context = context.getContext();
        this.mapHost = context;
        this.mapHost.setListener(this);
        this.topMargin = StatusBarUtil.getStatusBarHeight(this.context) + MapUtils.dp2px(this.context, 20.0f);
    }

    /**
     * Resets all per-scene state before the map is requested, so results from a previous scene
     * cannot leak into this one. The map itself is wired up later, in onMapReady.
     */
    @Override
    public void setState(MapRouterScene state) {
        this.scene = state;
        routePoints = null;
        displayRoutePoints = null;
        statusSectionIds.clear();
        stopNav = false;
        shiningTimes = 0;
        // Copies the session's urbo value into the user config only when a driving session exists.
        if (DrivingParams.getInstance().getSession() != null) {
            AppEnv.getUserConfig().setUrbo(DrivingParams.getInstance().getSession().getUrbo());
        }
        // Movement detection starts with fixed count and valid-count parameters plus a configured
        // move threshold. Its callbacks arrive in Callback_VehicleMove.
        if (DriverApollo.isVehicleMoveEnabled()) {
            VehicleMoveParams vehicleMoveParams = new VehicleMoveParams();
            vehicleMoveParams.setCount(10);
            vehicleMoveParams.setValidCnt(8);
            vehicleMoveParams.setMoveValidCnt(DriverApollo.getMoveValidCnt());
            VehicleMove.getInstance().start(vehicleMoveParams);
            VehicleMove.getInstance().setCallback(this);
        }
        // 异步获取 Map
        this.mapHost.getMapView().getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(DidiMap didiMap) {
                // The host or its map view may already be gone when the callback arrives; in that
                // case the map is left untouched and no state is set.
                if (mapHost == null || mapHost.getMapView() == null) {
                    return;
                }
                // Once didiMap is non-null, onXiaoShenCheChangeEvent stops buffering and handles
                // fence events directly.
                BaseWaitBusinessPresenter.this.didiMap = didiMap;
                didiMap.reset();
                didiMap.setExtraPadding(getExtraPadding());
                didiMap.addGestureListener(mapGestureListener);
                didiMap.getUiSettings().setZoomControlsEnabled(false);
                didiMap.getUiSettings().setCompassEnabled(false);
                markerController = new MarkerFactory(BaseWaitBusinessPresenter.this.context, didiMap);
                // The marker factory and map settings are ready before onMapInit, so subclasses
                // can use them there; centerProvider is only fetched after onMapInit returns.
                MapSettings.setup(presenterContext);
                onMapInit(didiMap);
                centerProvider = ((DidiMapExt) didiMap).getLocationProvider();
                // Replays the type-1 events stored while the map was missing. Removal events
                // already deleted their entries, so each replayed event creates a fence, as long
                // as the scene is a fence or illegal-park scene.
                for (FenceEvent event : pendingEvents.values()) {
                    handleFenceEvent(event);
                }
            }
        });
    }

    /**
     * With no start POI, no request is sent: the subclass gets a null start point and
     * onRouteUpdated right away. The fetcher receives the end POI first and the start POI second.
     * When routeFetcher is null, nothing happens.
     */
    protected void requestRoute() {
        if (getStartNaviPoi() == null) {
            setStartPoint(null);
            onRouteUpdated();
            return;
        }
        if (routeFetcher != null) {
            routeFetcher.fetchRoute(getEndNaviPoi(), getStartNaviPoi(), getWaypoints(), mRouteCallback);
        }
    }

    /**
     * Handles the fetch result: it stores the route id and points, draws the polyline on the first
     * route or refreshes it on later ones, then updates the tracker, sends a movement report and
     * calls onRouteReceived.
     */
    private RouteApi.RouteCallback mRouteCallback = new RouteApi.RouteCallback() {
        @Override
        public void onSuccess(NavigationRoute route, String s) {
            if (route != null) {
                // routeId is stored even when the route has no points, but setRouteIdInternal and
                // the steps below only run when points are present.
                routeId = route.getRouteId();
                routePoints = route.getRoutePoints();
                if (routePoints == null) {
                    NavLog.d(TAG, "GetSingleRoute, onSuccess, routeId:" + routeId + ", but routePoints is null");
                    return;
                }
                setRouteIdInternal(routeId);
                NavLog.d(TAG, "GetSingleRoute, onSuccess, routeId:" + routeId);
                // With an empty point list or no map yet, nothing is drawn and onRouteUpdated is
                // skipped, but the tracker update, the movement report and onRouteReceived still
                // run.
                if (routePoints.size() > 0 && didiMap != null) {
                    displayRoutePoints = routePoints;

                    // Only the first route creates a polyline; later routes reuse it, so drawing
                    // options are set exactly once per routeLine.
                    if (routeLine == null) {

                        // The start marker goes on the route's last point. For example, 120 points
                        // gives index 119. The size is at least 1 here, so the index is never
                        // negative.
                        int startPointIndex = routePoints.size() - 1;
                        if (startPointIndex <= 0) {
                            startPointIndex = 0;
                        }
                        setStartPoint(routePoints.get(startPointIndex));

                        List<NavigationNodeDescriptor> nodeDescriptors = route.getNodeDescriptors();
                        if (nodeDescriptors != null && nodeDescriptors.size() > 0) {
                            onNodesReceived(routePoints, nodeDescriptors);
                        }

                        // These default textures are set statically on PolylineOptions before the
                        // options object is built.
                        PolylineOptions.setDefaultTexture("color_texture_didi.png");
                        PolylineOptions.setDefaultArrowTexture("color_arrow_texture_didi.png");
                        PolylineOptions polylineOptions = new PolylineOptions();
                        polylineOptions.points(routePoints);
                        polylineOptions.width(10.0f);
                        // Traffic colors and their indexes come from the route and are applied
                        // only on this first drawing.
                        polylineOptions.colors(route.getTrafficColors(), route.getTrafficIndexes());
                        polylineOptions.zIndex(0);
                        polylineOptions.texture(textureFileNames[0], "", 1);
                        polylineOptions.arrow(false);
                        polylineOptions.borderWidth(10.0f);
                        polylineOptions.clickable(true);
                        polylineOptions.road(true);
                        // Subclasses may adjust the options here before the polyline is added to
                        // the map.
                        onRouteDrawn(route, polylineOptions);
                        routeLine = didiMap.addPolyline(polylineOptions);
                    } else {
                        // The refresh reuses the color data already on the line, passing row 1 and
                        // row 0 as indexes and colors. The new route's traffic colors are not
                        // applied here. With fewer than two rows, the line keeps its old points,
                        // but onRouteUpdated still runs.
                        PolylineOptions polylineOptions = routeLine.getOptions();
                        if (polylineOptions != null) {
                            int[][] indexs = polylineOptions.getColorData();
                            if (indexs != null && indexs.length >= 2) {
                                //更新线段
                                routeLine.updatePoints(routePoints, indexs[1], indexs[0]);
                            }
                        }
                    }

                    onRouteUpdated();
                }
                IllegalParkTracker.updateRoute(orderId, route.getRouteId());
                if (DriverApollo.isVehicleMoveEnabled()) {
                    // A new route triggers an immediate report with isClear true, which sets
                    // moveState to 3. It uses the detector's current state and its last 10 GPS
                    // points.
                    reportVehicleMove(VehicleMove.getInstance().getMoveState(), VehicleMove.getInstance().getLastGPSPoints(10), true);
                }
                // Parking data is cleared with a null array only when the feature flag is on and
                // the map supports the extended interface.
                if (DriverApollo.isClearParkingEnabled() && didiMap instanceof DidiMapExt) {
                    NavLog.d(TAG, "clear old parking data");
                    ((DidiMapExt) didiMap).setParkingData((byte[]) null);
                }
                onRouteReceived(route);
            } else {
                NavLog.d(TAG, "GetSingleRoute, onSuccess, but route is null");
            }
        }

        // After a failure, routePoints is null, so later reports send an empty navi_line. The
        // drawn polyline stays on the map.
        @Override
        public void onFail(String s) {
            NavLog.d(TAG, "GetSingleRoute, onFail: " + s);
            routePoints = null;
            IllegalParkTracker.clearRoute(orderId);
        }

        @Override
        public void onRetryFail() {
            NavLog.d(TAG, "GetSingleRouteCallback, onRetryFail");
        }
    };

    /**
     * Returns null when the POI or its point is missing, so callers must check for null.
     */
    protected LatLng toLatLng(MapRouterPoi point) {
        if (point != null && point.point != null) {
            return new LatLng(point.point.latitude, point.point.longitude);
        }
        return null;
    }

    /**
     * Copies the point, uid and name into a new NaviPoi, or returns null under the same conditions
     * as toLatLng.
     */
    protected NaviPoi toNaviPoi(MapRouterPoi point) {
        NaviPoi naviPoi = null;
        if (point != null && point.point != null) {
            naviPoi = new NaviPoi();
            naviPoi.point = new LatLng(point.point.latitude, point.point.longitude);
            naviPoi.uid = point.uid;
            naviPoi.name = point.name;
        }
        return naviPoi;
    }

    /**
     * Converts between the two LatLng model types field by field; a null input gives null.
     */
    protected LatLng fromCommonLatLng(com.didi.common.map.model.LatLng point) {
        if (point != null) {
            return new LatLng(point.latitude, point.longitude);
        }
        return null;
    }

    /**
     * Source of the fetcher; this class only uses the routeFetcher field, which subclasses must
     * set.
     */
    protected abstract NavHost.RouteFetcher getRouteFetcher();

    protected abstract List<DriverRouteParamReq.WayPoint> getWaypoints();

    protected abstract NaviPoi getStartNaviPoi();

    protected abstract NaviPoi getEndNaviPoi();

    /**
     * Sent as end_lng and end_lat in movement reports; when it is null, those fields are omitted.
     */
    protected abstract LatLng getEndPoint();

    protected abstract void onMapInit(DidiMap map);

    protected abstract void onRouteUpdated();

    /**
     * Called for every non-null route whose point list is non-null, whether or not anything was
     * drawn.
     */
    protected void onRouteReceived(NavigationRoute route) {
    }

    /**
     * Called only when the polyline is first created, just before it is added to the map.
     */
    protected void onRouteDrawn(NavigationRoute route, PolylineOptions options) {
    }

    /**
     * Called before drawing, only when the route has a non-null point list.
     */
    protected void setRouteIdInternal(String routeId) {
    }

    /**
     * Called only on the first drawing, and only when node descriptors are present and non-empty.
     */
    protected void onNodesReceived(List<LatLng> routePoints, List<NavigationNodeDescriptor> nodeDescriptors) {
    }

    /**
     * The gesture listener passes true on touch-down and false once the map settles.
     */
    protected abstract void setAutoFollow(boolean isAutoFollow);

    protected abstract void setStartPoint(LatLng startPoint);

    protected abstract LatLng getCurrentPoint();

    /**
     * stopVehicleMove runs first because it still needs routeLine, didiMap and statusSectionIds.
     * It also reports the clearing of sections while the detector is running, which
     * reportAndClearParkedSections requires.
     */
    @Override
    public void onStop() {
        stopVehicleMove();
        // From here on, in-flight park-line replies and movement callbacks have no effect.
        stopNav = true;
        if (routePoints != null) {
            routePoints.clear();
            routePoints = null;
        }
        if (displayRoutePoints != null) {
            displayRoutePoints.clear();
            displayRoutePoints = null;
        }
        if (navigationAdapter != null) {
            navigationAdapter.stop();
            // The route callback is dropped only when a navigation adapter exists.
            mRouteCallback = null;
            navigationAdapter = null;
        }
        NavLog.w(TAG, "onStop(): BaseWait");
        if (markerController != null) {
            NavLog.w(TAG, "onStop(): removeAllMarkers");
            markerController.removeAllMarkers();
            markerController = null;
        }
        if (routeLine != null) {
            routeLine.remove();
            routeLine.setPoints((List<LatLng>) null);
            routeLine = null;
        }
        if (didiMap != null) {
            didiMap.removeGestureListener(mapGestureListener);
            mapGestureListener = null;
        }
        // Fences exist only in these scenes, so their release is limited to them; pending fence
        // events are cleared in any scene.
        if (scene instanceof FenceScene || scene instanceof IllegalParkScene) {
            for (ParkFence parkFence : parkLineHandlers.values()) {
                parkFence.release();
            }
            parkLineHandlers.clear();
        }
        pendingEvents.clear();
    }

    protected boolean isStopped() {
        return stopNav;
    }

    /**
     * Every handler returns false, so the map still processes each gesture itself.
     */
    private MapGestureListener mapGestureListener = new MapGestureListener() {
        @Override
        public boolean onDoubleTap(float x, float y) {
            return false;
        }

        @Override
        public boolean onSingleTap(float x, float y) {
            // A tap while the popup is visible dismisses it through the tracker and re-enables the
            // popup manager.
            if (DriverPopupManager.getInstance().isVisible()) {
                IllegalParkTracker.dismissPopup();
                DriverPopupManager.getInstance().setEnabled(true);
            }
            return false;
        }

        @Override
        public boolean onFling(float velocityX, float velocityY) {
            return false;
        }

        @Override
        public boolean onScroll(float scrollX, float scrollY) {
            return false;
        }

        @Override
        public boolean onDown(float x, float y) {
            setAutoFollow(true);
            return false;
        }

        @Override
        public boolean onUp(float x, float y) {
            // When the finger lifts, a visible popup is shown again.
            if (DriverPopupManager.getInstance().isVisible()) {
                DriverPopupManager.getInstance().showPopup();
            }
            return false;
        }

        @Override
        public boolean onLongPress(float x, float y) {
            return false;
        }

        @Override
        public void onMapStable() {
            setAutoFollow(false);
        }
    };

    /**
     * Locations outside the map range are dropped entirely. They change neither lastLocation, the
     * marker, the detector nor the fences.
     */
    @Override
    public void onLocationChanged(DIDILocation location) {
        super.onLocationChanged(location);
        if (location == null) {
            return;
        }
        if (!MapUtils.isInMapRange(new LatLng(location.getLatitude(), location.getLongitude()))) {
            return;
        }
        lastLocation = location;
        if (markerController != null && markerFollowEnabled) {
            markerController.updateLocation(location);
        }
        if (DriverApollo.isVehicleMoveEnabled()) {
            VehicleMove.getInstance().setGPSPoint(location);
        }
        // Each live fence checks the new location; fences exist only in fence and illegal-park
        // scenes.
        if (scene instanceof FenceScene || scene instanceof IllegalParkScene) {
            for (ParkFence parkFence : parkLineHandlers.values()) {
                parkFence.checkLocation(location);
            }
        }
    }

    // 地图就绪前收到的围栏事件
    private final Map<Long, FenceEvent> pendingEvents = new HashMap<>();
    /**
     * One fence per fence id. handleFenceEvent releases an old fence before replacing or removing
     * it, so two fences never share an id.
     */
    protected final Map<Long, ParkFence> parkLineHandlers = new HashMap<>();

    /**
     * Delivered on the main thread. Before the map exists, a type-1 event is stored by fence id,
     * with a newer event replacing an older one, and any other type deletes the stored entry.
     * After that, pending events are discarded and each event is handled directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onXiaoShenCheChangeEvent(FenceEvent event) {
        if (didiMap == null) {
            if (event != null) {
                NavLog.d(TAG, "onXiaoShenCheChangeEvent: didiMap == null, event.id = " + event.getFenceId() + "event.type = " + event.getEventType());
                if (event.getEventType() == 1) {
                    pendingEvents.put(event.getFenceId(), event);
                } else {
                    pendingEvents.remove(event.getFenceId());
                }
            }
            return;
        }
        pendingEvents.clear();
        handleFenceEvent(event);
    }

    /**
     * Outside fence and illegal-park scenes this does nothing. Inside them, any fence with the
     * event's id is released first; only type 1 then builds a new fence, which starts as not
     * inside.
     */
    private void handleFenceEvent(FenceEvent event) {
        if (scene instanceof FenceScene || scene instanceof IllegalParkScene) {
            if (event != null) {
                NavLog.d(TAG, "handleXiaoShenCheEvent: event.id = " + event.getFenceId() + ", event.type = " + event.getEventType());
                ParkFence parkFence = parkLineHandlers.get(event.getFenceId());
                if (parkFence != null) {
                    parkFence.release();
                    parkLineHandlers.remove(event.getFenceId());
                }
                if (event.getEventType() == 1) {
                    ParkFence fence = new ParkFence(presenterContext, didiMap);
                    fence.create(event.getFenceId(), event.getCircleOptions(), event.getListener());
                    fence.setInFence(false);
                    parkLineHandlers.put(event.getFenceId(), fence);
                }
            }
        }
    }

    /**
     * Applies the reply to the latest park-line request. It removes the old sections, redraws and
     * selects sections from in_park_line, loads the region data and line states from the out-park
     * payload, reports status changes, and counts highlighting replies.
     */
    private final RpcClient.Callback<IllegalStopResponse> parkLineCallback = new RpcClient.Callback<IllegalStopResponse>() {

        @Override
        public void onSuccess(IllegalStopResponse response) {
            NavLog.d(TAG, "get illegal stop data success, response = " + response);
            // A null response is reported with code 2 and then dropped by the check below.
            if (response == null) {
                IllegalParkTracker.reportEvent("endparkline", 2);
            }
            if (stopNav || response == null || !TextUtils.equals(response.mSearchId, searchId)) {
                NavLog.d(TAG, "get illegal stop data success, isStopNav = " + stopNav + ", searchId = " + searchId);
                return;
            }
            // 先关闭所有偏航区段, 再逐个相应
            if (!CollectionUtil.isEmpty(parkLineSectionIds) && routeLine != null) {
                for (int sectionId : parkLineSectionIds) {
                    routeLine.removeSection(sectionId);
                }
            }
            // The id list is emptied even when there is no routeLine to remove sections from.
            parkLineSectionIds.clear();
            // Reports are stamped with the map provider's position, or 0.0, 0.0 when none is
            // available.
            double longitude = 0.0;
            double latitude = 0.0;
            if (centerProvider != null) {
                LatLng lastLocation = centerProvider.getLatLng();
                if (lastLocation != null) {
                    longitude = lastLocation.longitude;
                    latitude = lastLocation.latitude;
                }
            }

            JSONArray array;
            JSONObject jsonObject;
            boolean isShining = false;
            // 遍历服务端下发的偏航数据
            if (!TextUtils.isEmpty(response.mInParkLine)) {
                jsonObject = null;
                try {
                    // A parse error leaves jsonObject null, so the whole in-park block is skipped.
                    jsonObject = new JSONObject(response.mInParkLine);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonObject != null) {
                    array = jsonObject.optJSONArray("in_park_line");
                    if (array != null && array.length() > 0) {
                        List<InParkLineItem> itemList = new ArrayList<>();
                        // Items that fail to parse or parse to null are skipped one by one; the
                        // rest are still applied.
                        for (int i = 0, l = array.length(); i < l; i++) {
                            try {
                                InParkLineItem item = InParkLineItem.parse(array.getJSONObject(i));
                                if (item != null) {
                                    itemList.add(item);
                                } else {
                                    NavLog.w(TAG, "get in_park_line array but item is null, i:" + i + ", l:" + l);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Sections can only be drawn on an existing routeLine; without it, parsed
                        // items are ignored.
                        if (!CollectionUtil.isEmpty(itemList) && routeLine != null) {
                            for (InParkLineItem item : itemList) {
                                // 记录偏航区段
                                if (!parkLineSectionIds.contains(item.mSectionId)) {
                                    parkLineSectionIds.add(item.mSectionId);
                                }
                                // 选中偏航区段
                                routeLine.addSection(item.mSectionId, item.mStartIndex, item.mStartRatio, item.mEndIndex, item.mEndRatio);
                                // Status 1 selects the section and reports it on every reply, not
                                // just on change. A clearing is reported only for an id recorded
                                // earlier, which is then removed. For example, if section 5 reads
                                // 1, 1, 0, it gets two reports and one clearing.
                                final boolean isPked = item.mStatus == 1;
                                if (isPked) {
                                    isShining = true;
                                    if (!statusSectionIds.contains(item.mSectionId)) {
                                        statusSectionIds.add(item.mSectionId);
                                    }
                                    IllegalParkTracker.reportSection(1, System.currentTimeMillis(), AppEnv.getAppInfo().getUid(), item.mSectionId, longitude, latitude, orderId);
                                } else if (statusSectionIds.contains(item.mSectionId)) {
                                    IllegalParkTracker.reportSectionCleared(moveState, System.currentTimeMillis(), AppEnv.getAppInfo().getUid(), item.mSectionId, 1, longitude, latitude, orderId);
                                    statusSectionIds.remove((Integer) item.mSectionId);
                                }
                                // 更新选中状态
                                routeLine.setSectionSelected(item.mSectionId, isPked);
                            }
                        }
                    }
                }
            }
            // A non-empty out-park payload without region data leaves the old region in place;
            // only an empty payload clears it, in the else branch.
            if (!TextUtils.isEmpty(response.mOutParkLine)) {
                jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.mOutParkLine);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonObject != null) {
                    String regionDataStr = jsonObject.optString("out_park_region_data");
                    if (!TextUtils.isEmpty(regionDataStr) && didiMap != null) {
                        try {
                            // The Base64 text is decoded and the byte count is passed along with
                            // the bytes.
                            byte[] bytes = Base64.decode(regionDataStr.getBytes("UTF-8"), Base64.DEFAULT);
                            didiMap.setParkRegionData(bytes, bytes.length);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    // Line states go into the same statusSectionIds list as in-park section ids,
                    // with the same report-then-clear rule.
                    array = jsonObject.optJSONArray("park_line_status");
                    if (array != null && array.length() > 0) {
                        List<OutParkLineItem> itemList = new ArrayList<>();
                        for (int i = 0, l = array.length(); i < l; i++) {
                            try {
                                OutParkLineItem item = OutParkLineItem.parse(array.getJSONObject(i));
                                if (item != null) {
                                    itemList.add(item);
                                } else {
                                    NavLog.w(TAG, "get park_line_status array but item is null, i:" + i + ", l:" + l);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        if (!CollectionUtil.isEmpty(itemList) && didiMap != null) {
                            for (OutParkLineItem item : itemList) {
                                boolean isOut = item.mStatus == 1;
                                if (isOut) {
                                    isShining = true;
                                    if (!statusSectionIds.contains(item.mLineId)) {
                                        statusSectionIds.add(item.mLineId);
                                    }
                                    IllegalParkTracker.reportSection(1, System.currentTimeMillis(), AppEnv.getAppInfo().getUid(), item.mLineId, longitude, latitude, orderId);
                                } else if (statusSectionIds.contains(item.mLineId)) {
                                    IllegalParkTracker.reportSectionCleared(moveState, System.currentTimeMillis(), AppEnv.getAppInfo().getUid(), item.mLineId, 1, longitude, latitude, orderId);
                                    statusSectionIds.remove((Integer) item.mLineId);
                                }
                                didiMap.setParkLineSelected(item.mLineId, isOut);
                            }
                        }
                    }
                }
            } else if (didiMap != null) {
                didiMap.setParkRegionData(null, 0);
            }
            // The count rises at most once per reply, however many items were highlighted.
            if (isShining) {
                shiningTimes ++;
            }
        }

        // A transport failure is reported with code 1; nothing on the map changes.
        @Override
        public void onFailure(IOException e) {
            NavLog.d(TAG, "get illegal stop data failure, exception = " + e);
            IllegalParkTracker.reportEvent("endparkline", 1);
        }
    };

    /**
     * Detector callbacks report with isClear false, so moveState becomes 1.
     */
    @Override
    public void Callback_VehicleMove(int state, List<Location> points) {
        reportVehicleMove(state, points, false);
    }

    /**
     * Runs only in an illegal-park scene or when the config flag is on. It gives up when there is
     * no context, after a stop, with no running detector, with no session, or once shiningTimes
     * reaches the tip limit.
     */
    public void reportVehicleMove(int state, List<Location> points, boolean isClear) {
        if (scene instanceof IllegalParkScene || DriverApollo.isIllegalParkForAndroidEnable()) {
            if (presenterContext == null
                    || stopNav
                    || !VehicleMove.getInstance().isStart()
                    || shiningTimes >= DriverApollo.getIllegalParkPickUpTipTimes()
                    || DrivingParams.getInstance().getSession() == null) {
                NavLog.d(TAG, "Callback_VehicleMove: isStopNav = " + stopNav + ", context = " + presenterContext + ", VehicleMove.getInstance().isStart() = " + VehicleMove.getInstance().isStart() + ", mIllegalParkShiningTimes = " + shiningTimes + ", DriverApollo.getIllegalParkPickUpTipTimes() = " + DriverApollo.getIllegalParkPickUpTipTimes());
                return;
            }
            moveState = isClear ? 3 : 1;
            double longitude, latitude, longitude1, latitude1;
            Map<String, Object> queries = new HashMap<>();
            queries.put("product_id", "260");
            queries.put("acc_key", "YOUR_ACC_KEY");
            queries.put("app_version", AppEnv.getAppInfo().getAppVersion());
            queries.put("platform",  "2");
            if (presenterContext.getApplicationInfo() != null) {
                queries.put("app_id", SafeCollector.getAppId(presenterContext));
            }
            queries.put("map_type", "dmap");
            String coordType = "gcj02";
            DIDILocation location = DIDILocationManager.getInstance(presenterContext).getLastKnownLocation();
            // The coordinate type is wgs84 only when the last known location has type 0; otherwise
            // it is gcj02.
            if (location != null && location.getCoordinateType() == 0) {
                coordType = "wgs84";
            }
            queries.put("coordinate_type", coordType);
            queries.put("requester_type", "2");
            queries.put("token", DrivingParams.getInstance().getSession().getToken());
            queries.put("lang", "zh-CN");
            queries.put("uid", AppEnv.getAppInfo().getUid());
            queries.put("api_version", "1.0.1");
            queries.put("user_id", AppEnv.getAppInfo().getUid());
            queries.put("caller_id", "map_default");
            Map<String, Object> forms = new HashMap<>();
            forms.put("order_id", orderId);
            forms.put("order_status", 1);
            // The start comes from the scene's start POI, not from the route. With no start, the
            // start fields are omitted and the log shows 0.0.
            LatLng startPoint = getStartPoint();
            if (startPoint != null) {
                forms.put("start_lng", startPoint.longitude);
                forms.put("start_lat", startPoint.latitude);
                longitude = startPoint.longitude;
                latitude = startPoint.latitude;
            } else {
                longitude = 0.0;
                latitude = 0.0;
            }
            LatLng endPoint = getEndPoint();
            if (endPoint != null) {
                forms.put("end_lng", endPoint.longitude);
                forms.put("end_lat", endPoint.latitude);
                longitude1 = endPoint.longitude;
                latitude1 = endPoint.latitude;
            } else {
                longitude1 = 0.0;
                latitude1 = 0.0;
            }
            StringBuilder navPoints = new StringBuilder();
            if (!CollectionUtil.isEmpty(routePoints)) {
                // Up to the configured maximum of route points, joined as "lng,lat" pairs
                // separated by ";". For example, (116.1,39.9) and (116.2,40.0) with a maximum of 2
                // give "116.1,39.9;116.2,40.0".
                int count = Math.min(routePoints.size(), DriverApollo.getMaxNaviLinePoints());
                for (int i = 0; i < count; i++) {
                    if (i != count - 1) {
                        navPoints.append(routePoints.get(i).longitude).append(",").append(routePoints.get(i).latitude).append(";");
                    } else {
                        navPoints.append(routePoints.get(i).longitude).append(",").append(routePoints.get(i).latitude);
                    }
                }
            }
            forms.put("navi_line", navPoints.toString());
            StringBuilder locPoints = new StringBuilder();
            // All supplied GPS points are sent in the same "lng,lat;lng,lat" format; a null or
            // empty list gives an empty string.
            if (!CollectionUtil.isEmpty(points)) {
                for (int i = 0, l = points.size(); i < l; i++) {
                    if (i != l - 1) {
                        locPoints.append(points.get(i).getLongitude()).append(",").append(points.get(i).getLatitude()).append(";");
                    } else {
                        locPoints.append(points.get(i).getLongitude()).append(",").append(points.get(i).getLatitude());
                    }
                }
            }
            forms.put("loc_point", locPoints.toString());
            forms.put("car_status", state);
            forms.put("urbo", DrivingParams.getInstance().getSession().getUrbo());
            // A fresh id for every request makes earlier, still-pending replies stale, so the
            // callback ignores them.
            searchId = SafeCollector.createRequestId(presenterContext);
            forms.put("search_id", searchId);

            // The token is masked in the log.
            NavLog.d(TAG, "Callback_VehicleMove, params: app_version = " + AppEnv.getAppInfo().getAppVersion() + ", app_id = " + SafeCollector.getAppId(presenterContext) + ", map_type = dmap, coordinate_type = " + coordType + ", platform = 2, requester_type = 2, token = ***, uid = " + AppEnv.getAppInfo().getUid());
            NavLog.d(TAG,"Callback_VehicleMove, bodies: , order_id = " + orderId + ", order_status = 1, start_lng = " + longitude + ", start_lat = " + latitude + ", end_lng = " + longitude1 + ", end_lat = " + latitude1
                    + ", car_status = " + state + ", urbo = " + DrivingParams.getInstance().getSession().getUrbo() + ", search_id = " + searchId);
            PoiService.getInstance(presenterContext).endParkLine(forms, queries, parkLineCallback);
        } else{
            NavLog.d(TAG, "Callback_VehicleMove: DriverApollo.isIllegalParkForAndroidEnable() = " + DriverApollo.isIllegalParkForAndroidEnable());
        }
    }

    /**
     * Does nothing unless movement detection is enabled. It removes drawn sections, clears the
     * region data and reports the clearing of highlighted ids. The detector is stopped last,
     * because the report needs it running.
     */
    private void stopVehicleMove() {
        if (DriverApollo.isVehicleMoveEnabled()) {
            if (!CollectionUtil.isEmpty(parkLineSectionIds) && routeLine != null) {
                for (int sectionId : parkLineSectionIds) {
                    routeLine.removeSection(sectionId);
                }
            }
            parkLineSectionIds.clear();
            if (didiMap != null) {
                didiMap.setParkRegionData(null, 0);
            }
            reportAndClearParkedSections();
            VehicleMove.getInstance().stop();
        }
    }

    /**
     * Returns without reporting or clearing while the detector is not running. Otherwise it
     * reports each recorded id as cleared with state 2, using the provider's position or 0.0, 0.0,
     * and empties the list.
     */
    private void reportAndClearParkedSections() {
        if (!VehicleMove.getInstance().isStart()) {
            return;
        }
        double longitude = 0.0;
        double latitude = 0.0;
        if (centerProvider != null) {
            LatLng lastLocation = centerProvider.getLatLng();
            if (lastLocation != null) {
                longitude = lastLocation.longitude;
                latitude = lastLocation.latitude;
            }
        }
        if (!CollectionUtil.isEmpty(statusSectionIds)) {
            for (int sectionId : statusSectionIds) {
                IllegalParkTracker.reportSectionCleared(2, System.currentTimeMillis(), AppEnv.getAppInfo().getUid(), sectionId, 1, longitude, latitude, orderId);
            }
        }
        statusSectionIds.clear();
    }

    private LatLng getStartPoint() {
        return scene != null ? toLatLng(scene.getStartPoi()) : null;
    }

    /**
     * Padding handed to the map in onMapReady; subclasses override it to change the default of 0.
     */
    protected int getExtraPadding() {
        return 0;
    }

    /**
     * Null and invalid coordinates are skipped. Each side is padded by its margin plus 100; for
     * example, a topMargin of 84 gives 184. The camera moves only when the map exists.
     */
    protected void zoomToPoints(List<LatLng> points) {
        if (points == null) {
            return;
        }
        final LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            if (point != null && !CoordinateChecker.isInvalid(point.latitude) && !CoordinateChecker.isInvalid(point.longitude)) {
                builder.include(point);
            }
        }

        final LatLngBounds bounds = builder.build();
        final CameraUpdate update = CameraUpdateFactory.newLatLngBoundsRect(bounds,
                leftMargin + 100,
                rightMargin + 100,
                topMargin + 100,
                bottomMargin + 100);

        NavLog.d(TAG, "leftMargin=" + leftMargin + " rightMargin=" + rightMargin + " topMargin=" + topMargin + " bottomMargin=" + bottomMargin);

        if (bounds != null) {
            NavLog.i(TAG, "bounds southwest: " + bounds.southwest + ", bounds northeast: " + bounds.northeast);
        }
        if (null != didiMap) {
            didiMap.animateCamera(update);
        }
    }

    /**
     * Maps the identifier from the order manager to a source label: two pairs of package names
     * each give a third-party label, "local" gives the native label, and anything else gives an
     * empty string.
     */
    protected String getNaviSource() {
        String naviSource = XOrderManager.getInstance().getNaviSource(context);
        switch (naviSource) {
            case "com.baidu.navi":
            case "com.baidu.BaiduMap":
                return "baidu-third";
            case "com.autonavi.xmgd.navigator":
            case "com.autonavi.minimap":
                return "amap-third";
            case "local":
                return "didi-native";
            default:
                return "";
        }
    }
}
