package com.didi.nav.sdk.driver.order.trip;

import android.content.Context;
import android.view.View;

import com.didi.hawiinav.common.utils.OmegaExtParams;
import com.didi.hawiinav.outer.move.IVehicleMove;
import com.didi.map.common.BlockAccidentApolloManager;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.element.TrafficBubble;
import com.didi.map.outer.map.CameraUpdate;
import com.didi.map.outer.map.CameraUpdateFactory;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.map.OnMapReadyCallback;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapCamera;
import com.didi.map.outer.model.MapGestureListener;
import com.didi.map.outer.model.PolylineOptions;
import com.didi.map.outer.model.ViaPoint;
import com.didi.map.setting.sdk.MapQuickSettingWindowActivity;
import com.didi.map.setting.sdk.SettingConfigManager;
import com.didi.nav.driving.sdk.params.DrivingParams;
import com.didi.nav.sdk.common.BasePresenter;
import com.didi.nav.sdk.common.NavSdkConfig;
import com.didi.nav.sdk.common.navigation.NavigatorContract;
import com.didi.nav.sdk.common.hundredthirtysixseqtrsa.RouteRequestParam;
import com.didi.nav.sdk.common.utils.ArrivalTracker;
import com.didi.nav.sdk.common.utils.DayNightUtils;
import com.didi.nav.sdk.common.utils.MarkerFactory;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.driver.DriverNavigator;
import com.didi.nav.sdk.driver.DriverNavigatorImpl;
import com.didi.nav.sdk.driver.element.MapElement;
import com.didi.nav.sdk.driver.report.ReportManager;
import com.didi.nav.sdk.driver.hundredthirtysixskgzs.RouteOverlay;
import com.didi.nav.sdk.driver.utils.DriverApolloUtils;
import com.didi.nav.sdk.driver.utils.DriverReportUtils;
import com.didi.nav.sdk.driver.utils.DriverSettingFunctions;
import com.didi.nav.sdk.driver.utils.DriverStateUtils;
import com.didi.nav.sdk.driver.utils.MapStyleUtils;
import com.didi.nav.sdk.driver.utils.NavigatorConfigUtils;
import com.didi.nav.sdk.driver.utils.SettingReportUtils;
import com.didi.nav.sdk.model.NaviOrderInfo;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.outer.navigation.NavRoute;
import com.didi.navi.outer.navigation.TrafficCauseInfo;
import com.didi.sdk.keyreport.ui.widge.popupdialog.PopupDialogState;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.map.maprouter.sdk.base.PickUpRouterContract;
import com.didichuxing.map.maprouter.sdk.base.RouterContract;
import com.didichuxing.map.maprouter.sdk.base.RouterEvents;
import com.didichuxing.map.maprouter.sdk.base.TripRouterContract;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

// Base presenter for driver order pages: once the map view is ready it creates the
// navigator and wires up its callbacks.
public abstract class BaseOrderBusinessPresenter extends BasePresenter<RouterContract>
        implements IVehicleMove, BaseOrderContract.OrderPresenter {
    private static final int REQUEST_CODE = 101;
    private static final int DEFAULT_DURATION = 8000;
    protected boolean fullNavShown = false;
    protected boolean keepRoute = false;
    protected NavRoute currentRoute;
    protected DriverNavigator navigationPresenter;
    protected DidiMap map;
    protected MapCamera camera;
    protected MarkerFactory markerFactory;
    protected BaseOrderContract.OrderView baseOrderView;
    protected String orderId = "";
    protected String routeSummary;
    protected boolean arrivalHandled = false;
    protected DIDILocation lastLocation;
    protected List<LatLng> routePoints;
    protected boolean orderStarted = false;
    protected int retryLimit = 100;
    private boolean isStopped = false;
    private final Map<Long, MapElement> routeCache = new HashMap<>();
    protected boolean navStarted = false;
    private boolean hasLocationUpdate = false;
    private int pageMode;
    private int dispatchType;
    private int orderType;
    private List<DidiMap.ViewBounds> viewBounds;
    private int cardTop;
    private int mapPadding;
    private RouteOverlay driverInfoProvider;
    private BaseOrderContract.RouteCallback routeCallback;
    private RouterContract contract;

    @Override
    public void onStart(final RouterContract contract) {
        this.contract = contract;
        // Without an order view there is no map view to attach to, so nothing is initialised. In
        // that case EventBus registration at the end is also skipped.
        if (baseOrderView == null) {
            return;
        }
        // These flags are reset on every start so a presenter that is reused begins with no
        // navigation or stop state left over from an earlier order.
        orderStarted = false;
        OmegaExtParams.setOrderId(orderId);
        OmegaExtParams.setDriverId(NavSdkConfig.getDriverConfig().getDriverId());
        if (DrivingParams.getInstance().getUserInfo() != null) {
            NavSdkConfig.getInstance().setUserId(DrivingParams.getInstance().getUserInfo()
                    .getUserId());
        }
        navStarted = false;
        isStopped = false;
        lastLocation = DIDILocationManager.getInstance(context).getLastKnownLocation();
        PolylineOptions.setRouteTexture("color_texture_driver_dark_didi.png");
        PolylineOptions.setArrowTexture("color_arrow_texture_didi.png");

        NavLog.log("BaseOrderBusinessPresenter ", "onStart contract = " + contract);
        BlockAccidentApolloManager.setCurrentSceneWindowAutoShow(true);
        SettingConfigManager.getInstance(context).setInNavigation(false);

        // Everything that needs the map is deferred to this callback. Until it fires, map,
        // navigationPresenter, markerFactory and camera keep their earlier values, which may be
        // null.
        baseOrderView.getMapView().getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(DidiMap didiMap) {
                NavLog.log("BaseOrderBusinessPresenter ", "onStart==> onMapReady baseOrderView = " + baseOrderView);
                // The view can be torn down before the map becomes ready, so the callback checks
                // it again.
                if (baseOrderView == null) {
                    return;
                }

                map = didiMap;

                if (gestureListener != null) {
                    didiMap.addGestureListener((MapGestureListener) gestureListener);
                }
                // The map is reset before the navigator is built on it, so state left from a
                // previous page does not carry into this one.
                didiMap.resetMap();

                if (DriverApolloUtils.isMapSceneEnabled()) {
                    didiMap.setMapScene(11);
                }

                // When the contract or its driver info is missing, the request is built with an
                // empty driver uid.
                String uid = "";
                if (contract != null && contract.getDriverInfo() != null) {
                    uid = contract.getDriverInfo().getUid();
                }

                NaviOrderInfo didiNaviInfo = baseOrderView.getNaviOrderInfo();
                String hhsfcType = "";
                if (didiNaviInfo != null) {
                    hhsfcType = didiNaviInfo.getHHSfcType();
                }

                // This request only plans the route and shows it (setNavigating(false),
                // setHavePlanned(false)). Lane info is off and accident bubbles are on.
                RouteRequestParam requestParam = new RouteRequestParam.Builder()
                        .setNavigating(false)
                        .setBusinessType(getBusinessType())
                        .setOrderId(orderId)
                        .setDriverUid(uid)
                        .setPaddingBottom(getPadding())
                        .setDispatchId("")
                        .setDispatchType("")
                        .setCombineType("")
                        .setOrderStatus(getOrderStatus())
                        .setMapType(NavSdkConfig.getDriverConfig().getMapType())
                        .setHavePlanned(false)
                        .setPickingUp(isPickingUp())
                        .setAccidentBubbleEnabled(true)
                        .setLaneInfoEnabled(false)
                        .setPageType(getPageType())
                        .setHhsfcType(hhsfcType)
                        .build();
                markerFactory = new MarkerFactory(context, didiMap);
                // The navigator and marker factory share the same map instance. The view is told
                // the navigator exists before any listeners are attached, so it must not depend on
                // callbacks during onNavigatorCreated.
                navigationPresenter = new DriverNavigatorImpl(context, didiMap, requestParam, markerFactory);
                baseOrderView.onNavigatorCreated();
                onRouteStarted();
                navigationPresenter.setRepeatPlayListener(new NavigatorContract.Callbacks.RepeatPlayListener() {
                    @Override
                    public void onRepeatPlayChanged(boolean isRepeat) {
                        EventBus.getDefault().post(new RouterEvents.RepeatPlayEvent(isRepeat));
                    }
                });

                // The cast assumes the map handed over by getMapAsync is a DidiMapExt; any other
                // type throws ClassCastException here.
                camera = ((DidiMapExt) didiMap).getMapCamera();

                navigationPresenter.setNavEventListener(new NavigatorContract.Callbacks.NavEventListener() {
                    @Override
                    public void onNavStart() {
                        onNavigationStarted();
                    }

                    @Override
                    public void onArrived(NavArrivedEventBackInfo backInfo, boolean trigger) {
                        // Tracking runs before the duplicate check, so repeated arrival callbacks
                        // are all recorded even though only the first is acted on.
                        ArrivalTracker.trackArrived(backInfo, orderId, getTripStage());

                        LatLng arrivedPoint = null;
                        if (backInfo != null) {
                            arrivedPoint = backInfo.getMatchedPoint();
                        }

                        // The arrival event can be delivered more than once. The flag lets only
                        // the first delivery change the view and move the vehicle, but every
                        // delivery is still tracked above.
                        if (arrivalHandled) {
                            return;
                        }

                        arrivalHandled = true;

                        // Arrival details are handled and the light view is applied only when
                        // trigger is true; the rest of the arrival sequence runs either way.
                        if (trigger) {
                            handleArrivedInfo(backInfo);
                            changeToLightView();
                        }

                        baseOrderView.setNavigationViewVisible(false);
                        startVehicleMove();

                        showArrivedState(true, arrivedPoint);

                        // The refresh waits 500 ms so it runs after the arrived state has been
                        // drawn. If zoomHandler is null, refreshAfterArrival is skipped entirely.
                        if (zoomHandler != null) {
                            zoomHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    refreshAfterArrival();
                                }
                            }, 500);
                        }
                    }

                    @Override
                    public void onRouteRequest() {
                        startCalculateRoute();
                    }
                });

                navigationPresenter.setReportClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TrafficCauseInfo trafficCauseInfo = navigationPresenter.getTrafficCauseInfo();
                        NavLog.log("BaseOrderBusinessPresenter ", "onNavReportClickCallback trafficCauseInfo=" + trafficCauseInfo);
                        ReportManager.getInstance().setReportSource("5");
                        DriverReportUtils.reportTraffic(context, false, navigationPresenter.getCurrentLocation(), navigationPresenter.getCurrentRoute(), trafficCauseInfo);
                        if (ReportManager.getInstance().isPanelShowing()) {
                            ReportManager.getInstance().hidePanel();
                        }
                        if (ReportManager.getInstance().isPopupShowing()) {
                            ReportManager.getInstance().setPopupVisible(false);
                        }
                    }
                });
                navigationPresenter.setSettingClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 1 before pick-up, 3 on trip, -1 otherwise
                        int orderStatus = BaseOrderBusinessPresenter.this.contract instanceof PickUpRouterContract
                                ? 1
                                : BaseOrderBusinessPresenter.this.contract instanceof TripRouterContract
                                ? 3 : -1;
                        DriverSettingFunctions.openSetting(context, navigationPresenter.getCurrentRoute(), getSettingSource(), orderId, true, "nav_kuaijie", orderStatus);

                        if (ReportManager.getInstance().isPanelShowing()) {
                            ReportManager.getInstance().hidePanel();
                        }
                        if (ReportManager.getInstance().isPopupShowing()) {
                            ReportManager.getInstance().setPopupVisible(false);
                        }
                    }
                });

                navigationPresenter.setQuickSettingCallback(new NavigatorContract.Callbacks.QuickSettingCallback() {

                    @Override
                    public boolean isVoiceOn() {
                        return SettingConfigManager.getInstance(context).isVoiceOn();
                    }

                    @Override
                    public boolean isTrafficOn() {
                        return SettingConfigManager.getInstance(context).isTrafficOn();
                    }

                    @Override
                    public void openQuickSetting() {
                        MapQuickSettingWindowActivity.launch();
                    }

                    @Override
                    public boolean isHidden() {
                        return false;
                    }
                });

                navigationPresenter.setReportCallback(new NavigatorContract.Callbacks.ReportCallback() {
                    @Override
                    public boolean isReportEnabled() {
                        return ReportManager.getInstance().isReportEnabled();
                    }

                    @Override
                    public boolean isVoiceReportEnabled() {
                        return ReportManager.getInstance().isVoiceReportEnabled();
                    }

                    @Override
                    public boolean isPopupShowing() {
                        return ReportManager.getInstance().isPopupShowing();
                    }

                    @Override
                    public boolean isGuideShown() {
                        return ReportManager.getInstance().isGuideShown();
                    }

                    @Override
                    public boolean isDialogShowing() {
                        return PopupDialogState.isShowing;
                    }

                    @Override
                    public void dismissPopup() {
                        if (ReportManager.getInstance().isPopupShowing()) {
                            ReportManager.getInstance().setPopupVisible(false);
                        }
                    }

                    @Override
                    public void dismissAndReset() {
                        dismissPopup();
                        ReportManager.getInstance().resetReport();
                    }

                    @Override
                    public void resetReport() {
                        ReportManager.getInstance().resetReport();
                    }
                });

                // When navigation stops, keepRoute is cleared so the next planning pass does not
                // reuse the old route.
                navigationPresenter.setNavStateListener(new NavigatorContract.Callbacks.NavStateListener() {
                    @Override
                    public void onNavStateChanged(boolean navState) {
                        if (!navState) {
                            keepRoute = false;
                        }
                    }
                });
                navigationPresenter.setMarkerListener(new NavigatorContract.Callbacks.MarkerListener() {
                    @Override
                    public void onMarkerChanged(int lastMarkerId, int nearbyMarkerId) {
                        handleMarkerChanged(lastMarkerId);
                    }
                });
                navigationPresenter.setSettingReportListener(new NavigatorContract.Callbacks.SettingReportListener() {
                    @Override
                    public void onSettingReport() {
                        SettingReportUtils.reportSetting(orderId, pageMode, SettingConfigManager.getInstance(context).getSettingState());
                    }
                });
                // When the order view has gone, card type 0 is reported.
                navigationPresenter.setCardTypeProvider(new NavigatorContract.Callbacks.CardTypeProvider() {
                    @Override
                    public int getCardType() {
                        int currentCardType = 0;
                        if (baseOrderView != null) {
                            currentCardType = baseOrderView.getCurrentCardType();
                        }
                        return currentCardType;
                    }
                });

                navigationPresenter.setNaviScene(0);
                navigationPresenter.setOrderId(orderId);
                navigationPresenter.setPageMode(pageMode);
                // Trip mode is derived from the contract type: it is on only for a
                // TripRouterContract.
                navigationPresenter.setOnTrip(contract instanceof TripRouterContract);
                navigationPresenter.setMapMode(didiMap.getMapMode());
                navigationPresenter.setViaPointProvider(new NavigatorContract.Callbacks.ViaPointProvider() {
                    @Override
                    public List<ViaPoint> provideViaPoints() {
                        return getViaPoints();
                    }
                });
                navigationPresenter.setOffRouteListener(new NavigatorContract.Callbacks.OffRouteListener() {
                    @Override
                    public void onOffRouteSuccess(NavRoute route, String text) {
                        // A successful reroute with no route is ignored, so currentRoute and
                        // routePoints keep their previous values.
                        if (route == null) {
                            return;
                        }
                        // currentRoute and routePoints are updated before onRouteChanged, so
                        // subclasses see the new route when the callback runs.
                        currentRoute = route;
                        routePoints = route.getPoints();
                        NavLog.log("BaseOrderBusinessPresenter ", "onOffRouteSuccess, route:" + route.getRouteId() + ", text:" + text);
                        onRouteChanged();
                        updateRouteInfo(route.getRouteInfo());
                    }

                    @Override
                    public void onOffRouteFail(String errorCode) {
                    }
                });
                navigationPresenter.setCarStatusListener(new NavigatorContract.CarCallbacks.StatusListener() {
                    @Override
                    public void onStatusChanged(int status) {
                        onCarStatusChanged(status);
                    }

                    @Override
                    public void onStatusUpdated(int status) {
                        onCarStatusUpdated(status);
                    }

                    @Override
                    public void onPaused() {
                        onTripPaused();
                    }
                });
                // The report callbacks stop auto-follow before moving the camera. In full
                // navigation mode the camera stays where the navigator puts it.
                DriverReportUtils.initTrafficReport(baseOrderView.getMapView(), markerFactory, context, didiMap,
                        navigationPresenter, 1, 3, new DriverReportUtils.LocateListener() {
                    @Override
                    public void onLocate(LatLng latLng, int type) {
                        cancelAutoFollow();
                        if (!isFullNavMode() && didiMap != null) {
                            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(latLng);
                            didiMap.animateCamera(cameraUpdate);
                        }
                    }

                    @Override
                    public void onRefresh() {
                        requestRouteRefresh(0L);
                    }

                    @Override
                    public void onLocateEnd(LatLng latLng, int type) {
                    }
                }, 4, true, orderId);
                navigationPresenter.setTrafficEventListener(new NavigatorContract.Callbacks.TrafficEventListener() {
                    @Override
                    public void onBubbleClick(TrafficBubble bubble, boolean z) {
                        if (navigationPresenter.isBubbleClickable()) {
                            MapView mapView = baseOrderView.getMapView();
                            MarkerFactory factory = markerFactory;
                            Context context = BaseOrderBusinessPresenter.this.context;
                            DriverNavigator navigator = navigationPresenter;
                            // z selects the click type passed on: 1 when true, 2 when false.
                            int clickType = z ? 1 : 2;
                            navigationPresenter.isBubbleClickable();
                            DriverReportUtils.handleBubbleClick(bubble, mapView, factory, context, navigator, null,
                                    clickType, 1, 3, 3, true, orderId);
                        }
                    }

                    @Override
                    public void onTrafficStateChanged(boolean z) {
                        // The map style is reapplied only when traffic is turned on, using the
                        // current day/night mode.
                        if (z) {
                            MapStyleUtils.updateMapStyle(context, didiMap, DayNightUtils.isNightMode(context), true);
                        }
                    }

                    @Override
                    public void onBubbleDetailClick(TrafficBubble bubble) {
                        if (navigationPresenter.isBubbleClickable()) {
                            if (ReportManager.getInstance().isPopupShowing()) {
                                ReportManager.getInstance().setPopupVisible(false);
                            }
                            DriverReportUtils.handleBubbleClick(bubble, baseOrderView.getMapView(), markerFactory,
                                    context, navigationPresenter, new DriverReportUtils.LocateListener() {
                                @Override
                                public void onLocate(LatLng latLng, int type) {
                                    cancelAutoFollow();
                                    if (!isFullNavMode() && didiMap != null) {
                                        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(latLng);
                                        didiMap.animateCamera(cameraUpdate);
                                    }
                                }

                                @Override
                                public void onRefresh() {
                                    refreshTrafficBubbles();
                                }

                                @Override
                                public void onLocateEnd(LatLng latLng, int type) {
                                }
                            }, 0, 1, 3, 4, true, orderId);
                        }
                    }

                    @Override
                    public void onNotifyTrafficDialogEvent(ClickBlockBubbleParam param) {
                    }
                });
                navigationPresenter.setServerErrorListener(new NavigatorContract.Callbacks.ServerErrorListener() {
                    @Override
                    public void onServerError(String errorCode) {
                        // Only error code "999" switches to backup navigation; every other server
                        // error is ignored here.
                        if ("999".equals(errorCode)) {
                            NavLog.log("BaseOrderBusinessPresenter ", "hitNaviBackupAplus for onServerError");
                            switchToBackupNavigation();
                        }
                    }
                });
                // Bubbles, settings and config are applied before the first route is calculated,
                // so that calculation already runs with them in place.
                navigationPresenter.setBubbleEnabled(true);
                DriverSettingFunctions.applyNavSettings(context, navigationPresenter, didiMap, false, getSettingScene());
                NavigatorConfigUtils.applyConfig(navigationPresenter);
                // The route callback is created before startCalculateRoute so results arriving
                // from the first request have a callback to go to.
                routeCallback = createRouteCallback();
                changeToLightView();
                DriverStateUtils.setCurrentOrderId(orderId);
                startCalculateRoute();
                // add() is called only when the overlay is not already added, which keeps a
                // repeated map-ready pass from adding it twice.
                if (driverInfoProvider != null && !driverInfoProvider.isAdded()) {
                    driverInfoProvider.add();
                }

                // Elements queued before the map was ready.
                for (MapElement entry : routeCache.values()) {
                    addMapElement(entry);
                }
            }
        });
        // Registration runs right away rather than waiting for the map, so events can arrive while
        // map and navigationPresenter are still unset.
        EventBus.getDefault().register(this);
        DriverStateUtils.init(context);
    }

}
