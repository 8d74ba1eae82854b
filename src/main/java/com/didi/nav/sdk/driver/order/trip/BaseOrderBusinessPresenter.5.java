package com.didi.nav.sdk.driver.order.trip;

import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import androidx.lifecycle.ProcessLifecycleOwner;
import com.didi.hawiinav.outer.move.IVehicleMove;
import com.didi.hawiinav.outer.move.VehicleMove;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.setting.sdk.SettingConfigManager;
import com.didi.nav.sdk.common.BaseNavPresenter;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.SdkConfig;
import com.didi.nav.sdk.common.utils.MapUtils;
import com.didi.nav.sdk.common.utils.MarkerFactory;
import com.didi.nav.sdk.common.utils.RouteHelper;
import com.didi.nav.sdk.common.utils.TraceLog;
import com.didi.nav.sdk.driver.DriverNavigator;
import com.didi.nav.sdk.driver.data.event.FullNavEvent;
import com.didi.nav.sdk.driver.fullscreen.FullScreenManager;
import com.didi.nav.sdk.driver.marker.MarkerGroup;
import com.didi.nav.sdk.driver.marker.MarkerPresenter;
import com.didi.nav.sdk.driver.hundredthirtysixskgzs.RouteOverlay;
import com.didi.nav.sdk.driver.utils.DriverNavHelper;
import com.didi.nav.sdk.driver.utils.DriverSessionUtils;
import com.didi.nav.sdk.driver.utils.DriverSettingFunctions;
import com.didi.nav.sdk.driver.utils.DriverSwitches;
import com.didi.nav.sdk.driver.utils.MapViewUtils;
import com.didi.nav.sdk.driver.utils.NavStateUtils;
import com.didi.navi.outer.navigation.Route;
import com.didichuxing.map.maprouter.sdk.base.LocalMapRouter;
import com.didichuxing.map.maprouter.sdk.base.MapRouter;
import com.didichuxing.map.maprouter.sdk.base.OfflineMapRouter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Base presenter for an order trip: drives the navigator, map and markers between full navigation
 * and the light view, and releases all of them in onDestroy.
 */
public abstract class BaseOrderBusinessPresenter extends BaseNavPresenter<MapRouter> implements IVehicleMove, TripContract.Presenter {

    private static final int MSG_TIMEOUT = 101;

    private static final int TIMEOUT_MILLIS = 8000;

    private RouteOverlay routeOverlay;

    private Object extraData;

    private List<DidiMap.ViewBounds> viewBounds;

    protected MarkerFactory markerFactory;

    protected Route currentRoute;

    protected DidiMap map;

    private int retryTimes;

    protected DriverNavigator navigationPresenter;

    protected String sessionId;

    protected int bottomPadding;

    private MapRouter mapRouter;

    private int illegalParkRetryCount;

    protected List<LatLng> routePoints;

    protected String orderId = "";

    protected boolean arrivedDestination = false;

    protected boolean fullNavShown = false;

    private int errorCode = -1;

    private boolean isStopped = false;

    private final Map<Long, MarkerGroup> routeCache = new HashMap<>();

    private final Map<Long, MarkerPresenter> markerPresenters = new HashMap<>();

    private boolean isAutoNav = false;

    protected boolean destroyed = false;

    private com.didichuxing.bigdata.dp.locsdk.LocationListener locationListener = null;

    private CountDownTimer countDownTimer = null;

    protected TripContract.RouteSwitchHolder routeSwitchHolder;

    protected int cardMarginTop;

    protected int rightPadding;

    protected int leftPadding;

    /**
     * Switches the trip into full navigation. If no route exists yet, the navigator is started
     * with a status code instead of a route. When routeSwitchHolder is set, the actual route
     * hand-off waits for its onReady callback.
     */
    protected void changeToFullNav(boolean fullNav) {
        TraceLog.log("BaseOrderBusinessPresenter ", "changeToFullNav");
        if (navigationPresenter == null) {
            return;
        }
        if (FullScreenManager.getInstance().isFullScreen()) {
            FullScreenManager.getInstance().setFullScreen(false);
        }
        // The state is recorded before any early return below, so it is updated even when error 4
        // sends the view to the light mode.
        NavStateUtils.updateState(fullNav, orderId, getIllegalParkRetryCount());
        // Once the destination has been reached, a new route is requested, but execution still
        // continues through the rest of the switch.
        if (arrivedDestination) {
            TraceLog.log("BaseOrderBusinessPresenter ", "changeToFullNav isArrivalDestination ");
            startCalculateRoute();
        }

        if (null == currentRoute) {
            // Error 4 never starts the navigator without a route; the light view is shown instead
            // and no listener or map setup happens.
            if (errorCode == 4) {
                changeToLightView();
                return;
            }
            // Nav mode 2 hides the navigator (setVisible(false)) and sets no mode. Mode 1 is
            // mapped to mode 2. Any other mode is passed through unchanged.
            boolean nightMode = true;
            int navMode = SettingConfigManager.getInstance(context).getNavMode();
            if (2 == navMode) {
                nightMode = false;
            } else if (navMode == 1) {
                navigationPresenter.setNavMode(2);
            } else {
                navigationPresenter.setNavMode(navMode);
            }
            navigationPresenter.setVisible(nightMode);
            TraceLog.log("BaseOrderBusinessPresenter ", "changeToFullNav currentRoute is null the errorCode:" + errorCode);
            // errorCode stays -1 until an error is stored, so with no error the navigator is
            // started with status 2.
            if (errorCode != -1) {
                navigationPresenter.startNavigationWithStatus(errorCode);
            } else {
                navigationPresenter.startNavigationWithStatus(2);
            }
        }

        if (routeSwitchHolder != null) {
            routeSwitchHolder.setOnReadyListener(new RouteHelper.Callback() {
                @Override
                public void onReady() {
                    // The callback can fire after onDestroy has cleared navigationPresenter, so it
                    // returns early in that case.
                    if (navigationPresenter == null) {
                        return;
                    }
                    // The route, start point and padding are set before the view mode, so
                    // setFullNav works on the new route.
                    isAutoNav = true;
                    navigationPresenter.setStartPoint(routeSwitchHolder.getStartPoint());
                    navigationPresenter.setRoute(routeSwitchHolder.getRoute(), routeSwitchHolder.getRouteIndex());
                    boolean nightMode = true;
                    int navMode = SettingConfigManager.getInstance(context).getNavMode();
                    if (2 == navMode) {
                        nightMode = false;
                    } else if (navMode == 1) {
                        navigationPresenter.setNavMode(2);
                    } else {
                        navigationPresenter.setNavMode(navMode);
                    }
                    navigationPresenter.setVisible(nightMode);
                    navigationPresenter.setPadding(leftPadding, bottomPadding, rightPadding, cardMarginTop);
                    setBestViewParams(bottomPadding);
                    // Full 2D mode is used only when full navigation was requested and the
                    // navigation line should be shown. Otherwise the page mode setting chooses
                    // between the 3D variants.
                    setFullNav(fullNav && shouldShowNaviLine());
                    DriverNavHelper.updateNavigator(context, navigationPresenter, false, SdkConfig.getInstance().isDebug());
                    FullNavEvent fullNavEvent = new FullNavEvent(true);
                    // Announces that full navigation is active only after the navigator has been
                    // configured.
                    EventBus.getDefault().post(fullNavEvent);
                    MapUtils.setRouteLine(routeSwitchHolder.getRoute());
                }
            });
        }

        updateViewBounds();

        if (null != map) {
            map.setMapType(SettingConfigManager.getInstance(context).getMapType());
            map.setCompassEnabled(false);
            map.setMapMode(3);
        }
        // The observer registered here is removed again in onDestroy, and onDestroy clears the
        // field so it is not removed twice.
        if (null != lifecycleObserver) {
            ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);
        }
        MapViewUtils.resetMapView(context, map, MapUtils.getRouteConfig(context), true);
        // With the switch on, the map's own vehicle marker is cleared and VehicleMove is stopped,
        // after the pending illegal-park events are flushed.
        if (DriverSwitches.isSwitchOn()) {
            if (null != map) {
                map.setVehicleMarker(null, 0);
            }
            flushIllegalParkEvents();
            VehicleMove.getInstance().stop();
        }
        // Only offline and local routers hide the per-route marker presenters in full navigation;
        // other routers leave them showing.
        if (mapRouter instanceof OfflineMapRouter || mapRouter instanceof LocalMapRouter) {
            for (MarkerPresenter presenter : markerPresenters.values()) {
                presenter.hide();
            }
        }
    }

    /**
     * Picks the navigator's view mode. In full mode, a retry count of 3 uses the send-off show
     * time and 1 uses the pickup show time; any other count keeps the current full-screen time.
     */
    private void setFullNav(boolean fullNav) {
        if (navigationPresenter == null) {
            TraceLog.log("BaseOrderBusinessPresenter ", "setFullNav navigationPresenter == null");
            return;
        }

        if (fullNav) {
            if (getIllegalParkRetryCount() == 3) {
                int startTime = DriverSwitches.getSendoffShowTime();
                TraceLog.log("BaseOrderBusinessPresenter ", "setFullNav showFullScreenTimeAtOnceInSendoff: " + startTime);
                navigationPresenter.setFullScreenTime(startTime);
            } else if (getIllegalParkRetryCount() == 1) {
                int startTime = DriverSwitches.getPickupShowTime();
                TraceLog.log("BaseOrderBusinessPresenter ", "setFullNav showFullScreenTimeAtOnceInPickup: " + startTime);
                navigationPresenter.setFullScreenTime(startTime);
            }
            navigationPresenter.setViewMode(NavigationAdapter.ViewMode.FULL_2D);
        } else if (SettingConfigManager.getInstance(context).getPageMode() == 2) {
            navigationPresenter.setViewMode(NavigationAdapter.ViewMode.FULL_3D_NORTH);
        } else {
            navigationPresenter.setViewMode(NavigationAdapter.ViewMode.FULL_3D);
        }
    }

    @Override
    public void onDestroy() {
        isAutoNav = false;
        destroyed = true;
        isStopped = true;
        cancelPendingTasks();
        DriverNavHelper.release(context);
        DriverSessionUtils.release(context);
        DriverSettingFunctions.unregisterListeners(context);
        DriverSettingFunctions.clearCache(context);
        // Unregistering from EventBus early stops any more events from reaching fields that are
        // nulled below.
        EventBus.getDefault().unregister(this);
        updateViewBounds();
        if (lifecycleObserver != null) {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifecycleObserver);
            lifecycleObserver = null;
        }
        if (map != null) {
            map.setOnMapElementClickListener((com.didi.map.core.element.OnMapElementClickListener) null);
            map.removeMapGestureListener(mapGestureListener);
            mapGestureListener = null;
        }
        if (markerFactory != null) {
            markerFactory.destroy();
            markerFactory = null;
        }
        if (routeOverlay != null) {
            routeOverlay.stop();
            routeOverlay.setOnRouteClickListener((com.didi.nav.sdk.driver.route.OnRouteClickListener) null);
            routeOverlay.setOnRouteChangeListener((com.didi.nav.sdk.driver.route.OnRouteChangeListener) null);
            routeOverlay = null;
        }
        if (routeSwitchHolder != null) {
            routeSwitchHolder.destroy();
            routeSwitchHolder = null;
        }
        // All navigator listeners are detached before destroy(), so the navigator cannot call back
        // into this presenter while it is being torn down.
        if (navigationPresenter != null) {
            navigationPresenter.setOnNavStatusListener((com.didi.nav.sdk.common.navigation.NavigationView.Listeners.OnNavStatusListener) null);
            navigationPresenter.setOnVoiceListener((com.didi.nav.sdk.common.navigation.NavigationView.Listeners.OnVoiceListener) null);
            navigationPresenter.setOnRouteListener((com.didi.nav.sdk.common.navigation.NavigationView.Listeners.OnRouteListener) null);
            navigationPresenter.setOnTrafficListener((com.didi.nav.sdk.common.navigation.NavigationView.Listeners.OnTrafficListener) null);
            navigationPresenter.setOnExitClickListener((View.OnClickListener) null);
            navigationPresenter.setOnViewModeListener((com.didi.nav.sdk.common.navigation.NavigationView.Listeners.OnViewModeListener) null);
            navigationPresenter.setOnMoreClickListener((View.OnClickListener) null);
            navigationPresenter.destroy();
            navigationListener = null;
            navigationPresenter = null;
        }
        Handler handler = this.handler;
        if (handler != null) {
            // 101 is MSG_TIMEOUT; only that message is removed before the handler is dropped.
            handler.removeMessages(101);
            this.handler = null;
        }
        // Any running countdown is cancelled before full screen is turned off, so it cannot switch
        // the screen back on after release.
        if (FullScreenManager.getInstance().isCountingDown()) {
            FullScreenManager.getInstance().cancelCountDown();
        }
        if (FullScreenManager.getInstance().isFullScreen()) {
            FullScreenManager.getInstance().setFullScreen(false);
        }
        FullScreenManager.getInstance().release();
        extraData = null;
        if (locationListener != null) {
            com.didichuxing.bigdata.dp.locsdk.LocationManager.getInstance(context).removeLocationListener(locationListener);
            locationListener = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Marker presenters are destroyed only for offline and local routers, the same routers
        // that hide them in changeToFullNav. The map is cleared only in this case.
        if (mapRouter instanceof OfflineMapRouter || mapRouter instanceof LocalMapRouter) {
            for (MarkerPresenter presenter : markerPresenters.values()) {
                presenter.destroy();
            }
            markerPresenters.clear();
        }
        routeCache.clear();
    }
}
