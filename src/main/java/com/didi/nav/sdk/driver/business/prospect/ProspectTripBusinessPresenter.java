/*
 * Runs one prospect-order trip page on top of BaseTripPresenter. onStart casts the incoming order
 * to ProspectOrder and keeps it, and most hook overrides then answer from that order's stage and
 * destination: stage 0 counts as pickup, stage 1 as waiting for service, and stage 2 as the trip
 * phase. Voice, route-line and arrival callbacks drive the base class's shared
 * navigationPresenter, naviLineView and marker. EventBus subscribers, run on the main thread,
 * react to message views, open-nav requests and destination changes by toggling full navigation or
 * searching a new route. onStart must run before hooks that read order, because most of them
 * dereference it directly.
 */
package com.didi.nav.sdk.driver.business.prospect;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.model.LatLng;
import com.didi.hawiinav.waypoint.ViaPoint;
import com.didi.map.setting.sdk.SettingConfigManager;
import com.didi.nav.sdk.R;
import com.didi.nav.sdk.common.model.DestinationInfo;
import com.didi.nav.sdk.common.hundredthirtysixfpxze.VoiceBroadcastData;
import com.didi.nav.sdk.common.navigation.voice.VoiceBroadcaster;
import com.didi.nav.sdk.common.utils.TripTypeEnum;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.utils.MapUtils;
import com.didi.nav.sdk.common.voice.VoicePlayer;
import com.didi.nav.sdk.driver.data.NavSource;
import com.didi.nav.sdk.driver.data.event.ModifyDestinationEvent;
import com.didi.nav.sdk.driver.data.event.MsgViewEvent;
import com.didi.nav.sdk.driver.data.event.OpenNavEvent;
import com.didi.nav.sdk.driver.order.trip.BaseTripPresenter;
import com.didi.nav.sdk.driver.order.trip.OrderTripContainer;
import com.didi.nav.sdk.driver.prospect.trip.OrderTripPresenter;
import com.didi.nav.sdk.driver.utils.DriverSettingFunctions;
import com.didi.nav.sdk.driver.utils.NavModeHelper;
import com.didi.nav.sdk.common.utils.NavTracker;
import com.didi.nav.sdk.driver.utils.btnView;
import com.didi.nav.sdk.driver.xorder.XOrderManager;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.NavigationConfig;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.NavigationStatus;
import com.didichuxing.map.maprouter.sdk.base.BaseOrder;
import com.didichuxing.map.maprouter.sdk.base.ProspectOrder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 前瞻导航
 */
public class ProspectTripBusinessPresenter extends BaseTripPresenter implements BaseTripPresenter.Listener {
    private static final String TAG = "ProspectTripBusinessPresenter";

    /**
     * Created lazily on the first createPresenter call and then reused, so every later call
     * returns the same instance.
     */
    private RoutePresenter presenter;
    private ProspectOrder order;
    /**
     * Holds the same host object the constructor receives, so construction throws
     * ClassCastException unless the host is an OrderTripPresenter.
     */
    private OrderTripPresenter orderTripPresenter;

    public ProspectTripBusinessPresenter(OrderTripContainer.Host host, String orderId, int pageIndex) {
        super(host, orderId, pageIndex);
        orderTripPresenter = (OrderTripPresenter) host;
    }

    @Override
    public void onStart(BaseOrder order) {
        this.order = (ProspectOrder) order;
        // Stage 0 is tracked as "pickup" and every other stage as "trip".
        NavTracker.setOrderStage(orderId, this.order.getStage() == 0 ? "pickup" : "trip");
        this.routeTag = this.order.getDestination().routeTag;
        // This runs before super.onStart. Since getRouteParams here always returns null, the
        // route-missing flag is always set to true.
        this.orderTripPresenter.setRouteMissing(getRouteParams() == null);
        super.onStart(order);
        NavLog.d(TAG, "onStart()");
    }

    @Override
    public void onStop() {
        // Navigation is stopped before the base teardown, and the tracker is reset only after it.
        this.navigationPresenter.stopNav();
        super.onStop();
        NavTracker.reset();
        NavLog.d(TAG, "onStop()");
    }

    @Override
    public void onOffsetChanged(int offset) {
        super.onOffsetChanged(offset);
        // Refits the map after the base class applies the new offset, so the new margins are used.
        zoomToBestView();
    }


    @Override
    protected OrderTripContainer.Presenter createPresenter() {
        if (presenter == null) {
            presenter = new RoutePresenter(navigationPresenter.getMapView());
        }
        return presenter;
    }

    @Override
    protected void updateFullNav(boolean enter) {
        // Full-nav requests are ignored while picking up. Once navigation has started with
        // third-party navigation enabled, a selector is shown instead. Otherwise entering needs
        // getPageType to be true, while leaving always goes through.
        if (order.getStage() == 0) {
            return;
        }
        if (isNavStarted() && NavModeHelper.getInstance().isThirdNavEnabled()) {
            DriverSettingFunctions.showNavSelector(context, orderId, true, true);
            return;
        }
        if (enter) {
            if (getPageType()) {
                setFullNav(true);
            }
        } else {
            setFullNav(false);
        }
    }

    @Override
    protected boolean isRouteNearby() {
        return btnView.isNearby(context, order.getDestination().routeId, order.getDestination().routeTag, true);
    }

    @Override
    protected TripTypeEnum getTripType() {
        // Only stage 0 maps to PICKUP, so stages 1 and 2 both map to SENDOFF.
        return order.getStage() == 0 ? TripTypeEnum.PICKUP : TripTypeEnum.SENDOFF;
    }

    @Override
    protected int getOrderStatus() {
        // Returns the same car-pool source whatever the stage.
        return NavSource.CAR_POOL_NAV.getValue();
    }

    @Override
    protected LatLng getCurrentLocation() {
        return MapUtils.getLastLocation(context);
    }

    @Override
    protected LatLng getEndLatLng() {
        return toLatLng(order.getDestination());
    }

    @Override
    protected NaviPoi getCurrentPoi() {
        NaviPoi fromPoi = new NaviPoi();
        // Only the coordinate is filled, taken from the last known location.
        fromPoi.point = getCurrentLocation();
        return fromPoi;
    }

    @Override
    protected NaviPoi getEndPoi() {
        return toNaviPoi(order.getDestination());
    }

    @Override
    protected DestinationInfo getCurrentRoute() {
        return toRouteInfo(order.getDestination());
    }

    @Override
    protected void onRouteStarted() {
        // Turns off multi-route display and switches voice on before installing the broadcast
        // listener.
        NavigationConfig.setMultiRouteEnabled(false);
        navigationPresenter.setNavMode(0);
        navigationPresenter.setNavVoiceOpen(true);
        navigationPresenter.setListener(new VoiceBroadcaster.Listener() {
            @Override
            public void onBroadcastText(String s) {
            }

            @Override
            public void onBroadcast(VoiceBroadcastData data) {
                // 将播报文案中的途经点替换为终点
                String compare = context.getResources().getString(R.string.map_router_carpool_passpoint);
                String replaceStr = context.getResources().getString(R.string.map_router_carpool_dest);
                // Every occurrence of the pass-point wording is replaced, and both strings are
                // read from resources on each broadcast.
                data.setText(data.getText().replace(compare, replaceStr));
                // While navigating every broadcast is played; otherwise only broadcasts of type 1
                // are spoken.
                if (navigationPresenter.isNavigating()) {
                    VoicePlayer.play(data);
                } else {
                    if (data.getType() == 1) {
                        VoicePlayer.play(data);
                    }
                }
            }
        });
    }

    @Override
    protected void setFullNav(boolean flag) {
        // A null order, a blocked route, or a nearby route with vehicle movement enabled all
        // return early, so the base setFullNav is not called either.
        if (order == null) return;
        if (btnView.isBlocked(context, order.getDestination().routeId, order.getDestination().routeTag, true)) {
            return;
        }
        if (isVehicleMoveEnabled && btnView.isNearby(context, order.getDestination().routeId, order.getDestination().routeTag, true)) {
            return;
        }
        if (routeWaiting) {
            // Tracks only when the route is still waiting, and does so before the state change.
            NavTracker.trackFullNav(context, orderId, "2");
        }

        super.setFullNav(flag);
        if (flag) {
            // The order is notified only on opening, never on closing.
            order.onFullNavOpened();
        }
    }

    @Override
    protected boolean isFullNavAllowed() {
        return true;
    }

    @Override
    protected boolean isPickingUp() {
        // Returns false even in stage 0, which getTripType reports as PICKUP.
        return false;
    }

    @Override
    protected boolean isTripPhase() {
        // Only stage 2 counts as the trip phase, although getTripType already reports stage 1 as
        // SENDOFF.
        return order.getStage() == 2;
    }

    @Override
    protected void onNodesUpdated(List<NavigationNodeDescriptor> nodes) {
        // Reapplies the pass-point, carpool, auto-zoom and off-route settings on each node update.
        navigationPresenter.setPassPointVisible(true);
        NavigationConfig.setCarpoolEnabled(true);
        navigationPresenter.setAutoZoomEnabled(false);
        NavigationConfig.setOffRouteRecalcEnabled(false);
        // The next point is the first node's index; a null list, an empty list or a null first
        // node all give -1.
        if (nodes != null && !nodes.isEmpty()) {
            NavigationNodeDescriptor target = nodes.get(0);
            if (target != null) {
                navigationPresenter.setNextPointIndex(target.index);
            } else {
                navigationPresenter.setNextPointIndex(-1);
            }
        } else {
            navigationPresenter.setNextPointIndex(-1);
        }
    }

    @Override
    protected void onVoiceData(VoiceBroadcastData data) {
        VoicePlayer.play(data);
    }

    @Override
    protected void zoomToBestView() {
        NavLog.d(TAG, "zoomToBestView topMargin:" + topMargin + " bottomMargin:" + bottomPadding);
        if (navigationPresenter != null) {
            List markers = new ArrayList<>();
            if (marker != null) {
                markers.add(marker.getMarker());
            }
            // Padding is set before the zoom call so that the fitted view respects the current
            // margins.
            navigationPresenter.setPadding(paddingTop, paddingLeft, topMargin, bottomPadding);
            navigationPresenter.zoomToBestView(null, null, -1);
        }
    }

    @Override
    protected void setLineVisible(boolean visible) {
        if (visible) {
            // Showing cancels any pending timeout and marks the line as shown once.
            naviLineView.setVisible(true, 2);
            cancelTimeout();
            lineShown = true;
        } else {
            // Hiding always starts the timeout, but hides the line at once only if it has never
            // been shown.
            startTimeout();
            if (!lineShown) {
                naviLineView.setVisible(false, 1);
            }
        }
    }

    @Override
    protected void onArrived(boolean isDest, LatLng destLatLng) {
        // The finish prompt is spoken only for arrivals that are not the destination, while the
        // order is told of every arrival.
        if (!isDest) {
            String text = context.getResources().getString(R.string.nav_finish_text);
            onVoiceData(new VoiceBroadcastData(text));
        }

        if (order != null) {
            order.notifyArrived();
        }
    }

    @Override
    protected String getServiceStatus() {
        // Stage 1 gives "wait_service", any other stage gives "in_service", and a missing order
        // gives "unknown".
        if (order != null) {
            if (order.getStage() == 1) {
                return "wait_service";
            } else {
                return "in_service";
            }
        }

        return "unknown";
    }

    @Override
    protected void onCarStatusChanged(int carStatus) {
        // No implementation.
    }

    @Override
    protected void onRouteChanged(LatLng prevRoutePos, List<NavigationNodeDescriptor> nodes, String answerId) {
        if (marker != null) {
            // On a route change only the marker is moved, to the previous route position; the
            // nodes and answerId are not used.
            marker.moveTo(prevRoutePos, 98);
        }
    }

    @Override
    protected List<DriverRouteParamReq.RouteParam> getRouteParams() {
        return null;
    }

    @Override
    protected List<ViaPoint> getViaPoints() {
        return null;
    }

    @Override
    protected void onNaviStatus(NavigationStatus status) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgViewEvent(MsgViewEvent msgViewEvent) {
        // A null event is handled the same way as a hidden message view.
        if (msgViewEvent != null && msgViewEvent.isShow()) {
            naviLineView.onMsgViewShown();
        } else {
            naviLineView.onMsgViewHidden();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenNavEvent(OpenNavEvent event) {
        if (context != null && event != null) {
            // The event's auto flag is passed as the enter argument, so a non-auto event leaves
            // full navigation.
            updateFullNav(event.isAuto());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyDestinationEvent(ModifyDestinationEvent event) {
        if (event != null && event.getDestination() != null) {
            DestinationInfo dest = event.getDestination();
            // With a usable point, the stage is tracked as "trip", and the destination name and
            // waiting hint are shown before the route search starts from the current location.
            if (dest != null && dest.getPoint() != null) {
                NavTracker.setOrderStage(orderId, "trip");
                naviLineView.setDestName(dest.getName());
                naviLineView.setRouteHint(context.getResources().getString(R.string.nav_wait_normal_route));
                NaviPoi toPoi = new NaviPoi();
                toPoi.point = dest.getPoint();
                toPoi.uid = dest.getUid();
                toPoi.name = dest.getName();
                // The search uses the base reroutePolicy and passes null for its third argument.
                navigationPresenter.searchRoute(getCurrentPoi(), toPoi, null
                        , reroutePolicy);
            }
        }
    }

    private boolean getPageType() {
        // All three must hold: a context, a local nav type in settings, and auto-start navigation
        // enabled for the order manager.
        return context != null && "local".equals(SettingConfigManager.getInstance(context).getNavType())
                && XOrderManager.getInstance().isAutoStartNav(context);
    }
}
