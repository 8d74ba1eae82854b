package com.didi.nav.sdk.driver.order.business;

import android.content.Context;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.map.OnMapReadyCallback;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Polyline;
import com.didi.map.outer.model.PolylineOptions;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.route.RouteApi;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.driver.data.event.MapVisibleEvent;
import com.didi.nav.sdk.driver.order.presenter.OrderMarkerController;
import com.didi.nav.sdk.driver.xorder.XOrderManager;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.NavigationRoute;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.map.maprouter.sdk.base.OrderInfo;
import com.didichuxing.map.maprouter.sdk.base.OrderPoint;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * An order business page's map presenter: started with the order's info, it waits for the host's
 * map, puts the page's markers on it and hands the map to the subclass, which builds the
 * navigation adapter and the navigator and asks the route. A found route is drawn (styled by the
 * subclass), its ends marked and its stops handed on, and the camera refitted. A subscriber
 * registered on EventBus also hears when the map is shown or covered.
 */
public abstract class OrderBusinessPresenter extends com.didi.nav.sdk.common.BusinessPresenter<OrderInfo> {
    private static final String TAG = "OrderBusinessPresenter";

    protected final Context appContext;
    protected final OrderContract.View mapHost;
    /** The page's layout, as the navigation adapter is told it. */
    protected final String LAYOUT_ID;
    protected final int tripType;
    protected int topPadding;
    protected int bottomMargin;
    protected DidiMap map;
    protected NavigationAdapter navigationAdapter;
    protected OrderContract.Navigator routeHandler;
    protected OrderMarkerController markerController;
    /** The drawn route's points, null before one is found. */
    protected List<LatLng> routePoints;
    protected DIDILocation lastLocation;
    private Polyline routeLine;
    private boolean stopped;

    public OrderBusinessPresenter(OrderContract.View view, String layoutId, int tripType) {
        super(view.getContext());
        this.mapHost = view;
        this.appContext = context.getApplicationContext();
        this.LAYOUT_ID = layoutId;
        this.tripType = tripType;
    }

    @Override
    public void onStart(OrderInfo info) {
        stopped = false;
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
                OrderBusinessPresenter.this.onMapReady(didiMap);
            }
        });
    }

    @Override
    public void onStop() {
        stopped = true;
        if (routeLine != null) {
            routeLine.remove();
            routeLine = null;
        }
        if (markerController != null) {
            markerController.destroy();
            markerController = null;
        }
        if (navigationAdapter != null) {
            navigationAdapter.stop();
            navigationAdapter = null;
        }
        routeHandler = null;
        routePoints = null;
        map = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapVisibleEvent(MapVisibleEvent event) {
        if (event != null) {
            onVisibilityChanged(event.isVisible());
        }
    }

    /** Asks the route from the start to the end through the way points, and draws a found one. */
    protected void requestRoute() {
        NaviPoi start = getStartNaviPoi();
        NaviPoi end = getEndNaviPoi();
        if (routeHandler == null || start == null || end == null) {
            NavLog.d(TAG, "requestRoute: no navigator, start or end");
            return;
        }
        routeHandler.requestRoute(start, end, buildRouteParams(), new RouteApi.RouteCallback() {
            @Override
            public void onSuccess(NavigationRoute route, String recommendInfo) {
                if (stopped || route == null) {
                    return;
                }
                List<LatLng> points = route.getRoutePoints();
                routePoints = points == null ? null : new ArrayList<>(points);
                if (map != null && routePoints != null && !routePoints.isEmpty()) {
                    if (routeLine != null) {
                        routeLine.remove();
                    }
                    PolylineOptions options = new PolylineOptions().points(routePoints);
                    styleRoute(route, options);
                    routeLine = map.addPolyline(options);
                    markerController.showRouteEnds(routePoints);
                }
                onPassWayUpdated(route);
                onRouteUpdated();
            }

            @Override
            public void onFail(String message) {
                NavLog.d(TAG, "requestRoute failed: " + message);
            }

            @Override
            public void onRetryFail() {
                NavLog.d(TAG, "requestRoute: retries given up");
            }
        });
    }

    /** The route line's base style: 10 px wide, without arrows; a subclass may change it. */
    protected void styleRoute(NavigationRoute route, PolylineOptions options) {
        options.width(10.0f);
        options.arrow(false);
    }

    /** The navigation app the driver chose (its package, "local" for the app's own), as route requests name it. */
    protected String getNaviSource() {
        return XOrderManager.getInstance().getNaviSource(context);
    }

    protected LatLng toLatLng(OrderPoint point) {
        return point == null ? null : toLatLng(point.location);
    }

    protected LatLng toLatLng(com.didi.common.map.model.LatLng latLng) {
        return latLng == null ? null : new LatLng(latLng.latitude, latLng.longitude);
    }

    protected NaviPoi toNaviPoi(OrderPoint point) {
        if (point == null || point.location == null) {
            return null;
        }
        NaviPoi naviPoi = new NaviPoi();
        naviPoi.point = toLatLng(point.location);
        naviPoi.uid = point.poiId;
        naviPoi.name = point.name;
        return naviPoi;
    }

    /** The map was shown (true) or covered. */
    protected abstract void onVisibilityChanged(boolean visible);

    protected abstract void onMapReady(DidiMap didiMap);

    protected abstract OrderContract.Navigator getRouteCallback();

    protected abstract List<DriverRouteParamReq.WayPoint> buildRouteParams();

    protected abstract LatLng getStartPoint();

    protected abstract LatLng getEndPoint();

    protected abstract NaviPoi getStartNaviPoi();

    protected abstract NaviPoi getEndNaviPoi();

    /** Places the order's markers, the end at endPoint. */
    protected abstract void updateMarkers(LatLng endPoint);

    /** The found route's stops changed. */
    protected abstract void onPassWayUpdated(NavigationRoute route);

    /** Fits the camera to the route or the order's points. */
    protected abstract void onRouteUpdated();
}
