package com.didi.nav.sdk.driver.order.base;

import android.content.Context;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.map.OnMapReadyCallback;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.driving.sdk.SimpleMapGestureListener;
import com.didi.nav.sdk.common.InnerEvent;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.core.RouteSearch;
import com.didi.nav.sdk.common.hundredthirtysixseqtrsa.RouteRequestParam;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.driver.order.nav.DriverRouteSearcher;
import com.didi.nav.sdk.driver.order.presenter.OrderMarkerController;
import com.didi.nav.sdk.driver.xorder.XOrderManager;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.map.maprouter.sdk.base.BaseRouteData;
import com.didichuxing.map.maprouter.sdk.base.RoutePoint;

import java.util.ArrayList;
import java.util.List;

/**
 * A waiting order page's map presenter: started with the router's route data, it waits for the
 * host's map, puts the page's markers and navigation adapter on it, follows the user's gestures
 * and hands the map on; then it asks the route from the start to the end through the pick-up
 * points and refits the camera. Until stopped it takes inner events from the navigation kit.
 */
public abstract class OrderBusinessPresenter extends com.didi.nav.sdk.common.BusinessPresenter<BaseRouteData> {
    private static final String TAG = "OrderBusinessPresenter";

    protected final String orderId;
    /** The page's host; it provides the map and, for a page that shows passengers, their places. */
    protected final OrderContract.View mapHost;
    /** Whom the page is shown for. */
    protected final int role;
    protected int topMargin;
    protected int bottomMargin;
    protected String routeId;
    protected DIDILocation lastLocation;
    protected OrderMarkerController markerController;
    protected NavigationAdapter navigationAdapter;
    /** What asks the page's routes; made by createRouteHolder when first needed. */
    protected DriverRouteSearcher routeHolder;
    /** The points of the route last found, to keep in view; null until one is. */
    protected List<LatLng> displayRoutePoints;
    /** Room (px) the camera keeps free on the left, right and, beside the panel's top margin, at the top. */
    protected int leftPadding;
    protected int rightPadding;
    protected int topPadding;
    private DidiMap map;
    private boolean stopped = true;

    private final SimpleMapGestureListener gestureListener = OrderMaps.operations(new OrderMaps.OperationListener() {
        @Override
        public void onOperationChanged(boolean operation) {
            OrderBusinessPresenter.this.onOperationChanged(operation);
        }
    });

    public OrderBusinessPresenter(OrderContract.View view, String orderId, int role) {
        super(view.getContext());
        this.mapHost = view;
        this.orderId = orderId;
        this.role = role;
    }

    @Override
    public void onStart(BaseRouteData data) {
        stopped = false;
        lastLocation = DIDILocationManager.getInstance(context).getLastKnownLocation();
        MapView mapView = mapHost.getMapView();
        if (mapView == null) {
            NavLog.d(TAG, "onStart: the host has no map");
            return;
        }
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(DidiMap didiMap) {
                // The page can stop before its map is ready.
                if (stopped || didiMap == null) {
                    return;
                }
                map = didiMap;
                markerController = new OrderMarkerController(context, didiMap);
                navigationAdapter = new NavigationAdapter(context, didiMap,
                        new RouteRequestParam.Builder().withOrderId(orderId).build());
                getBusiness();
                didiMap.addGestureListener(gestureListener);
                OrderBusinessPresenter.this.onMapReady(didiMap);
                // A page that asked its route itself once its map was there is not asked again.
                if (routeHolder == null) {
                    requestRoute();
                }
            }
        });
    }

    @Override
    public void onStop() {
        stopped = true;
        if (map != null) {
            map.removeGestureListener(gestureListener);
            map = null;
        }
        if (markerController != null) {
            markerController.destroy();
            markerController = null;
        }
        if (navigationAdapter != null) {
            navigationAdapter.stop();
            navigationAdapter = null;
        }
        routeHolder = null;
    }

    public boolean isBusinessStopped() {
        return stopped;
    }

    /** An event from inside the navigation kit; a stopped page takes none. */
    public void onInnerEvent(InnerEvent event) {
        NavLog.d(TAG, "onInnerEvent " + event + ", stopped:" + stopped);
    }

    /**
     * Asks the route from the start to the end through the way (or pick-up) points; a found one's id and
     * points are kept and the camera refitted. Either way onRouteResult is told (null on success). The
     * waiting pages give the car as their end poi and the route's end as their start poi, as
     * BaseWaitBusinessPresenter takes them, so the route starts at getEndNaviPoi.
     */
    protected void requestRoute() {
        NaviPoi start = getEndNaviPoi();
        NaviPoi end = getStartNaviPoi();
        if (start == null || end == null) {
            NavLog.d(TAG, "requestRoute: no start or end");
            return;
        }
        List<DriverRouteParamReq.WayPoint> wayPoints = null;
        List<? extends DriverRouteParamReq.WayPoint> params = getRouteParams();
        if (params != null) {
            wayPoints = new ArrayList<>();
            for (DriverRouteParamReq.WayPoint param : params) {
                DriverRouteParamReq.WayPoint wayPoint = param;
                if (param instanceof DriverRouteParamReq.PickUpParam) {
                    wayPoint = new DriverRouteParamReq.WayPoint();
                    wayPoint.point = ((DriverRouteParamReq.PickUpParam) param).location;
                }
                wayPoints.add(wayPoint);
            }
        }
        if (routeHolder == null) {
            routeHolder = createRouteHolder();
        }
        routeHolder.searchRoute(start, end, wayPoints, new RouteSearch.Callback() {
            @Override
            public void onSuccess(NaviRoute route, String recommendInfo) {
                if (stopped) {
                    return;
                }
                routeId = route.getRouteId();
                displayRoutePoints = route.getRoutePoints();
                onRouteResult(null);
                onRouteUpdated();
            }

            @Override
            public void onFail(String errMsg) {
                NavLog.d(TAG, "requestRoute failed: " + errMsg);
                if (!stopped) {
                    onRouteResult(errMsg);
                }
            }
        });
    }

    /** Moves the camera so that every given point shows between the page's margins. */
    protected void showMarkers(List<LatLng> points) {
        OrderMaps.fit(map, points, leftPadding, rightPadding, topMargin + topPadding, bottomMargin);
    }

    /** What asks the page's routes, over its navigation adapter. */
    protected DriverRouteSearcher createRouteHolder() {
        return new DriverRouteSearcher(navigationAdapter);
    }

    /** A route asked by requestRoute came back: error is null when one was found, else why not. */
    protected void onRouteResult(String error) {
    }

    /** The navigation app the driver chose (its package, "local" for the app's own), as route requests name it. */
    protected String getNaviSource() {
        return XOrderManager.getInstance().getNaviSource(context);
    }

    protected LatLng toLatLng(RoutePoint point) {
        return point == null ? null : toLatLng(point.latLng);
    }

    protected LatLng toLatLng(com.didi.common.map.model.LatLng latLng) {
        return latLng == null ? null : new LatLng(latLng.latitude, latLng.longitude);
    }

    protected NaviPoi toPoi(RoutePoint point) {
        LatLng latLng = toLatLng(point);
        if (latLng == null) {
            return null;
        }
        NaviPoi poi = new NaviPoi();
        poi.point = latLng;
        poi.uid = point.poiId;
        poi.name = point.name;
        return poi;
    }

    /** Places the page's markers; latLng is the driver's place when known. */
    protected abstract void updateMarkers(LatLng latLng);

    /** The user started (true) or ended (false) moving the map. */
    protected abstract void onOperationChanged(boolean operation);

    protected abstract void onMapReady(DidiMap didiMap);

    /** The way (or pick-up) points the route goes through; null for none. */
    protected abstract List<? extends DriverRouteParamReq.WayPoint> getRouteParams();

    /** The page's map side, made once the navigation adapter is there; a page that draws through its own adapter has none. */
    protected OrderContract.Business getBusiness() {
        return null;
    }

    protected abstract LatLng getCurrentLatLng();

    protected abstract LatLng getEndPoint();

    protected abstract NaviPoi getEndNaviPoi();

    protected abstract NaviPoi getStartNaviPoi();

    /** Fits the camera to what the page shows. */
    protected abstract void onRouteUpdated();
}
