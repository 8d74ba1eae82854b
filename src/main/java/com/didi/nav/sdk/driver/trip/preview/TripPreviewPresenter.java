package com.didi.nav.sdk.driver.trip.preview;

import android.graphics.Rect;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.map.CameraUpdateFactory;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.map.outer.model.Polyline;
import com.didi.map.outer.model.PolylineOptions;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.hundredthirtysixseqtrsa.RouteRequestParam;
import com.didi.nav.sdk.common.route.RouteApi;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.driver.order.base.OrderContract;
import com.didi.nav.sdk.driver.order.business.OrderNavigator;
import com.didi.nav.sdk.driver.staticorder.cruise.CruisePresenter;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.NavigationRoute;
import com.didichuxing.map.maprouter.sdk.base.MapRouterScene;
import com.didichuxing.map.maprouter.sdk.base.PassWayPoint;
import com.didichuxing.map.maprouter.sdk.base.RouteDelegate;
import com.didichuxing.map.maprouter.sdk.base.RoutePoint;
import com.didichuxing.map.maprouter.sdk.base.TripScene;

import java.util.ArrayList;
import java.util.List;

/**
 * The trip preview's presenter: before the trip is navigated, the host's map shows its route from the
 * scene's start to the trip's end (the trip scene's route delegate) through its stops, kept in view
 * between the page's margins (the padding).
 */
public class TripPreviewPresenter extends CruisePresenter {
    private static final String TAG = "TripPreviewPresenter";

    /** The room (px) kept free on each side when the route is fitted. */
    protected final Rect padding = new Rect();
    private MapRouterScene scene;
    private NavigationAdapter navigationAdapter;
    private Polyline routeLine;
    private final List<LatLng> shownPoints = new ArrayList<>();

    public TripPreviewPresenter(OrderContract.View panel, String orderId, int orderStage) {
        super(panel, orderId, orderStage);
    }

    @Override
    public void onStart(MapRouterScene scene) {
        this.scene = scene;
        super.onStart(scene);
    }

    @Override
    protected void onMapShown(DidiMap didiMap) {
        RouteDelegate delegate = scene instanceof TripScene ? ((TripScene) scene).getRouteDelegate() : null;
        NaviPoi start = toNaviPoi(scene != null && scene.getStartPoi() != null ? scene.getStartPoi().point : null,
                scene != null && scene.getStartPoi() != null ? scene.getStartPoi().name : null);
        NaviPoi end = delegate != null && delegate.getEndPoint() != null
                ? toNaviPoi(delegate.getEndPoint().latLng, delegate.getEndPoint().name) : null;
        shownPoints.clear();
        if (start != null) {
            shownPoints.add(start.point);
        }
        if (start == null || end == null) {
            fitCamera();
            return;
        }
        shownPoints.add(end.point);
        navigationAdapter = new NavigationAdapter(context, didiMap,
                new RouteRequestParam.Builder().withOrderId(orderId).build());
        new OrderNavigator(navigationAdapter).requestRoute(start, end, toWayPoints(delegate.getPassPoints()),
                new RouteApi.RouteCallback() {
                    @Override
                    public void onSuccess(NavigationRoute route, String recommendInfo) {
                        if (isStopped() || map == null || route == null || route.getRoutePoints() == null) {
                            return;
                        }
                        if (routeLine != null) {
                            routeLine.remove();
                        }
                        routeLine = map.addPolyline(new PolylineOptions().points(route.getRoutePoints()));
                        shownPoints.addAll(route.getRoutePoints());
                        fitCamera();
                    }

                    @Override
                    public void onFail(String message) {
                        NavLog.d(TAG, "preview route failed: " + message);
                        fitCamera();
                    }

                    @Override
                    public void onRetryFail() {
                        fitCamera();
                    }
                });
    }

    /** The preview keeps its route in view rather than following the car. */
    @Override
    protected void followCar() {
        fitCamera();
    }

    protected void fitCamera() {
        if (map == null || shownPoints.isEmpty()) {
            return;
        }
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (LatLng point : shownPoints) {
            bounds.include(point);
        }
        map.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds.build(),
                padding.left, padding.right, padding.top, padding.bottom));
    }

    @Override
    public void onStop() {
        if (routeLine != null) {
            routeLine.remove();
            routeLine = null;
        }
        if (navigationAdapter != null) {
            navigationAdapter.stop();
            navigationAdapter = null;
        }
        shownPoints.clear();
        super.onStop();
    }

    private static NaviPoi toNaviPoi(com.didi.common.map.model.LatLng latLng, String name) {
        if (latLng == null) {
            return null;
        }
        NaviPoi poi = new NaviPoi();
        poi.point = new LatLng(latLng.latitude, latLng.longitude);
        poi.name = name;
        return poi;
    }

    /** The route's stops as a route request names its way points; null for none. */
    public static List<DriverRouteParamReq.WayPoint> toWayPoints(List<PassWayPoint> passPoints) {
        if (passPoints == null || passPoints.isEmpty()) {
            return null;
        }
        List<DriverRouteParamReq.WayPoint> wayPoints = new ArrayList<>();
        for (PassWayPoint passPoint : passPoints) {
            if (passPoint.point == null) {
                continue;
            }
            DriverRouteParamReq.WayPoint wayPoint = new DriverRouteParamReq.WayPoint();
            wayPoint.point = new LatLng(passPoint.point.latitude, passPoint.point.longitude);
            wayPoint.name = passPoint.name;
            wayPoint.poiId = passPoint.poiId;
            wayPoints.add(wayPoint);
        }
        return wayPoints;
    }
}
