package com.didi.nav.sdk.driver.order.trip;
import android.os.Handler;
import android.text.TextUtils;
import com.didi.hawiinav.outer.move.IVehicleMove;
import com.didi.hawiinav.outer.move.VehicleMove;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.CameraPosition;
import com.didi.map.setting.sdk.SettingConfigManager;
import com.didi.nav.sdk.common.BaseNavPresenter;
import com.didi.nav.sdk.common.utils.DeviceUtils;
import com.didi.nav.sdk.common.utils.MapUtils;
import com.didi.nav.sdk.common.utils.MarkerFactory;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.driver.DriverNavigator;
import com.didi.nav.sdk.driver.data.hundredthirtysixqveafzck.BitmapHolder;
import com.didi.nav.sdk.driver.data.event.DriverSafeEvent;
import com.didi.nav.sdk.driver.data.event.MapVisibleEvent;
import com.didi.nav.sdk.driver.data.event.QuitNavEvent;
import com.didi.nav.sdk.driver.data.event.TrafficDataEvent;
import com.didi.nav.sdk.driver.fence.FenceController;
import com.didi.nav.sdk.driver.fence.FenceEvent;
import com.didi.nav.sdk.driver.utils.DriverSettingFunctions;
import com.didi.nav.sdk.driver.utils.LocationChecker;
import com.didi.nav.sdk.driver.utils.OneKeyReportEvent;
import com.didi.nav.sdk.driver.utils.TrafficReporter;
import com.didi.nav.sdk.driver.utils.VehicleMoveConfig;
import com.didi.nav.sdk.driver.xorder.XOrderUtils;
import com.didi.navi.outer.navigation.TrafficPushCallback;
import com.didi.navi.outer.navigation.NavRoute;
import com.didi.sdk.tpush.contrl.PushManager;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.map.maprouter.sdk.base.LocalRouter;
import com.didichuxing.map.maprouter.sdk.base.RouterBase;
import com.didichuxing.map.maprouter.sdk.base.ThirdPartyRouter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseOrderBusinessPresenter extends BaseNavPresenter<RouterBase>
        implements IVehicleMove, TripController.Listener {

    private static final String TAG = "BaseOrderBusinessPresenter ";
    protected DriverNavigator navigationPresenter;
    protected String orderId = "";
    protected DIDILocation lastLocation;
    protected CameraPosition camera;
    protected DidiMap didiMap;
    protected int topMargin;
    protected int bottomPadding;
    protected MarkerFactory markerFactory;
    protected boolean trackingEnabled = false;
    protected boolean fullNavShown = false;
    protected boolean routeReady = false;

    private int dispatchType;
    private RouterBase router;
    private int lastSpeed;
    private final Map<Long, FenceEvent> routeCache = new HashMap<>();
    private final Map<Long, FenceController> markerPresenters = new HashMap<>();

    protected NavRoute currentRoute;
    private boolean appActive = true;
    private List<DidiMap.ViewBounds> boundsList;
    private int pendingCount;
    private boolean isAutoNav = false;
    private static final int MSG_TIMEOUT = 101;
    private static final int DEFAULT_DURATION = 8 * 1000;
    protected boolean timeoutCancelled = false;
    private int padding;
    protected int rightPadding;
    protected int leftPadding;
    protected int cardMarginTop;

    private void stopVehicleMove() {
        // When vehicle move is disabled this does nothing at all, including leaving the route
        // overlay in place.
        if (VehicleMoveConfig.isVehicleMoveEnabled()) {
            if (didiMap != null) {
                didiMap.clearRouteOverlay(null, 0);
            }
            // Illegal park events are flushed before VehicleMove is stopped.
            flushIllegalParkEvents();
            VehicleMove.getInstance().stop();
        }
    }

    @Override
    public void onRouteStateChanged(int offlineState) {
        // Any route state change marks the route as not ready.
        routeReady = false;
    }

    @Override
    public void setTrafficPushCallback(final TrafficPushCallback callback) {
        if (navigationPresenter == null) {
            NavLog.d(TAG, "setTrafficForPushListener navigationPresenter == null");
            return;
        }
        navigationPresenter.setTrafficPushCallback(new TrafficPushCallback() {
            @Override
            public boolean onTrafficPush(long type, byte[] data) {
                // When push is disabled the wrapper reports nothing and returns false without
                // calling the caller's callback.
                if (!PushManager.getInstance().isEnabled()) {
                    return false;
                }

                // Traffic is reported only when a callback exists, and the callback's own result
                // is returned.
                if (callback != null) {
                    TrafficReporter.reportPushTraffic(orderId, navigationPresenter.getRouteInfo(), navigationPresenter.isFullNav());
                    return callback.onTrafficPush(type, data);
                }

                return false;
            }
        });
    }

    @Override
    public void onMarginChange(int margin) {
        // The top margin is the given margin plus 2 dp, e.g. 40 px plus 2 dp at density 3 gives 46
        // px.
        topMargin = margin + MapUtils.dp2px(context, 2);
        refreshMargin();
        NavLog.d(TAG, "MarginChange topMargin:" + topMargin);
    }

    @Override
    public void onComplete() {
        // Finishing triggers a new route calculation.
        startCalculateRoute();
    }

    @Override
    public boolean isInFullNav() {
        if (navigationPresenter == null) {
            NavLog.d(TAG, "isInFullNav navigationPresenter == null");
            return false;
        }
        return navigationPresenter.isFullNav();
    }

    @Override
    public void onOffsetChanged(int offset) {
        // Bottom padding is 4 dp above the offset; in auto navigation it goes straight to the
        // navigator, otherwise the margins are refreshed.
        bottomPadding = MapUtils.dip2px(context, 4.0F) + offset;
        setBestViewParams(offset);
        if (isAutoNav) {
            if (navigationPresenter != null) {
                navigationPresenter.setPadding(leftPadding,bottomPadding ,rightPadding, cardMarginTop);
            }
        } else {
            refreshMargin();
        }
    }

    /****** event begin ******/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuiteNavEvent(QuitNavEvent event) {
        NavLog.d(TAG, "QuitNavEvent");
        quitNav();
    }

    /**
     * The view switches to the light view before navigation is reset.
     */
    protected void quitNav() {
        changeToLightView();
        resetNavigation(false, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartMarkerEvent(BitmapHolder event) {
        if (event != null && markerFactory != null) {
            markerFactory.setMarker(event.getMarkerId(), null);
        }
    }

    /**
     * 控制是否自导航的position更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapVisibleEvent(MapVisibleEvent event) {
        if (event == null) {
            return;
        }
        // The stored visibility also gates location forwarding in onLocationChanged.
        appActive = event.isVisible();
        boolean show = appActive;
        if (navigationPresenter != null) {
            navigationPresenter.onMapVisibility(show);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTrafficDataForPushEvent(TrafficDataEvent event) {
        if (navigationPresenter == null) {
            NavLog.d(TAG, "onTrafficDataForPushEvent navigationPresenter == null");
            return;
        }
        if (event != null && event.getTrafficData() != null) {
            navigationPresenter.setTrafficData(event.getTrafficData());
        }
        // Traffic is reported even when the event carries no traffic data.
        TrafficReporter.reportTraffic(orderId, navigationPresenter.getRouteInfo(), navigationPresenter.isFullNav());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDriverSafeNotifyEvent(DriverSafeEvent event) {
        // Empty safety messages are ignored as well as missing presenter or event.
        if (navigationPresenter == null || event == null || TextUtils.isEmpty(event.getSafeMsg())) {
            NavLog.d(TAG, "onDriverTrafficSafeMsgEvent fail: np" + navigationPresenter + ", event:" + event);
            return;
        }
        navigationPresenter.showSafeTip(event.getSafeMsg());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOneKeyReportClickEvent(OneKeyReportEvent event) {
        NavLog.d(TAG, "onOneKeyReportClickEvent");
        if (navigationPresenter != null) {
            navigationPresenter.onOneKeyReport();
        }
    }
    /****** event end ******/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onXiaoShenCheChangeEvent(FenceEvent event) {
        // Until the map exists, fence events are only cached by id: a type 1 event is stored and
        // any other type removes the entry, so only the latest state per id survives.
        if (didiMap == null) {
            // map not ready yet: keep the added events and drop the removed ones
            if (event != null) {
                NavLog.d(TAG, "onXiaoShenCheChangeEvent: didiMap == null, event.id = "
                        + event.getId() + "event.type = " + event.getEventType());
                if (event.getEventType() == 1) {
                    routeCache.put(event.getId(), event);
                } else {
                    routeCache.remove(event.getId());
                }
            }
            return;
        }

        // Once the map is available the cache is cleared and only the incoming event is handled.
        routeCache.clear();
        handleXiaoShenCheEvent(event);
    }

    private void handleXiaoShenCheEvent(FenceEvent event) {
        // Fences are drawn only for LocalRouter or ThirdPartyRouter; for any other router, or a
        // null event, nothing changes.
        if ((router instanceof LocalRouter || router instanceof ThirdPartyRouter) && event != null) {
            NavLog.d(TAG, "handleXiaoShenCheEvent: event.id = " + event.getId() + ", event.type = " + event.getEventType());
            // Any existing controller for this id is released and removed first, so a repeated id
            // never leaves two controllers on the map.
            FenceController presenter = markerPresenters.get(event.getId());
            if (presenter != null) {
                presenter.release();
                markerPresenters.remove(event.getId());
            }
            // Only type 1 builds a new controller, so any other type ends up as a removal.
            if (event.getEventType() == 1) {
                // With no navigation presenter the old fence is still removed but no new one is
                // created.
                if (navigationPresenter != null) {
                    FenceController fenceController = new FenceController(context, didiMap);
                    fenceController.init(event.getId(), event.getFence(), event.getListener());
                    // The route is passed to the fence only outside full navigation.
                    if (!navigationPresenter.isFullNav()) {
                        fenceController.setRouteData(navigationPresenter.getRouteData());
                    }
                    markerPresenters.put(event.getId(), fenceController);
                }
            }
        }
    }

    @Override
    public void onLocationChanged(DIDILocation loc) {
        if (loc != null) {
            // Locations rejected by LocationChecker are dropped before any consumer sees them,
            // including the vehicle move point.
            if (!LocationChecker.isValid(loc)) {
                return;
            }
            // Auto switching is applied only in auto navigation and when the setting's auto switch
            // mode is 1.
            if (isAutoNav && 1 == SettingConfigManager.getInstance(context).getAutoSwitchMode()) {
                DriverSettingFunctions.applyAutoSwitch(context, navigationPresenter);
            }
            // Updates of 1 metre or less are not forwarded, and forwarding also needs tracking
            // enabled and the app visible.
            double move = DIDILocation.distanceBetween(lastLocation, loc);
            if (Math.abs(move) > 1 && trackingEnabled) {
                if (navigationPresenter != null && appActive) {
                    navigationPresenter.onLocationUpdated(loc);
                }
            }
            if (VehicleMoveConfig.isVehicleMoveEnabled()) {
                VehicleMove.getInstance().setGPSPoint(loc);
            }

            // Every active fence controller sees each valid location, but only for the same router
            // types that created them.
            if (router instanceof LocalRouter || router instanceof ThirdPartyRouter) {
                for (FenceController c : markerPresenters.values()) {
                    c.onLocationChanged(loc);
                }
            }
        }
    }

    protected boolean isLocalNav() {
        // Without a context this treats navigation as local.
        if (context == null) {
            return true;
        } else {
            String navType = SettingConfigManager.getInstance(context).getNavType();
            return navType.equalsIgnoreCase("local") || (DeviceUtils.isDebugMode() && navType.equalsIgnoreCase(""));
        }
    }

    /**
     * In debug mode this is always false.
     */
    protected boolean isDidiNativeNav() {
        if (DeviceUtils.isDebugMode()) {
            return false;
        } else {
            return context != null && SettingConfigManager.getInstance(context).getNavType().equalsIgnoreCase("");
        }
    }

    protected void startTimeout() {
        startTimeout(DEFAULT_DURATION);
    }

    /**
     * Any pending timeout is removed before a new one is posted, so only one MSG_TIMEOUT is queued
     * at a time; the default is 8000 ms.
     */
    protected void startTimeout(long timeout) {
        timeoutCancelled = false;
        // The cancelled flag is updated even when there is no handler to post to.
        if (zoomHandler != null) {
            zoomHandler.removeMessages(MSG_TIMEOUT);
            zoomHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, timeout);
        }
    }

    /**
     * Setting the flag lets code that already received the message tell it was cancelled.
     */
    protected void cancelTimeout() {
        timeoutCancelled = true;
        if (zoomHandler != null) {
            zoomHandler.removeMessages(MSG_TIMEOUT);
        }
    }

    /**
     * Several package names collapse to one source label; unknown packages give an empty string.
     */
    private String getNavSourceType() {

        String source = XOrderUtils.getInstance().getNavPackage(context);

        switch (source) {
            case "com.baidu.navi":
                return "baidu-third";
            case "com.baidu.BaiduMap":
                return "baidu-third";
            case "com.autonavi.xmgd.navigator":
                return "amap-third";
            case "com.autonavi.minimap":
                return "amap-third";
            case "local":
                return "didi-native";
            default:
                break;
        }

        return "";
    }

    protected int getPadding() {
        return padding;
    }
}
