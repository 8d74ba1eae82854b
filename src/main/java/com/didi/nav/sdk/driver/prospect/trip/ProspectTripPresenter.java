/*
 * Drives the trip navigation overview screen from the TripNavParam that onStart stores as
 * orderInfo. Stage, endpoints and the blocking checks are all read from that object, so the
 * methods that use orderInfo depend on onStart having run first. Starting navigation runs through
 * startNav. While a play order is shown, the start is parked in pendingRunnable and replayed once
 * by onPlayOrderEvent when the toggle turns off. changeToFullNav, changeToLightView, closeFullNav
 * and onStop each drop any parked start. EventBus handlers on the main thread show or hide the
 * message view, open navigation, and re-route to a modified destination.
 */
package com.didi.nav.sdk.driver.prospect.trip;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.model.LatLng;
import com.didi.hawiinav.waypoint.ViaPoint;
import com.didi.nav.sdk.R;
import com.didi.nav.sdk.common.model.DestinationInfo;
import com.didi.nav.sdk.common.hundredthirtysixfpxze.VoiceBroadcastData;
import com.didi.nav.sdk.common.navigation.view.NavigationContract;
import com.didi.nav.sdk.common.utils.MapUtils;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.utils.TripTypeEnum;
import com.didi.nav.sdk.common.voice.VoicePlayer;
import com.didi.nav.sdk.driver.data.NavSource;
import com.didi.nav.sdk.driver.data.event.ModifyDestinationEvent;
import com.didi.nav.sdk.driver.data.event.MsgViewEvent;
import com.didi.nav.sdk.driver.data.event.OpenNavEvent;
import com.didi.nav.sdk.driver.data.hundredthirtysixqveafzck.ToggleValue;
import com.didi.nav.sdk.driver.order.trip.BaseTripPresenter;
import com.didi.nav.sdk.driver.order.trip.TripContract;
import com.didi.nav.sdk.driver.utils.DriverSettingFunctions;
import com.didi.nav.sdk.driver.utils.NavModeHelper;
import com.didi.nav.sdk.driver.utils.TripCheckUtils;
import com.didi.nav.sdk.common.utils.NavTracker;
import com.didi.nav.sdk.driver.xorder.XOrderManager;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.NaviConfig;
import com.didi.navi.outer.navigation.NaviEvent;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didichuxing.map.maprouter.sdk.base.NavParam;
import com.didichuxing.map.maprouter.sdk.base.TripNavParam;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 行程导航全览业务逻辑
 */
public class ProspectTripPresenter extends BaseTripPresenter implements ProspectTripContract.Host {


    private static final String LOG_TAG = "ProspectTripBPV2";
    /**
     * Same object as tripView. The constructor casts it, so the trip view passed in must also
     * implement ProspectTripContract.View or a ClassCastException is thrown.
     */
    private ProspectTripContract.View view;
    private ProspectNavHost navHost;
    /**
     * Assigned in onStart. Stage 0 is treated as pickup, 1 as waiting for service and 2 as
     * send-off by the methods below.
     */
    private TripNavParam orderInfo;
    /**
     * A deferred startNav created while a play order is showing. It is run at most once by
     * onPlayOrderEvent and is nulled by every full-nav, light-view, close and stop path.
     */
    private Runnable pendingRunnable;

    public ProspectTripPresenter(TripContract.View tripView, String orderId, int pageType) {
        super(tripView, orderId, pageType);
        view = (ProspectTripContract.View) tripView;
    }

    @Override
    protected TripTypeEnum getTripType() {
        // Only stage 0 maps to PICKUP; stages 1 and 2 both map to SENDOFF.
        return orderInfo.getOrderStage() == 0
                ? TripTypeEnum.PICKUP
                : TripTypeEnum.SENDOFF;
    }

    @Override
    protected void onRouteStarted() {
        NaviConfig.setDynamicRouteEnabled(false);
        navigationPresenter.setNavMode(0);
        navigationPresenter.setMapMode(2);
        // Before playback, each occurrence of the carpool pass-point string resource in the spoken
        // text is replaced by the carpool destination resource. In full navigation every broadcast
        // is played; otherwise only priority-1 broadcasts are played and the rest are dropped.
        navigationPresenter.setListener(new NavigationContract.VoiceListener() {
            @Override
            public void onBroadcast(VoiceBroadcastData voiceData) {
                String passPointName = context.getResources().getString(R.string.map_router_carpool_passpoint);
                String endPointName = context.getResources().getString(R.string.map_router_carpool_dest);
                voiceData.setText(voiceData.getText().replace(passPointName, endPointName));
                if (navigationPresenter.isFullNavMode()) {
                    VoicePlayer.play(voiceData);
                } else {
                    if (voiceData.getPriority() == 1) {
                        VoicePlayer.play(voiceData);
                    }
                }

            }

            @Override
            public void onDistanceUpdate(String leftDistance) {

            }
        });
    }

    @Override
    public void onStart(NavParam navParam) {
        orderInfo = (TripNavParam) navParam;
        // Stage 0 is tracked as "pickup", and any other stage as "trip".
        NavTracker.setOrderStage(orderId,
                orderInfo.getOrderStage() == 0 ? "pickup" :
                        "trip");
        tripOrderId = orderInfo.getTripInfo().oid;
        // getRouteParams in this class always returns null, so the view is always told route
        // params are missing.
        view.setRouteParamsMissing(getRouteParams() == null);
        super.onStart(navParam);

        NavLog.log(LOG_TAG, "onStart()");
    }

    @Override
    protected void startNav(boolean isAuto) {
        // The public entry always applies the play-order check. Only the parked runnable calls the
        // overload with false.
        startNav(isAuto, true);
    }

    private void startNav(boolean isAuto, boolean checkPlayOrderMode) {
        // In pickup stage no navigation is started, whether automatic or manual.
        if (orderInfo.getOrderStage() == 0) {
            NavLog.log(LOG_TAG, "startNav return for PICKUP isAuto=" + isAuto);
            return;
        }
        // While a play order is showing, the start is parked as a runnable that skips this check
        // next time, and nothing more is started now.
        if (tripView != null && tripView.getPlayOrderState() != null && checkPlayOrderMode
                && tripView.getPlayOrderState().getPlayOrderMode()) {
            NavLog.log(LOG_TAG, "startNav in playOrderMode isAuto=" + isAuto + "checkPlayOrderMode=" + checkPlayOrderMode);
            pendingRunnable = new Runnable() {
                @Override
                public void run() {
                    // Passing false means the replay cannot park itself again, even if play-order
                    // mode is still reported as on.
                    startNav(isAuto, false);
                }
            };
            return;
        }
        // When external navigation is preferred and third-party navigation is enabled, the
        // selector is shown instead of switching to full navigation, for both auto and manual
        // starts.
        if (isExternalNavPreferred() && NavModeHelper.getInstance().isThirdNavEnabled()) {
            DriverSettingFunctions.showNavSelector(context, orderId, true, true);
        } else if (isAuto) {
            // An auto start switches only when XOrderManager allows it. A manual start always
            // switches, with autoOpen false.
            if (isNeedAutoStartNav()) {
                NavLog.log(LOG_TAG, "isNeedAutoStartNav true");
                changeToFullNav(true);
            } else {
                NavLog.log(LOG_TAG, "isNeedAutoStartNav false");
            }
        } else {
            changeToFullNav(false);
        }
    }


    @Override
    protected void onVoiceBroadcast(VoiceBroadcastData voiceData) {
        VoicePlayer.play(voiceData);
    }

    @Override
    protected void onCarStatusChanged(int status) {
    }

    @Override
    protected LatLng getEndLatLng() {
        return toEndLatLng(orderInfo.getTripInfo());
    }

    @Override
    protected int getOrderStatus() {
        // Reports the carpool nav source for every stage.
        return NavSource.CAR_POOL_NAV.getValue();
    }

    @Override
    protected List<ViaPoint> getViaPoints() {
        return null;
    }

    @Override
    protected boolean isPickingUp() {
        return false;
    }

    @Override
    protected boolean isSendOffTrip() {
        // Only stage 2 counts as send-off, so stage 1 is neither picking up nor send-off here.
        return orderInfo.getOrderStage() == 2;
    }

    @Override
    protected DestinationInfo getCurrentRoute() {
        return toDestinationInfo(orderInfo.getTripInfo());
    }

    @Override
    protected LatLng getCurrentLocation() {
        return MapUtils.getCurrentLocation(context);
    }

    @Override
    protected NaviPoi getStartPoi() {
        // The start POI carries only the current device location, with no name or uid.
        NaviPoi poi = new NaviPoi();
        poi.point = getCurrentLocation();
        return poi;
    }

    @Override
    protected NaviPoi getEndPoi() {
        return toEndPoi(orderInfo.getTripInfo());
    }

    @Override
    protected boolean isAutoZoomEnabled() {
        return true;
    }


    @Override
    protected void zoomToBestView() {
        NavLog.log(LOG_TAG, "zoomToBestView topMargin:" + topMargin + " bottomMargin:"
                + bottomPadding);
        boolean playOrderMode = false;
        int bottomMargin = 0;
        // Without a play-order state, playOrderMode stays false and bottomMargin stays 0.
        if (tripView != null && tripView.getPlayOrderState() != null) {
            playOrderMode = tripView.getPlayOrderState().getPlayOrderMode();
            bottomMargin = tripView.getPlayOrderState().getPlayOrderBottomMargin();
        }
        if (navigationPresenter == null) {
            return;
        }
        final List<LatLng> points = new ArrayList<>();
        if (carMarker != null) {
            points.add(carMarker.getPosition());
        }
        // In play-order mode the third padding is fixed at 100 and the bottom uses the play-order
        // bottom margin. Otherwise topMargin and bottomPadding are used.
        if (playOrderMode) {
            navigationPresenter.setPadding(paddingTop, paddingRight, 100, bottomMargin);
            navigationPresenter.zoomToSpan(null, null, -1);
        } else {
            navigationPresenter.setPadding(paddingTop, paddingRight, topMargin, bottomPadding);
            navigationPresenter.zoomToSpan(null, null, -1);
        }
    }

    @Override
    protected List<DriverRouteParamReq.RouteParam> getRouteParams() {
        return null;
    }

    @Override
    protected boolean isRouteValid() {
        // Returns the car-move check result for this trip's travel id and order id unchanged.
        return TripCheckUtils.checkCarMoveBlock(context,
                orderInfo.getTripInfo().travelId, orderInfo.getTripInfo().oid, true);
    }

    @Override
    protected TripContract.NavHost getNavHost() {
        // Created lazily once and bound to the navigation presenter's map view at first use, so
        // navigationPresenter must be set by then.
        if (navHost == null) {
            navHost = new ProspectNavHost(navigationPresenter
                    .getMapView());
        }
        return navHost;
    }

    @Override
    protected void onPlayOrderMode(boolean playOrderMode) {
        // Entering play order sets the button state (true, 2), stops the timeout and records
        // playOrderShown. Leaving restarts the timeout but resets the button to (false, 1) only if
        // no play order was ever shown. Because playOrderShown is never cleared here, that reset
        // happens only when leaving without having entered.
        if (playOrderMode) {
            tripView.setNavButtonState(true, 2);
            stopTimeout();
            playOrderShown = true;
        } else {
            startTimeout();
            if (!playOrderShown) {
                tripView.setNavButtonState(false, 1);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayOrderEvent(ToggleValue playOrderEvent) {
        NavLog.log(LOG_TAG, "onPlayOrderEvent playOrderEvent=" + playOrderEvent);
        // Null events and on-toggles are ignored. On the off-toggle the map is re-zoomed first,
        // then any parked start runs and is cleared.
        if (playOrderEvent != null && !playOrderEvent.isOn()) {
            zoomToBestView();
            if (pendingRunnable != null) {
                pendingRunnable.run();
                NavLog.log(LOG_TAG, "receive end playorder event and run pendingRunnable");
                pendingRunnable = null;
            }
        }
    }

    @Override
    protected void changeToFullNav(boolean autoOpen) {
        // Cleared before the checks, so a parked start is discarded even when a later check blocks
        // full navigation.
        pendingRunnable = null;
        NavLog.log(LOG_TAG, "changeToFullNav pendingRunnable is null");
        if (orderInfo == null) {
            return;
        }
        // A true result from the schedule check aborts before the base switch and before orderInfo
        // is notified.
        boolean scheduleInvalid = TripCheckUtils.checkScheduleBlock(context,
                orderInfo.getTripInfo().travelId, orderInfo.getTripInfo().oid, true);
        if (scheduleInvalid) {
            return;
        }
        // The car-move check is consulted only when isVehicleMoveEnabled is true.
        boolean carMoveInvalid = isVehicleMoveEnabled && TripCheckUtils.checkCarMoveBlock(context,
                orderInfo.getTripInfo().travelId, orderInfo.getTripInfo().oid, true);
        if (carMoveInvalid) {
            return;
        }
        if (needTraceFullNav) {
            NavTracker.trackFullNav(context, orderId, "2");
        }

        super.changeToFullNav(autoOpen);
        // orderInfo is told only after the base class has switched to full navigation.
        orderInfo.onFullNavStarted();
    }

    @Override
    protected void changeToLightView() {
        super.changeToLightView();
        pendingRunnable = null;
        NavLog.log(LOG_TAG, "changeToLightView set pendingRunnable null");
    }

    @Override
    protected String getServiceState() {
        // Stage 1 reports "wait_service", stages 0 and 2 report "in_service", and "unknown" is
        // returned before onStart has set orderInfo.
        if (orderInfo != null) {
            if (orderInfo.getOrderStage() == 1) {
                return "wait_service";
            } else {
                return "in_service";
            }
        }
        return "unknown";
    }

    @Override
    protected void closeFullNav(boolean shouldRecoverVisibility, LatLng carLatLng) {
        pendingRunnable = null;
        NavLog.log(LOG_TAG, "closeFullNav set pendingRunnable null");
        // The finish text is spoken only when visibility is not being recovered. It goes through
        // onVoiceBroadcast, which plays it immediately.
        if (!shouldRecoverVisibility) {
            onVoiceBroadcast(new VoiceBroadcastData(context.getResources().getString(R.string.nav_finish_text)));
        }
        if (orderInfo != null) {
            orderInfo.onFullNavClosed();
        }
    }

    @Override
    public void onStop() {
        pendingRunnable = null;
        // Navigation is stopped before the base stop runs, and the tracker is reset after it.
        navigationPresenter.stopNav();
        super.onStop();
        NavTracker.reset();

        NavLog.log(LOG_TAG, "onStop()");
    }


    @Override
    protected void onRouteNodesUpdated(List<NavigationNodeDescriptor> results) {
        // Pass points are shown and the destination marker hidden in both the presenter and the
        // global NaviConfig.
        navigationPresenter.setPassPointVisible(true);
        NaviConfig.setPassPointVisible(true);
        navigationPresenter.setDestinationMarkerVisible(false);
        NaviConfig.setDestinationMarkerVisible(false);

        if (results != null) {
            // Only the first node sets the next point index. A null list or a null first element
            // gives -1.
            NavigationNodeDescriptor descriptor = results.get(0);
            if (descriptor != null) {
                navigationPresenter.setNextPointIndex(descriptor.nodeIndex);

            } else {
                navigationPresenter.setNextPointIndex(-1);
            }
        } else {
            navigationPresenter.setNextPointIndex(-1);
        }
    }

    /**
     * 是否需要自动开始导航
     *
     */
    private boolean isNeedAutoStartNav() {
        // False whenever context is null; otherwise the decision is left to XOrderManager.
        return context != null
                && (XOrderManager.getInstance().isAutoStartNav(context));
    }

    @Override
    public void onOffsetChanged(int topMargin) {
        super.onOffsetChanged(topMargin);
        // The map is re-zoomed after the base class has taken the new top margin, so
        // zoomToBestView reads the updated value.
        zoomToBestView();
    }

    @Override
    protected void onRouteSelected(final LatLng carPosition,
                                   List<NavigationNodeDescriptor> results, final String tipEta) {
        if (carMarker != null) {
            // Only the car marker is moved; the route nodes and tipEta are ignored.
            carMarker.moveTo(carPosition, 98);
        }
    }

    @Override
    protected void onNaviEvent(NaviEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgViewEvent(MsgViewEvent msgViewEvent) {
        // A null event, or one with isShow false, hides the message view.
        if (msgViewEvent != null && msgViewEvent.isShow()) {
            tripView.showMsgView();
        } else {
            tripView.hideMsgView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenNavEvent(OpenNavEvent openNavEvent) {
        if (context == null) {
            return;
        }
        if (openNavEvent != null) {
            // Goes through the public startNav, so the pickup-stage and play-order checks still
            // apply.
            startNav(openNavEvent.isAuto());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyDestinationEvent(ModifyDestinationEvent holder) {
        if (holder != null && holder.getDestination() != null) {
            DestinationInfo destination = holder.getDestination();
            if (destination != null && destination.getPoint() != null) {
                // A destination change marks the stage as "trip", shows the new name and a waiting
                // tip, then searches a route from the current location to the new point, with
                // routeCallback handling the result. orderInfo is not updated, so getEndPoi and
                // getEndLatLng still return the original trip destination.
                NavTracker.setOrderStage(orderId, "trip");
                tripView.setDestinationName(destination.getName());
                tripView.setRouteTip(context.getResources().getString(R.string.nav_wait_normal_route));
                NaviPoi endPoi = new NaviPoi();
                endPoi.point = destination.getPoint();
                endPoi.uid = destination.getUid();
                endPoi.name = destination.getName();
                navigationPresenter.searchRoute(getStartPoi(), endPoi, null, routeCallback);
            }
        }
    }
}
