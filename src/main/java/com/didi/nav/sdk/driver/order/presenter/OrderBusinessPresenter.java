package com.didi.nav.sdk.driver.order.presenter;

import android.content.Context;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.map.OnMapReadyCallback;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.core.RouteSearch;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.driver.data.event.MapVisibleEvent;
import com.didi.nav.sdk.driver.xorder.XOrderManager;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.map.maprouter.sdk.base.OrderParams;
import com.didichuxing.map.maprouter.sdk.base.OrderPoi;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * An order page's map presenter: started with the order's params, it waits for the host's map,
 * puts the page's marker controller on it and hands the map to the subclass, which builds the
 * navigation adapter and route requester and asks the route; a route found gives the points the
 * camera is fitted to. A subscriber registered on EventBus also hears when the map is shown or
 * covered.
 */
public abstract class OrderBusinessPresenter extends com.didi.nav.sdk.common.BusinessPresenter<OrderParams> {
    private static final String TAG = "OrderBusinessPresenter";

    protected final Context appContext;
    protected final OrderContract.View mapHost;
    protected final String orderId;
    /** The scene the order's map is shown in; the route requests name it as their page. */
    protected final int requestScene;
    protected int paddingTop;
    protected int bottomMargin;
    protected DidiMap didiMap;
    protected NavigationAdapter navigationAdapter;
    protected OrderContract.RouteRequester routeRequester;
    protected OrderMarkerController markerController;
    /** The found route's points, null before one is found. */
    protected List<LatLng> routePoints;
    protected DIDILocation lastLocation;
    private boolean stopped;
    private int startGeneration;

    public OrderBusinessPresenter(OrderContract.View view, String orderId, int scene) {
        super(view.getContext());
        this.mapHost = view;
        this.appContext = context.getApplicationContext();
        this.orderId = orderId;
        this.requestScene = scene;
    }

    @Override
    public void onStart(OrderParams params) {
        stopped = false;
        final int generation = ++startGeneration;
        MapView mapView = mapHost.getMapView();
        if (mapView == null) {
            NavLog.d(TAG, "onStart: the host has no map");
            return;
        }
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(DidiMap map) {
                // The page can stop, or start again, before its map is ready.
                if (stopped || generation != startGeneration || map == null) {
                    return;
                }
                didiMap = map;
                map.setExtraPadding(getExtraPadding());
                markerController = new OrderMarkerController(context, map);
                OrderBusinessPresenter.this.onMapReady(map);
            }
        });
    }

    @Override
    public void onStop() {
        stopped = true;
        if (markerController != null) {
            markerController.destroy();
            markerController = null;
        }
        if (navigationAdapter != null) {
            navigationAdapter.stop();
            navigationAdapter = null;
        }
        routeRequester = null;
        routePoints = null;
        didiMap = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapVisibleEvent(MapVisibleEvent event) {
        if (event != null) {
            onVisibleChanged(event.isVisible());
        }
    }

    /** Asks the route from the start to the end through the way points; a found one's points are kept and the camera refitted. */
    protected void requestRoute() {
        NaviPoi start = getStartNaviPoi();
        NaviPoi end = getEndNaviPoi();
        if (routeRequester == null || start == null || end == null) {
            NavLog.d(TAG, "requestRoute: no requester, start or end");
            return;
        }
        routeRequester.requestRoute(start, end, buildRouteParams(), new RouteSearch.Callback() {
            @Override
            public void onSuccess(NaviRoute route, String recommendInfo) {
                if (stopped) {
                    return;
                }
                List<LatLng> points = route.getRoutePoints();
                routePoints = points == null ? null : new ArrayList<>(points);
                onRouteUpdated();
            }

            @Override
            public void onFail(String errMsg) {
                NavLog.d(TAG, "requestRoute failed: " + errMsg);
            }
        });
    }

    /** Extra room (px) the map keeps around what it fits. */
    protected int getExtraPadding() {
        return 0;
    }

    /** The navigation app the driver chose (its package, "local" for the app's own), as route requests name it. */
    protected String getNaviSource() {
        return XOrderManager.getInstance().getNaviSource(context);
    }

    protected LatLng toLatLng(OrderPoi poi) {
        return poi == null ? null : poi.location;
    }

    protected NaviPoi toNaviPoi(OrderPoi poi) {
        if (poi == null || poi.location == null) {
            return null;
        }
        NaviPoi naviPoi = new NaviPoi();
        naviPoi.point = poi.location;
        naviPoi.uid = poi.poiId;
        naviPoi.name = poi.name;
        return naviPoi;
    }

    protected LatLng toNaviPoint(com.didi.common.map.model.LatLng latLng) {
        return latLng == null ? null : new LatLng(latLng.latitude, latLng.longitude);
    }

    /** The map was shown (true) or covered. */
    protected abstract void onVisibleChanged(boolean visible);

    protected abstract void onMapReady(DidiMap map);

    protected abstract OrderContract.RouteRequester getRouteRequester();

    protected abstract List<DriverRouteParamReq.WayPoint> buildRouteParams();

    protected abstract LatLng getStartPoint();

    protected abstract LatLng getEndPoint();

    protected abstract NaviPoi getStartNaviPoi();

    protected abstract NaviPoi getEndNaviPoi();

    /** Places the order's markers, the end at endPoint. */
    protected abstract void addMarkers(LatLng endPoint);

    /** Fits the camera to the route or the order's points. */
    protected abstract void onRouteUpdated();
}
