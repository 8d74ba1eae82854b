package com.didi.nav.sdk.driver.order.trip;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import com.didi.hawiinav.outer.move.IVehicleMove;
import com.didi.hawiinav.outer.move.VehicleMove;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapCamera;
import com.didi.map.outer.model.MapGestureListener;
import com.didi.map.setting.sdk.SettingConfigManager;
import com.didi.nav.sdk.R;
import com.didi.nav.sdk.common.BaseNavPresenter;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.route.SingleRouteFetcher;
import com.didi.nav.sdk.common.utils.MarkerFactory;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.utils.ScreenStateHelper;
import com.didi.nav.sdk.common.utils.TtsHelper;
import com.didi.nav.sdk.driver.DriverNavigator;
import com.didi.nav.sdk.driver.marker.MarkerPresenter;
import com.didi.nav.sdk.driver.marker.RouteMarkerInfo;
import com.didi.nav.sdk.driver.hundredthirtysixskgzs.RouteOverlay;
import com.didi.nav.sdk.driver.popup.PopupManager;
import com.didi.nav.sdk.driver.utils.DriverConfig;
import com.didi.nav.sdk.driver.utils.DriverTrackUtil;
import com.didi.nav.sdk.driver.utils.RouteErrorUtil;
import com.didi.navi.outer.navigation.NavRoute;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.LocationUpdateListener;
import com.didichuxing.map.maprouter.sdk.base.MapRouterView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base for order-trip presenters: owns the route callback, the periodic auto-zoom loop on the main
 * looper, map gesture routing and background-state reporting to the navigator.
 */
public abstract class BaseOrderBusinessPresenter extends BaseNavPresenter<MapRouterView> implements IVehicleMove, OrderTripContract.Presenter {
    private final static String TAG = "BaseOrderBusinessPresenter ";
    /**
     * Auto-zoom period in milliseconds; each MSG_AUTO_ZOOM handled reschedules the next one this
     * far ahead.
     */
    private static final int DEFAULT_DURATION = 8000;
    private static final int MSG_AUTO_ZOOM = 101;
    protected DriverNavigator navigationPresenter;
    protected DidiMap map;
    protected String orderStage;
    protected String orderId = "";
    protected String routeId;
    protected NavRoute currentRoute;
    protected boolean routeValid = false;
    protected boolean fullNavShown = false;
    protected boolean isFirstRoute = false;
    protected boolean autoZoomLoop = false;
    protected boolean fullNavPending = false;
    protected OrderTripContract.View tipView;
    protected int paddingTop = 100;
    protected int paddingBottom = 100;
    protected int paddingSide = 100;
    protected int mapPadding;
    protected int bottomPadding;
    private int cardTop;
    private List<DidiMap.ViewBounds> viewBounds;
    private int boundsCount;
    private int horizontalMargin;
    private int verticalMargin;
    private int indicatorSize;
    /**
     * -1 means no parsed route error; onFail only drives the error view when parsing yields
     * something else.
     */
    private int errorCode = -1;
    private int dispatchType;
    private OrderTripContract.Listener listener;
    public boolean isVehicleMoveEnabled = false;
    private boolean isStopped = false;
    private final List<Integer> routeIdList = new ArrayList<>();
    protected MarkerFactory markerFactory;
    private RouteOverlay routeOverlay;
    private final Map<Long, RouteMarkerInfo> routeCache = new HashMap<>();
    private final Map<Long, MarkerPresenter> markerPresenters = new HashMap<>();

    private Object callbackLock;
    private MapRouterView mapRouter;
    private String searchId;
    private int routeRetryCount;
    protected MapCamera camera;
    protected DIDILocation lastLocation;
    protected List<LatLng> routePoints;
    /**
     * Route-fetch result handler. Every branch first checks navigationPresenter, so a result
     * arriving after it is cleared is only logged and dropped.
     */
    protected SingleRouteFetcher.GetSingleRouteCallback routeCallback = new SingleRouteFetcher.GetSingleRouteCallback() {
        @Override
        public void onSuccess(final NavRoute hwRoute, String recommendInfo) {
            if (navigationPresenter == null) {
                NavLog.log(TAG,
                        "GetSingleRouteCallback onSuccess but navpresenter is null, routeId:" + hwRoute.getRouteId());
                return;
            }

            NavLog.log(TAG, "getRoute onSuccess :" + hwRoute.getRouteId()
                    + ", recommendInfo :" + (TextUtils.isEmpty(recommendInfo) ? "null" : recommendInfo.length()));
            currentRoute = hwRoute;
            // A freshly applied route starts unvalidated even though it was fetched successfully.
            routeValid = false;
            fullNavShown = true;
            routeId = hwRoute.getRouteId();
            routePoints = hwRoute.getRoutePoints();

            // An empty point list gives last = -1; Math.max keeps the index at 0, but get(0) on an
            // empty list still throws, so this expects at least one point.
            int last = routePoints.size() - 1;
            updateEndPoint(routePoints.get(Math.max(last, 0)), hwRoute.getRouteDetail(), recommendInfo);

            handleNewRoute(hwRoute);

            applyRouteDetail(hwRoute.getRouteDetail());

            // 更新到导航组件
            boolean cached = navigationPresenter.updateRoute(hwRoute);
            if (navigationPresenter.isFullNavMode()) {
                // A pending full-nav switch applies zoom level 1 after a 300 ms delay and only
                // then clears the flag; without it, level 2 is applied at once.
                if (fullNavPending) {
                    if (zoomHandler != null) {
                        zoomHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (navigationPresenter != null) {
                                    navigationPresenter.updateZoom(1);
                                    fullNavPending = false;
                                }
                            }
                        }, 300);
                    }
                } else {
                    navigationPresenter.updateZoom(2);
                }
            } else {
                // Outside full-nav mode a pending full-nav request is dropped and the map returns
                // to light mode with a best-view zoom.
                fullNavPending = false;
                navigationPresenter.setViewMode(NavigationAdapter.ViewMode.LIGHT);
                updateLightMode(true);
                if (zoomHandler != null) {
                    // Posted rather than called directly, so the best-view zoom runs on the main
                    // looper after this callback returns.
                    zoomHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            zoomToBestView();
                        }
                    });
                }
            }

            if (cached) {
                DriverTrackUtil.trackRouteReused(orderId, routeId);
            } else {
                DriverTrackUtil.trackRouteNotReused(context);
            }
            DriverTrackUtil.trackRouteSuccess(orderId, routeId);
            DriverTrackUtil.trackRouteResult(false, orderId, routeId);
            DriverTrackUtil.trackRouteFinished();

            // Replays the current vehicle-move state with the last 10 GPS points so the new route
            // sees the movement state without waiting for the next update.
            if (DriverConfig.isVehicleMoveEnabled() && canApplyVehicleMove()) {
                onVehicleMoveState(
                        VehicleMove.getInstance().getMoveState(),
                        VehicleMove.getInstance().getLastGPSPoints(10),
                        true);
            }
            applyRouteExtraInfo(hwRoute.getExtraInfo());
        }

        @Override
        public void onFail(final String errorMsg) {
            if (navigationPresenter == null) {
                NavLog.log(TAG, "onFail but navpresenter is null");
                return;
            }
            currentRoute = null;
            NavLog.log(TAG, "getRoute onFail message:" + errorMsg);
            fullNavShown = false;
            DriverTrackUtil.trackRouteResult(false, orderId, "");
            DriverTrackUtil.trackRouteFail(orderId);
            DriverTrackUtil.trackRouteFailFinished();
            // Matched against the raw message, case-insensitively; this code only speaks a TTS
            // prompt and never shows the error view.
            if (errorMsg.equalsIgnoreCase("30011")) {
                errorCode = RouteErrorUtil.parseErrorCode(errorMsg);
                TtsHelper.speak(context,
                        context.getResources().getString(R.string.nav_calculate_30011_tts));
            } else if ("999".equals(errorMsg)) {
                // 切换到备用导航
                NavLog.log(TAG, "hitNaviBackupAplus for GetSingleRouteCallback");
                startBackupNavigation();
            } else {
                errorCode = RouteErrorUtil.parseErrorCode(errorMsg);
                if (errorCode != -1) {
                    // Backup type 2 is kept with no error view shown; type 1 is passed on as 2 and
                    // any other value is passed through, and both of those show the error view.
                    int aspluType = SettingConfigManager.getInstance(context).getBackupType();
                    boolean shouldShowError = false;
                    if (2 != aspluType) {
                        if (aspluType == 1) {
                            navigationPresenter.setBackupType(2);
                        } else {
                            navigationPresenter.setBackupType(aspluType);
                        }
                        shouldShowError = true;
                    }
                    navigationPresenter.showErrorView(shouldShowError);
                    navigationPresenter.onRouteError(errorCode);
                    // Error code 1 also shows a retry tip, and only when both tipView and context
                    // exist.
                    if (errorCode == 1) {
                        if (tipView != null && context != null) {
                            tipView.showTip(context.getResources().getString(R.string.nav_get_route_failed_retry_text));
                        }

                    }

                    // A map direction mode of 2 picks the north-up 3D view; otherwise the default
                    // 3D view.
                    if (shouldShowFullView()) {
                        if (SettingConfigManager.getInstance(context).getMapDirectionMode() == 2) {
                            navigationPresenter.setViewMode(NavigationAdapter.ViewMode.FULL_3D_NORTH);
                        } else {
                            navigationPresenter.setViewMode(NavigationAdapter.ViewMode.FULL_3D);
                        }
                    } else {
                        navigationPresenter.setViewMode(NavigationAdapter.ViewMode.LIGHT);
                    }
                }
            }
        }

        @Override
        public void onRetryFail() {
            NavLog.log(TAG, "getRoute onRetryFail");
            fullNavShown = false;
        }
    };
    private boolean appActive = true;
    private boolean isAutoNav = false;
    protected boolean zoomLocked = false;
    /**
     * Bound to the main looper, so the zoom callbacks and posted runnables always run on the UI
     * thread.
     */
    private Handler zoomHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            if (msg.what == MSG_AUTO_ZOOM) {
                // Operator precedence groups this as (presenter non-null and in full-nav) or
                // zoomLocked. Returning here also skips the reschedule, so the loop stops until
                // something sends MSG_AUTO_ZOOM again.
                if (navigationPresenter != null && navigationPresenter.isFullNavMode() || zoomLocked) {
                    NavLog.log(TAG, "Auto zoom to full nav return");
                    return;
                }

                // While the app is inactive the zoom is skipped, but the loop keeps rescheduling
                // every DEFAULT_DURATION ms.
                if (appActive) {
                    NavLog.log(TAG, "Auto zoom to best view");
                    zoomToBestView();
                }

                autoZoomLoop = false;
                // 定时循环缩放到最佳视野
                NavLog.log(TAG, "Auto zoom to best view and loop again");
                zoomHandler.sendEmptyMessageDelayed(MSG_AUTO_ZOOM, DEFAULT_DURATION);
            }
        }
    };
    private MapGestureListener gestureListener = new MapGestureListener() {
        @Override
        public boolean onSingleTap(float x, float y) {
            // A tap while a popup is showing dismisses it. Every gesture method returns false, so
            // the map's own gesture handling still runs.
            if (PopupManager.getInstance().isShowing()) {
                DriverTrackUtil.trackMapTap();
                PopupManager.getInstance().dismiss(true);
            }
            return false;
        }

        @Override
        public boolean onDown(float x, float y) {
            // In full-nav mode touch state goes to the navigator; otherwise this presenter handles
            // it. onMapStable is the matching release for this touch-down.
            if (navigationPresenter != null && navigationPresenter.isFullNavMode()) {
                navigationPresenter.setMapTouching(true);
            } else {
                onMapTouchChanged(true);
            }
            return false;
        }

        @Override
        public boolean onUp(float x, float y) {
            if (PopupManager.getInstance().isShowing()) {
                PopupManager.getInstance().onTouchUp();
            }
            return false;
        }

        @Override
        public boolean onFling(float x, float y) {
            return false;
        }

        @Override
        public boolean onScroll(float x, float y) {
            return false;
        }

        @Override
        public boolean onDoubleTap(float x, float y) {
            return false;
        }

        @Override
        public boolean onLongPress(float x, float y) {
            return false;
        }

        @Override
        public void onMapStable() {
            if (navigationPresenter != null && navigationPresenter.isFullNavMode()) {
                navigationPresenter.setMapTouching(false);
            } else {
                onMapTouchChanged(false);
            }

        }
    };
    private LifecycleObserver lifecycleObserver = new LifecycleObserver() {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        void onForeground() {
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        void onBackground() {
            // Reports the background state as 1 when the screen is still on and 2 when it is off.
            boolean isScreenOn = ScreenStateHelper.getInstance(context).isScreenOn();
            NavLog.log(TAG, "onBackground isScreenOn:" + isScreenOn);
            if (navigationPresenter != null) {
                navigationPresenter.setBackgroundState(isScreenOn ? 1 : 2);
            }
        }
    };
    private LocationUpdateListener locationListener = null;
    /**
     * Starts true; the first location fix is treated differently from later ones.
     */
    private boolean isFirstLocation = true; //是否是第一次定位
    private boolean hasLocationUpdate = false;

    private CountDownTimer countDownTimer = null;
}
