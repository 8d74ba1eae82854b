/*
 * Runs a driver's order map page: onStart waits for the map, builds a navigator with route request
 * parameters, hooks up its navigation, report, traffic and setting callbacks, and asks for a
 * route. The answer lands in routeCallback, which stores the route, hands it to the navigator and
 * picks light or full-navigation zoom. A main-looper handler repeats a best-view zoom every 8
 * seconds in light mode and holds it while the map is touched. Vehicle-move callbacks post an
 * illegal-parking query; its answer, matched by searchId, draws park regions and lines. Subclasses
 * supply points and route parameters, and onDestroy releases listeners, handler work, location
 * updates and fences.
 */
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
import com.didi.nav.sdk.driver.hundredthirtysixskgzs.RouteOverlay;
import com.didi.nav.sdk.driver.popup.DriverPopupManager;
import com.didi.nav.sdk.driver.utils.IllegalParkTracker;
import com.didi.nav.sdk.driver.utils.DriverTrackUtil;
import com.didi.nav.sdk.driver.utils.RouteErrorUtil;
import com.didi.navi.outer.navigation.NavRoute;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.map.maprouter.sdk.base.MapRouterView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.util.Base64;
import com.didi.map.sdk.fullscreen.FullScreenHelper;
import com.didi.nav.sdk.common.NavUserConfig;
import com.didi.nav.sdk.common.utils.LiveViewStore;
import com.didi.nav.sdk.common.utils.MapUtils;
import com.didi.nav.sdk.common.utils.TripTypeEnum;
import com.didi.nav.sdk.driver.utils.DriverUtils;
import com.didi.navi.outer.json.PageType;
import com.didi.navi.outer.liveview.RoadLiveViewInfo;
import com.didi.sdk.keyreport.ui.widge.LiveViewGalleryActivity;
import com.didichuxing.map.maprouter.sdk.base.IBaseContract;
import com.didichuxing.map.maprouter.sdk.base.IPickupContract;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.LinkedHashSet;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.Context;
import android.view.View;
import com.didi.hawiinav.common.utils.OmegaExtParams;
import com.didi.map.common.BlockAccidentApolloManager;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.element.TrafficBubble;
import com.didi.map.outer.map.CameraUpdate;
import com.didi.map.outer.map.CameraUpdateFactory;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.map.OnMapReadyCallback;
import com.didi.map.outer.model.PolylineOptions;
import com.didi.map.setting.sdk.MapQuickSettingWindowActivity;
import com.didi.nav.driving.sdk.params.DrivingParams;
import com.didi.nav.sdk.common.BasePresenter;
import com.didi.nav.sdk.common.NavSdkConfig;
import com.didi.nav.sdk.common.navigation.NavigatorContract;
import com.didi.nav.sdk.common.hundredthirtysixseqtrsa.RouteRequestParam;
import com.didi.nav.sdk.common.utils.ArrivalTracker;
import com.didi.nav.sdk.common.utils.DayNightUtils;
import com.didi.nav.sdk.driver.DriverNavigatorImpl;
import com.didi.nav.sdk.driver.report.ReportManager;
import com.didi.nav.sdk.driver.utils.DriverReportUtils;
import com.didi.nav.sdk.driver.utils.DriverSettingFunctions;
import com.didi.nav.sdk.driver.utils.DriverStateUtils;
import com.didi.nav.sdk.driver.utils.MapStyleUtils;
import com.didi.nav.sdk.driver.utils.NavigatorConfigUtils;
import com.didi.nav.sdk.driver.utils.SettingReportUtils;
import com.didi.nav.sdk.model.NaviOrderInfo;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.outer.navigation.TrafficCauseInfo;
import com.didi.sdk.keyreport.ui.widge.popupdialog.PopupDialogState;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.map.maprouter.sdk.base.PickUpRouterContract;
import com.didichuxing.map.maprouter.sdk.base.RouterContract;
import com.didichuxing.map.maprouter.sdk.base.RouterEvents;
import com.didichuxing.map.maprouter.sdk.base.TripRouterContract;
import org.greenrobot.eventbus.EventBus;
import androidx.lifecycle.ProcessLifecycleOwner;
import com.didi.hawiinav.outer.move.VehicleMoveParams;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.nav.sdk.common.model.SdkPoi;
import com.didi.nav.sdk.common.model.TtsMessage;
import com.didi.nav.sdk.driver.data.event.NavModeEvent;
import com.didi.nav.sdk.driver.state.NavModeManager;
import com.didi.nav.sdk.driver.utils.CalculateLocationTracker;
import com.didi.nav.sdk.driver.utils.NavEventTracker;
import com.didi.navi.outer.navigation.NavigationRoute;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.LocationError;
import com.didichuxing.map.maprouter.sdk.base.LayeredRouterOrder;
import com.didichuxing.map.maprouter.sdk.base.OverlayRouterOrder;
import com.didichuxing.map.maprouter.sdk.base.MapRouterPoi;
import com.didi.nav.sdk.common.SdkConfig;
import com.didi.nav.sdk.common.utils.RouteHelper;
import com.didi.nav.sdk.common.utils.TraceLog;
import com.didi.nav.sdk.driver.data.event.FullNavEvent;
import com.didi.nav.sdk.driver.fullscreen.FullScreenManager;
import com.didi.nav.sdk.driver.utils.DriverNavHelper;
import com.didi.nav.sdk.driver.utils.DriverSessionUtils;
import com.didi.nav.sdk.driver.utils.DriverSwitches;
import com.didi.nav.sdk.driver.report.DriverStatusSource;
import com.didi.nav.sdk.driver.utils.MapViewUtils;
import com.didi.nav.sdk.driver.utils.NavStateUtils;
import com.didi.navi.outer.navigation.Route;
import com.didichuxing.map.maprouter.sdk.base.LocalMapRouter;
import com.didichuxing.map.maprouter.sdk.base.OfflineMapRouter;
import com.didi.map.outer.model.CameraPosition;
import com.didi.nav.sdk.common.utils.DeviceUtils;
import com.didi.nav.sdk.driver.data.hundredthirtysixqveafzck.BitmapHolder;
import com.didi.nav.sdk.driver.data.event.DriverSafeEvent;
import com.didi.nav.sdk.driver.data.event.MapVisibleEvent;
import com.didi.nav.sdk.driver.data.event.QuitNavEvent;
import com.didi.nav.sdk.driver.data.event.TrafficDataEvent;
import com.didi.nav.sdk.driver.fence.ParkFence;
import com.didi.nav.sdk.driver.fence.FenceEvent;
import com.didi.nav.sdk.driver.utils.OneKeyReportEvent;
import com.didi.nav.sdk.driver.utils.TrafficReporter;
import com.didi.nav.sdk.driver.xorder.XOrderManager;
import com.didi.navi.outer.navigation.TrafficPushCallback;
import com.didi.sdk.tpush.contrl.PushManager;
import com.didichuxing.map.maprouter.sdk.base.LocalRouter;
import com.didichuxing.map.maprouter.sdk.base.RouterBase;
import com.didichuxing.map.maprouter.sdk.base.ThirdPartyRouter;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.graphics.Rect;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.map.sdk.fullscreen.StatusBarUtil;
import com.didi.map.sdk.proto.driver.AdsorbLocInfo;
import com.didi.map.sdk.proto.driver.DoublePoint;
import com.didi.map.sdk.proto.driver.DriverLoc;
import com.didi.map.sdk.proto.driver.DriverStatus;
import com.didi.map.sdk.proto.driver.LocationSource;
import com.didi.map.sdk.proto.driver.NearestTrafficInfo;
import com.didi.map.sdk.proto.driver.RouteEtaEda;
import com.didi.map.sdk.proto.driver.TimestampMark;
import com.didi.map.sdk.proto.driver.VisitorInfo;
import com.didi.map.sdk.proto.driver.enumAppPage;
import com.didi.map.sdk.proto.driver.enumAppState;
import com.didi.map.sdk.proto.driver.enumOSType;
import com.didi.nav.sdk.common.AppInfo;
import com.didi.nav.sdk.common.route.RouteTimeInfo;
import com.didi.nav.sdk.driver.upload.PushData;
import com.didi.nav.sdk.driver.upload.PushListener;
import com.didi.nav.sdk.driver.utils.CoordinateUtils;
import com.didi.navi.core.model.MatchedRouteInfo;
import com.didi.navi.outer.model.RemainTrafficInfo;
import com.didi.navi.outer.navigation.NavBaseInfo;
import com.didi.sdk.tpush.contrl.PushController;
import com.didi.sdk.util.collection.CollectionUtil;
import android.location.Location;
import com.didi.map.outer.model.MapPoint;
import com.didi.navi.outer.navigation.NavPoint;
import com.didi.navi.outer.json.RouteResult;
import com.didi.nav.sdk.driver.area.HitAreaRoute;
import com.didi.nav.sdk.driver.net.PoiService;
import com.didi.nav.sdk.driver.utils.DriverApollo;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.nav.sdk.common.model.NavRouteInfo;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didichuxing.map.maprouter.sdk.base.CompositeRouterModel;
import com.didichuxing.map.maprouter.sdk.base.IllegalParkRouterModel;
import com.didichuxing.map.maprouter.sdk.base.LocalRouterModel;
import com.didichuxing.map.maprouter.sdk.base.RouterModel;
import com.didichuxing.security.safecollector.SafeCollector;

public abstract class BaseOrderBusinessPresenter extends BaseNavPresenter<MapRouterView> implements IVehicleMove, OrderTripContract.Presenter {

    private final static String TAG = "BaseOrderBusinessPresenter ";
    /**
     * Delay in milliseconds between auto-zoom ticks, and the default delay startTimeout uses
     * before the first tick.
     */
    private static final int DEFAULT_DURATION = 8000;
    /**
     * zoomHandler acts only on this what value. MSG_TIMEOUT and REQUEST_CODE also hold 101, so a
     * message sent under either name is handled as an auto-zoom tick.
     */
    private static final int MSG_AUTO_ZOOM = 101;
    /**
     * Created in onMapReady and set to null in onDestroy. Callbacks that can run outside that
     * window check it for null first and return early.
     */
    protected DriverNavigator navigationPresenter;
    /** The navigator events listener the presenter set; let go on destroy. */
    private NavigatorContract.Callbacks.NavEventListener navigationListener;
    /** The traffic report listener the presenter set; let go on destroy. */
    private DriverReportUtils.LocateListener reportLocateListener;
    /**
     * The same map object as didiMap; both are assigned together in onMapReady and stay null until
     * then.
     */
    protected DidiMap map;
    protected String orderStage;
    protected String orderId = "";
    protected String routeId;
    /**
     * Set by a route success or an off-route success, and cleared by a route failure or by
     * resetNavigation(false). changeToFullNav starts navigation by status instead when it is null.
     */
    protected NavRoute currentRoute;
    protected boolean routeValid = false;
    /**
     * True after a route success, false after a failure or a failed retry.
     */
    protected boolean fullNavShown = false;
    protected boolean isFirstRoute = false;
    protected boolean autoZoomLoop = false;
    /**
     * When true, a route success in full-navigation mode waits 300 ms before applying zoom level 1
     * and then clears the flag; refreshPendingState applies the same zoom at once.
     */
    protected boolean fullNavPending = false;
    protected OrderTripContract.View tipView;
    /**
     * These three start at 100 but the constructor overwrites all of them with 33 dp converted to
     * pixels.
     */
    protected int paddingTop = 100;
    protected int paddingBottom = 100;
    protected int paddingSide = 100;
    protected int mapPadding;
    protected int bottomPadding;
    /**
     * cardTop, horizontalMargin, indicatorSize and viewBounds are all recomputed by
     * setBestViewParams and handed to the navigator together.
     */
    private int cardTop;
    private List<DidiMap.ViewBounds> viewBounds;
    private int boundsCount;
    private int horizontalMargin;
    private int verticalMargin;
    private int indicatorSize;
    /**
     * -1 means no parsed route error. A failed route stores the code from
     * RouteErrorUtil.parseErrorCode. changeToFullNav falls back to light view for 4 and otherwise
     * starts navigation with this code, or with 2 while it is still -1.
     */
    private int errorCode = -1;
    private int dispatchType;
    private OrderTripContract.Listener listener;
    /**
     * Turned on by hitNaviBackupAplus; it decides shouldUseGpsHistory and, together with
     * isStopped, canApplyVehicleMove.
     */
    public boolean isVehicleMoveEnabled = false;
    /**
     * Cleared in onStart and set in onDestroy. parkLineCallback drops late responses while it is
     * set, and canApplyVehicleMove returns false.
     */
    private boolean isStopped = false;
    private final List<Integer> routeIdList = new ArrayList<>();
    protected MarkerFactory markerFactory;
    /**
     * Fence events that arrive before the map is ready, keyed by fence id. Adds are kept and
     * removals delete the entry, so only fences still wanted are replayed in onMapReady.
     */
    private final Map<Long, FenceEvent> routeCache = new HashMap<>();
    /**
     * One ParkFence per fence id. A new event for the same id releases the old fence before it is
     * replaced, so at most one fence is drawn per id.
     */
    private final Map<Long, ParkFence> markerPresenters = new HashMap<>();

    /**
     * A fresh lock is made for each registerCalculateLocation call. It is set to null after the
     * first valid fix, which makes later callbacks on the old listener skip their work.
     */
    private Object callbackLock;
    private MapRouterView mapRouter;
    /**
     * A millisecond timestamp string written by each illegal-park request. A response carrying
     * another search id is ignored, so only the newest request's answer reaches the map.
     */
    private String searchId;
    private int routeRetryCount;
    protected MapCamera camera;
    protected DIDILocation lastLocation;
    protected List<LatLng> routePoints;
    /**
     * Receives the single-route request result. On success it stores the route and its points,
     * sets the destination, updates the navigator, picks the zoom for the current mode and records
     * tracking. On failure it selects a spoken tip, the backup path or the error view from the
     * error string.
     */
    protected SingleRouteFetcher.GetSingleRouteCallback routeCallback = new SingleRouteFetcher.GetSingleRouteCallback() {
        @Override
        public void onSuccess(final NavRoute hwRoute, String recommendInfo) {
            // The request can finish after onDestroy has released the navigator; without this
            // check the update calls below would fail on null.
            if (navigationPresenter == null) {
                NavLog.log(TAG,
                        "GetSingleRouteCallback onSuccess but navpresenter is null, routeId:" + hwRoute.getRouteId());
                return;
            }

            NavLog.log(TAG, "getRoute onSuccess :" + hwRoute.getRouteId()
                    + ", recommendInfo :" + (TextUtils.isEmpty(recommendInfo) ? "null" : recommendInfo.length()));
            currentRoute = hwRoute;
            routeValid = false;
            fullNavShown = true;
            routeId = hwRoute.getRouteId();
            routePoints = hwRoute.getRoutePoints();

            // The last route point becomes the destination; for a 5-point route last is 4, so the
            // fifth point is passed to updateEndPoint.
            int last = routePoints.size() - 1;
            updateEndPoint(routePoints.get(Math.max(last, 0)), hwRoute.getRouteDetail(), recommendInfo);

            // Subclass hooks run before the navigator is updated. In this class they only keep the
            // points in mRoutePoints and the detail in routeSummary.
            handleNewRoute(hwRoute);

            applyRouteDetail(hwRoute.getRouteDetail());

            // 更新到导航组件
            boolean cached = navigationPresenter.updateRoute(hwRoute);
            if (navigationPresenter.isFullNavMode()) {
                // A pending switch to full navigation waits 300 ms for the navigator to settle,
                // then applies zoom level 1. The inner null check covers a destroy during the
                // delay.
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
                    // With no switch pending, full-navigation mode takes zoom level 2 straight
                    // away.
                    navigationPresenter.updateZoom(2);
                }
            } else {
                // Outside full navigation, the route is shown in light mode. updateLightMode(true)
                // restarts the 8-second auto-zoom timer, and the posted runnable fits the camera
                // to the new points after the current main-thread work has finished.
                fullNavPending = false;
                navigationPresenter.setViewMode(NavigationAdapter.ViewMode.LIGHT);
                updateLightMode(true);
                if (zoomHandler != null) {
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

            // When both the remote switch and canApplyVehicleMove allow it, the last 10 GPS points
            // are reported with isWalkNavi true, so the request is recorded as type 3.
            if (DriverApollo.isVehicleMoveEnabled() && canApplyVehicleMove()) {
                reportVehicleMove2Server(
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
            // Clearing the route makes a later changeToFullNav take its no-route branch, which
            // uses errorCode.
            currentRoute = null;
            NavLog.log(TAG, "getRoute onFail message:" + errorMsg);
            fullNavShown = false;
            DriverTrackUtil.trackRouteResult(false, orderId, "");
            DriverTrackUtil.trackRouteFail(orderId);
            DriverTrackUtil.trackRouteFailFinished();
            // Error "30011" only stores the parsed code and speaks a tip; the view mode and error
            // view stay as they are.
            if (errorMsg.equalsIgnoreCase("30011")) {
                errorCode = RouteErrorUtil.parseErrorCode(errorMsg);
                TtsHelper.speak(context,
                        context.getResources().getString(R.string.nav_calculate_30011_tts));
            } else if ("999".equals(errorMsg)) {
                // 切换到备用导航
                NavLog.log(TAG, "hitNaviBackupAplus for GetSingleRouteCallback");
                hitNaviBackupAplus();
            } else {
                errorCode = RouteErrorUtil.parseErrorCode(errorMsg);
                // An error string the parser does not know gives -1, and then nothing below runs.
                if (errorCode != -1) {
                    // The backup type setting is mapped before it is passed on: 2 skips the call
                    // and hides the error view, 1 becomes 2 with the error shown, and any other
                    // value, for example 0, is passed unchanged with the error shown.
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
                    // Code 1 adds a retry tip when the tip view and context are still present.
                    if (errorCode == 1) {
                        if (tipView != null && context != null) {
                            tipView.showTip(context.getResources().getString(R.string.nav_get_route_failed_retry_text));
                        }

                    }

                    // Full-navigation mode shows the 3D view, north-up when the direction mode
                    // setting is 2; otherwise the page drops back to light mode.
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
    /**
     * Set by MapVisibleEvent. While false, auto-zoom ticks skip the zoom, location fixes are not
     * forwarded, and the uploaded driver status reports the app state as background.
     */
    private boolean appActive = true;
    private boolean isAutoNav = false;
    /**
     * Set while the map is being touched and by cancelAutoFollow. An auto-zoom tick that sees it
     * set returns without scheduling another tick, so the loop stays stopped until
     * onMapTouchChanged(false) runs.
     */
    protected boolean zoomLocked = false;
    /**
     * Runs on the main looper, so every zoom and camera call it makes happens on the UI thread. It
     * is set to null in onDestroy, and every user checks for that first.
     */
    private Handler zoomHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            if (msg.what == MSG_AUTO_ZOOM) {
                // The && binds before ||, so the tick stops when the navigator is in
                // full-navigation mode or when the zoom is locked. In both cases no new tick is
                // scheduled.
                if (navigationPresenter != null && navigationPresenter.isFullNavMode() || zoomLocked) {
                    NavLog.log(TAG, "Auto zoom to full nav return");
                    return;
                }

                // While the app is hidden the zoom is skipped, but the loop still schedules the
                // next tick.
                if (appActive) {
                    NavLog.log(TAG, "Auto zoom to best view");
                    zoomToBestView();
                }

                autoZoomLoop = false;
                // 定时循环缩放到最佳视野
                NavLog.log(TAG, "Auto zoom to best view and loop again");
                // The handler schedules itself again, so in light mode a best-view zoom repeats
                // every 8000 ms until full navigation, a lock or removeMessages stops it.
                zoomHandler.sendEmptyMessageDelayed(MSG_AUTO_ZOOM, DEFAULT_DURATION);
            }
        }
    };
    /**
     * Every callback returns false, so the map still handles each gesture itself; the listener
     * only watches touches and the illegal-park popup.
     */
    private MapGestureListener gestureListener = new MapGestureListener() {
        @Override
        public boolean onSingleTap(float x, float y) {
            // A tap while the illegal-park popup is visible dismisses it through the tracker and
            // turns the popup manager back on.
            if (DriverPopupManager.getInstance().isVisible()) {
                IllegalParkTracker.dismissPopup();
                DriverPopupManager.getInstance().setEnabled(true);
            }
            return false;
        }

        @Override
        public boolean onDown(float x, float y) {
            // In full navigation the touch goes to the navigator; in light mode
            // onMapTouchChanged(true) locks the auto-zoom instead.
            if (navigationPresenter != null && navigationPresenter.isFullNavMode()) {
                navigationPresenter.setMapTouching(true);
            } else {
                onMapTouchChanged(true);
            }
            return false;
        }

        @Override
        public boolean onUp(float x, float y) {
            // When the finger lifts, a popup that is still visible is shown again.
            if (DriverPopupManager.getInstance().isVisible()) {
                DriverPopupManager.getInstance().showPopup();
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
            // When the map settles, the touch is released the same way it was taken in onDown,
            // which restarts the auto-zoom timer in light mode.
            if (navigationPresenter != null && navigationPresenter.isFullNavMode()) {
                navigationPresenter.setMapTouching(false);
            } else {
                onMapTouchChanged(false);
            }

        }
    };
    /**
     * A process-wide observer, added in changeToLightView and changeToFullNav and removed in
     * onDestroy. LifecycleRegistry ignores an observer that is already added, so the repeated adds
     * keep one registration.
     */
    private LifecycleObserver lifecycleObserver = new LifecycleObserver() {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        void onForeground() {
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        void onBackground() {
            boolean isScreenOn = ScreenStateHelper.getInstance(context).isScreenOn();
            NavLog.log(TAG, "onBackground isScreenOn:" + isScreenOn);
            if (navigationPresenter != null) {
                // Tells the navigator about the background state: 1 when the app is backgrounded
                // with the screen on, 2 when the screen is off.
                navigationPresenter.setBackgroundState(isScreenOn ? 1 : 2);
            }
        }
    };
    /**
     * The single listener registerCalculateLocation installs while a route waits for a start
     * point. It is removed after the first valid fix or in onDestroy.
     */
    private DIDILocationListener locationListener = null;
    private boolean isFirstLocation = true; //是否是第一次定位
    /**
     * Set by any location callback, whether a fix or an error. The 60-second timer reads it to
     * decide whether to report a location timeout.
     */
    private boolean hasLocationUpdate = false;

    private CountDownTimer countDownTimer = null;

    protected OrderTripContract.IView host;
    /**
     * The RouteOverlay singleton set in initUploadLocation. It is started in onMapReady when not
     * already running and stopped, stripped of listeners and set to null in onDestroy.
     */
    private RouteOverlay driverInfoProvider;
    private int illegalStopEventType;
    /**
     * The router contract passed to onStart. Its type decides getOrderStatus and isPickingUp, and
     * live-view data is kept only for a pick-up contract.
     */
    private IBaseContract contract;
    protected int cardMarginBottom;
    protected int cardMarginTop;
    protected int cardTopOffset;
    /**
     * Ids of park lines currently reported as illegal stops, kept so a cleared event is reported
     * only for a line that was reported before.
     */
    private final List<Integer> parkLineIds = new ArrayList<>(); // 存储画的正在画线的电子围栏ID值
    protected boolean naviBackupHit = false;

    @SuppressWarnings("unchecked")
    private final com.didichuxing.foundation.rpc.RpcService.Callback<com.didi.nav.sdk.driver.data.model.IllegalStopResponse> parkLineCallback = new com.didichuxing.foundation.rpc.RpcService.Callback() {
        @Override
        public void onSuccess(Object response) {
            handleIllegalStop((com.didi.nav.sdk.driver.data.model.IllegalStopResponse) response);
        }

        public void handleIllegalStop(com.didi.nav.sdk.driver.data.model.IllegalStopResponse response) {
            NavLog.info( "BaseOrderBusinessPresenter ", "get illegal stop data success, response = " + response);
            // A null response is reported as endparkline event 2; a network failure is reported as
            // event 1 in onFailure.
            if (response == null) {
                IllegalParkTracker.reportEvent("endparkline", 2);
            }

            // Responses after the presenter stopped, null responses, and responses to an older
            // request (another searchId) are dropped before any drawing.
            if (isStopped || response == null || !TextUtils.equals(response.mSearchId, searchId)) {
                NavLog.info("BaseOrderBusinessPresenter ","get illegal stop data success, isStopped = " + isStopped + ", searchId = " + searchId);
                return;
            }

            // The camera centre is used as the driver position in the tracking reports; it stays
            // 0,0 when the camera or its position is missing.
            boolean isNeedZoomBound = false;
            double driverlng = 0f;
            double driverLat = 0f;
            LatLng driverPosition;
            if (camera != null && (driverPosition = camera.getPosition()) != null) {
                driverlng = driverPosition.longitude;
                driverLat = driverPosition.latitude;
            }

            //地图电子围栏数据
            if (!TextUtils.isEmpty(response.mOutParkLine)) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.mOutParkLine);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (jsonObject != null) {
                    String respRegionData = jsonObject.optString("out_park_region_data");
                    if (!TextUtils.isEmpty(respRegionData) && map != null) {
                        // 电子围栏
                        byte[] outLineRegioonByte = null;
                        try {
                            // The region field is Base64 text. Its decoded bytes and their length
                            // go to the map as they are. getBytes("UTF-8") declares
                            // UnsupportedEncodingException, which the catch below handles.
                            outLineRegioonByte = Base64.decode(respRegionData.getBytes("UTF-8"), Base64.DEFAULT);
                            map.setParkRegionData(outLineRegioonByte, outLineRegioonByte.length);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }

                    // Each array item is parsed on its own. An item that parses to null is logged
                    // and skipped, and an item that throws JSONException is skipped, so one bad
                    // item does not drop the rest.
                    JSONArray jsonArray = jsonObject.optJSONArray("park_line_status");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        List<com.didi.nav.sdk.driver.data.park.OutParkLineItem> parkLines = new ArrayList<>();
                        int length = jsonArray.length();
                        for (int i = 0; i < length; i++) {
                            try {
                                com.didi.nav.sdk.driver.data.park.OutParkLineItem parkLine = com.didi.nav.sdk.driver.data.park.OutParkLineItem.parse(jsonArray.getJSONObject(i));
                                if (parkLine != null) {
                                    parkLines.add(parkLine);
                                } else {
                                    NavLog.warn("BaseOrderBusinessPresenter ","get park_line_status array but item is null, i:" + i + ", l:" + length);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        if (!com.didi.sdk.util.collection.CollectionUtil.isEmpty(parkLines)) {
                            // 电子围栏
                            if (map != null) {
                                for (com.didi.nav.sdk.driver.data.park.OutParkLineItem parkLine : parkLines) {
                                    // Status 1 marks an illegal stop. Such a line is recorded and
                                    // reported, and the zoom flag is raised. Any other status
                                    // reports a clear only when the line id was recorded before.
                                    boolean isIllegalStop = parkLine.mStatus == 1;
                                    if (isIllegalStop) {
                                        parkLineIds.add(parkLine.mLineId);
                                        IllegalParkTracker.reportSection(2, System.currentTimeMillis(), NavUserConfig.getInstance().getUserId(), parkLine.mLineId, driverlng, driverLat, orderId);
                                        isNeedZoomBound = true;
                                    } else {
                                        if (parkLineIds.contains(parkLine.mLineId)) {
                                            IllegalParkTracker.reportSectionCleared(illegalStopEventType, System.currentTimeMillis(), NavUserConfig.getInstance().getUserId(), parkLine.mLineId, 2, driverlng, driverLat, orderId);
                                            // The cast to Integer selects List.remove(Object), so
                                            // the id value is removed rather than the element at
                                            // that index.
                                            parkLineIds.remove((Integer) parkLine.mLineId);
                                        }
                                    }

                                    // Every line in the response is drawn as selected or not
                                    // according to its status, whether or not it was recorded
                                    // before.
                                    map.setParkLineSelected(parkLine.mLineId, isIllegalStop);
                                }
                            }
                        }
                    }

                }
            } else {
                if (map != null) {
                    map.setParkRegionData((byte[]) null, 0);
                }
            }

            if (isNeedZoomBound) {
                // Counts responses that held at least one illegal-stop line.
                parkLineUpdateCount++;
            }
        }

        @Override
        public void onFailure(IOException e) {
            // A failed query only logs and reports endparkline event 1; lines already drawn on the
            // map stay as they were.
            NavLog.info("BaseOrderBusinessPresenter ","get illegal stop data failure, exception = " + e);
            IllegalParkTracker.reportEvent("endparkline", 1);
        }
    };
    private int parkLineUpdateCount;
    private int businessType;

    /**
     * The host serves as the order view, the header view and the source of the context. The
     * presenter registers itself with the host before the utilities, the upload provider and the
     * pixel paddings are set up.
     */
    public BaseOrderBusinessPresenter(OrderTripContract.IView host, String oid, int businessType) {
        super(host.getContext());
        this.host = host;
        this.baseOrderView = host;
        this.headerView = host;
        this.orderId = oid;
        this.businessType = businessType;
        host.setPresenter(this);
        DriverUtils.init(host.getContext());
        initUploadLocation();
        // 33 dp becomes the top, side and bottom padding. On a density-3 screen that is 99 px
        // each.
        paddingBottom = paddingSide = paddingTop = MapUtils.dp2px(host.getContext(), 33);
        cardMarginBottom = cardMarginTop = MapUtils.dp2px(context, 13);
        // The card's top offset is the status bar height plus the normal card height, in pixels.
        cardTopOffset = FullScreenHelper.getStatusBarHeight(context) + context.getResources().getDimensionPixelSize(R.dimen.nav_normal_card_height);
    }

    /**
     * Only a pick-up contract with road info stores the pass and road live-view titles, image
     * URLs, route id and trace id. Any other case blanks them all and clears the gallery cache.
     */
    private void saveLiveViewData(RoadLiveViewInfo roadInfo) {

        NavLog.info("BaseOrderBusinessPresenter ", "saveLiveViewData： info = " + roadInfo + "， iContract is IPIckupContract" + (contract instanceof IPickupContract));

        if (roadInfo != null && contract instanceof IPickupContract) {
            RoadLiveViewInfo.LiveViewData passLiveViewData = roadInfo.getPassLiveViewData();
            RoadLiveViewInfo.LiveViewData vnLiveViewData = roadInfo.getVnLiveViewData();

            LiveViewStore.getInstance(context).setRouteId(roadInfo.getRouteId());
            LiveViewStore.getInstance(context).setTraceId(roadInfo.getTraceId());

            if (passLiveViewData != null) {
                LiveViewStore.getInstance(context).setPassTitle(passLiveViewData.title);
                // The URLs are copied into a LinkedHashSet, which keeps their order and drops
                // repeats.
                LiveViewStore.getInstance(context).setPassImageUrls(new LinkedHashSet<>(passLiveViewData.imageUrls));
            }

            if (vnLiveViewData != null) {
                LiveViewStore.getInstance(context).setVnTitle(vnLiveViewData.title);
                LiveViewStore.getInstance(context).setVnImageUrls(new LinkedHashSet<>(vnLiveViewData.imageUrls));
            }
        } else {
            LiveViewStore.getInstance(context).setPassTitle("");
            LiveViewStore.getInstance(context).setVnTitle("");
            LiveViewStore.getInstance(context).setPassImageUrls((Set<String>) null);
            LiveViewStore.getInstance(context).setVnImageUrls((Set<String>) null);
            LiveViewStore.getInstance(context).setTraceId("");
            LiveViewStore.getInstance(context).setRouteId("");

            LiveViewGalleryActivity.clearCache();
        }
    }

    /**
     * Vehicle-move reporting is turned on in every case. The switch to backup navigation and the
     * pending zoom happen only while full navigation is showing and a context exists.
     */
    protected void hitNaviBackupAplus() {
        isVehicleMoveEnabled = true;

        NavLog.info("BaseOrderBusinessPresenter ","hitNaviBackupAplus isInFullNav=" + isInFullNav() + " context=" + context);
        if (isInFullNav() && context != null) {
            backupNavi();
            refreshPendingState();
        }
    }

    /**
     * Pick-up maps to the waiting page type, send-off to the on-the-way type, and anything else to
     * UNKNOWN. The result goes into the route request parameters.
     */
    private PageType getPageType() {
        TripTypeEnum tripType = getTripType();
        if (tripType == TripTypeEnum.PICKUP) {
            return PageType.PICK_WAIT;
        } else if (tripType == TripTypeEnum.SENDOFF) {
            return PageType.ON_THE_WAY;
        } else {
            return PageType.UNKNOWN;
        }
    }

    // Base presenter for driver order pages: once the map view is ready it creates the
    // navigator and wires up its callbacks.

    private static final int REQUEST_CODE = 101;
    /**
     * Set by resetNavigation and cleared when the navigator reports that navigation stopped.
     */
    protected boolean keepRoute = false;
    protected BaseOrderContract.OrderView baseOrderView;
    protected String routeSummary;
    /**
     * Set by the first arrival callback and not reset afterwards. Later arrivals are only tracked
     * and skip the view changes.
     */
    protected boolean arrivalHandled = false;
    /**
     * Cleared at onStart and set by onRouteStarted once the navigator exists.
     */
    protected boolean orderStarted = false;
    protected int retryLimit = 100;
    protected boolean navStarted = false;
    /**
     * Passed to the navigator and to the setting report.
     */
    private int pageMode;
    private int orderType;

    /**
     * Steps run in order: store the contract, reset the stop flags, seed lastLocation and set the
     * default polyline textures, then request the map. Everything that needs the map happens in
     * onMapReady. EventBus registration happens right away, which is why fence events can arrive
     * before the map is ready.
     */
    @Override
    public void onStart(final RouterContract contract) {
        // The contract is stored even when the view is missing, so getOrderStatus still sees it.
        this.contract = contract;
        if (baseOrderView == null) {
            return;
        }
        orderStarted = false;
        OmegaExtParams.setOrderId(orderId);
        OmegaExtParams.setDriverId(NavSdkConfig.getDriverConfig().getDriverId());
        if (DrivingParams.getInstance().getSession() != null) {
            NavSdkConfig.getInstance().setUserId(DrivingParams.getInstance().getSession()
                    .getUserId());
        }
        // Resetting these flags lets a presenter that went through onDestroy accept vehicle-move
        // and park-line callbacks again.
        navStarted = false;
        isStopped = false;
        isStop = false;
        // Seeds the distance check in onLocationChanged, so the first fix is compared with the
        // last known location.
        lastLocation = DIDILocationManager.getInstance(context).getLastKnownLocation();
        // These are static defaults, so they apply to every polyline created afterwards.
        PolylineOptions.setDefaultTexture("color_texture_driver_dark_didi.png");
        PolylineOptions.setDefaultArrowTexture("color_arrow_texture_didi.png");

        NavLog.log("BaseOrderBusinessPresenter ", "onStart contract = " + contract);
        BlockAccidentApolloManager.setCurrentSceneWindowAutoShow(true);
        SettingConfigManager.getInstance(context).setInNavigation(false);

        baseOrderView.getMapView().getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(DidiMap didiMap) {
                NavLog.log("BaseOrderBusinessPresenter ", "onStart==> onMapReady baseOrderView = " + baseOrderView);
                // The view may have been released while the map was loading; without it nothing
                // below can run.
                if (baseOrderView == null) {
                    return;
                }

                map = didiMap;
                BaseOrderBusinessPresenter.this.didiMap = didiMap;

                // The gesture listener is added before reset and is removed again in onDestroy.
                if (gestureListener != null) {
                    didiMap.addGestureListener((MapGestureListener) gestureListener);
                }
                didiMap.reset();

                // Map scene 11 is set only when the remote switch allows it.
                if (DriverApollo.isMapSceneEnabled()) {
                    didiMap.setMapScene(11);
                }

                // The driver uid comes from the contract's driver info and stays empty when either
                // is missing.
                String uid = "";
                if (contract != null && contract.getDriverInfo() != null) {
                    uid = contract.getDriverInfo().getUid();
                }

                NaviOrderInfo didiNaviInfo = baseOrderView.getNaviOrderInfo();
                String hhsfcType = "";
                if (didiNaviInfo != null) {
                    hhsfcType = didiNaviInfo.getHHSfcType();
                }

                // The first request is built as not navigating, with no prior plan and no lane
                // info. The padding comes from getPadding, and the stage, pick-up flag and page
                // type come from the contract and the trip type.
                RouteRequestParam requestParam = new RouteRequestParam.Builder()
                        .withNavigating(false)
                        .withBizType(getBusinessType())
                        .withOrderId(orderId)
                        .withDriverUid(uid)
                        .withPaddingBottom(getPadding())
                        .withDispatchId("")
                        .withDispatchType("")
                        .withCombineType("")
                        .withOrderStage(getOrderStatus())
                        .withMapType(NavSdkConfig.getDriverConfig().getMapType())
                        .withHavePlanned(false)
                        .withPickingUp(isPickingUp())
                        .withNewAccidentBubbleEnable(true)
                        .withLaneInfoEnabled(false)
                        .withPageType(getPageType())
                        .withHhSfcType(hhsfcType)
                        .build();
                markerFactory = new MarkerFactory(context, didiMap);
                // routePresenter points at the same navigator, so requestRoute in calculateRoute
                // goes to this instance.
                navigationPresenter = new DriverNavigatorImpl(context, didiMap, requestParam, markerFactory);
                routePresenter = navigationPresenter;
                navigationPresenter.setNavView(baseOrderView.getOrderView(), null);
                baseOrderView.onNavigatorCreated();
                // Marks the order as started once the navigator exists.
                onRouteStarted();
                navigationPresenter.setRepeatPlayListener(new NavigatorContract.Callbacks.RepeatPlayListener() {
                    @Override
                    public void onRepeatPlayChanged(boolean isRepeat) {
                        EventBus.getDefault().post(new RouterEvents.RepeatPlayEvent(isRepeat));
                    }
                });

                // The cast assumes the map handed to onMapReady also implements DidiMapExt.
                camera = ((DidiMapExt) didiMap).getMapCamera();

                navigationPresenter.setNavEventListener(new NavigatorContract.Callbacks.NavEventListener() {
                    @Override
                    public void onNavStart() {
                        onNavigationStarted();
                    }

                    @Override
                    public void onArrived(NavArrivedEventBackInfo backInfo, boolean trigger) {
                        // Every arrival callback is tracked, including the ones the guard below
                        // stops.
                        ArrivalTracker.trackArrived(backInfo, orderId, getTripStage());

                        LatLng arrivedPoint = null;
                        if (backInfo != null) {
                            arrivedPoint = backInfo.getMatchedPoint();
                        }

                        if (arrivalHandled) {
                            return;
                        }

                        arrivalHandled = true;

                        // Only a triggered arrival speaks the arrival tip and switches to the
                        // light view.
                        if (trigger) {
                            handleArrivedInfo(backInfo);
                            changeToLightView();
                        }

                        // After arrival the navigation view is hidden and vehicle-move detection
                        // starts, so illegal-park checks can run while parked.
                        baseOrderView.setNavigationViewVisible(false);
                        startVehicleMove();

                        showArrivedState(true, arrivedPoint);

                        // The best-view zoom runs 500 ms later; cancelPendingTasks or a destroyed
                        // handler drops it.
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
                        // A route request from the navigator starts the same start-point lookup as
                        // the first request.
                        startCalculateRoute();
                    }
                });

                navigationPresenter.setReportClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TrafficCauseInfo trafficCauseInfo = navigationPresenter.getTrafficCauseInfo();
                        NavLog.log("BaseOrderBusinessPresenter ", "onNavReportClickCallback trafficCauseInfo=" + trafficCauseInfo);
                        // Report source "5" is set before reporting, so the traffic report carries
                        // it. Afterwards the report panel and popup are closed.
                        ReportManager.getInstance().setReportSource("5");
                        DriverReportUtils.reportTraffic(context, false, navigationPresenter.getCurrentLocation(), navigationPresenter.getCurrentRoute(), trafficCauseInfo);
                        if (ReportManager.getInstance().isRunning()) {
                            ReportManager.getInstance().hide();
                        }
                        if (ReportManager.getInstance().isPopupShowing()) {
                            ReportManager.getInstance().dismissPopup();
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
                        // Settings open with the current route, this page's source tag and the
                        // order status computed just above.
                        DriverSettingFunctions.openSetting(context, navigationPresenter.getCurrentRoute(), getSettingSource(), orderId, true, "nav_kuaijie", orderStatus);

                        if (ReportManager.getInstance().isRunning()) {
                            ReportManager.getInstance().hide();
                        }
                        if (ReportManager.getInstance().isPopupShowing()) {
                            ReportManager.getInstance().dismissPopup();
                        }
                    }
                });

                navigationPresenter.setQuickSettingCallback(new NavigatorContract.Callbacks.QuickSettingCallback() {

                    // Voice and traffic state are read live from the settings on each call.
                    // isHidden always answers false, so the quick-setting entry is never hidden.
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

                // Each question is forwarded to the ReportManager singleton; only isDialogShowing
                // reads the static popup state instead.
                navigationPresenter.setReportCallback(new NavigatorContract.Callbacks.ReportCallback() {
                    @Override
                    public boolean isReportEnabled() {
                        return ReportManager.getInstance().isReady();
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
                            ReportManager.getInstance().dismissPopup();
                        }
                    }

                    @Override
                    public void dismissAndReset() {
                        dismissPopup();
                        ReportManager.getInstance().reset();
                    }

                    @Override
                    public void resetReport() {
                        ReportManager.getInstance().reset();
                    }
                });

                navigationPresenter.setNavStateListener(new NavigatorContract.Callbacks.NavStateListener() {
                    @Override
                    public void onNavStateChanged(boolean navState) {
                        // When navigation stops, a kept route is no longer kept.
                        if (!navState) {
                            keepRoute = false;
                        }
                    }
                });
                navigationPresenter.setMarkerListener(new NavigatorContract.Callbacks.MarkerListener() {
                    @Override
                    public void onMarkerChanged(int lastMarkerId, int nearbyMarkerId) {
                        // Only the previous marker id is used; it is reset through the marker
                        // factory.
                        handleMarkerChanged(lastMarkerId);
                    }
                });
                navigationPresenter.setSettingReportListener(new NavigatorContract.Callbacks.SettingReportListener() {
                    @Override
                    public void onSettingReport() {
                        SettingReportUtils.reportSetting(orderId, pageMode, SettingConfigManager.getInstance(context).getConfig(null));
                    }
                });
                navigationPresenter.setCardTypeProvider(new NavigatorContract.Callbacks.CardTypeProvider() {
                    @Override
                    public int getCardType() {
                        // Falls back to card type 0 once the order view is gone.
                        int currentCardType = 0;
                        if (baseOrderView != null) {
                            currentCardType = baseOrderView.getCurrentCardType();
                        }
                        return currentCardType;
                    }
                });

                // The navigator gets scene 0, the order id, the page mode, whether this is a trip
                // contract and the map's current mode before the first route request.
                navigationPresenter.setNaviScene(0);
                navigationPresenter.setOrderId(orderId);
                navigationPresenter.setPageMode(pageMode);
                navigationPresenter.setOnTrip(contract instanceof TripRouterContract);
                navigationPresenter.setMapMode(didiMap.getMapMode());
                navigationPresenter.setViaPointProvider(new NavigatorContract.Callbacks.ViaPointProvider() {
                    @Override
                    public List<MapPoint> provideViaPoints() {
                        return getViaPoints();
                    }
                });
                navigationPresenter.setOffRouteListener(new NavigatorContract.Callbacks.OffRouteListener() {
                    @Override
                    public void onOffRouteSuccess(NavRoute route, String text) {
                        // An off-route reroute replaces the stored route and points.
                        // onRouteChanged copies the route id and points, and updateRouteInfo
                        // passes the info to the subclass.
                        if (route == null) {
                            return;
                        }
                        currentRoute = route;
                        routePoints = route.getRoutePoints();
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
                        // A status change goes to onParkStatusChanged, an update goes to
                        // onOrderStateChanged, and a pause sets locationPaused, which makes the
                        // start-point listener ignore fixes.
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
                DriverReportUtils.initTrafficReport(baseOrderView.getMapView(), markerFactory, context, didiMap,
                        navigationPresenter, 1, 3, reportLocateListener = new DriverReportUtils.LocateListener() {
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
                        // Bubble clicks are handled only while the navigator allows it. A true
                        // flag maps to click type 1 and false to 2.
                        if (navigationPresenter.isBubbleClickable()) {
                            MapView mapView = baseOrderView.getMapView();
                            MarkerFactory factory = markerFactory;
                            Context context = BaseOrderBusinessPresenter.this.context;
                            DriverNavigator navigator = navigationPresenter;
                            int clickType = z ? 1 : 2;
                            navigationPresenter.isBubbleClickable();
                            DriverReportUtils.handleBubbleClick(bubble, mapView, factory, context, navigator, null,
                                    clickType, 1, 3, 3, true, orderId);
                        }
                    }

                    @Override
                    public void onTrafficStateChanged(boolean z) {
                        // Turning traffic on reapplies the map style for the current day or night
                        // mode.
                        if (z) {
                            MapStyleUtils.updateMapStyle(context, didiMap, DayNightUtils.isNightMode(context), true);
                        }
                    }

                    @Override
                    public void onBubbleDetailClick(TrafficBubble bubble) {
                        if (navigationPresenter.isBubbleClickable()) {
                            // A detail click closes any open report popup first. Its own listener
                            // refreshes through refreshTrafficBubbles, which calls the subclass's
                            // refreshRoute.
                            if (ReportManager.getInstance().isPopupShowing()) {
                                ReportManager.getInstance().dismissPopup();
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
                        // Only server error "999" is acted on; it switches to backup navigation
                        // while full navigation is showing.
                        if ("999".equals(errorCode)) {
                            NavLog.log("BaseOrderBusinessPresenter ", "hitNaviBackupAplus for onServerError");
                            hitNaviBackupAplus();
                        }
                    }
                });
                navigationPresenter.setBubbleEnabled(true);
                DriverSettingFunctions.applyNavSettings(context, navigationPresenter, didiMap, false, getSettingScene());
                NavigatorConfigUtils.applyConfig(navigationPresenter);
                // The subclass can swap the route callback here; the base version returns the one
                // already held.
                routeCallback = createRouteCallback();
                // The light view is set before the first route request, which also starts the
                // auto-zoom timer and sets the route request mode.
                changeToLightView();
                DriverStateUtils.setCurrentOrderId(orderId);
                startCalculateRoute();
                // The driver-status upload starts once the navigator exists, because its status
                // builder returns null without one.
                if (driverInfoProvider != null && !driverInfoProvider.isRunning()) {
                    driverInfoProvider.start();
                }

                // Elements queued before the map was ready.
                for (FenceEvent entry : routeCache.values()) {
                    // The cache is not cleared here. It empties on the next fence event that
                    // arrives with the map ready, or in onDestroy.
                    handleXiaoShenCheEvent(entry);
                }
            }
        });
        // Needed for the @Subscribe handlers below; onDestroy unregisters.
        EventBus.getDefault().register(this);
        DriverStateUtils.init(context);
    }

    protected int tripType;

    protected String tripId;

    protected int viewOffset = 100;
    protected TripContract.HeaderView headerView;
    /**
     * The same object as navigationPresenter, seen through the route-request interface.
     */
    private TripContract.RoutePresenter routePresenter;
    /**
     * While it is 1, a route attempt without both points also shows the retry tip.
     */
    private int routeRetryMode = -1;
    private final List<Integer> moveHistory = new ArrayList<>();
    private int vehicleMoveCount;
    /**
     * Set when the navigator reports a trip pause; while set, the start-point listener ignores
     * fixes.
     */
    protected boolean locationPaused = false;

    /**
     * A missing start is tracked and, when the switch allows it, a one-shot location listener is
     * opened to retry later. calculateRoute still runs with the null start and sets up the
     * navigator's automatic request in the meantime.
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
            if (DriverApollo.isCalculateLocationListenEnabled()) {
                //算路时是否开启定位监听
                NavLog.log("BaseOrderBusinessPresenter ",
                        "calculateRouteRegisterLocation open listener");
                registerCalculateLocation();
            }
        }

        calculateRoute(startLatLng);
    }

    /**
     * The previous listener and timer are removed first, so only one start-point listener and one
     * timeout timer are active at a time.
     */
    private void registerCalculateLocation() {
        if (locationListener != null) {
            DIDILocationManager.getInstance(this.context).removeLocationUpdates(locationListener);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        locationListener = null;
        callbackLock = null;
        isFirstLocation = true;
        callbackLock = new Object();
        locationListener = new DIDILocationListener() {
            @Override
            public void onLocationChanged(DIDILocation didiLocation) {
                // 收到定位结果之后，将此标志置为true，防止报超时错误
                hasLocationUpdate = true;
                // Fixes are skipped while the trip is paused and after the lock was dropped by an
                // earlier valid fix.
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
            public void onLocationError(int errCode, LocationError errorInfo) {
                //错误也是一种更新，将此标志置为true，防止报超时错误
                hasLocationUpdate = true;
            }
        };
        DIDILocationManager locationManager = DIDILocationManager.getInstance(this.context);
        if (locationManager != null) {
            DIDILocationUpdateOption option = locationManager.getDefaultLocationUpdateOption();
            // The default update option gets its own module key and high-frequency updates.
            // Removing the listener before requesting avoids a duplicate registration.
            option.setModuleKey("mapRouter.sdk.calculate");
            option.setInterval(DIDILocationUpdateOption.IntervalMode.HIGH_FREQUENCY);
            locationManager.removeLocationUpdates(locationListener);
            locationManager.requestLocationUpdates(locationListener, option);
            CalculateLocationTracker.trackListenerOpened(orderId, orderType);
            //开启监听后计时，如果60s内没有回调，则埋点
            NavLog.log("BaseOrderBusinessPresenter ",
                    "calculateRouteRegisterLocation open location register");
            // When the switch allows it, a 60-second timer with 1-second ticks reports a timeout
            // if no location callback has arrived by the end.
            if (DriverApollo.isLocationTimeoutTrackEnabled()) {
                countDownTimer = null;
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
     * With both a start and an end, a single route is requested with the subclass's waypoints and
     * routeCallback. Otherwise the navigator is set up to request routes on its own, is given
     * status 1 and shows the light view.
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
            // Request mode 2 turns automatic requests off; 1 is passed on as 2; any other value,
            // for example 0, is passed unchanged, and automatic requests stay on.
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

            if (routeRetryMode == 1 && headerView != null && context != null) {
                // 显示算路失败提示
                String tips = context.getResources()
                        .getString(com.didi.nav.sdk.R.string.nav_get_route_failed_retry_text);
                headerView.showTips(tips);

            }
            navigationPresenter.setViewMode(NavigationAdapter.ViewMode.LIGHT);
        }
    }

    /**
     * The default arrival tip; subclasses can override it to speak something else.
     */
    protected void onArrive(NavArrivedEventBackInfo arrivedEventInfo) {
        NavLog.log("BaseOrderBusinessPresenter ",
                "on arrive play default tts");
        String tip = context.getResources().getString(com.didi.nav.sdk.R.string.nav_arrive_destination_tts);
        playTts(new TtsMessage(tip));
    }

    private void startNav(boolean isAutoNav) {
        NavLog.log("BaseOrderBusinessPresenter ",
                "startNavForSuper isAuto:" + isAutoNav);
        // The settings manager is told first, and then full navigation starts.
        SettingConfigManager.getInstance(context).onStartNav();
        startNavigation(isAutoNav);
    }

    @Override
    public void onCancel() {
        // The contract's cancel callback records a navigation start with the current settings and
        // starts navigation that was not started automatically.
        NavEventTracker.trackStartNav(orderId, orderType,
                SettingConfigManager.getInstance(context).getConfig(null));
        startNav(false);
    }

    protected void startVehicleMove() {
        if (DriverApollo.isVehicleMoveEnabled()) {
            // Detection uses 10 points, needs 8 valid ones, and takes its move threshold from the
            // remote switch. The presenter receives the results through Callback_VehicleMove.
            VehicleMoveParams params = new VehicleMoveParams();
            params.setCount(10);
            params.setValidCnt(8);
            params.setMoveValidCnt(DriverApollo.getMoveValidCnt());
            VehicleMove.getInstance().start(params);

            VehicleMove.getInstance().setCallback(this);

            // When the GPS history may be used, the last 10 points are reported at once with
            // isWalkNavi false.
            if (shouldUseGpsHistory()) {
                reportVehicleMove2Server(VehicleMove.getInstance().getMoveState(),
                        VehicleMove.getInstance().getLastGPSPoints(10), false);
            }
        }

        // The move history and count reset even when vehicle move is switched off.
        moveHistory.clear();
        vehicleMoveCount = 0;
    }

    /**
     * A missing POI or point gives null instead of a partly filled result.
     */
    protected SdkPoi toSdkPoi(MapRouterPoi poi) {
        if (poi != null && poi.point != null) {
            return new SdkPoi(
                    new LatLng(poi.point.latitude, poi.point.longitude),
                    poi.name,
                    poi.uid);
        } else {
            return null;
        }
    }

    protected LatLng toLatLng(MapRouterPoi poi) {
        return poi != null && poi.point != null ? new LatLng(poi.point.latitude, poi.point.longitude) : null;
    }


    /**
     * Converts the common map LatLng into the map SDK's LatLng with the same coordinates; null
     * stays null.
     */
    protected LatLng convertLatLng(com.didi.common.map.model.LatLng latLng) {
        return latLng != null ? new LatLng(latLng.latitude, latLng.longitude) : null;
    }

    protected NaviPoi toNaviPoi(MapRouterPoi poi) {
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
     * A shallow copy: the new POI shares the source's point object.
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
     * Leaves full navigation. It releases the nav-mode manager, reapplies settings and padding
     * from the header, switches the navigator to light mode, posts a NavModeEvent and restarts the
     * auto-zoom timer. It then resets the route request mode, turns on navi mode on the map, and
     * moves fences onto the navigator's overlay layer for layered routers.
     */
    protected void changeToLightView() {
        NavLog.log("BaseOrderBusinessPresenter ",
                "changeToLightView");
        if (navigationPresenter == null) {
            NavLog.log("BaseOrderBusinessPresenter ",
                    "changeToLightView navigationPresenter == null");
            return;
        }
        if (NavModeManager.getInstance().isActive()) {
            NavModeManager.getInstance().setActive(false);
            NavModeManager.getInstance().release();
        }

        // Clearing isAutoNav makes onOffsetChanged update the padding through refreshMargin
        // instead of the full-navigation padding.
        isAutoNav = false;
        this.navigationPresenter.setFullNav(false);
        DriverSettingFunctions.applySettings(context, navigationPresenter);


        // The header view must be set here; its padding and heights are read without a null check.
        this.navigationPresenter.setPadding(headerView.getPadding());
        this.navigationPresenter.setMapMargins(headerView.getTopHeight(), headerView.getBottomHeight());


        this.navigationPresenter.setViewMode(NavigationAdapter.ViewMode.LIGHT);
        headerView.setTripId(tripId);

        headerView.setShowRoute(shouldShowRoute());

        updateOrderView();

        NavModeEvent nav = new NavModeEvent(false);
        EventBus.getDefault().post(nav);

        // Light mode brings back the 8-second auto-zoom loop.
        startTimeout();

        // The same mapping as in calculateRoute: 2 turns automatic requests off, 1 becomes 2, and
        // other values pass unchanged.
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
            ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);
        }

        final DidiMap m = this.map;
        if (m != null) {
            // Map state 2 and navi mode are set together on each switch to light view.
            m.setNaviMode(true);
            m.setMapState(2);
        }

        MapUtils.setTopHeight(headerView.getTopHeight());
        // Layered and overlay routers draw fences on the navigator's layer, so each fence moves
        // there.
        if (this.navigationPresenter != null
                && (this.mapRouter instanceof LayeredRouterOrder || this.mapRouter instanceof OverlayRouterOrder)) {
            // 替换导航需要使用的图层
            for (ParkFence presenter : markerPresenters.values()) {
                presenter.setOverlayLayer(this.navigationPresenter.getOverlayLayer());
            }
        }

    }



    /**
     * The same value as MSG_AUTO_ZOOM, so a timeout message is handled as an auto-zoom tick.
     */
    private static final int MSG_TIMEOUT = 101;

    private static final int TIMEOUT_MILLIS = 8000;

    /**
     * Stored by resetNavigation and dropped in onDestroy.
     */
    private Object extraData;

    private int retryTimes;

    protected String sessionId;

    /**
     * Read by setFullNav: 3 picks the send-off full-screen time and 1 the pick-up time. It is also
     * passed to NavStateUtils.
     */
    private int illegalParkRetryCount;

    /**
     * Set by showArrivedState. A later switch to full navigation recalculates the route first.
     */
    protected boolean arrivedDestination = false;

    protected boolean destroyed = false;

    /**
     * When present, the full-navigation switch waits for its ready callback before handing the
     * route to the navigator.
     */
    protected TripContract.RouteSwitchHolder routeSwitchHolder;

    protected int rightPadding;

    protected int leftPadding;

    /**
     * Enters full navigation. It leaves full screen, records the state, recalculates after an
     * arrival, and starts by status when there is no route. It applies the switch holder's route
     * once that is ready, then resets the map for navigation and stops vehicle-move detection.
     * Fences hide for offline and local routers.
     */
    protected void changeToFullNav(boolean fullNav) {
        TraceLog.log("BaseOrderBusinessPresenter ", "changeToFullNav");
        if (navigationPresenter == null) {
            return;
        }
        if (FullScreenManager.getInstance().isFullScreen()) {
            FullScreenManager.getInstance().setFullScreen(false);
        }
        NavStateUtils.updateState(fullNav, orderId, getIllegalParkRetryCount());
        if (arrivedDestination) {
            TraceLog.log("BaseOrderBusinessPresenter ", "changeToFullNav isArrivalDestination ");
            startCalculateRoute();
        }

        if (null == currentRoute) {
            // With no route, error code 4 sends the page back to the light view and nothing else
            // runs.
            if (errorCode == 4) {
                changeToLightView();
                return;
            }
            // nightMode starts true and turns false only for nav mode 2, in which case no mode is
            // set. Mode 1 is passed as 2 and other values pass unchanged. The flag is then given
            // to setVisible.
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
            // A stored error code is passed as the navigation status; without one, status 2 is
            // used.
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
                    if (navigationPresenter == null) {
                        return;
                    }
                    // On ready, the navigator gets the holder's start point and route, the nav
                    // mode, the padding and the view bounds. Full 2D is used only when fullNav was
                    // asked for and the subclass shows a navigation line; then a FullNavEvent is
                    // posted.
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
                    navigationPresenter.setPadding(leftPadding, cardMarginTop, rightPadding, bottomPadding);
                    setBestViewParams(bottomPadding);
                    setFullNav(fullNav && shouldShowNaviLine());
                    DriverNavHelper.updateNavigator(context, navigationPresenter, false, SdkConfig.getInstance().isDebug());
                    FullNavEvent fullNavEvent = new FullNavEvent(true);
                    EventBus.getDefault().post(fullNavEvent);
                    MapUtils.setRouteLine(routeSwitchHolder.getRoute());
                }
            });
        }

        updateViewBounds();

        if (null != map) {
            map.setMapType(SettingConfigManager.getInstance(context).getMapType());
            map.getUiSettings().setCompassEnabled(false);
            // Map mode 3 with the compass off is the full-navigation map setup.
            map.setMapMode(3);
        }
        if (null != lifecycleObserver) {
            ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);
        }
        MapViewUtils.resetMapView(context, map, MapUtils.getRouteConfig(context), true);
        // Full navigation stops vehicle-move detection, clears the vehicle marker and reports
        // cached illegal-park ids as cleared.
        if (DriverApollo.isVehicleMoveEnabled()) {
            if (null != map) {
                map.setVehicleMarker(null, 0);
            }
            flushIllegalParkEvents();
            VehicleMove.getInstance().stop();
        }
        if (mapRouter instanceof OfflineMapRouter || mapRouter instanceof LocalMapRouter) {
            for (ParkFence presenter : markerPresenters.values()) {
                presenter.hide();
            }
        }
    }

    private void setFullNav(boolean fullNav) {
        if (navigationPresenter == null) {
            TraceLog.log("BaseOrderBusinessPresenter ", "setFullNav navigationPresenter == null");
            return;
        }

        if (fullNav) {
            // Retry count 3 uses the send-off full-screen time and 1 the pick-up time; other
            // values leave the time unchanged.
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

    /** The router's scene ended: the page is destroyed. */
    @Override
    public void onStop() {
        onDestroy();
    }

    @Override
    public void onDestroy() {
        // The flags are set first so callbacks already in flight see the stop: parkLineCallback
        // and reportVehicleMove2Server return early, and null checks fail once the navigator and
        // handler are gone. Pending handler work is cancelled before the objects it uses are
        // released.
        isAutoNav = false;
        destroyed = true;
        isStopped = true;
        isStop = true;
        cancelPendingTasks();
        stopVehicleMove();
        // The listener passed here is the one given to initTrafficReport in onMapReady.
        DriverReportUtils.releaseTrafficReport(reportLocateListener);
        reportLocateListener = null;
        DriverNavHelper.release(context);
        DriverSessionUtils.release(context);
        DriverSettingFunctions.unregisterListeners(context);
        DriverSettingFunctions.clearCache(context);
        EventBus.getDefault().unregister(this);
        // Recomputes the view bounds with the last stored offset.
        updateViewBounds();
        if (lifecycleObserver != null) {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifecycleObserver);
            lifecycleObserver = null;
        }
        if (map != null) {
            map.setOnMapElementClickListener((com.didi.map.core.element.OnMapElementClickListener) null);
            map.removeGestureListener(gestureListener);
            gestureListener = null;
        }
        if (markerFactory != null) {
            markerFactory.destroy();
            markerFactory = null;
        }
        if (driverInfoProvider != null) {
            driverInfoProvider.stop();
            driverInfoProvider.setOnRouteClickListener((com.didi.nav.sdk.driver.route.OnRouteClickListener) null);
            driverInfoProvider.setOnRouteChangeListener((com.didi.nav.sdk.driver.route.OnRouteChangeListener) null);
            driverInfoProvider = null;
        }
        if (routeSwitchHolder != null) {
            routeSwitchHolder.destroy();
            routeSwitchHolder = null;
        }
        if (navigationPresenter != null) {
            navigationPresenter.setOnNavStatusListener((com.didi.nav.sdk.common.navigation.NavigationView.Listeners.OnNavStatusListener) null);
            navigationPresenter.setOnVoiceListener((com.didi.nav.sdk.common.navigation.NavigationView.Listeners.OnVoiceListener) null);
            navigationPresenter.setOnRouteListener((com.didi.nav.sdk.common.navigation.NavigationView.Listeners.OnRouteListener) null);
            navigationPresenter.setOnTrafficListener((com.didi.nav.sdk.common.navigation.NavigationView.Listeners.OnTrafficListener) null);
            navigationPresenter.setOnExitClickListener((View.OnClickListener) null);
            navigationPresenter.setOnViewModeListener((com.didi.nav.sdk.common.navigation.NavigationView.Listeners.OnViewModeListener) null);
            navigationPresenter.setOnMoreClickListener((View.OnClickListener) null);
            // The navigator is destroyed after its view listeners are cleared, then set to null so
            // later callbacks return early.
            navigationPresenter.destroy();
            navigationListener = null;
            navigationPresenter = null;
        }
        Handler handler = this.zoomHandler;
        if (handler != null) {
            // 101 is both MSG_AUTO_ZOOM and MSG_TIMEOUT, so any pending tick is dropped before the
            // handler is let go.
            handler.removeMessages(101);
            this.zoomHandler = null;
        }
        if (FullScreenManager.getInstance().isCountingDown()) {
            FullScreenManager.getInstance().cancelCountDown();
        }
        if (FullScreenManager.getInstance().isFullScreen()) {
            FullScreenManager.getInstance().setFullScreen(false);
        }
        FullScreenManager.getInstance().release();
        extraData = null;
        if (locationListener != null) {
            DIDILocationManager.getInstance(context).removeLocationUpdates(locationListener);
            locationListener = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Fences are released only for offline and local routers. The pre-map cache is cleared in
        // every case.
        if (mapRouter instanceof OfflineMapRouter || mapRouter instanceof LocalMapRouter) {
            for (ParkFence presenter : markerPresenters.values()) {
                presenter.release();
            }
            markerPresenters.clear();
        }
        routeCache.clear();
    }

    protected DidiMap didiMap;
    protected int topMargin;
    /**
     * Location fixes reach the navigator only while this is true.
     */
    protected boolean trackingEnabled = false;
    protected boolean routeReady = false;
    /**
     * Fence events and fence location checks are handled only when this is a LocalRouter or
     * ThirdPartyRouter.
     */
    private RouterBase router;
    private int lastSpeed;
    private List<DidiMap.ViewBounds> boundsList;
    private int pendingCount;
    protected boolean timeoutCancelled = false;
    /**
     * Returned by getPadding and used as the bottom padding of the first route request.
     */
    private int padding;

    /**
     * Only when vehicle move is switched on: the route overlay is cleared, cached illegal-park ids
     * are reported as cleared and detection stops.
     */
    private void stopVehicleMove() {
        if (DriverApollo.isVehicleMoveEnabled()) {
            if (didiMap != null) {
                didiMap.clearRouteOverlay(null, 0);
            }
            flushIllegalParkEvents();
            VehicleMove.getInstance().stop();
        }
    }

    @Override
    public void onRouteStateChanged(int offlineState) {
        routeReady = false;
    }

    /**
     * Wraps the caller's callback. Pushes are refused while the push manager is disabled or no
     * callback was given; otherwise the push is tracked before it is forwarded. The navigator must
     * already exist, or nothing is set.
     */
    @Override
    public void setTrafficPushCallback(final TrafficPushCallback callback) {
        if (navigationPresenter == null) {
            NavLog.d(TAG, "setTrafficForPushListener navigationPresenter == null");
            return;
        }
        navigationPresenter.setTrafficPushCallback(new TrafficPushCallback() {
            @Override
            public boolean onTrafficPush(long type, byte[] data) {
                if (!PushManager.getInstance().isEnabled()) {
                    return false;
                }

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
        // The top margin is the given margin plus 2 dp; a margin of 100 px on a density-3 screen
        // gives 106.
        topMargin = margin + MapUtils.dp2px(context, 2);
        refreshMargin();
        NavLog.d(TAG, "MarginChange topMargin:" + topMargin);
    }

    @Override
    public void onComplete() {
        // A completed step triggers a fresh route calculation.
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
        // The bottom padding is the offset plus 4 dp; an offset of 300 px on a density-2 screen
        // gives 308. In auto navigation the navigator takes it with cardMarginTop as the top;
        // otherwise refreshMargin uses topMargin.
        bottomPadding = MapUtils.dip2px(context, 4.0F) + offset;
        setBestViewParams(offset);
        if (isAutoNav) {
            if (navigationPresenter != null) {
                navigationPresenter.setPadding(leftPadding, cardMarginTop, rightPadding, bottomPadding);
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
     * The route is not kept, so currentRoute and routeId are cleared after the switch to light
     * view.
     */
    protected void quitNav() {
        changeToLightView();
        resetNavigation(false, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartMarkerEvent(BitmapHolder event) {
        if (event != null && markerFactory != null) {
            // A marker event resets that marker through the factory; it is ignored before the map
            // is ready.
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
        // The stored flag also gates auto-zoom ticks, location forwarding and the app state in the
        // uploaded driver status.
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
        // New traffic data is applied when present, but the traffic report runs on every event
        // once the navigator exists.
        if (event != null && event.getTrafficData() != null) {
            navigationPresenter.setTrafficData(event.getTrafficData());
        }
        TrafficReporter.reportTraffic(orderId, navigationPresenter.getRouteInfo(), navigationPresenter.isFullNav());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDriverSafeNotifyEvent(DriverSafeEvent event) {
        // An empty safety message is ignored, as are events before the map is ready.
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
        if (didiMap == null) {
            // map not ready yet: keep the added events and drop the removed ones
            if (event != null) {
                NavLog.d(TAG, "onXiaoShenCheChangeEvent: didiMap == null, event.id = "
                        + event.getFenceId() + "event.type = " + event.getEventType());
                // Event type 1 adds a fence; any other type removes it. Adding fence 7 and then
                // removing it before the map is ready leaves nothing to replay.
                if (event.getEventType() == 1) {
                    routeCache.put(event.getFenceId(), event);
                } else {
                    routeCache.remove(event.getFenceId());
                }
            }
            return;
        }

        // With the map ready the cache is no longer needed; it is cleared before the event is
        // applied.
        routeCache.clear();
        handleXiaoShenCheEvent(event);
    }

    private void handleXiaoShenCheEvent(FenceEvent event) {
        // An existing fence with the same id is always released first, so a type-1 event replaces
        // it and any other type only removes it. A new fence is created only while the navigator
        // exists, and it gets route data only outside full navigation.
        if ((router instanceof LocalRouter || router instanceof ThirdPartyRouter) && event != null) {
            NavLog.d(TAG, "handleXiaoShenCheEvent: event.id = " + event.getFenceId() + ", event.type = " + event.getEventType());
            ParkFence presenter = markerPresenters.get(event.getFenceId());
            if (presenter != null) {
                presenter.release();
                markerPresenters.remove(event.getFenceId());
            }
            if (event.getEventType() == 1) {
                if (navigationPresenter != null) {
                    ParkFence fenceController = new ParkFence(context, didiMap);
                    fenceController.create(event.getFenceId(), event.getCircleOptions(), event.getListener());
                    if (!navigationPresenter.isFullNav()) {
                        fenceController.setRouteData(navigationPresenter.getRouteData());
                    }
                    markerPresenters.put(event.getFenceId(), fenceController);
                }
            }
        }
    }

    @Override
    public void onLocationChanged(DIDILocation loc) {
        if (loc != null) {
            // Invalid fixes are dropped before anything else uses them.
            if (!loc.isValid()) {
                return;
            }
            // In auto navigation, switch mode 1 reapplies the automatic view switch on each fix.
            if (isAutoNav && 1 == SettingConfigManager.getInstance(context).getAutoSwitchMode()) {
                DriverSettingFunctions.applyAutoSwitch(context, navigationPresenter);
            }
            // A fix reaches the navigator only if it moved more than 1 metre from the last
            // forwarded one, tracking is on and the app is visible. lastLocation advances only
            // then, so small moves add up until one passes the threshold.
            double move = DIDILocation.distanceBetween(lastLocation, loc);
            if (Math.abs(move) > 1 && trackingEnabled) {
                if (navigationPresenter != null && appActive) {
                    navigationPresenter.onLocationUpdated(loc);
                    lastLocation = loc;
                }
            }
            if (DriverApollo.isVehicleMoveEnabled()) {
                VehicleMove.getInstance().setGPSPoint(loc);
            }

            // Each fence checks the fix, so it can react to entering or leaving its circle.
            if (router instanceof LocalRouter || router instanceof ThirdPartyRouter) {
                for (ParkFence c : markerPresenters.values()) {
                    c.checkLocation(loc);
                }
            }
        }
    }

    /**
     * A missing context counts as local. Otherwise the nav type must be "local", or empty on a
     * debug build.
     */
    protected boolean isLocalNav() {
        if (context == null) {
            return true;
        } else {
            String navType = SettingConfigManager.getInstance(context).getNavType();
            return navType.equalsIgnoreCase("local") || (DeviceUtils.isDebugMode() && navType.equalsIgnoreCase(""));
        }
    }

    /**
     * Debug builds always answer false; otherwise an empty nav type setting answers true.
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
     * The pending message is removed before a new one is sent, so only one tick is waiting.
     * Because the value is shared with MSG_AUTO_ZOOM, this also restarts the auto-zoom loop.
     */
    protected void startTimeout(long timeout) {
        timeoutCancelled = false;
        if (zoomHandler != null) {
            zoomHandler.removeMessages(MSG_TIMEOUT);
            zoomHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, timeout);
        }
    }

    protected void cancelTimeout() {
        // Removing the shared message value also stops the auto-zoom loop until startTimeout runs
        // again.
        timeoutCancelled = true;
        if (zoomHandler != null) {
            zoomHandler.removeMessages(MSG_TIMEOUT);
        }
    }

    /**
     * Known third-party navigation package names map to two fixed source labels and "local" to the
     * native label; any other source gives an empty string. A switch on a String needs a non-null
     * source.
     */
    private String getNavSourceType() {

        String source = XOrderManager.getInstance().getNaviSource(context);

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

    protected int defaultOffset = 100;
    /**
     * Stored by setBestViewParams and reused by updateViewBounds.
     */
    private int topOffset;

    /**
     * Gives the upload provider a status builder and a push listener. The builder gathers the
     * order, app page, app state, matched position, per-waypoint and per-route ETA/EDA and
     * timestamps into a DriverStatus on each call.
     */
    private void initUploadLocation() {
        driverInfoProvider = RouteOverlay.getInstance();
        driverInfoProvider.setParamGetter(new DriverStatusSource() {
            @Override
            public DriverStatus getDriverStatus() {
                // Without a navigator no status can be built, so the upload gets null.
                if (navigationPresenter == null) {
                    NavLog.error(TAG, "DriverControllerBridgeExNewApi - initUploadLoc - mController is null");
                    return null;
                }
                DriverStatus.Builder builder = new DriverStatus.Builder();
                AppInfo appInfo = AppInfo.getInstance();
                try {
                    // A driver id that does not parse as a number leaves driverID unset; the rest
                    // is still filled in.
                    builder.driverID = Long.valueOf(appInfo.getDriverId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                builder.bizType = appInfo.getBizType();
                builder.travelID = appInfo.getTravelId();
                builder.orderID = orderId;
                // NAV_TYPE 5 reports the light navigation page, 1, 2, 3, 4 or 22 the full
                // navigation page, and anything else Others.
                if (NavBaseInfo.NAV_TYPE == 5) {
                    builder.AppPage = enumAppPage.LightNavi;
                } else if (NavBaseInfo.NAV_TYPE == 1
                        || NavBaseInfo.NAV_TYPE == 2
                        || NavBaseInfo.NAV_TYPE == 3
                        || NavBaseInfo.NAV_TYPE == 22
                        || NavBaseInfo.NAV_TYPE == 4) {
                    builder.AppPage = enumAppPage.FullNavi;
                } else {
                    builder.AppPage = enumAppPage.Others;
                }
                if (appActive) {
                    builder.AppState = enumAppState.Active;
                } else {
                    builder.AppState = enumAppState.Background;
                }

                VisitorInfo.Builder b = new VisitorInfo.Builder();
                b.didiVersion = appInfo.getDidiVersion();
                b.imei = "";
                b.token = appInfo.getToken();
                b.phoneNum = "";
                b.OS = enumOSType.Android;
                b.timeStampSec = System.currentTimeMillis() / 1000;
                builder.visitorInfo = b.build();

                MatchedRouteInfo matchedRouteInfo = navigationPresenter.getRouteModel();
                // Without matched route info there is no position to send, so the builder returns
                // null.
                if (null == matchedRouteInfo) {
                    NavLog.error(TAG, "DriverControllerBridgeExNewApi - initUploadLoc - matchedRouteInfo is null");
                    return null;
                }

                AdsorbLocInfo.Builder adBuilder = new AdsorbLocInfo.Builder();
                DriverLoc.Builder driverLocBuilder = new DriverLoc.Builder();
                driverLocBuilder.direction = (int) matchedRouteInfo.getDirection();
                DoublePoint.Builder doublePointBuilder = new DoublePoint.Builder();
                LatLng pos = matchedRouteInfo.getPos();
                if (null != pos) {
                    // Coordinates are narrowed to float and speed to int for the message.
                    doublePointBuilder.lat = (float) pos.latitude;
                    doublePointBuilder.lng = (float) pos.longitude;
                } else {
                    NavLog.error(TAG, "DriverControllerBridgeExNewApi - initUploadLoc - matchedRouteInfo.getPos() is null");
                }
                doublePointBuilder.speed = (int) matchedRouteInfo.getSpeed();
                doublePointBuilder.accuracy = matchedRouteInfo.getAccuracy();
                doublePointBuilder.timestamp = matchedRouteInfo.getTimestamp();
                doublePointBuilder.gpsTimestamp = matchedRouteInfo.getTimestamp();
                doublePointBuilder.gpsSource = LocationSource.GPS;
                driverLocBuilder.point = doublePointBuilder.build();
                adBuilder.loc = driverLocBuilder.build();
                adBuilder.routeID = matchedRouteInfo.getRouteId();
                adBuilder.geoIndex = matchedRouteInfo.getGeoIndex();
                adBuilder.geoDistanceM = (int) matchedRouteInfo.getGeoDistance();
                adBuilder.linkID = matchedRouteInfo.getLinkId();
                adBuilder.mapVersion = "";
                // geoIndex -1 marks the abnormal scene as 1; any other index marks it 0.
                if (matchedRouteInfo.getGeoIndex() == -1) {
                    builder.abnormalScene = 1;
                } else {
                    builder.abnormalScene = 0;
                }
                builder.AdsorbLocInfo = adBuilder.build();

                List<LatLng> waypointPositions = navigationPresenter.enterModifyDest();
                List<Integer> etaList = new ArrayList<>();
                List<Integer> edaList = new ArrayList<>();
                // 先是各途经点的ETA、EDA，最后一个元素为终点(-1)的ETA、EDA
                if (waypointPositions != null && waypointPositions.size() > 0) {
                    for (int i = 0; i < waypointPositions.size(); i++) {
                        int voiceAssistETA = navigationPresenter.handleVoiceAssistQuit(i);
                        int voiceAssistEDA = navigationPresenter.getEda(i);
                        etaList.add(voiceAssistETA);
                        edaList.add(voiceAssistEDA);
                    }
                }
                int orderETA = navigationPresenter.handleVoiceAssistQuit(-1);
                int orderEDA = navigationPresenter.getEda(-1);
                etaList.add(orderETA);
                edaList.add(orderEDA);
                builder.ETAs = etaList;
                builder.EDAs = edaList;

                List<RouteEtaEda> routeEtaEdaList = new ArrayList<>();
                try {
                    RouteEtaEda.Builder etaEdaBuilder = new RouteEtaEda.Builder();
                    NearestTrafficInfo.Builder natBuilder = new NearestTrafficInfo.Builder();
                    // A current route id that is not numeric throws NumberFormatException and
                    // skips this entry. Missing traffic info is sent as zeros.
                    RemainTrafficInfo nearestTraffic = navigationPresenter.getRemainTrafficInfo(Long.valueOf(navigationPresenter.getCurrentRouteId()));
                    NearestTrafficInfo nearestTrafficInfo = natBuilder
                            .uniqueId(null != nearestTraffic ? nearestTraffic.uniqueId : 0L)
                            .remainEta(null != nearestTraffic ? nearestTraffic.remainEta : 0)
                            .remainEda(null != nearestTraffic ? nearestTraffic.remainEda : 0).build();
                    RouteEtaEda routeEtaEda = etaEdaBuilder.eta(navigationPresenter.handleVoiceAssistQuit(-1))
                            .eda(navigationPresenter.getEda(-1))
                            .routeId(Long.valueOf(navigationPresenter.getCurrentRouteId()))
                            .nearTrafficInfo(nearestTrafficInfo)
                            .build();
                    routeEtaEdaList.add(routeEtaEda);
                } catch (NumberFormatException e) {
                    NavLog.error(TAG, "DriverControllerBridgeExNewApi - initUploadLoc - getCurrentRouteId is NumberFormatException");
                    e.printStackTrace();
                }
                // Each route id with time info adds another ETA/EDA entry after the current
                // route's entry.
                List<Long> routeIds = navigationPresenter.getRouteIds();
                if (!CollectionUtil.isEmpty(routeIds)) {
                    for (Long routeId : routeIds) {
                        RouteTimeInfo timeInfo = navigationPresenter.getRouteTimeInfo(String.valueOf(routeId));
                        if (null != timeInfo) {
                            RouteEtaEda routeEtaEda = new RouteEtaEda.Builder().
                                    eta((int) timeInfo.eta).
                                    eda((int) timeInfo.eda).
                                    routeId(routeId).build();
                            routeEtaEdaList.add(routeEtaEda);
                        }
                    }
                }
                builder.etaEdaList = routeEtaEdaList;
                List<TimestampMark> timePointList = new ArrayList<>();
                TimestampMark.Builder startTBuilder = new TimestampMark.Builder();
                // Type 1 carries the matched fix time and type 2 the time this status was built,
                // so the gap between them shows how old the position is.
                TimestampMark timestampMark = startTBuilder.timestamp(matchedRouteInfo.getTimestamp()).
                        type(1).
                        OS(enumOSType.Android).
                        build();
                timePointList.add(timestampMark);
                TimestampMark.Builder endTBuilder = new TimestampMark.Builder();
                timestampMark = endTBuilder.timestamp(System.currentTimeMillis()).
                        type(2).
                        OS(enumOSType.Android).
                        build();
                timePointList.add(timestampMark);
                builder.timePointList = timePointList;
                return builder.build();
            }
        });
        driverInfoProvider.setPushListener(new PushListener() {
            @Override
            public boolean isPushEnabled() {
                // Pushes are wanted only while the push controller is connected; received data is
                // passed to the push handler as it is.
                return PushController.getInstance().isConnected();
            }

            @Override
            public void onPushData(PushData pushData) {
                if (pushData != null) {
                    PushManager.getInstance().getPushHandler().onPush(pushData.pushType, pushData.pushContent);
                }
            }
        });
    }

    protected LatLng getCarPosition() {
        if (navigationPresenter != null) {
            return navigationPresenter.getCarPosition();
        }
        return null;
    }

    public boolean isMandatoryLocalNav() {
        if (navigationPresenter != null) {
            boolean mandatoryLocalNav = navigationPresenter.isMandatoryLocalNav();
            NavLog.error(TAG, "isMandatoryLocalNav mandatoryLocalNav=" + mandatoryLocalNav);
            return mandatoryLocalNav;
        }
        return false;
    }

    /**
     * The left and top padding are 100 px, and the right and bottom padding are the stored
     * paddings plus 100; rightPadding 20 and bottomPadding 308 give 120 and 408.
     */
    protected void fitToPoints(List<LatLng> points) {
        fitBounds(points, 100, 100, rightPadding + 100, bottomPadding + 100);
    }

    protected void fitBounds(List<LatLng> points, int left, int top, int right, int bottom) {
        // A null list leaves the camera where it is. Null points and invalid coordinates are
        // skipped when the bounds are built.
        if (points == null) {
            return;
        }

        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            if (point != null && !CoordinateUtils.isInvalid(point.latitude) && !CoordinateUtils.isInvalid(point.longitude)) {
                boundsBuilder.include(point);
            }
        }
        LatLngBounds bounds = boundsBuilder.build();
        CameraUpdate update = CameraUpdateFactory.newLatLngBoundsRect(bounds, left, top, right,
                bottom);
        if (bounds != null) {
            NavLog.info(TAG, "bounds southwest: " + bounds.southwest + ", bounds northeast: " + bounds.northeast);
        }
        if (map != null) {
            map.animateCamera(update);
        }
    }

    /**
     * Computes the three screen areas the map keeps clear: beside the card at the top left, and
     * the bottom-left and bottom-right button corners, above the bottom offset. On a 1080x2340
     * screen with offset 300, a 30 px margin and 120 px buttons, the bottom-right area is
     * Rect(930, 1890, 1080, 2040).
     */
    private void setBestViewParams(int offset) {
        topOffset = offset;
        int width = MapUtils.getScreenWidth(context);
        int height = MapUtils.getScreenHeight(context) - offset;
        NavLog.error(TAG, "setBestViewParams, w:" + width + ", h:" + height);
        int margin = MapUtils.dpToPx(context, 10.0F);
        int speedBtnHeight = context.getResources().getDimensionPixelSize(R.dimen.nav_btn_src_width);
        int speedBgHeight = context.getResources().getDimensionPixelSize(R.dimen.nav_speed_bg_blue_width);
        horizontalMargin = margin;
        dispatchType = margin;
        // The card top is the status bar plus the card height, minus 7 dp.
        cardTop = StatusBarUtil.getStatusBarHeight(context) + context.getResources().getDimensionPixelSize(com.didi.nav.sdk.common.R.dimen.nav_normal_card_height) - MapUtils.dpToPx(context, 7.0F);
        indicatorSize = MapUtils.dpToPx(context, 45.0F);
        viewBounds = new ArrayList<>();
        viewBounds.add(new DidiMap.ViewBounds(
                new Rect(0, cardTop, margin + speedBgHeight, cardTop + speedBgHeight + margin + speedBtnHeight),
                DidiMap.ViewBounds.P_LEFT_TOP));
        viewBounds.add(new DidiMap.ViewBounds(new Rect(0, height - margin - speedBtnHeight, margin + speedBtnHeight,
                height), DidiMap.ViewBounds.P_LEFT_BOTTOM));
        viewBounds.add(new DidiMap.ViewBounds(new Rect(width - margin - speedBtnHeight,
                height - margin - speedBtnHeight, width,
                height), DidiMap.ViewBounds.P_RIGHT_BOTTOM));
        if (navigationPresenter != null) {
            navigationPresenter.setViewBounds(viewBounds, dispatchType, cardTop, horizontalMargin, topOffset, indicatorSize);
        }
    }


    // 经纬点数组
    protected List<LatLng> mRoutePoints;
    private int mVehicleMoveType;
    private int          mVMType       = -1;
    // 订单id
    protected String     mOrderId      = "";
    protected boolean    mIsFullMapMode      = false;

    /**
     * Ids reported as cleared by flushIllegalParkEvents, then emptied.
     */
    private final List<Integer> mIllegalParkEventCache = new ArrayList<>();
    /**
     * reportVehicleMove2Server stops sending once this reaches the remote tip-times limit.
     */
    private int mIllegalParkShiningRetryTimes = 0;
    private final Map<Long, HitAreaRoute> mHitAreaRouteCache = new HashMap<>();

    protected NavRouteInfo mCurrentRouteInfo;

    /**
     * Decides whether illegal-park queries run without the remote switch and supplies their start
     * point.
     */
    private RouterModel mRouteModel;

    protected MapCamera mMapCamera;

    protected String mTripTag;

    /**
     * Set together with isStopped in onStart and onDestroy; reportVehicleMove2Server and
     * isStopped() read this one.
     */
    private boolean isStop = false;

    private int mVehicleMoveIllegalParkRetryTimes;

    protected int mRemainOrderState;//违停请求id

    /**
     * Whether the current route model can be used.
     *
     * @return false for a local route model or a composite one whose type is not 2
     */
    private boolean isRouteModelValid() {
        if (mRouteModel instanceof LocalRouterModel) {
            return false;
        }
        if (mRouteModel instanceof CompositeRouterModel &&
                ((CompositeRouterModel) mRouteModel).getRouteType() != 2) {
            return false;
        }
        // A null model passes both checks, so it counts as usable.
        return true;
    }


    protected abstract int getTrackColor();

    protected abstract TripNavigator.Callback getNaviCallback();

    protected abstract NavPoint getCurrentRoute();

    protected abstract List<MapPoint> getViaPoints();

    /**
     * The start and end POIs and points come from the subclass. A null end means calculateRoute
     * never sends a route request, and a null start point opens the start-point listener.
     */
    protected abstract NaviPoi getStartPoi();

    protected abstract NaviPoi getEndPoi();

    protected abstract LatLng getStartLatLng();

    protected abstract LatLng getEndLatLng();

    /**
     * Vehicle move callback.
     *
     * @param i                   car status
     * @param locatDALocationList The collected locations.
     */
    @Override
    public void Callback_VehicleMove(final int i, final List<Location> locatDALocationList) {
        // Detector callbacks always report with isWalkNavi false, so they are recorded as type 1.
        reportVehicleMove2Server(i, locatDALocationList, false);
    }

    protected abstract void onParkStatusChanged(int parkStatus);

    /**
     * 上报车辆启动事件、路线与定位点
     *
     * @param carStatus           车辆状态
     * @param locatDALocationList 定位点集合
     * @param isWalkNavi          为 true 时类型记为 3，否则记为 1
     */
    public void reportVehicleMove2Server(int carStatus, final List<Location> locatDALocationList, boolean isWalkNavi) {
        // The query runs when the route model is an illegal-park model or when the remote switch
        // is on.
        if (!(mRouteModel instanceof IllegalParkRouterModel) && !DriverApollo.isIllegalParkForAndroidEnable()) {
            NavLog.d("BaseOrderBusinessPresenter ", "Callback_VehicleMove: DriverApollo.isIllegalParkForAndroidEnable() = "
                    + DriverApollo.isIllegalParkForAndroidEnable());
            return;
        }
        // It also needs a context, a presenter that is not stopped, a running detector, and fewer
        // tip rounds than the remote limit.
        if (context == null || isStop || !VehicleMove.getInstance().isStart() ||
                mIllegalParkShiningRetryTimes >= DriverApollo.getIllegalParkPickUpTipTimes()) {
            NavLog.d("BaseOrderBusinessPresenter ", "Callback_VehicleMove: isStopped = " + isStop + ", context = " + context
                    + ", VehicleMove.getInstance().isStart() = " + VehicleMove.getInstance().isStart()
                    + ", mIllegalParkShiningTimes = " + mIllegalParkShiningRetryTimes
                    + ", DriverApollo.getIllegalParkPickUpTipTimes() = " + DriverApollo.getIllegalParkPickUpTipTimes());
            return;
        }

        // The session supplies the token and urbo values below, so nothing is sent without it.
        if (DrivingParams.getInstance().getSession() == null) {
            NavLog.d("BaseOrderBusinessPresenter ", "Callback_VehicleMove: session is null");
            return;
        }

        if (isWalkNavi) {
            mVehicleMoveType = 3;
        } else {
            mVehicleMoveType = 1;
        }

        // 参数
        final Map<String, Object> params = new HashMap<>();
        params.put("product_id", "260");
        params.put("acc_key", "<ACC_KEY>");
        params.put("app_version", NavSdkConfig.getInstance().getAppVersion());
        params.put("platform", "2");
        // app_id is added only when the context has application info.
        if (context.getApplicationInfo() != null) {
            params.put("app_id", SafeCollector.getPackageName(context));
        }
        params.put("map_type", "dmap");
        DIDILocation location = DIDILocationManager.getInstance(context).getLastKnownLocation();
        String coordinateType = "gcj02";
        if (location != null && location.getCoordinateType() == 0) {
            coordinateType = "wgs84";
        }
        params.put("coordinate_type", coordinateType);
        params.put("requester_type", "2");


        params.put("token", DrivingParams.getInstance().getSession().getToken());
        params.put("lang", "zh-CN");
        params.put("uid", NavSdkConfig.getInstance().getUid());
        params.put("api_version", "1.0.1");
        params.put("user_id", NavSdkConfig.getInstance().getUid());
        params.put("caller_id", "map_default");

        // bodies
        final Map<String, Object> bodies = new HashMap<>();
        // order_status is always 2. Start and end keys are added only when those points exist, but
        // the log shows 0.0 for any that are missing.
        bodies.put("order_id", orderId);
        bodies.put("order_status", 2);
        LatLng start = null;
        if (mRouteModel != null) {
            start = toLatLng(mRouteModel.getStartPoint());
        }
        LatLng end = getEndLatLng();
        double startLng = 0.0;
        double startLat = 0.0;
        double endLng = 0.0;
        double endLat = 0.0;
        if (start != null) {
            bodies.put("start_lng", start.longitude);
            bodies.put("start_lat", start.latitude);
            startLng = start.longitude;
            startLat = start.latitude;
        }
        if (end != null) {
            bodies.put("end_lng", end.longitude);
            bodies.put("end_lat", end.latitude);
            endLng = end.longitude;
            endLat = end.latitude;
        }


        // Route points are joined as "lng,lat" pairs separated by ";" and capped at the remote
        // point limit. Three points with a cap of 2 give "lng0,lat0;lng1,lat1".
        StringBuilder sb = new StringBuilder();
        if (!CollectionUtil.isEmpty(routePoints)) {
            int minSize = Math.min(routePoints.size(), DriverApollo.getMaxNaviLinePoints());
            for (int i = 0; i < minSize; i++) {
                if (i != minSize - 1) {
                    sb.append(routePoints.get(i).longitude).append(",").append(routePoints.get(i).latitude).append(";");
                } else {
                    sb.append(routePoints.get(i).longitude).append(",").append(routePoints.get(i).latitude);
                }
            }
        }
        bodies.put("navi_line", sb.toString());

        // Every collected location is joined in the same format with no cap; an empty or null list
        // sends an empty string.
        StringBuilder sb2 = new StringBuilder();
        if (!CollectionUtil.isEmpty(locatDALocationList)) {
            for (int i = 0, len = locatDALocationList.size(); i < len; i++) {
                if (i != len - 1) {
                    sb2.append(locatDALocationList.get(i).getLongitude()).append(",").append(locatDALocationList.get(i).getLatitude()).append(";");
                } else {
                    sb2.append(locatDALocationList.get(i).getLongitude()).append(",").append(locatDALocationList.get(i).getLatitude());
                }
            }
        }
        bodies.put("loc_point", sb2.toString());
        bodies.put("car_status", carStatus);

        bodies.put("urbo", DrivingParams.getInstance().getSession().getUrbo());
        // A new search id for each request replaces the old one, so parkLineCallback applies only
        // the answer to this latest query.
        searchId = String.valueOf(System.currentTimeMillis());
        bodies.put("search_id", searchId);
        NavLog.d("BaseOrderBusinessPresenter ", "Callback_VehicleMove, params: app_version = " + NavSdkConfig.getInstance().getAppVersion()
                + ", app_id = " + SafeCollector.getPackageName(context) + ", map_type = dmap"
                + ", coordinate_type = " + coordinateType + ", platform = 2"
                + ", requester_type = 2, token = ***"
                + ", uid = " + NavSdkConfig.getInstance().getUid());

        NavLog.d("BaseOrderBusinessPresenter ", "Callback_VehicleMove, bodies: " + ", order_id = " + orderId + ", order_status = 2"
                + ", start_lng = " + startLng + ", start_lat = " + startLat + ", end_lng = " + endLng + ", end_lat = " + endLat + ", car_status = " + carStatus
                + ", urbo = " + DrivingParams.getInstance().getSession().getUrbo() + ", search_id = " + searchId);
        PoiService.getInstance(context).endParkLine(bodies, params, parkLineCallback);
    }

    private void flushIllegalParkEvents() {
        // Nothing is reported and the cache is kept while the detector is not running.
        if (!VehicleMove.getInstance().isStart()) {
            return;
        }
        double lng = 0.0;
        double lat = 0.0;
        // The camera centre is used as the position, or 0,0 when none is available.
        LatLng startLatLng = camera != null ? camera.getPosition() : null;
        if (startLatLng != null) {
            lng = startLatLng.longitude;
            lat = startLatLng.latitude;
        }
        if (!CollectionUtil.isEmpty(mIllegalParkEventCache)) {
            for (int value : mIllegalParkEventCache) {
                IllegalParkTracker.reportSectionCleared(2, System.currentTimeMillis(),
                        NavSdkConfig.getInstance().getUid(), value, 2, lng, lat, orderId);
            }
        }
        mIllegalParkEventCache.clear();
    }

    protected boolean isStopped() {
        return isStop;
    }

    protected boolean hasExtraStrategy() {
        return false;
    }

    protected abstract boolean isNavigationEnabled();

    protected abstract boolean isOrderValid();

    /**
     * Empty hook that subclasses fill in. It runs when the navigator reports the start of
     * navigation.
     */
    protected void onNavigationStarted() {}

    protected abstract void refreshRoute();

    protected abstract void onRouteUpdated(LatLng position, List<NavigationNodeDescriptor> nodes, String routeId);

    protected abstract void onRouteResult(RouteResult result);

    protected abstract void onRouteInfoChanged(NavRouteInfo routeInfo);

    protected abstract void onRouteNodesChanged(List<NavigationNodeDescriptor> nodes);

    protected abstract void onNavigationStateChanged(boolean enabled);

    protected abstract void onArriveStateChanged(boolean arrived, LatLng position);

    protected abstract void startRouteSearch();

    protected abstract String getBusinessTag();

    protected abstract TripTypeEnum getTripType();

    protected abstract void onVisibilityChanged(boolean visible);

    /**
     * Empty hook that receives car status updates through onCarStatusUpdated.
     */
    protected void onOrderStateChanged(int state) {}

    protected abstract List<DriverRouteParamReq.WayPoint> getRouteParams();

    protected int getRouteScene() {
        return 0;
    }

    protected boolean isRouteDisplayEnabled() {
        return true;
    }

    protected void onTripFinished() {}

    protected abstract boolean isTripStarted();

    // The presenter's own steps its pieces call.

    protected SingleRouteFetcher.GetSingleRouteCallback createRouteCallback() {
        return routeCallback;
    }

    protected int getBusinessType() {
        return businessType;
    }

    /** 1 before pick-up, 3 on trip, -1 otherwise (as the setting page is told). */
    protected int getOrderStatus() {
        return contract instanceof PickUpRouterContract ? 1 : contract instanceof TripRouterContract ? 3 : -1;
    }

    protected boolean isPickingUp() {
        return contract instanceof PickUpRouterContract;
    }

    /** The trip's step as the arrival report names it: 1 pick-up, 2 send-off, 0 unknown. */
    protected int getTripStage() {
        TripTypeEnum type = getTripType();
        return type == TripTypeEnum.PICKUP ? 1 : type == TripTypeEnum.SENDOFF ? 2 : 0;
    }

    /**
     * The setting scene uses the same 1, 3 or -1 value as the order status.
     */
    protected int getSettingScene() {
        return getOrderStatus();
    }

    protected String getSettingSource() {
        return getBusinessTag();
    }

    protected boolean isFullNavMode() {
        return navigationPresenter != null && navigationPresenter.isFullNavMode();
    }

    protected boolean shouldShowFullView() {
        return isFullNavMode();
    }

    protected boolean shouldShowRoute() {
        return isRouteDisplayEnabled();
    }

    protected boolean shouldShowNaviLine() {
        return isNavigationEnabled();
    }

    /**
     * Whether the last 10 GPS points are reported as soon as vehicle move starts.
     */
    protected boolean shouldUseGpsHistory() {
        return isVehicleMoveEnabled;
    }

    /**
     * Whether a route success may report vehicle movement.
     */
    protected boolean canApplyVehicleMove() {
        return !isStopped && isVehicleMoveEnabled;
    }

    protected int getIllegalParkRetryCount() {
        return illegalParkRetryCount;
    }

    /** The route's end becomes the navigator's destination. */
    protected void updateEndPoint(LatLng end, String routeDetail, String recommendInfo) {
        // Only the end point is used here; routeDetail and recommendInfo are left for subclasses.
        if (navigationPresenter != null) {
            navigationPresenter.setDestinationPosition(end);
        }
    }

    protected void handleNewRoute(NavRoute route) {
        // Keeps the route's points for subclasses, separately from routePoints.
        mRoutePoints = route.getRoutePoints();
    }

    protected void applyRouteDetail(String routeDetail) {
        routeSummary = routeDetail;
    }

    protected void applyRouteExtraInfo(byte[] extraInfo) {
        if (extraInfo != null && navigationPresenter != null) {
            navigationPresenter.setExtraData(extraInfo);
        }
    }

    protected void updateRouteInfo(NavRouteInfo routeInfo) {
        // Stores the info before passing it to the subclass hook.
        mCurrentRouteInfo = routeInfo;
        onRouteInfoChanged(routeInfo);
    }

    protected void onRouteChanged() {
        // Copies the id of the stored route and mirrors routePoints into mRoutePoints after a
        // reroute.
        if (currentRoute != null) {
            routeId = currentRoute.getRouteId();
        }
        mRoutePoints = routePoints;
    }

    protected void onRouteStarted() {
        orderStarted = true;
    }

    /** Light mode restarts the auto-zoom loop. */
    protected void updateLightMode(boolean light) {
        // False leaves the timer as it is.
        if (light) {
            startTimeout();
        }
    }

    protected void zoomToBestView() {
        // Fits the camera to the current route points; with no points yet nothing moves.
        fitToPoints(routePoints);
    }

    /** A touch on the map holds the auto-zoom until the map is still again. */
    protected void onMapTouchChanged(boolean touching) {
        zoomLocked = touching;
        // Releasing the touch restarts the 8-second timer; pressing does not remove a pending
        // tick, which returns on its own while locked.
        if (!touching) {
            startTimeout();
        }
    }

    /**
     * Locks the auto-zoom and removes the pending tick; only a finished touch through
     * onMapTouchChanged(false) unlocks it again.
     */
    protected void cancelAutoFollow() {
        zoomLocked = true;
        cancelTimeout();
    }

    /**
     * Runs through the handler so the recalculation happens on the main thread; after onDestroy
     * the handler is null and nothing runs.
     */
    protected void requestRouteRefresh(long delayMillis) {
        if (zoomHandler != null) {
            zoomHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startCalculateRoute();
                }
            }, delayMillis);
        }
    }

    protected void refreshTrafficBubbles() {
        refreshRoute();
    }

    protected void refreshMargin() {
        // Uses topMargin as the top padding, as set by onMarginChange.
        if (navigationPresenter != null) {
            navigationPresenter.setPadding(leftPadding, topMargin, rightPadding, bottomPadding);
        }
    }

    protected void updateViewBounds() {
        // Reuses the last offset given to setBestViewParams.
        if (context != null) {
            setBestViewParams(topOffset);
        }
    }

    protected void updateOrderView() {
        if (baseOrderView != null) {
            // The navigation view is visible only in full navigation.
            baseOrderView.setNavigationViewVisible(isInFullNav());
        }
    }

    protected void startNavigation(boolean isAutoNav) {
        // Marks navigation as started before switching to full navigation, which reads isAutoNav
        // when its route holder is ready.
        this.isAutoNav = isAutoNav;
        navStarted = true;
        changeToFullNav(true);
    }

    /** Forgets the navigation; the route is kept only when asked. */
    protected void resetNavigation(boolean keepRoute, Object extraData) {
        this.keepRoute = keepRoute;
        this.extraData = extraData;
        navStarted = false;
        if (!keepRoute) {
            currentRoute = null;
            routeId = null;
        }
    }

    /** The backup navigation takes over. */
    protected void backupNavi() {
        naviBackupHit = true;
        if (navigationPresenter != null) {
            navigationPresenter.startNavigationWithStatus(2);
        }
    }

    /** A full-nav switch waiting for a route applies its zoom now. */
    protected void refreshPendingState() {
        if (fullNavPending && navigationPresenter != null) {
            navigationPresenter.updateZoom(1);
            fullNavPending = false;
        }
    }

    protected void cancelPendingTasks() {
        // Removes every pending runnable and message, including delayed zooms and the post-arrival
        // refresh, then marks the timeout as cancelled.
        if (zoomHandler != null) {
            zoomHandler.removeCallbacksAndMessages(null);
        }
        cancelTimeout();
    }

    protected void showArrivedState(boolean arrived, LatLng position) {
        // Stores the arrival flag before telling the subclass, so a full-navigation switch from
        // that hook already sees it.
        arrivedDestination = arrived;
        onArriveStateChanged(arrived, position);
    }

    protected void handleArrivedInfo(NavArrivedEventBackInfo info) {
        onArrive(info);
    }

    protected void refreshAfterArrival() {
        zoomToBestView();
    }

    protected void handleMarkerChanged(int lastMarkerId) {
        if (markerFactory != null) {
            // Marker ids are passed to the factory as strings.
            markerFactory.setMarker(String.valueOf(lastMarkerId), null);
        }
    }

    protected void onCarStatusChanged(int status) {
        // Car status changes are passed on as park status changes.
        onParkStatusChanged(status);
    }

    protected void onCarStatusUpdated(int status) {
        onOrderStateChanged(status);
    }

    protected void onTripPaused() {
        // Once paused, the start-point listener ignores further fixes; this class does not clear
        // the flag again.
        locationPaused = true;
    }

    protected void playTts(TtsMessage message) {
        // Speaks only the message text through the shared TTS helper.
        TtsHelper.speak(context, message.text);
    }
}
