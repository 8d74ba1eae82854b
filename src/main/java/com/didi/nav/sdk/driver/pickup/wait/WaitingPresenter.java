package com.didi.nav.sdk.driver.pickup.wait;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.hundredthirtysixseqtrsa.RouteRequestParam;
import com.didi.nav.sdk.driver.hundredthirtysixqveafzck.wait.WaitContract;
import com.didi.nav.sdk.driver.hundredthirtysixqveafzck.wait.WaitPresenter;
import com.didi.nav.sdk.driver.order.business.OrderNavigator;
import com.didi.nav.sdk.driver.order.waiting.BaseWaitBusinessPresenter;
import com.didi.nav.sdk.driver.order.waiting.NavHost;
import com.didi.nav.sdk.driver.utils.CoordinateChecker;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.map.maprouter.sdk.base.MapRouterScene;

import java.util.ArrayList;
import java.util.List;

/**
 * The pick-up wait's presenter: while the driver waits for the passenger, the map shows the route
 * between the car and the pick-up point (the scene's start), fitted between the wait panel's edges.
 * It listens to the wait panel: its bottom edge moves the map's margin, and the passenger boarding
 * or the wait cancelled dismisses the panel.
 */
public class WaitingPresenter extends BaseWaitBusinessPresenter implements WaitContract.Listener {
    private final WaitPresenter panel;
    private MapRouterScene waitScene;
    /** The pick-up point as the route reaches it on the road; null before a route. */
    private LatLng startPoint;

    public WaitingPresenter(WaitPresenter panel, String orderId, int orderStage) {
        super(panel, orderId, orderStage);
        this.panel = panel;
    }

    @Override
    public void setState(MapRouterScene state) {
        this.waitScene = state;
        startPoint = null;
        lastLocation = DIDILocationManager.getInstance(context).getLastKnownLocation();
        super.setState(state);
    }

    /** The map is there: the route is asked through the page's own navigation adapter. */
    @Override
    protected void onMapInit(DidiMap map) {
        navigationAdapter = new NavigationAdapter(context, map,
                new RouteRequestParam.Builder().withOrderId(orderId).build());
        routeFetcher = getRouteFetcher();
        requestRoute();
    }

    @Override
    protected NavHost.RouteFetcher getRouteFetcher() {
        return new OrderNavigator(navigationAdapter);
    }

    @Override
    protected List<DriverRouteParamReq.WayPoint> getWaypoints() {
        return null;
    }

    /** The pick-up point. */
    @Override
    protected NaviPoi getStartNaviPoi() {
        return waitScene != null ? toNaviPoi(waitScene.getStartPoi()) : null;
    }

    /** Where the car is. */
    @Override
    protected NaviPoi getEndNaviPoi() {
        LatLng car = getEndPoint();
        if (car == null) {
            return null;
        }
        NaviPoi poi = new NaviPoi();
        poi.point = car;
        return poi;
    }

    @Override
    protected LatLng getEndPoint() {
        return getCurrentPoint();
    }

    @Override
    protected LatLng getCurrentPoint() {
        return lastLocation != null ? new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()) : null;
    }

    /** The map is fitted to the route, else to the pick-up point, and the pick-up on the road. */
    @Override
    protected void onRouteUpdated() {
        List<LatLng> points = new ArrayList<>();
        if (displayRoutePoints != null) {
            points.addAll(displayRoutePoints);
        } else if (getStartNaviPoi() != null) {
            points.add(getStartNaviPoi().point);
        }
        points.add(startPoint);
        for (LatLng point : points) {
            // The fit takes only valid places: with none there is nothing to fit.
            if (point != null && !CoordinateChecker.isInvalid(point.latitude) && !CoordinateChecker.isInvalid(point.longitude)) {
                zoomToPoints(points);
                return;
            }
        }
    }

    @Override
    protected void setAutoFollow(boolean isAutoFollow) {
        markerFollowEnabled = isAutoFollow;
    }

    @Override
    protected void setStartPoint(LatLng startPoint) {
        this.startPoint = startPoint;
    }

    @Override
    public void onMarginChanging(int margin) {
        bottomMargin = margin;
    }

    @Override
    public void onMarginChanged(int margin) {
        bottomMargin = margin;
        onRouteUpdated();
    }

    /** The passenger is on board: the wait's panel goes. */
    @Override
    public void onConfirm() {
        panel.dismiss();
    }

    @Override
    public void onCancel() {
        panel.dismiss();
    }
}
