/*
 * Frames the map for a play-order screen around the order's start, end, waypoints and the car, and
 * sets up route requests for it. onStart stores the PlayOrderParams and may override margins from
 * the host's BusinessConfig. onMapReady places markers, fits the camera, builds the
 * NavigationAdapter and requests the route. Every path that changes margins or markers ends in
 * onRouteUpdated, which recomputes the camera from the current padding fields. orderInfo is shared
 * by nearly every method, so onStart must run before the map and route callbacks. Two EventBus
 * subscriptions exist only between onStart and onStop.
 */
package com.didi.nav.sdk.driver.staticorder.presenter;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.map.CameraUpdateFactory;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapElement;
import com.didi.nav.sdk.R;
import com.didi.nav.sdk.common.NavBizConfig;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.hundredthirtysixfpxze.PointInfo;
import com.didi.nav.sdk.common.hundredthirtysixseqtrsa.RouteRequestParam;
import com.didi.nav.sdk.common.utils.MapUtils;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.config.BusinessConfig;
import com.didi.nav.sdk.driver.data.NavSource;
import com.didi.nav.sdk.driver.data.hundredthirtysixqveafzck.IntValue;
import com.didi.nav.sdk.driver.data.event.PlayOrderMapMarginEvent;
import com.didi.nav.sdk.driver.order.presenter.OrderBusinessPresenter;
import com.didi.nav.sdk.driver.order.presenter.OrderContract;
import com.didi.nav.sdk.driver.startendcomp.StartEndMarkerComponent;
import com.didi.nav.sdk.driver.startendcomp.StartEndMarkerInfo;
import com.didi.nav.sdk.driver.utils.NavFeatureSwitch;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.map.maprouter.sdk.base.OrderParams;
import com.didichuxing.map.maprouter.sdk.base.OrderPoi;
import com.didichuxing.map.maprouter.sdk.base.PlayOrderParams;
import com.didichuxing.map.maprouter.sdk.base.WayPointInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 *播放订单业务 Presenter
 */
public class PlayOrderBusinessPresenter extends OrderBusinessPresenter implements PlayOrderContract.Presenter {
    private static final String TAG = "PlayOrderBusinessPresenter";
    /**
     * Fixed extra padding, 10 dp converted to pixels once in the constructor. It is added to both
     * the top and bottom padding when the camera is fitted.
     */
    private final int offsetPx;
    /**
     * Set by onStart. getEndPoint and getEndNaviPoi dereference it without a null check.
     */
    private PlayOrderParams orderInfo;
    /**
     * Created lazily by getRouteRequester and then reused.
     */
    private PlayOrderRouteRequester playOrderAdapter;
    /**
     * Built once on the first addMarkers call that has a map view. Later calls do not replace its
     * start or end positions.
     */
    private StartEndMarkerComponent startEndComp;
    /**
     * Horizontal camera padding. It starts from the constructor value and is later replaced by the
     * BusinessConfig override or by a PlayOrderMapMarginEvent.
     */
    private int paddingLeft;
    private int paddingRight;

    public PlayOrderBusinessPresenter(OrderContract.View view, String orderId, int scene, int bottomMargin, int paddingLeft, int paddingRight) {
        super(view, orderId, scene);
        this.bottomMargin = bottomMargin;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        this.offsetPx = MapUtils.dpToPx(appContext, 10.0f);
    }

    @Override
    public void onStart(OrderParams params) {
        // The cast assumes callers pass a PlayOrderParams; any other OrderParams throws
        // ClassCastException.
        this.orderInfo = (PlayOrderParams) params;
        // The config override applies only when the feature switch is on, the host is a
        // PlayOrderMapHost and its configured bottom margin is positive. Otherwise the
        // constructor's margins stay.
        if (this.mapHost != null && (this.mapHost instanceof PlayOrderMapHost) && NavFeatureSwitch.getInstance().isEnabled()) {
            BusinessConfig config = ((PlayOrderMapHost) this.mapHost).getBusinessConfig();
            if (config != null) {
                int playOrderBottomMargin = config.getPlayOrderBottomMargin();
                if (playOrderBottomMargin > 0) {
                    this.bottomMargin = playOrderBottomMargin;
                    this.paddingTop = 50;
                    this.paddingLeft = 50;
                    this.paddingRight = 50;
                    NavLog.d(TAG, "play order with bottom margin =" + this.bottomMargin);
                }
            }
        }
        // The subscription is registered after the parent start. onStop removes it only if it is
        // still registered, so a stop without a start does not throw.
        super.onStart(params);
        EventBus.getDefault().register(this);
        NavLog.d(TAG, "onStart()");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayOrderBottomChangeEvent(IntValue intValue) {
        if (intValue != null) {
            this.bottomMargin = intValue.getValue();
            NavLog.d(TAG, "onPlayOrderBottomChangeEvent bottomMargin=" + this.bottomMargin);
            onRouteUpdated();
        }
    }

    @Override 
    protected int getExtraPadding() {
        // Adds 12 to the padding in night mode and 0 otherwise.
        boolean nightMode = this.orderInfo.isNightMode();
        NavLog.d(TAG, "dayNightMode=".concat(String.valueOf(nightMode)));
        return nightMode ? 12 : 0;
    }

    @Override 
    public void onStageChanged(int i) {
    }

    @Override 
    public void onStatusChanged(int i) {
    }

    @Override 
    protected void onVisibleChanged(boolean z) {
    }

    @Override 
    protected void onMapReady(DidiMap didiMap) {
        // Markers and the camera are set before any route exists, so the first framing uses the
        // start, end and waypoint locations.
        addMarkers(getEndPoint());
        onRouteUpdated();
        this.navigationAdapter = new NavigationAdapter(this.context, didiMap, new RouteRequestParam.Builder().withNewVecEnlargeMapEnable(false).withNaviEngine(getNaviSource()).withOrderId(this.orderId).withNaviPage(this.requestScene).withDispatchId("").withDispatchType("").withPassengerId("").withSource(NavSource.DRAW.getValue()).withBizType(NavBizConfig.getInstance().getBizType()).withAutoNav(false).withYawResidentialEnable(false).withNewAccidentBubbleEnable(false).withGuideEnable(false).build());
        // The NavigationAdapter is assigned on the line above. A requester created lazily here
        // therefore receives that adapter.
        this.routeRequester = getRouteRequester();
        requestRoute();
        // With the feature switch on and a usable end point, markers are added and the camera is
        // refitted again after the route request is issued.
        if (NavFeatureSwitch.getInstance().isEnabled() && getEndNaviPoi() != null) {
            NavLog.d(TAG, "add Marker before request");
            addMarkers(getEndPoint());
            onRouteUpdated();
        }
    }

    @Override 
    public void onStop() {
        super.onStop();
        NavLog.d(TAG, "onStop()");
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayOrderMapBottomMarginChangedEvent(PlayOrderMapMarginEvent event) {
        if (event != null) {
            this.bottomMargin = event.getBottomMargin();
            this.paddingLeft = event.getPaddingLeft();
            this.paddingRight = event.getPaddingRight();
            onRouteUpdated();
        }
    }

    @Override 
    protected List<DriverRouteParamReq.WayPoint> buildRouteParams() {
        List<WayPointInfo> wayPoints;
        PlayOrderParams orderInfo = this.orderInfo;
        if (orderInfo == null || (wayPoints = orderInfo.getWayPoints()) == null || wayPoints.size() <= 0) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (WayPointInfo wayPoint : wayPoints) {
            DriverRouteParamReq.WayPoint routeWayPoint = new DriverRouteParamReq.WayPoint();
            routeWayPoint.point = toNaviPoint(wayPoint.location);
            routeWayPoint.poiId = wayPoint.poiId;
            routeWayPoint.poiName = wayPoint.poiName;
            routeWayPoint.address = wayPoint.address;
            arrayList.add(routeWayPoint);
        }
        return arrayList;
    }

    @Override 
    protected OrderContract.RouteRequester getRouteRequester() {
        // Lazy and cached. The requester keeps whichever NavigationAdapter existed at its first
        // call.
        if (this.playOrderAdapter == null) {
            this.playOrderAdapter = new PlayOrderRouteRequester(this.navigationAdapter);
        }
        return this.playOrderAdapter;
    }

    @Override 
    protected LatLng getStartPoint() {
        return startLatLng();
    }

    @Override 
    protected LatLng getEndPoint() {
        OrderPoi endPoi = this.orderInfo.getEndPoi();
        if (endPoi == null || endPoi.location == null) {
            return null;
        }
        LatLng latLng = endPoi.location;
        if (latLng.latitude == 0.0d && latLng.longitude == 0.0d) {
            return null;
        }
        return toLatLng(this.orderInfo.getEndPoi());
    }

    @Override 
    protected NaviPoi getStartNaviPoi() {
        return startNaviPoi();
    }

    @Override 
    protected NaviPoi getEndNaviPoi() {
        OrderPoi endPoi = this.orderInfo.getEndPoi();
        if (endPoi == null || endPoi.location == null) {
            return null;
        }
        LatLng latLng = endPoi.location;
        if (latLng.latitude == 0.0d && latLng.longitude == 0.0d) {
            return null;
        }
        return toNaviPoi(this.orderInfo.getEndPoi());
    }

    /**
     * Unlike the end point, the start gets no null or (0,0) check here. Only a missing orderInfo
     * yields null.
     */
    private LatLng startLatLng() {
        PlayOrderParams orderInfo = this.orderInfo;
        if (orderInfo != null) {
            return toLatLng(orderInfo.getStartPoi());
        }
        return null;
    }

    private NaviPoi startNaviPoi() {
        PlayOrderParams orderInfo = this.orderInfo;
        if (orderInfo != null) {
            return toNaviPoi(orderInfo.getStartPoi());
        }
        return null;
    }

    @Override 
    protected void addMarkers(LatLng latLng) {
        int startIcon = R.drawable.nav_start_marker_icon;
        int endIcon = R.drawable.nav_end_marker_icon;
        // Nothing is drawn until the host has a map view. This early return also skips the car
        // marker and waypoint updates.
        if (this.mapHost.getMapView() == null) {
            return;
        }
        if (this.startEndComp == null) {
            this.startEndComp = new StartEndMarkerComponent(this.mapHost.getMapView());
            this.startEndComp.setMarkerInfo(new StartEndMarkerInfo(startLatLng(), startIcon, latLng, endIcon));
            this.startEndComp.setStartView(this.mapHost.getBusinessConfig().getPlayOrderStartView(), null);
            this.startEndComp.setEndView(this.mapHost.getBusinessConfig().getPlayOrderEndView(), null);
        }
        DIDILocation location = DIDILocationManager.getInstance(this.context).getLastKnownLocation();
        if (location != null) {
            // The car marker is placed at the last known device location, with its bearing and the
            // value 95.
            this.markerController.updateCarMarker(new LatLng(location.getLatitude(), location.getLongitude()), location.getBearing(), 95);
        }
        if (this.markerController != null) {
            this.markerController.setPointInfos(buildPointInfos());
        }
    }

    /**
     * Produces one PointInfo per waypoint, each with icon type 99 and the waypoint's title and
     * type. It returns null when there are no waypoints.
     */
    private List<PointInfo> buildPointInfos() {
        List<WayPointInfo> wayPoints;
        PlayOrderParams orderInfo = this.orderInfo;
        if (orderInfo == null || (wayPoints = orderInfo.getWayPoints()) == null || wayPoints.size() <= 0) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (WayPointInfo wayPoint : wayPoints) {
            PointInfo pointInfo = new PointInfo();
            pointInfo.latLng = toNaviPoint(wayPoint.location);
            pointInfo.iconType = 99;
            pointInfo.title = wayPoint.title;
            pointInfo.type = wayPoint.type;
            arrayList.add(pointInfo);
        }
        return arrayList;
    }

    @Override 
    protected void onRouteUpdated() {
        if (this.didiMap == null) {
            return;
        }
        List<MapElement> arrayList = new ArrayList<>();
        if (this.markerController != null) {
            if (this.markerController.getCarMarker() != null) {
                arrayList.add(this.markerController.getCarMarker());
            }
            if (this.markerController.getAccuracyCircle() != null) {
                arrayList.add(this.markerController.getAccuracyCircle());
            }
            if (this.markerController.getCompassMarker() != null) {
                arrayList.add(this.markerController.getCompassMarker());
            }
        }
        if (this.startEndComp != null) {
            if (this.startEndComp.getStartMarker() != null) {
                arrayList.add(this.startEndComp.getStartMarker());
            }
            if (this.startEndComp.getStartLabel() != null) {
                arrayList.add(this.startEndComp.getStartLabel().getMarker());
            }
            if (this.startEndComp.getEndMarker() != null) {
                arrayList.add(this.startEndComp.getEndMarker());
            }
            if (this.startEndComp.getEndLabel() != null) {
                arrayList.add(this.startEndComp.getEndLabel().getMarker());
            }
        }
        ArrayList arrayList2 = new ArrayList();
        // Before a route exists, the coordinates are the start, the end and every waypoint that
        // has a location. getStartPoint or getEndPoint may add null entries here.
        if (this.routePoints == null || this.routePoints.size() <= 0) {
            arrayList2.add(getStartPoint());
            arrayList2.add(getEndPoint());
            List<LatLng> latLngs = buildLatLngs();
            if (latLngs != null) {
                arrayList2.addAll(latLngs);
            }
        } else {
            // Once a route exists, its points and the order's start are used instead. Waypoints
            // are then covered only by the route itself.
            arrayList2.addAll(this.routePoints);
            arrayList2.add(startLatLng());
            // The last known location is fetched only while none is cached, then reused on later
            // calls.
            if (this.lastLocation == null) {
                this.lastLocation = DIDILocationManager.getInstance(this.context).getLastKnownLocation();
            }
            if (this.lastLocation != null) {
                this.routePoints.add(new LatLng(this.lastLocation.getLatitude(), this.lastLocation.getLongitude()));
            }
        }
        // Vertical padding is the margin plus offsetPx. For example, a bottomMargin of 200 and an
        // offsetPx of 20 give a bottom padding of 220. The camera moves only when a position could
        // be computed.
        CameraPosition position = this.didiMap.calculateCameraPosition(arrayList, arrayList2, this.paddingLeft, this.paddingRight, this.paddingTop + this.offsetPx, this.bottomMargin + this.offsetPx);
        if (position != null) {
            this.didiMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));
        }
    }

    /**
     * Collects the waypoint coordinates for camera fitting. If every waypoint lacks a location,
     * the result is an empty list, not null.
     */
    private List<LatLng> buildLatLngs() {
        List<WayPointInfo> wayPoints;
        PlayOrderParams orderInfo = this.orderInfo;
        if (orderInfo == null || (wayPoints = orderInfo.getWayPoints()) == null || wayPoints.size() <= 0) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (WayPointInfo wayPoint : wayPoints) {
            // A waypoint without a location is skipped.
            if (wayPoint.location == null) continue;
            arrayList.add(new LatLng(wayPoint.location.latitude, wayPoint.location.longitude));
        }
        return arrayList;
    }
}
