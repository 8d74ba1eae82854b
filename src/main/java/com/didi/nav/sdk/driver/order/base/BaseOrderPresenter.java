package com.didi.nav.sdk.driver.order.base;

import android.content.Context;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.OnMapReadyCallback;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.driving.sdk.SimpleMapGestureListener;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.core.RouteSearch;
import com.didi.nav.sdk.common.hundredthirtysixseqtrsa.RouteRequestParam;
import com.didi.nav.sdk.common.utils.LogUtils;
import com.didi.nav.sdk.common.utils.MarkerFactory;
import com.didi.nav.sdk.driver.order.nav.DriverRouteSearcher;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.hundredthirtysixbdqcy;
import com.didichuxing.bigdata.dp.locsdk.hundredthirtysixdospqim;
import com.didichuxing.map.maprouter.sdk.base.hundredthirtysixskgzs;

import java.util.ArrayList;
import java.util.List;

/**
 * An order page's map presenter. Started on the router's map, it waits for the page's map, puts a
 * marker controller on it, follows the driver's location and the user's map gestures, plans the
 * route from the subclass's start to its end and fits the camera to points within the page's
 * margins. The subclass names the points, the way points and what a change means.
 */
public abstract class BaseOrderPresenter {
    private static final String TAG = "BaseOrderPresenter";

    protected final Context context;
    protected final OrderContract.View view;
    protected final String orderId;
    /** Whom the page is shown for. */
    protected final int role;
    protected int topMargin;
    protected int bottomMargin;
    protected String routeId;
    protected DIDILocation lastLocation;
    protected MarkerFactory markerController;
    protected DidiMap map;
    private OrderContract.Widget waitWidget;
    private boolean started;

    private final SimpleMapGestureListener gestureListener = OrderMaps.operations(new OrderMaps.OperationListener() {
        @Override
        public void onOperationChanged(boolean operation) {
            BaseOrderPresenter.this.onOperationChanged(operation);
        }
    });

    private final com.didichuxing.bigdata.dp.locsdk.hundredthirtysixskgzs locationListener =
            new com.didichuxing.bigdata.dp.locsdk.hundredthirtysixskgzs() {
                @Override
                public void onLocationChanged(DIDILocation location) {
                    if (!started || location == null) {
                        return;
                    }
                    lastLocation = location;
                    BaseOrderPresenter.this.onLocationChanged(new LatLng(location.getLatitude(), location.getLongitude()));
                }

                @Override
                public void onLocationError(int errType, hundredthirtysixbdqcy error) {
                    LogUtils.debug(TAG, "onLocationError " + errType);
                }

                @Override
                public void onStatusUpdate(String name, int status, String desc) {
                }
            };

    public BaseOrderPresenter(OrderContract.View view, String orderId, int role) {
        this.view = view;
        this.context = view.getContext();
        this.orderId = orderId;
        this.role = role;
    }

    /** The widget shown over the map while the page waits; null for none. */
    protected abstract OrderContract.Widget getWaitWidget();

    /** A new fix of the driver's location. */
    protected abstract void onLocationChanged(LatLng latLng);

    /** The route's way points; null for none. */
    protected abstract List<? extends DriverRouteParamReq.WayPoint> getRouteParams();

    /** The user started (true) or ended (false) moving the map. */
    protected abstract void onOperationChanged(boolean hasOperation);

    /** The page's map is ready and its markers can be placed. */
    protected abstract void onMapLoaded(DidiMap didiMap);

    protected abstract LatLng convert(com.didi.common.map.model.LatLng latLng);

    protected abstract LatLng getCurrentLocation();

    protected abstract LatLng getEndPoint();

    protected abstract NaviPoi getStartNaviPoi();

    protected abstract NaviPoi getEndNaviPoi();

    /** Fits the camera to what the page shows. */
    protected abstract void zoomToBestView();

    public void onStart(hundredthirtysixskgzs router) {
        started = true;
        waitWidget = getWaitWidget();
        if (waitWidget != null) {
            waitWidget.show();
        }
        lastLocation = hundredthirtysixdospqim.getInstance(context).getLastKnownLocation();
        DIDILocationUpdateOption option = hundredthirtysixdospqim.getInstance(context).getDefaultLocationUpdateOption();
        hundredthirtysixdospqim.getInstance(context).requestLocationUpdates(locationListener, option);
        router.getMapView().getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(DidiMap didiMap) {
                // The page can stop before its map is ready.
                if (!started || didiMap == null) {
                    return;
                }
                map = didiMap;
                markerController = new MarkerFactory(context, didiMap);
                didiMap.addGestureListener(gestureListener);
                onMapLoaded(didiMap);
                requestRoute(didiMap);
            }
        });
    }

    public void onStop() {
        started = false;
        hundredthirtysixdospqim.getInstance(context).removeLocationUpdates(locationListener);
        if (map != null) {
            map.removeGestureListener(gestureListener);
        }
        if (waitWidget != null) {
            waitWidget.hide();
            waitWidget = null;
        }
        map = null;
    }

    /** Plans the route from the start to the end point through the way points; a found route's id is kept. */
    private void requestRoute(DidiMap didiMap) {
        NaviPoi start = getStartNaviPoi();
        NaviPoi end = getEndNaviPoi();
        if (start == null || start.point == null || end == null || end.point == null) {
            LogUtils.debug(TAG, "requestRoute: no start or end point");
            return;
        }
        List<? extends DriverRouteParamReq.WayPoint> params = getRouteParams();
        List<DriverRouteParamReq.WayPoint> wayPoints = params == null ? null : new ArrayList<>(params);
        RouteRequestParam param = new RouteRequestParam.Builder().withOrderId(orderId).build();
        new DriverRouteSearcher(new NavigationAdapter(context, didiMap, param))
                .searchRoute(start, end, wayPoints, new RouteSearch.Callback() {
                    @Override
                    public void onSuccess(NaviRoute route, String recommendInfo) {
                        if (!started) {
                            return;
                        }
                        routeId = route.getRouteId();
                        zoomToBestView();
                    }

                    @Override
                    public void onFail(String message) {
                        LogUtils.debug(TAG, "requestRoute failed: " + message);
                    }
                });
    }

    /** Moves the camera so that every given point shows between the page's margins. */
    protected void zoomToBounds(List<LatLng> points) {
        OrderMaps.fit(map, points, topMargin, bottomMargin);
    }

    protected NaviPoi buildNaviPoi(com.didi.common.map.model.LatLng latLng) {
        NaviPoi poi = new NaviPoi();
        poi.point = convert(latLng);
        return poi;
    }
}
