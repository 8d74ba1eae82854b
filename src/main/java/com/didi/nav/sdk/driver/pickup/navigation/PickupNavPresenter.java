package com.didi.nav.sdk.driver.pickup.navigation;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapPoint;
import com.didi.nav.sdk.common.model.NavRouteInfo;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.utils.TripTypeEnum;
import com.didi.nav.sdk.driver.order.trip.BaseOrderBusinessPresenter;
import com.didi.nav.sdk.driver.order.trip.OrderTripContract;
import com.didi.nav.sdk.driver.order.trip.TripNavigator;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.json.RouteResult;
import com.didi.navi.outer.navigation.NavPoint;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didichuxing.map.maprouter.sdk.base.PickupRouteDelegate;
import com.didichuxing.map.maprouter.sdk.base.PickupScene;
import com.didichuxing.map.maprouter.sdk.base.RouteDelegate;
import com.didichuxing.map.maprouter.sdk.base.RoutePoint;
import com.didichuxing.map.maprouter.sdk.base.RouterContract;

import java.util.ArrayList;
import java.util.List;

/**
 * The pick-up step's navigation presenter: the order's navigation (the base's navigator and route
 * requests) from where the car is to the passenger's pick-up point, the start of the pick-up scene's
 * route. No way points lie before the pick-up; the route delegate hears of each route found.
 */
public class PickupNavPresenter extends BaseOrderBusinessPresenter implements TripNavigator.Callback {
    private static final String TAG = "PickupNavPresenter";
    /** The pick-up route's track colour (value chosen, see README). */
    private static final int TRACK_COLOR = 0xFF3CBCA3;

    private RouteDelegate routeDelegate;
    private NavRouteInfo routeInfo;
    private boolean navigating;
    private boolean arrived;
    private int parkStatus;

    public PickupNavPresenter(OrderTripContract.IView view, String orderId, int orderStage) {
        super(view, orderId, orderStage);
    }

    /** The router's scene: its route delegate gives the place driven to. */
    @Override
    public void onStart(RouterContract contract) {
        routeDelegate = getRouteDelegate(contract);
        arrived = false;
        super.onStart(contract);
    }

    /** The pick-up scene's route delegate. */
    protected RouteDelegate getRouteDelegate(RouterContract contract) {
        return ((PickupScene) contract).getRouteDelegate();
    }

    protected RouteDelegate getRouteDelegate() {
        return routeDelegate;
    }

    /** The place driven to: the passenger's pick-up point, the start of the scene's route. */
    protected RoutePoint getTargetPoint() {
        return routeDelegate != null ? routeDelegate.getStartPoint() : null;
    }

    @Override
    protected int getTrackColor() {
        return TRACK_COLOR;
    }

    @Override
    protected TripNavigator.Callback getNaviCallback() {
        return this;
    }

    /** Where the car is, as a route request sends it; null before the first fix. */
    @Override
    protected NavPoint getCurrentRoute() {
        if (lastLocation == null) {
            return null;
        }
        NavPoint point = new NavPoint();
        point.latitude = lastLocation.getLatitude();
        point.longitude = lastLocation.getLongitude();
        point.accuracy = lastLocation.getAccuracy();
        point.timestamp = lastLocation.getTime();
        return point;
    }

    @Override
    protected List<MapPoint> getViaPoints() {
        return new ArrayList<>();
    }

    @Override
    protected NaviPoi getStartPoi() {
        LatLng start = getStartLatLng();
        if (start == null) {
            return null;
        }
        NaviPoi poi = new NaviPoi();
        poi.point = start;
        return poi;
    }

    @Override
    protected NaviPoi getEndPoi() {
        RoutePoint pickup = getTargetPoint();
        LatLng end = getEndLatLng();
        if (end == null) {
            return null;
        }
        NaviPoi poi = new NaviPoi();
        poi.point = end;
        poi.name = pickup.name;
        poi.uid = pickup.poiId;
        return poi;
    }

    /** The car's last known place. */
    @Override
    protected LatLng getStartLatLng() {
        return lastLocation != null ? new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()) : null;
    }

    @Override
    protected LatLng getEndLatLng() {
        RoutePoint pickup = getTargetPoint();
        return pickup != null && pickup.latLng != null
                ? new LatLng(pickup.latLng.latitude, pickup.latLng.longitude) : null;
    }

    @Override
    protected void onParkStatusChanged(int parkStatus) {
        this.parkStatus = parkStatus;
        NavLog.d(TAG, "park status " + parkStatus);
    }

    @Override
    protected boolean isNavigationEnabled() {
        return isOrderValid() && !arrived;
    }

    @Override
    protected boolean isOrderValid() {
        return getEndLatLng() != null;
    }

    @Override
    protected void refreshRoute() {
        startCalculateRoute();
    }

    @Override
    protected void onRouteUpdated(LatLng position, List<NavigationNodeDescriptor> nodes, String routeId) {
        if (routeDelegate instanceof PickupRouteDelegate) {
            ((PickupRouteDelegate) routeDelegate).onRouteUpdated();
        }
    }

    @Override
    protected void onRouteResult(RouteResult result) {
        NavLog.d(TAG, "route result " + result);
    }

    @Override
    protected void onRouteInfoChanged(NavRouteInfo routeInfo) {
        this.routeInfo = routeInfo;
    }

    @Override
    protected void onRouteNodesChanged(List<NavigationNodeDescriptor> nodes) {
        onRouteUpdated(getCarPosition(), nodes, routeId);
    }

    @Override
    protected void onNavigationStateChanged(boolean enabled) {
        navigating = enabled;
    }

    /** At the pick-up point the navigation ends: the step goes on to the wait. */
    @Override
    protected void onArriveStateChanged(boolean arrived, LatLng position) {
        this.arrived = arrived;
        NavLog.d(TAG, "arrived at the pick-up point: " + arrived + " " + position);
    }

    @Override
    protected void startRouteSearch() {
        startCalculateRoute();
    }

    @Override
    protected String getBusinessTag() {
        return "pickup";
    }

    @Override
    protected TripTypeEnum getTripType() {
        return TripTypeEnum.PICKUP;
    }

    /** Shown again, the map is fitted to the route once more. */
    @Override
    protected void onVisibilityChanged(boolean visible) {
        if (visible) {
            zoomToBestView();
        }
    }

    /** No way points lie between the car and the pick-up point. */
    @Override
    protected List<DriverRouteParamReq.WayPoint> getRouteParams() {
        return null;
    }

    /** The trip starts once the passenger is picked up, after this step. */
    @Override
    protected boolean isTripStarted() {
        return false;
    }
}
