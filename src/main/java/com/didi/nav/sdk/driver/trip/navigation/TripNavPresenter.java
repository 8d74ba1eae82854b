package com.didi.nav.sdk.driver.trip.navigation;

import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.utils.TripTypeEnum;
import com.didi.nav.sdk.driver.order.trip.OrderTripContract;
import com.didi.nav.sdk.driver.pickup.navigation.PickupNavPresenter;
import com.didi.nav.sdk.driver.trip.preview.TripPreviewPresenter;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didichuxing.map.maprouter.sdk.base.RouteDelegate;
import com.didichuxing.map.maprouter.sdk.base.RoutePoint;
import com.didichuxing.map.maprouter.sdk.base.RouterContract;
import com.didichuxing.map.maprouter.sdk.base.TripRouteDelegate;
import com.didichuxing.map.maprouter.sdk.base.TripScene;

import java.util.List;

/**
 * The trip step's navigation presenter: the order's navigation as at the pick-up, from where the car
 * is to the trip's destination (the end of the trip scene's route) through its stops; the route
 * delegate hears of each route found.
 */
public class TripNavPresenter extends PickupNavPresenter {
    public TripNavPresenter(OrderTripContract.IView view, String orderId, int orderStage) {
        super(view, orderId, orderStage);
    }

    @Override
    protected RouteDelegate getRouteDelegate(RouterContract contract) {
        return ((TripScene) contract).getRouteDelegate();
    }

    /** The trip's destination. */
    @Override
    protected RoutePoint getTargetPoint() {
        return getRouteDelegate() != null ? getRouteDelegate().getEndPoint() : null;
    }

    /** The trip's stops, in order. */
    @Override
    protected List<DriverRouteParamReq.WayPoint> getRouteParams() {
        return TripPreviewPresenter.toWayPoints(getRouteDelegate() != null ? getRouteDelegate().getPassPoints() : null);
    }

    @Override
    protected void onRouteUpdated(LatLng position, List<NavigationNodeDescriptor> nodes, String routeId) {
        if (getRouteDelegate() instanceof TripRouteDelegate) {
            ((TripRouteDelegate) getRouteDelegate()).onRouteUpdated();
        }
    }

    @Override
    protected String getBusinessTag() {
        return "trip";
    }

    @Override
    protected TripTypeEnum getTripType() {
        return TripTypeEnum.SENDOFF;
    }

    @Override
    protected boolean isTripStarted() {
        return true;
    }
}
