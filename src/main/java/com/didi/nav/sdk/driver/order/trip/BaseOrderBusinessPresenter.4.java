package com.didi.nav.sdk.driver.order.trip;
import android.os.CountDownTimer;
import androidx.lifecycle.ProcessLifecycleOwner;
import com.didi.hawiinav.outer.move.IVehicleMove;
import com.didi.hawiinav.outer.move.VehicleMove;
import com.didi.hawiinav.outer.move.VehicleMoveParams;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.setting.sdk.SettingConfigManager;
import com.didi.nav.sdk.common.BaseNavPresenter;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.model.SdkPoi;
import com.didi.nav.sdk.common.model.TtsMessage;
import com.didi.nav.sdk.common.utils.MapUtils;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.driver.DriverNavigator;
import com.didi.nav.sdk.driver.data.event.NavModeEvent;
import com.didi.nav.sdk.driver.marker.MarkerPresenter;
import com.didi.nav.sdk.driver.state.NavModeManager;
import com.didi.nav.sdk.driver.utils.CalculateLocationTracker;
import com.didi.nav.sdk.driver.utils.DriverFeatureToggles;
import com.didi.nav.sdk.driver.utils.DriverSettingFunctions;
import com.didi.nav.sdk.driver.utils.NavEventTracker;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.outer.navigation.NavigationRoute;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.LocationErrorInfo;
import com.didichuxing.map.maprouter.sdk.base.LayeredRouterOrder;
import com.didichuxing.map.maprouter.sdk.base.OverlayRouterOrder;
import com.didichuxing.map.maprouter.sdk.base.RouterOrder;
import com.didichuxing.map.maprouter.sdk.base.RouterPoi;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseOrderBusinessPresenter extends BaseNavPresenter<RouterOrder> implements IVehicleMove, TripContract.Presenter {

    protected String orderId = "";
    protected int tripType;
    private int orderType;

    protected String tripId;

    protected DidiMap map;
    protected boolean fullNavShown = false;

    protected DriverNavigator navigationPresenter;

    protected int viewOffset = 100;
    protected TripContract.HeaderView headerView;
    private TripContract.RoutePresenter routePresenter;
    private RouterOrder mapRouter;
    protected NavigationRoute currentRoute;
    private int routeRetryMode = -1;
    private final List<Integer> moveHistory = new ArrayList<>();
    private final Map<Long, MarkerPresenter> markerPresenters = new HashMap<>();
    private int vehicleMoveCount;
    private static final int DEFAULT_DURATION = 8000;
    protected List<LatLng> routePoints;

    private boolean isAutoNav = false;
    protected boolean locationPaused = false;

    /**
     * A null start point is tracked and, when the toggle allows, a location listener is
     * registered, but calculateRoute still runs with null, so it takes its no-start branch first
     * and may run again once a fix arrives.
     */
    protected void startCalculateRoute() {
        LatLng startLatLng = getStartLatLng();
        if (startLatLng == null) {
            //如果算路没有获取到起点，打点记录
            CalculateLocationTracker.trackStartNull(orderId, orderType);
            DIDILocation location = DIDILocationManager.getInstance(this.context).getLastKnownLocation();
            if (location != null) {
                NavLog.log("BaseOrderBusinessPresenter ",
                        "startCalculateRoute start is null but location is not null:" + location.toString());
            }
            if (DriverFeatureToggles.isCalculateLocationListenEnabled()) {
                //算路时是否开启定位监听
                NavLog.log("BaseOrderBusinessPresenter ",
                        "calculateRouteRegisterLocation open listener");
                registerCalculateLocation();
            }
        }

        calculateRoute(startLatLng);
    }


    private Object callbackLock;
    private DIDILocationListener locationListener = null;
    private boolean isFirstLocation = true;
    private boolean hasLocationUpdate = false;
    private CountDownTimer countDownTimer = null;

    /**
     * Starts a one-shot high-frequency location watch used when the route was requested without a
     * start point: the first effective fix triggers a second route request and removes the
     * listener. Each call replaces the listener and lock, so only the latest registration can
     * recalculate.
     */
    private void registerCalculateLocation() {
        locationListener = null;
        callbackLock = null;
        isFirstLocation = true;
        callbackLock = new Object();
        locationListener = new DIDILocationListener() {
            @Override
            public void onLocationChanged(DIDILocation didiLocation) {
                // 收到定位结果之后，将此标志置为true，防止报超时错误
                hasLocationUpdate = true;
                // Updates that arrive while locationPaused is set, or after callbackLock was
                // cleared by an earlier fix, are ignored; hasLocationUpdate is still set above so
                // the timeout is not reported.
                if (!locationPaused && callbackLock != null) {
                    NavLog.log("BaseOrderBusinessPresenter ",
                            "calculateRouteRegisterLocation onLocationChanged didiLocation:" + didiLocation);
                    synchronized (callbackLock) {
                        if (didiLocation != null) {
                            NavLog.log("BaseOrderBusinessPresenter ",
                                    "calculateRouteRegisterLocation onLocationChanged isEffective:" + didiLocation.isEffective());
                            if (didiLocation.isEffective()) {
                                //当第一个点有效时，按照第一个点重新算路
                                if (isFirstLocation) {
                                    isFirstLocation = false;
                                    LatLng startLatLng = new LatLng(didiLocation.getLatitude(), didiLocation.getLongitude());
                                    calculateRoute(startLatLng);
                                    //第一个有效点埋点，并停止监听
                                    CalculateLocationTracker.trackFirstValidLocation(orderId, orderType);
                                    // Removing this listener here ends the watch after one
                                    // recalculation; without it the listener would keep receiving
                                    // high-frequency fixes that are all dropped.
                                    DIDILocationManager.getInstance(context).removeLocationUpdates(this);
                                    locationListener = null;
                                    callbackLock = null;
                                    NavLog.log("BaseOrderBusinessPresenter ",
                                            "calculateRouteRegisterLocation onLocationChanged begin calculate again");
                                }
                            }
                        }
                    }

                }
            }

            @Override
            public void onStatusUpdate(String provider, int status, String s1) {
            }

            @Override
            public void onLocationError(int errCode, LocationErrorInfo errorInfo) {
                //错误也是一种更新，将此标志置为true，防止报超时错误
                hasLocationUpdate = true;
            }
        };
        DIDILocationManager locationManager = DIDILocationManager.getInstance(this.context);
        if (locationManager != null) {
            DIDILocationUpdateOption option = locationManager.getDefaultLocationUpdateOption();
            option.setModuleKey("mapRouter.sdk.calculate");
            option.setInterval(DIDILocationUpdateOption.IntervalMode.HIGH_FREQUENCY);
            // Removing before requesting keeps the same listener from being registered twice with
            // the location manager.
            locationManager.removeLocationUpdates(locationListener);
            locationManager.requestLocationUpdates(locationListener, option);
            CalculateLocationTracker.trackListenerOpened(orderId, orderType);
            //开启监听后计时，如果60s内没有回调，则埋点
            NavLog.log("BaseOrderBusinessPresenter ",
                    "calculateRouteRegisterLocation open location register");
            if (DriverFeatureToggles.isLocationTimeoutTrackEnabled()) {
                countDownTimer = null;
                // 60 s total with 1 s ticks; only onFinish matters, and it reports a timeout when
                // neither a fix nor an error arrived in that time.
                countDownTimer = new CountDownTimer(1000 * 60, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        //如果定位未回调，则触发埋点
                        if (!hasLocationUpdate) {
                            CalculateLocationTracker.trackLocationTimeout(orderId);
                        }
                        cancel();
                    }
                }.start();
            }
        }
    }

    /**
     * With both ends known the route is requested through routePresenter and the result goes to
     * routeCallback. Otherwise no request is made here: route request mode and automatic
     * requesting are handed to the navigator and the view drops to LIGHT mode.
     */
    private void calculateRoute(LatLng start) {
        NaviPoi end = getEndPoi();
        NavLog.log("BaseOrderBusinessPresenter ",
                "startCalculateRoute start:" + start + " end:" + end);

        if (start != null && end != null) {
            NaviPoi startPoi = new NaviPoi();
            startPoi.point = start;
            startPoi.name = "";
            startPoi.uid = "";
            NavLog.log("BaseOrderBusinessPresenter ",
                    "begin to getRoute");
            routePresenter.requestRoute(startPoi, end, getRouteParams(), routeCallback);
        } else {

            boolean needSingleRequest = true;
            // Mode 2 turns off automatic requesting; mode 1 is passed on as 2; any other value is
            // passed through unchanged. changeToLightView applies the same mapping.
            int cfg = SettingConfigManager.getInstance(context).getRouteRequestMode();
            if (cfg == 2) {
                needSingleRequest = false;
            } else {
                if (cfg == 1) {
                    navigationPresenter.setRouteRequestMode(2);
                } else {
                    navigationPresenter.setRouteRequestMode(cfg);
                }
            }
            navigationPresenter.setAutoRouteRequest(needSingleRequest);
            navigationPresenter.setNavStatus(1);

            // The failure tip is shown only when routeRetryMode is 1; it starts at -1, so nothing
            // is shown until that field is changed.
            if (routeRetryMode == 1 && headerView != null && context != null) {
                // 显示算路失败提示
                String tips = context.getResources()
                        .getString(com.didi.nav.sdk.R.string.nav_get_route_failed_retry_text);
                headerView.showTips(tips);

            }
            navigationPresenter.setViewMode(NavigationAdapter.ViewMode.LIGHT);
        }
    }

    protected void onArrive(NavArrivedEventBackInfo arrivedEventInfo) {
        NavLog.log("BaseOrderBusinessPresenter ",
                "on arrive play default tts");
        String tip = context.getResources().getString(com.didi.nav.sdk.R.string.nav_arrive_destination_tts);
        playTts(new TtsMessage(tip));
    }

    /**
     * SettingConfigManager is notified before navigation starts so the start is recorded with the
     * current settings.
     */
    private void startNav(boolean isAutoNav) {
        NavLog.log("BaseOrderBusinessPresenter ",
                "startNavForSuper isAuto:" + isAutoNav);
        SettingConfigManager.getInstance(context).onStartNav();
        startNavigation(isAutoNav);
    }

    /**
     * Cancelling falls through to a manual start (isAutoNav false) after tracking the start with
     * the current navigation settings.
     */
    @Override
    public void onCancel() {
        NavEventTracker.trackStartNav(orderId, orderType,
                SettingConfigManager.getInstance(context).getNavSetting());
        startNav(false);
    }

    /**
     * Ten GPS points are sampled, eight of them must be valid. Move history and the move counter
     * are reset even when the toggle is off, so later counts never carry over from an earlier run.
     */
    protected void startVehicleMove() {
        if (DriverFeatureToggles.isVehicleMoveEnabled()) {
            VehicleMoveParams params = new VehicleMoveParams();
            params.setCount(10);
            params.setValidCnt(8);
            params.setMoveValidCnt(DriverFeatureToggles.getMoveValidCount());
            VehicleMove.getInstance().start(params);

            VehicleMove.getInstance().setCallback(this);

            // Recent GPS points are replayed so the move state is known at once instead of waiting
            // for new samples.
            if (shouldUseGpsHistory()) {
                updateVehicleMove(VehicleMove.getInstance().getMoveState(),
                        VehicleMove.getInstance().getLastGPSPoints(10), false);
            }
        }

        moveHistory.clear();
        vehicleMoveCount = 0;
    }

    protected SdkPoi toSdkPoi(RouterPoi poi) {
        if (poi != null && poi.point != null) {
            return new SdkPoi(
                    new LatLng(poi.point.latitude, poi.point.longitude),
                    poi.name,
                    poi.uid);
        } else {
            return null;
        }
    }

    protected LatLng toLatLng(RouterPoi poi) {
        return poi != null && poi.point != null ? new LatLng(poi.point.latitude, poi.point.longitude) : null;
    }


    /**
     * Converts from the common map model LatLng to the outer map LatLng; null in gives null out.
     */
    protected LatLng convertLatLng(com.didi.common.map.model.LatLng latLng) {
        return latLng != null ? new LatLng(latLng.latitude, latLng.longitude) : null;
    }

    protected NaviPoi toNaviPoi(RouterPoi poi) {
        if (poi != null) {
            NaviPoi navi = new NaviPoi();
            navi.point = convertLatLng(poi.point);
            navi.name = poi.name;
            navi.uid = poi.uid;
            return navi;
        } else {
            return null;
        }
    }


    /**
     * Shallow copy: the new poi shares the same point object as the source.
     */
    protected static final NaviPoi copyPoi(NaviPoi source) {
        if (source == null) {
            return null;
        }
        NaviPoi uid = new NaviPoi();
        uid.name = source.name;
        uid.uid = source.uid;
        uid.point = source.point;
        uid.address = source.address;
        uid.pointSource = source.pointSource;
        return uid;
    }

    protected NaviPoi toNaviPoi(SdkPoi poi) {
        if (poi != null) {
            NaviPoi navi = new NaviPoi();
            navi.point = poi.getPoint();
            navi.name = poi.getName();
            navi.uid = poi.getUid();
            return navi;
        } else {
            return null;
        }
    }

    /**
     * Switches from full navigation back to the light view. Navigation mode is released first,
     * settings and margins are applied from headerView, and marker overlays are moved to the
     * navigator's layer. headerView must not be null here, since only navigationPresenter is
     * checked.
     */
    protected void changeToLightView() {
        NavLog.log("BaseOrderBusinessPresenter ",
                "changeToLightView");
        if (navigationPresenter == null) {
            NavLog.log("BaseOrderBusinessPresenter ",
                    "changeToLightView navigationPresenter == null");
            return;
        }
        // Release only when active, so a navigation mode that is already inactive is not released
        // twice.
        if (NavModeManager.getInstance().isActive()) {
            NavModeManager.getInstance().setActive(false);
            NavModeManager.getInstance().release();
        }

        isAutoNav = false;
        this.navigationPresenter.setFullNav(false);
        DriverSettingFunctions.applySettings(context, navigationPresenter);


        this.navigationPresenter.setPadding(headerView.getPadding());
        this.navigationPresenter.setMapMargins(headerView.getTopHeight(), headerView.getBottomHeight());


        this.navigationPresenter.setViewMode(NavigationAdapter.ViewMode.LIGHT);
        headerView.setTripId(tripId);

        headerView.setShowRoute(shouldShowRoute());

        updateOrderView();

        // Posting NavModeEvent(false) tells subscribers that full navigation has ended.
        NavModeEvent nav = new NavModeEvent(false);
        EventBus.getDefault().post(nav);

        startTimeout();

        int cfg = SettingConfigManager.getInstance(context).getRouteRequestMode();

        // 重新修改算路参数
        boolean needSingleRequest = true;

        if (2 == cfg) {
            needSingleRequest = false;
        } else {
            if (cfg == 1) {
                navigationPresenter.setRouteRequestMode(2);
            } else {
                navigationPresenter.setRouteRequestMode(cfg);
            }
        }
        navigationPresenter.setAutoRouteRequest(needSingleRequest);

        if (lifecycleObserver != null) {
            ProcessLifecycleOwner.get().getLifecycle().hundredthirtysixfpxze(lifecycleObserver);
        }

        final DidiMap m = this.map;
        if (m != null) {
            m.setNaviMode(true);
            m.setMapState(2);
        }

        MapUtils.setTopHeight(headerView.getTopHeight());
        // Only layered or overlay router orders have markers tied to a layer, so only they need
        // their markers moved onto the navigator's overlay layer.
        if (this.navigationPresenter != null
                && (this.mapRouter instanceof LayeredRouterOrder || this.mapRouter instanceof OverlayRouterOrder)) {
            // 替换导航需要使用的图层
            for (MarkerPresenter presenter : markerPresenters.values()) {
                presenter.setOverlayLayer(this.navigationPresenter.getOverlayLayer());
            }
        }

    }
}
