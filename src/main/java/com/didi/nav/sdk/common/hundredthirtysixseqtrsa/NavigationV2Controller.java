/*
 * Presents turn-by-turn guidance on a map page. A NavigationAdapter runs routing and guidance, and
 * the listener objects held in fields (naviListener, offRouteSearchListener, navTtsListener,
 * routeListener and the request-state listener) turn its callbacks into calls on a NavView and on
 * listeners the page sets. setNavView supplies the view the callbacks draw on, setLineMargins and
 * initFullScreenViewBounds supply the insets later pushed through setMapPadding and setMapBounds,
 * and startNav registers the listeners and starts guidance. Shared state decides what shows:
 * viewMode, isFullAllMode, one NavStatusManager and one NavDialogWindowManager under many field
 * names. stopNav destroys the adapter and the view and nulls the listeners.
 */
package com.didi.nav.sdk.common.hundredthirtysixseqtrsa;

import com.didi.nav.sdk.common.navigation.NavStatus;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.core.element.MapElement;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.BaseNavigation;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.RoutePlanner;
import com.didi.nav.sdk.common.controller.contract.NavPresenter;
import com.didi.nav.sdk.common.controller.contract.NavView;
import com.didi.nav.sdk.common.data.MapStateHolder;
import com.didi.nav.sdk.common.data.NavigationData;
import com.didi.nav.sdk.common.data.ViewStateHolder;
import com.didi.nav.sdk.common.utils.DynamicRouteManager;
import com.didi.nav.sdk.common.utils.MapViewUtils;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.NavRoute;
import com.didi.navi.outer.navigation.NaviMissionListener;
import com.didi.navi.outer.navigation.NavigationTrafficResult;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;
import com.didi.navi.outer.navigation.TrafficCauseInfo;
import com.didi.navi.outer.navigation.TtsTextInfo;
import com.didi.navi.outer.navigation.search.SearchRouteCallback;
import java.util.ArrayList;
import java.util.List;
import android.text.TextUtils;
import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.model.NavInfo;
import com.didi.nav.sdk.common.hundredthirtysixfpxze.VoiceBroadcastData;
import com.didi.nav.sdk.common.utils.NavConfigUtils;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.utils.NavTtsUtils;
import com.didi.nav.sdk.common.utils.ToastUtils;
import com.didi.nav.sdk.common.utils.TtsTypeUtils;
import com.didi.nav.sdk.common.window.NavDialogWindowManager;
import com.didi.navi.outer.navigation.NaviTtsCallback;
import com.didi.navi.outer.navigation.OffRouteResult;
import com.didi.navi.outer.navigation.offroute.OffRouteSearchListener;
import com.didi.map.sdk.assistant.ui.WakeScene;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import com.didi.hawiinav.core.model.CrossingPicDrawable;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.element.StreetViewOfDest;
import com.didi.map.core.element.TrafficEvent;
import com.didi.nav.sdk.common.model.EnlargeImageHolder;
import com.didi.nav.sdk.common.model.NavTextState;
import com.didi.nav.sdk.common.model.NavUiEvent;
import com.didi.nav.sdk.common.model.StreetViewHolder;
import com.didi.nav.sdk.common.navigation.contract.Lifecycle;
import com.didi.nav.sdk.common.hundredthirtysixkfhbxuvo.NavStatusManager;
import com.didi.nav.sdk.common.utils.DeviceUtils;
import com.didi.nav.sdk.common.utils.LogUtils;
import com.didi.nav.sdk.common.utils.MapUtils;
import com.didi.nav.sdk.common.utils.NaviStatUtils;
import com.didi.nav.sdk.common.widget.roadcondition.RoadConditionView;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.ParallelRoadInfo;
import com.didi.navi.outer.navigation.ExploreCameraEvent;
import com.didi.navi.outer.navigation.LaneInfo;
import com.didi.navi.outer.navigation.NaviExtraInfo;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.RouteHintExtra;
import com.didi.navi.outer.navigation.RouteHintInfo;
import com.didi.navi.outer.navigation.callback.NaviListener;
import com.didi.navi.outer.navigation.callback.NaviListenerAdapter;
import android.content.Context;
import com.didi.nav.sdk.common.model.NavRouteInfo;
import com.didi.nav.sdk.common.model.NavStatistics;
import com.didi.nav.sdk.common.navigation.contract.INavigation;
import com.didi.nav.sdk.common.navigation.contract.INavigationView;
import com.didi.nav.sdk.common.state.NavStatusTracker;
import com.didi.nav.sdk.common.utils.ContextHelper;
import com.didi.nav.sdk.common.utils.NavTracker;
import com.didi.nav.sdk.common.utils.ToastHelper;
import com.didi.navi.outer.navigation.NavigationStateWrapper;
import com.didi.navi.outer.navigation.listener.NavigationRequestStateListener;
import com.didi.nav.sdk.common.model.EtaEdaInfo;
import com.didi.nav.sdk.common.utils.NavLogger;
import android.widget.RelativeLayout;
import com.didi.nav.sdk.common.model.NavEndBigPictureView;
import com.didi.navi.outer.navigation.route.ChangeDestinationOption;
import com.didi.map.sdk.assistant.business.AssistantManager;
import com.didi.nav.sdk.common.route.RouteState;
import com.didi.nav.sdk.common.utils.RouteSwitchTrackUtils;
import com.didi.nav.sdk.common.utils.TextParamUtils;
import com.didi.nav.sdk.common.utils.TrackUtils;
import com.didi.map.sdk.assistant.AssistantOptions;
import com.didi.map.sdk.assistant.business.VoiceAssistant;
import com.didi.map.sdk.assistant.ui.VoiceCard;
import com.didi.nav.sdk.common.NavigationAdapter.ViewMode;
import com.didi.nav.sdk.common.assistant.AssistantCallback;
import com.didi.nav.sdk.common.assistant.VoiceAssistQuitEvent;
import com.didi.nav.sdk.common.mode.VectorMode;
import com.didi.nav.sdk.common.utils.TtsUtils;
import com.didi.navi.outer.navigation.NaviRouteParam;
import java.util.Iterator;
import org.greenrobot.eventbus.EventBus;
import com.didi.map.core.element.TrafficElement;
import com.didi.nav.sdk.common.utils.MapConfig;
import com.didi.navi.outer.navigation.route.RouteOption;
import com.didi.map.outer.model.PolylineOptions;
import com.didi.nav.sdk.common.event.MapPaddingEvent;
import com.didi.navi.outer.model.RoadInfo;
import com.didi.nav.sdk.common.navigation.event.NavPaddingEvent;
import com.didi.nav.sdk.common.utils.NavHelper;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didi.sdk.business.api.AccessKeyProvider;
import com.didi.nav.sdk.common.navigation.contract.NavigationV2;
import com.didi.nav.sdk.common.utils.NaviHelper;
import com.didi.nav.sdk.common.utils.NaviModeManager;
import com.didi.nav.sdk.common.widget.skin.SkinColorManager;
import com.didi.nav.sdk.common.widget.skin.SkinManager;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.route.CalculateRouteCallback;
import com.didi.map.sdk.assistant.orange.OrangeAssistant;
import com.didi.nav.sdk.common.model.TtsQueue;
import com.didi.nav.sdk.common.navigation.contract.NavigationContract;
import com.didi.nav.sdk.common.utils.YawConfigManager;
import android.graphics.PointF;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.nav.sdk.common.model.VoiceBroadcastEvent;
import com.didi.nav.sdk.common.model.VoiceBroadcastItem;
import com.didi.navi.outer.navigation.TrafficInfoHolder;
import com.didi.nav.sdk.common.model.NavEndInfo;
import com.didi.nav.sdk.common.model.NavEndRequest;
import com.didi.nav.sdk.common.dialog.DialogContract.Window.DialogView;
import com.didi.nav.sdk.common.NavigationCallback;
import com.didi.nav.sdk.common.utils.MarkerFactory;
import com.didi.navi.outer.model.RemainTrafficInfo;

/**
 * Serves as the page's NavPresenter. The context that the inner listeners read for resources and
 * toasts comes from BaseNavigation through the constructor's super(context) call. Nearly every
 * public method forwards to navigationAdapter and returns early once stopNav has nulled it.
 * Methods that draw also need the NavView from setNavView, and several of them use that view
 * without a null test.
 */
public class NavigationV2Controller extends BaseNavigation implements NavPresenter {

    public static final int STATE_IDLE = 0;
    public static final int STATE_DETAIL = 1;
    /**
     * The value 2 doubles as a fullScreen state. pauseQuitVoiceAssistView passes this constant to
     * fullScreen, and state 2 there is the return to the car view, which resets the camera and
     * turns car tracking back on.
     */
    public static final int LANE_STATE_SHOW_FIXED = 2;

    public boolean isLoading = false;

    protected NavigationAdapter navigationAdapter;

    /**
     * Pairs a held-back route-switch or avoid-jam text with the millisecond time it was held.
     * playTtsBeforeReturn speaks it only while no more than 1500 ms have passed since savedTime.
     * For example, a text held at t is spoken if its dynamic-route event arrives at t+1200, and
     * dropped at t+1600.
     */
    private class RouteSwitchOrAvoidJamTts {
        TtsTextInfo ttsTextInfo;
        long savedTime;

        public RouteSwitchOrAvoidJamTts(TtsTextInfo ttsTextInfo, long savedTime) {
            this.ttsTextInfo = ttsTextInfo;
            this.savedTime = savedTime;
        }

        @Override
        public String toString() {
            return "RouteSwitchOrAvoidJamTts{" +
                    "ttsTextInfo=" + ttsTextInfo +
                    ", savedTime=" + savedTime +
                    '}';
        }
    }

    private static final String LOG_TAG = "DiDiNavigationV2";
    private static final long TIMEOUT_DELAY_MS = 12 * 1000;
    private static final int ROUTE_TIMEOUT_MS = 9 * 1000;

    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private int fullScreenLeft;
    private int fullScreenTop;
    private int fullScreenRight;
    private int fullScreenBottom;
    private int fullScreenEdgeTop;
    private List<DidiMap.ViewBounds> fullScreenViewBounds;
    private int bigInfoLeft;
    private int bigInfoTop;
    private int bigInfoRight;
    private int bigInfoBottom;
    private int bigInfoExtra;
    private List<DidiMap.ViewBounds> bigInfoViewBounds;
    private int baseLeftPadding;
    private int baseTopMargin;
    private int marginRight;
    private int baseBottom;
    /**
     * Main or side road state from onParallelRoad. It is 1 or 2 while road type 3 or 4 is shown
     * and 0 once that road is hidden. getMainSideParallelRoad returns it unchanged.
     */
    private int bigModeTopMargin;
    /**
     * Holds the navigation-voice switch set by setNavVoiceOpen. textToSpeech, onTtsHint,
     * isNavVoiceEnabled, isVoiceBroadcastOn and isVoiceEnabled all read this field. The page
     * orientation is tested through the isLandscape() method instead, which compares mapMode with
     * 3.
     */
    private boolean isLandscape;
    private ArrayList<NavPresenter.EnlargeListener> enlargeListeners;
    private com.didi.map.outer.map.Projection mapView;
    private NavPresenter.ArriveDestinationListener arriveDestinationListener;
    private NavPresenter.TrafficListener trafficListener;
    /**
     * True while the whole-route overview is up. It is set by fullScreen state 1, by
     * setNavigationModel(FULL_2D) and by exchangePortrailAndLandscape in FULL_2D. It is cleared by
     * onResetState, exitFullRouteMode and an operation status of true. While set, it blocks
     * dynamic-route offers in full navigation (unless the offer is an inconsistent scene), MJO
     * readiness and the effect buttons. getDialogState then also returns 4.
     */
    private boolean isFullAllMode;
    private NavPresenter.MessageListener messageListener;
    private NavPresenter.OffRouteListener offRouteListener;
    private NavPresenter.UploadListener uploadListener;
    private NavPresenter.ZoomToBestParamsGetter zoomToBestParamsGetter;
    private NavPresenter.CameraListener cameraListener;
    /**
     * Bridge road state from onParallelRoad. It is 1 or 2 while parallel road type 1 or 2 is shown
     * and 0 once hidden. getBridgeParallelRoad returns it unchanged.
     */
    private int avoidJamState;
    private DynamicRouteListener dynamicRouteListener;
    private NavSpeedInfo lastSpeedInfo;
    private View.OnClickListener leftClickListener;
    private View.OnClickListener quickSettingListener;
    private NaviMissionListener missionListener;
    private NavPresenter.RouteChangeListener routeChangeListener;
    private NavPresenter.RouteSwitchListener routeSwitchListener;
    private NavView.EventListener navEventListener;
    private boolean isDisplayingEta;
    private NavView navView;
    private DynamicRouteManager dynamicRouteManager;
    private NavPresenter.ViewStateListener viewStateListener;
    /**
     * The last dynamic-route offer's text parameters. They are kept for the tracking calls in
     * chooseDynamicRoute, cancelDynamicRoute and onCloseClick, and for the replay in
     * showDynamicView. While it is null those trackers send an empty avoided-event id, which
     * getEventType turns into -1.
     */
    private DynamicRouteListener.TextParam textParam;
    private float lastZoomRatio;
    private long lastUpdateTime;
    private NavPresenter.DistanceListener distanceTotalListener;

    /** A page's ear on the route's remaining distance and time (nothing set it: the trip presenters do). */
    public void setDistanceListener(NavPresenter.DistanceListener listener) {
        this.distanceTotalListener = listener;
    }
    private RouteSwitchOrAvoidJamTts routeSwitchTts;
    private long lastJamTime;
    private List<MapElement> routePolylines;
    private NavPresenter.NavStateListener stateListener;
    private NavigationTrafficResult trafficResult;
    private List<LatLng> routePoints;
    private NaviPoi destinationPoi;
    private int currentRouteIndex;
    private int bottomPadding;
    private NavPresenter.CloseClickCallback closeClickCallback;
    private MapStateHolder mapStateHolder;
    private ViewStateHolder viewStateHolder;
    private boolean isAllowRefreshWhenLightNav;
    private boolean isAssistPaused;
    private boolean isAllowVoiceAssist;
    private boolean carpool;
    private boolean allowLineOffset;
    private NavigationData navigationData = new NavigationData();
    private boolean routeChanging = false;
    private boolean isBigScreenMode = false;
    private String routeId = "";
    private String routeDisplayName = "";
    private String destinationName = "";
    private String lastGuideText = "";
    private boolean allowTrafficCause = false;
    private TrafficCauseInfo trafficCauseInfo = null;

    // Searches a route through the navigation adapter and hands the converted result to the caller.
    private RouteSearcher routeSearchListener = new RouteSearcher() {
        // Bridges the two callback kinds. It runs the SearchCallback overload below and converts
        // that overload's wrapper with MapViewUtils.getRoute. The route is derived before any null
        // test. A null route or a null wrapper is then reported through onSearchFailed with the
        // wrapper's error message. Otherwise the route goes out together with the wrapper's
        // recommend info.
        @Override
        public void searchRoute(NaviPoi startPoi, NaviPoi endPoi, List<DriverRouteParamReq.WayPoint> wayPoints, final RouteSearcher.RouteCallback callback) {
            searchRoute(startPoi, endPoi, wayPoints, new RouteSearcher.SearchCallback() {
                @Override
                public void onSearchSuccess(SearchRouteResultWrapper wrapper) {
                    NavRoute newRouteResult = MapViewUtils.getRoute(wrapper);
                    if (newRouteResult==null||wrapper==null){
                        callback.onSearchFailed(MapViewUtils.getErrorMessage(wrapper));
                    } else {
                        callback.onSearchSuccess(newRouteResult,wrapper.getRecommendInfo());
                    }
                }

                @Override
                public void onSearchFailed(String message) {
                    callback.onSearchFailed(message);
                }

                @Override
                public void onSearchError() {
                    callback.onSearchError();
                }
            });

        }

        // Hands the search to the adapter under the CALC_TYPE_DRAW_NAV scene. The adapter's
        // onSearchFailed is mapped to onSearchError here. Through the RouteCallback overload, a
        // caller therefore sees onSearchFailed(message) only when a result arrives without a
        // usable route. onSearchStart is ignored.
        @Override
        public void searchRoute(NaviPoi startPoi, NaviPoi endPoi, List<DriverRouteParamReq.WayPoint> wayPoints, final RouteSearcher.SearchCallback callback) {
            // After stopNav the adapter is null, and this returns without calling the callback.
            // The caller hears nothing back rather than an error, so a caller waiting on this
            // callback waits indefinitely.
            if (navigationAdapter == null) {
                return;
            }
            navigationAdapter.searchNavigationRoute(startPoi, endPoi, wayPoints, NavigationAdapter.SearchNavigationRouteScene.CALC_TYPE_DRAW_NAV, new SearchRouteCallback() {
                @Override
                public void onSearchResult(SearchRouteResultWrapper result) {
                    callback.onSearchSuccess(result);
                }

                @Override
                public void onSearchFailed() {
                    callback.onSearchError();
                }

                @Override
                public void onSearchStart() {

                }
            });
        }
    };
    private boolean isPaused = false;
    private int dynamicRouteCount = 0;
    private int nextPointIndex = -1;
    private int navigationStep = 0;
    private String guideTextCache = "";
    private boolean isFirstDraw = true;
    private int displayLevel = 3;
    private NavigationAdapter.ViewMode viewMode = NavigationAdapter.ViewMode.LIGHT;
    private int mapMode = 1;
    private int lastRouteIndex = -1;
    private long navStartTime = 0;
    private long lastRefreshTime = 0;
    private boolean autoZoomEnabled = true;
    private boolean isOffRoute = false;
    private boolean trafficEnabled = true;
    private boolean isNightMode = false;
    private boolean isRouteRefreshing = false;
    /**
     * Cancelled and nulled on reset state, arrival, the close click, stopNav, an operation status
     * change in full navigation, and when auto navi mode is turned off. Each of those sites tests
     * for null first.
     */
    private CountDownTimer countDownTimer = null;
    private ViewGroup navContainer = null;

    private TtsUploadListener amapUploaderListener;

    private NavInfo navInfo = new NavInfo();
    private String tripId = "";
    private String orderId = "";
    private long elapsedTime = 0;
    /**
     * onOffRouteRequestTimeOut shows the network tip only when at least 12000 ms have passed since
     * this time. For example, timeouts at t, t+5000 and t+12500 show the tip at t and at t+12500.
     * The field starts at 0, so the first timeout always qualifies.
     */
    private long lastNetTimeoutTime = 0; //上次请求超时时间
    private boolean isStopped = false;
    private boolean isLightMode = true;
    private boolean isRegisterListener = false;
    public boolean illegalParkingShown = false;

    private boolean isDetailMode;
    private boolean fastNavi;

    private RouteSwitchOrAvoidJamTts mRouteSwitchOrAvoidJamTts;

    private NavDialogWindowManager windowState;

    /**
     * Receives the adapter's off-route search results once startNav registers it. onFinishToSearch
     * uses the reason code and the results list to choose between a tip, a voice line, the
     * off-route sound and the page's OffRouteListener. onOffRoute on its own only plays or skips
     * the off-route sound.
     */
    private OffRouteSearchListener offRouteSearchListener = new OffRouteSearchListener() {
        @Override
        public void onSearchCancel() {

        }

        @Override
        public void onOffRoute() {
            speakOffRouteTts();
        }

        @Override
        public void onFinishSyncRoute(ArrayList<OffRouteResult> results, String errorCode) {
        }

        @Override
        public void onFinishToSearch(ArrayList<OffRouteResult> results, String reason, boolean isShowToast) {
            NavLog.log("DiDiNavigationV2", "onFinishToSearch " + (results == null ? "null" : results.size()) + ", " + reason + ", " + isShowToast);
            // match is set for the reason codes in the switch below. A matched code ends the
            // handling with the off-route sound and a return, so offRouteListener and
            // clearYawRoadState are skipped even when results came back. Codes 30000 and 30012
            // first show and broadcast their fixed text when isShowToast is true. Codes 30009 and
            // 31005 do nothing beyond the sound.
            boolean match = false;
            if (!TextUtils.isEmpty(reason)) {
                switch (reason) {
                    case "30000":
                        if (isShowToast) {
                            String info = context.getResources().getString(R.string.nav_off_route_for30000);
                            if (navView != null) {
                                navView.showTips(info);
                            }
                            if (messageListener != null) {
                                messageListener.onVoiceBroadcast(new VoiceBroadcastData(info));
                            }
                        }
                        match = true;
                        break;
                    case "30009":
                    case "31005":
                        match = true;
                        break;
                    case "30012":
                        if (isShowToast) {
                            String closeInfo = context.getResources().getString(R.string.nav_off_route_close_failed);
                            if (navView != null) {
                                navView.showTips(closeInfo);
                            }
                            if (messageListener != null) {
                                messageListener.onVoiceBroadcast(new VoiceBroadcastData(closeInfo));
                            }
                        }
                        match = true;
                        break;
                }
            }

            if (match) {
                NavView view = navView;
                speakOffRouteTts();
                return;
            }

            // Code 31013 returns here silently, before any tip, sound or listener call. Code 31012
            // shows its toast and records the trace, then falls through to the general handling
            // below. The listener therefore still hears of a 31012 result, success or failure.
            if (!TextUtils.isEmpty(reason)) {
                if (reason.equals("31013")) {
                    NavLog.log("DiDiNavigationV2", "off route code 31013 return");
                    return;
                } else if (reason.equals("31012")) {
                    NavLog.log("DiDiNavigationV2", "off route code 31012 toast");
                    ToastUtils.showToast(context, "您已偏离规划路线");
                    NavTtsUtils.traceOffRouteToast(orderId, isVoiceBroadcastOn(), getLogTag());
                }
            }

            // textRes stays -1 unless road-yaw toasts are enabled in config and the reason is
            // 31010 or 31011. When a resource id is found, it takes priority over the result's
            // voice tip below in both the success and failure branches.
            final int textRes = getOffRouteTextRes(reason);

            // Success needs a non-empty list whose first entry is not null, and only
            // results.get(0) is used. The view tip is shown when textRes is set; otherwise the
            // result's voice tip is broadcast if it has one. The listener gets the result with the
            // reason, and then any road-yaw question is cleared.
            if (results != null && results.size() > 0 && results.get(0) != null) {
                NavView view = navView;
                OffRouteResult cur = results.get(0);
                if (textRes != -1 && navView != null) {
                    String info = context.getResources().getString(textRes);
                    navView.showTips(info);
                } else if (cur.hasVoiceTip() && messageListener != null) {
                    messageListener.onVoiceBroadcast(new VoiceBroadcastData(cur.getVoiceTip()));
                }
                if (offRouteListener != null) {
                    offRouteListener.onOffRouteSuccess(cur, reason);
                }
                clearYawRoadState();
            } else {
                if (textRes != -1 && navView != null) {
                    String info = context.getResources().getString(textRes);
                    navView.showTips(info);
                } else {
                    // Failure announcements share elapsedTime as a 12000 ms throttle. With
                    // isShowToast true, failures at t and t+5000 speak and show a tip only once,
                    // and a failure at t+12000 speaks again. elapsedTime starts at 0, so the first
                    // failure passes. Failures with isShowToast false neither speak nor move the
                    // throttle.
                    long cur = System.currentTimeMillis();
                    if (isShowToast && (cur - elapsedTime >= 12000)) {
                        elapsedTime = cur;
                        if (messageListener != null) {
                            messageListener.onVoiceBroadcast(new VoiceBroadcastData(context.getResources().getString(R.string.nav_off_route_failed)));
                        }

                        if (navView != null) {
                            navView.showTips(context.getResources().getString(R.string.nav_off_route_failed_later));
                        }
                    }
                }
                // Runs on every failure, throttled or not. The off-route sound and
                // onOffRouteFailed therefore reach the page even when the tip was suppressed.
                speakOffRouteTts();
                if (offRouteListener != null) {
                    offRouteListener.onOffRouteFailed(reason);
                }
            }
        }

        @Override
        public void onRouteRecover() {

        }

        @Override
        public void onFinishPassengerSyncRoute(ArrayList<OffRouteResult> results, String errorCode) {
            NavLog.log("DiDiNavigationV2", " onFinishPassengerSyncRoud:" + errorCode);
            // The passenger-sync tip shows only with isLightMode set, a view present and an error
            // code of "0". Any other code only logs.
            if (isLightMode && navView != null && "0".equals(errorCode)) {
                navView.showTips(context.getResources().getString(R.string.nav_off_route_by_passenger));
            }
        }

        @Override
        public void onOffRouteRequestTimeOut() {
            NavView view = navView;
            long cur = System.currentTimeMillis();
            // The log line sits inside the throttle too, so suppressed timeouts leave no trace.
            // When isLightMode is false, the timestamp still advances without a tip, which also
            // delays the next tip.
            if (cur - lastNetTimeoutTime >= 12000) {
                lastNetTimeoutTime = cur;
                if (isLightMode && navView != null) {
                    navView.showTips(context.getResources().getString(R.string.nav_off_route_failed_net));
                }
                NavLog.log("DiDiNavigationV2", " onOffRouteRequestTimeOut");
            }
        }

        @Override
        public void onBeginToSearch(int i) {
            NavLog.log("DiDiNavigationV2", "onBeginToSearch " + i);
        }

        // Plays the off-route sound when the voice switch is on, and otherwise records that it was
        // skipped. Both cases use the current orderId.
        private void speakOffRouteTts() {
            if (isVoiceBroadcastOn()) {
                NavTtsUtils.playOffRouteTts(orderId, context);
            } else {
                NavTtsUtils.skipOffRouteTts(orderId);
            }
        }

        // An empty reason or disabled config gives -1. Both reason tests run, and at most one can
        // match because the two codes differ. The comparison ignores case.
        private int getOffRouteTextRes(String reason) {
            if (!NavConfigUtils.isRoadYawToastEnabled()) {//不支持则不处理
                return -1;
            }

            int textRes = -1;

            if (TextUtils.isEmpty(reason)) {
                return -1;
            }

            if (reason.equalsIgnoreCase("31010")) {
                textRes = R.string.nav_roadyaw_toast_one_way_yaw;
            }

            if (reason.equalsIgnoreCase("31011")) {
                textRes = R.string.nav_roadyaw_toast_one_way_road_onroad_error;
            }
            return textRes;
        }
    };

    /** A trip page's ear on the navigation's voice, and on its arrival and leaving the route. */
    private NavStatus.NavListener.RouteListener voiceListener;
    private NavStatus.NavListener.ArrivalListener arrivalListener;

    /**
     * Only one route listener is held, and a second call replaces the first. navTtsListener and
     * onTtsHint read whatever listener is set when the callback arrives.
     */
    public void setListener(NavStatus.NavListener.RouteListener listener) {
        this.voiceListener = listener;
    }

    public void setArrivalListener(NavStatus.NavListener.ArrivalListener listener) {
        this.arrivalListener = listener;
    }

    /**
     * Spoken-text callback from the adapter, registered in startNav. Every non-null text reaches
     * the route listener and the upload listener. The page's MessageListener hears it only while
     * the voice switch is on. Route-switch or avoid-jam texts may be held in cachedTts instead,
     * for the dynamic-route callbacks to use.
     */
    private NaviTtsCallback navTtsListener = new NaviTtsCallback() {
        @Override
        public void initTts() {
            NavLog.log("DiDiNavigationV2", " initTts");
        }

        @Override
        public void textToSpeech(TtsTextInfo ttsTextInfo) {
            if (ttsTextInfo != null) {
                if (voiceListener != null) {
                    voiceListener.onVoice(buildVoiceData(ttsTextInfo));
                }
                if (amapUploaderListener != null) {
                    amapUploaderListener.onTtsInfo(ttsTextInfo);
                }
                // The trace text is recorded only while the voice switch is on. The same flag
                // gates the broadcast below.
                if (!TextUtils.isEmpty(ttsTextInfo.traceText) && isLandscape) {
                    NavTtsUtils.recordTtsText(ttsTextInfo.traceText);
                }

                NavLog.log("DiDiNavigationV2", "textToSpeech " + " ttsInfo.text:" + ttsTextInfo.text + "ttsInfo.type:" + ttsTextInfo.type + ",isNavVoiceOpen:" + isLandscape + " subType=" + ttsTextInfo.subType);
                if (isLandscape && messageListener != null) {
                    // Inside this block the voice switch is already known to be on, so
                    // isNavVoiceEnabled() adds no condition. Whether a text is held back depends
                    // on it being a route-switch or avoid-jam type and on the assistant tests
                    // below.
                    boolean isTTS = TtsTypeUtils.isRouteSwitchOrAvoidJam(ttsTextInfo);
                    if (isNavVoiceEnabled() && isTTS) {
                        boolean watchingWakeupWord = AssistantManager.getInstance().isWatchingWakeupWord();
                        boolean allowVoiceAssist = windowState.isAllowVoiceAssist();
                        NavLog.log("DiDiNavigationV2", "textToSpeech watchingWakeupWord=" + watchingWakeupWord + " allowVoiceAssist=" + allowVoiceAssist);
                        // A text is held back only when the window manager allows voice assist,
                        // the assistant is listening for its wake word, and the text carries
                        // assistant text. The held copy is stored in both
                        // mRouteSwitchOrAvoidJamTts and cachedTts. The next onDynamicRouteFound or
                        // onRapidDynamicRouteFound takes cachedTts and either hands it to a wake
                        // scene or speaks it within 1500 ms.
                        if (allowVoiceAssist && watchingWakeupWord) {
                            if (!TextUtils.isEmpty(TtsTypeUtils.getAssistantText(ttsTextInfo))) {
                                mRouteSwitchOrAvoidJamTts = cachedTts = new RouteSwitchOrAvoidJamTts(ttsTextInfo, System.currentTimeMillis());
                                NavLog.log("DiDiNavigationV2", "mRouteSwitchOrAvoidJamTts=" + mRouteSwitchOrAvoidJamTts);
                                return;
                            }
                        }
                    }
                    messageListener.onVoiceBroadcast(buildVoiceData(ttsTextInfo));
                }
            }
        }

        // Hints go to the route listener unconditionally, and to the MessageListener only while
        // the voice switch is on.
        @Override
        public void onTtsHint(String hint) {
            if (voiceListener != null) {
                voiceListener.onRouteText(hint);
            }
            if (isLandscape && messageListener != null) {
                messageListener.onVoiceHint(hint);
            }
        }
    };

    /**
     * Time of the last middle road-yaw window. handleYawRoad opens another window only after more
     * than 9000 ms have passed.
     */
    private long lastTtsTime = 0;
    /**
     * When true, the return to the car view uses FULL_3D_NORTH instead of FULL_3D, in both
     * applyFullScreen and showVoiceAssistCard. setIsNorthMode sets it directly. setNavigationModel
     * sets it to whether the requested mode is FULL_3D_NORTH.
     */
    private boolean hasPendingTts = false;

    private NavDialogWindowManager navWidget;
    private int defaultBottom;
    private com.didi.nav.sdk.common.hundredthirtysixkfhbxuvo.NavStatusManager navStatusManager;
    /**
     * Holds the rapid or dynamic route offer currently shown. It is set when an offer is shown in
     * full navigation, and onRouteChoosed clears both kinds.
     */
    private com.didi.nav.sdk.common.route.RouteEventHolder routeEventHolder = new com.didi.nav.sdk.common.route.RouteEventHolder();

    /**
     * Set to "charge" for rapid offers, and to the value WakeSceneUtils derives from the window
     * type for dynamic offers.
     */
    private String eventType = "";
    private String sceneName = "";

    private int currentBottom;
    private String pageTag = "";
    /**
     * Countdown length in ms that onFullScreen uses for its restore timer while positive.
     * setShowFullScreenTimeAtOnce sets it, and the return to the car view resets it to -1.
     */
    private int lastState = -1;
    private int planMode;
    private float speedScale;
    private boolean demoEnabled = false;

    // 记录上次刷路线的时间
    private long lastRouteSwitchTime;
    public boolean routeSwitchPending = false;

    // 缓存tts播放信息及播放时间
    private RouteSwitchOrAvoidJamTts cachedTts;

    /**
     * Dynamic-route callbacks. Both offer callbacks read cachedTts and clear it first, so each
     * held text is used at most once: it goes to a wake scene, is spoken, or expires. Every
     * filtering return passes the text to playTtsBeforeReturn, so a held text is still spoken when
     * the offer is not shown.
     */
    private DynamicRouteListener routeListener = new DynamicRouteListener() {
        @Override
        public void onRapidAutoSwitchRoute(long routeId, String msg, int type) {
            com.didi.nav.sdk.common.utils.NavLog.info("DiDiNavigationV2", "onRapidAutoSwitchRoute routeId:" + routeId + ", msg:" + msg);
            if (navView != null) {
                navView.showAutoSwitchRoute(msg, type);
            }
        }

        // Rapid (charge) offers are acted on only in fast navigation with a view; otherwise the
        // held text is only spoken. An open pass-way dialog drops the offer. In full navigation
        // the status manager must allow a dynamic-route view, and the offer is then shown through
        // showRoute and recorded in routeEventHolder. In light navigation a rapid-route window
        // opens in navContainer instead, and no route event is recorded.
        @Override
        public void onRapidDynamicRouteFound(long eta, String tollMoney, String chooseNewMsg, int type, int informationType) {
            com.didi.nav.sdk.common.utils.NavLog.info("DiDiNavigationV2", "onRapidDynamicRouteFound eta:" + eta + ", tollMoney:" + tollMoney
                    + ", chooseNewMsg:" + chooseNewMsg + ", information_type:" + informationType
                    + ", isInFullNav():" + isFullNav() + ", isFastNavi:" + fastNavi + " cacheTts=" + cachedTts);

            final RouteSwitchOrAvoidJamTts ttsTemp = cachedTts;
            cachedTts = null;

            if (navView != null && fastNavi) {
                if (navWidget.isPasswayDialogShow()) {
                    com.didi.nav.sdk.common.utils.NavLog.debug("DiDiNavigationV2", "onRapidDynamicRouteFound isPasswayDialogShow is true, return");
                    playTtsBeforeReturn(ttsTemp);
                    return;
                }

                eventType = "charge";

                if (isFullNav()) {
                    if (!navStatusManager.canShowDynamicRoute()) {
                        playTtsBeforeReturn(ttsTemp);
                        return;
                    }

                    if (missionListener != null) {
                        missionListener.needHideMission();
                    }

                    resetRouteSwitchState();
                    handleWakeScene(WakeScene.RAPID_CHARGE, ttsTemp);
                    // One timestamp is written to four fields. startTimeMillis feeds the duration
                    // in chooseDynamicRoute and cancelDynamicRoute, startTimeMs the duration in
                    // onCloseClick, and dynamicViewStartTime the replay in
                    // exchangePortrailAndLandscape. The light branch below leaves
                    // lastRouteSwitchTime alone.
                    dynamicViewStartTime = startTimeMillis = startTimeMs = lastRouteSwitchTime = System.currentTimeMillis();
                    // Window id 1 marks a route offer as showing. onRouteChoosed and
                    // dismissRouteWindow remove it again.
                    navWidget.markShowing(1);
                    showRoute(eta, tollMoney, chooseNewMsg, informationType, 0L);
                    routeEventHolder.set(new com.didi.nav.sdk.common.route.RouteEventHolder.RapidRouteEvent(eta, tollMoney, chooseNewMsg, informationType));
                } else {
                    handleWakeScene(WakeScene.RAPID_CHARGE, ttsTemp);
                    dynamicViewStartTime = startTimeMillis = startTimeMs = System.currentTimeMillis();
                    navWidget.markShowing(1);
                    navView.showRapidRouteWindow(navContainer, getNavInfo(), eta, tollMoney, chooseNewMsg, informationType, pageTag, 0L);
                }

                // Runs for both the full and light branches, after the offer has been shown.
                navWidget.hideOtherWidgets();
                return;
            }

            playTtsBeforeReturn(ttsTemp);
        }

        // The outer listener hears every route event. Tracking happens only in full navigation.
        @Override
        public void onRouteEvent(int event) {
            if(dynamicRouteListener != null) {
                dynamicRouteListener.onRouteEvent(event);
            }

            if (!isFullNav()) {
                return;
            }

            com.didi.nav.sdk.common.utils.NavTracker.trackRouteEvent(pageTag);
        }

        @Override
        public void onRouteCountChanged(long distanceToDest, int routeCount) {
            if(dynamicRouteListener != null) {
                dynamicRouteListener.onRouteCountChanged(distanceToDest, routeCount);
            }
        }

        // Filters an offer in a fixed order and tracks why it was dropped. The checks are:
        // pass-way dialog (code 0); the outer listener is told; light navigation without refresh
        // permission; no view; settings or report window (code 3); whole-route overview unless the
        // scene is inconsistent (code 4); then the status manager, with high-priority view (2),
        // normal view (1) or other (0). The outer listener is told after the pass-way test, so it
        // hears offers that later filters drop.
        @Override
        public void onDynamicRouteFound(DynamicRouteListener.TextParam textParam, int type, int windowType) {
            com.didi.nav.sdk.common.utils.NavLog.info(LOG_TAG, "OnDynamicRouteFound textParam:" + textParam + ", type:"
                    + type + ", windowType:" + windowType
                    + ", currentBottom:" + currentBottom + " cacheTts=" + cachedTts);

            final boolean isInconsistentScence = textParam.isInconsistentScence;
            NavigationV2Controller.this.textParam = textParam;

            long eta = textParam.eta;
            String diffEda = textParam.diffEda;
            int diffJamLen = textParam.diffJamLen;

            final RouteSwitchOrAvoidJamTts ttsTemp = cachedTts;
            cachedTts = null;
            WakeScene wakeScene = com.didi.nav.sdk.common.utils.WakeSceneUtils.toWakeScene(windowType);

            if (navWidget.isPasswayDialogShow()) {
                com.didi.nav.sdk.common.utils.NavLog.debug("DiDiNavigationV2", "OnDynamicRouteFound isPasswayDialogShow is true, return");
                com.didi.nav.sdk.common.utils.NavTracker.trackDynamicRouteFiltered(0);
                playTtsBeforeReturn(ttsTemp);
                return;
            }

            if (dynamicRouteListener != null) {
                dynamicRouteListener.onDynamicRouteFound(textParam, type, windowType);
            }

            // In light navigation an offer goes on only when setAllowRefreshWhenLightNav has
            // allowed it. Without that permission, only the held text is spoken.
            if (!isAllowRefreshWhenLightNav && !isFullNav()) {
                playTtsBeforeReturn(ttsTemp);
                return;
            }
            if (null == navView) {
                playTtsBeforeReturn(ttsTemp);
                return;
            }
            if (navWidget.isSettingOrOneKeyReportWindowShowing()) {
                com.didi.nav.sdk.common.utils.NavLog.info("DiDiNavigationV2", "OnDynamicRouteFound butback cause isSettingOrOneKeyReportWindowShowing");
                com.didi.nav.sdk.common.utils.NavTracker.trackDynamicRouteFiltered(3);
                playTtsBeforeReturn(ttsTemp);
                return;
            }

            // An inconsistent-scene offer skips this test, so it may interrupt the whole-route
            // overview.
            if (!isInconsistentScence) {
                if (isFullAllMode && isFullNav()) {
                    com.didi.nav.sdk.common.utils.NavTracker.trackDynamicRouteFiltered(4);
                    playTtsBeforeReturn(ttsTemp);
                    return;
                }
            }
            if (!navStatusManager.canShowDynamicRoute()) {
                if (navStatusManager.isHighPriorityViewShowing()) {
                    com.didi.nav.sdk.common.utils.NavTracker.trackDynamicRouteFiltered(2);
                } else if (navStatusManager.isNormalViewShowing()) {
                    com.didi.nav.sdk.common.utils.NavTracker.trackDynamicRouteFiltered(1);
                } else {
                    com.didi.nav.sdk.common.utils.NavTracker.trackDynamicRouteFiltered(0);
                }

                playTtsBeforeReturn(ttsTemp);
                return;
            }

            if (missionListener != null) {
                missionListener.needHideMission();
            }

            navWidget.hideOtherWidgets();
            // type is kept as currentRouteIndex. applyFullScreen sends it with its tracking while
            // a dialog is showing, and sends -1 otherwise.
            currentRouteIndex = type;

            navWidget.markShowing(1);
            resetRouteSwitchState(); // 重置RouteSwitch状态

            eventType = com.didi.nav.sdk.common.utils.WakeSceneUtils.toEventType(windowType);

            handleWakeScene(wakeScene, ttsTemp);

            dynamicViewStartTime = startTimeMillis = startTimeMs = lastRouteSwitchTime = System.currentTimeMillis();
            // showRoute raises the bottom inset in mapMode 2 and opens the overview through
            // fullScreen(1). A fresh offer passes 0L as the last numeric argument, whereas
            // showDynamicView's replay passes the time left there.
            showRoute(eta, diffEda, diffJamLen, type, windowType, 0L, textParam);
            routeEventHolder.set(new com.didi.nav.sdk.common.route.RouteEventHolder.DynamicRouteEvent(type, windowType, textParam));
        }

        // Speaks a held text unless it is older than 1500 ms; in that case the play failure is
        // tracked instead. A null text or a missing MessageListener does nothing. For example, a
        // text held at t and passed here at t+1500 is still spoken, but at t+1501 it is not.
        private void playTtsBeforeReturn(final RouteSwitchOrAvoidJamTts routeSwitchOrAvoidJamTts) {
            if (messageListener != null && routeSwitchOrAvoidJamTts != null) {
                com.didi.nav.sdk.common.utils.NavLog.debug(LOG_TAG, "playTtsBeforeReturnIfNeed routeSwitchOrAvoidJamTts=" + routeSwitchOrAvoidJamTts);
                // 缓存的tts超过1.5秒则不再播报
                if(System.currentTimeMillis() - routeSwitchOrAvoidJamTts.savedTime > 1500L) {
                    com.didi.nav.sdk.common.utils.NavLog.debug(LOG_TAG, "playTtsBeforeReturnIfNeed Play Tts error");
                    com.didi.map.sdk.assistant.business.AssistantTracker.trackPlayResult(1);
                    return;
                }

                messageListener.onVoiceBroadcast(buildVoiceData(routeSwitchOrAvoidJamTts.ttsTextInfo));
            }
        }

        // Outside full navigation this returns without speaking or tracking the held text. With
        // both a scene and a text, an assistant that is already active enters the scene without
        // the text. Otherwise the assistant card is tried only while the wake word is watched. On
        // success the scene gets the text's fields; on failure the text is spoken if it is still
        // within the time limit.
        private void handleWakeScene(final WakeScene wakeScene, final RouteSwitchOrAvoidJamTts tts) {
            com.didi.nav.sdk.common.utils.NavLog.info("DiDiNavigationV2",
                    "wakescene=" + wakeScene + " ttsText=" + tts + " isInActive()=" + com.didi.map.sdk.assistant.business.AssistantManager.getInstance().isInActive());
            if(!isFullNav()) {
                com.didi.nav.sdk.common.utils.NavLog.debug(LOG_TAG,"handleWakeScene but is not fullnav , return");
                return;
            }
            if (wakeScene != null && tts != null) {
                if (com.didi.map.sdk.assistant.business.AssistantManager.getInstance().isInActive()) {
                    com.didi.map.sdk.assistant.business.AssistantManager.getInstance().enterWakeScene(context, "navi_page", wakeScene, null);
                    return;
                }

                final boolean watchingWakeupWord = com.didi.map.sdk.assistant.business.AssistantManager.getInstance().isWatchingWakeupWord();
                // The && short-circuits, so no card is shown when the wake word is not being
                // watched.
                boolean success = watchingWakeupWord && showVoiceAssistCard("navi_page", false, null, wakeScene, false);
                if (success) {
                    com.didi.map.sdk.assistant.business.AssistantManager.getInstance().enterWakeScene(context, "navi_page", wakeScene,
                            new com.didi.map.sdk.assistant.business.WakeTtsInfo(
                                    tts.ttsTextInfo.text,
                                    tts.ttsTextInfo.textType,
                                    tts.ttsTextInfo.priority,
                                    tts.ttsTextInfo.sequence,
                                    tts.ttsTextInfo.extra));
                } else {
                    playTtsBeforeReturn(tts);
                }

                com.didi.nav.sdk.common.utils.NavLog.info("DiDiNavigationV2", "watchingWakeupWord=" + watchingWakeupWord + " success=" + success);
            } else {
                playTtsBeforeReturn(tts);
            }
        }

        @Override
        public void onRouteListChanged(long arrivedDistance, List<com.didi.navi.outer.navigation.NaviRouteInfo> routeInfoList) {
            if(dynamicRouteListener != null) {
                dynamicRouteListener.onRouteListChanged(arrivedDistance, routeInfoList);
            }
        }

        // The outer listener hears every choice, but the page reacts only while navWidget reports
        // a route offer showing. The offer mark and both held route events are then cleared.
        @Override
        public void onRouteChoosed(final int index, final int naviType) {
            if(dynamicRouteListener != null) {
                dynamicRouteListener.onRouteChoosed(index, naviType);
            }

            if (null == navView || !navWidget.isDynamicRouteShowing()) {
                return;
            }

            navWidget.unmarkShowing(1);

            routeEventHolder.set((com.didi.nav.sdk.common.route.RouteEventHolder.RapidRouteEvent) null);
            routeEventHolder.set((com.didi.nav.sdk.common.route.RouteEventHolder.DynamicRouteEvent) null);

            if (isFullNav()) {
                com.didi.nav.sdk.common.utils.NavLog.info("DiDiNavigationV2", "onRouteChoosed, isInFullNav currentBottom:" + currentBottom + ", defaultBottom:"
                        + defaultBottom + ", type:" + index + ", chooseType:" + naviType);
                // In landscape the best view is reset first. currentBottom returns to the default
                // because showRoute may have raised it in mapMode 2, and fullScreen(2) brings the
                // camera back to the car. In light navigation only the window is dismissed.
                if (isRunning()) {
                    navView.resetBestView();
                }
                currentBottom = defaultBottom;

                navView.dismissRouteWindow();
                navView.restoreBottomView();
                fullScreen(2);

                com.didi.nav.sdk.common.utils.NavTracker.trackRouteChoosed(
                        pageTag, naviType, index, bottomPadding);

            } else {
                com.didi.nav.sdk.common.utils.NavLog.info("DiDiNavigationV2", "onRouteChoosed, in lightnavi, type:" + index + ", chooseType:" + naviType);
                navView.dismissRouteWindow();
            }
        }
    };

    public static final int LANE_STATE_SHOW = 0;
    private static final long LANE_TIMEOUT_MS = 12000L;
    private int laneMarginTop;
    private Lifecycle.RouteSwitchHolder routeSwitchHolder;
    private Lifecycle.ExtraListener extraListener;
    private float lastAngle;
    private long lastTimestamp;
    private List<TrafficEvent> trafficEvents;
    private Lifecycle.CarpoolListener carpoolListener;
    private List<LatLng> roadConditionPoints;
    private NaviPoi naviPoi;
    private int remainTotalDistance;
    private int remainText;
    private EnlargeImageHolder enlargeHolder;
    private StreetViewHolder streetViewHolder;
    private boolean fastNavi2_0;
    /**
     * Collects the latest guidance values (section, segments, lanes, distances, names, speed,
     * parallel roads, facilities) as each callback arrives. Many callbacks record here before
     * testing for a view, so this state stays current while no view is attached.
     */
    private NavTextState navTextState = new NavTextState();
    private String noParkTitle = "";
    private String subtitleText = "";
    private boolean isGpsSignalGood = false;
    private int gpsType = 0;
    private String orderTag = "";
    private boolean autoHideEnabled = true;
    /**
     * Navigation type from setNaviType. The reports send 1 for type 0 and 2 for any other type.
     * showSelfDrivingBingRoadStartMarker acts only for type 2. getNaviType returns it unchanged.
     */
    private int mapType = 3;
    /**
     * Last near-road flag, starting true. onNearRoad ignores calls that repeat it.
     */
    private boolean isAutoZoom = true;
    public boolean routeSwitching = false;
    private boolean useSdkDefaultEda = true;
    /**
     * The same NavDialogWindowManager instance as windowState, navWidget, stateHolder and the
     * other window fields, all assigned together in the constructor. A window added or removed
     * through one name is seen through all of them.
     */
    private NavDialogWindowManager windowManager;

    /**
     * Mission gate. A mission is passed to the page's NaviMissionListener only when the window
     * manager allows a mission window and the status manager's state allows it; otherwise its id
     * is reported as blocked with reason "other". Hide requests pass through without any gate.
     */
    private NaviMissionListener missionListenerInner = new NaviMissionListener() {
        @Override
        public void needShowMission(NaviMissionListener.NaviMissionInfo naviMissionInfo) {
            LogUtils.d(LOG_TAG, "needShowMission naviMissionInfo:" + naviMissionInfo);
            if (windowManager.isMissionWindowAllowed() && navStatusManager.isMissionStateAllowed()) {
                if (missionListener != null) {
                    LogUtils.d(LOG_TAG, "needShowMission to out");
                    missionListener.needShowMission(naviMissionInfo);
                }
            } else {
                NaviStatUtils.reportMissionShow(getNaviTitle(), naviMissionInfo != null ? String.valueOf(naviMissionInfo.missionId) : "", true, "other");
                LogUtils.d(LOG_TAG, "needShowMission but return !");
            }
        }

        @Override
        public void needHideMission() {
            LogUtils.d(LOG_TAG, "needHideMission call back");
            if (missionListener != null) {
                missionListener.needHideMission();
            }
        }
    };
    /**
     * Speed and distance values are appended to these buffers until a buffer passes 60 characters.
     * One log line then flushes it, which keeps the per-update log volume down.
     */
    private StringBuilder speedLog = new StringBuilder();
    /**
     * Sentinel start values that no non-negative distance or time can produce, so the first real
     * value always updates the view. clearData resets the distance text to "-102" and the distance
     * value to -101.
     */
    private String lastDistanceText = "-103";
    private StringBuilder distanceLog = new StringBuilder();
    private int lastTimeValue = -101;
    private String lastTimeText = "-102";

    /**
     * Main guidance callbacks, registered on the adapter in startNav. They keep navTextState
     * current, update the NavView and forward selected events to the page's listeners. Callbacks
     * the page has no use for are empty overrides.
     */
    private NaviListener naviListener = new NaviListenerAdapter() {

                // A null info is ignored. When setIsAllowTrafficCause has not allowed causes, the
                // call is dropped without touching the stored info. Outside full navigation the
                // stored info is cleared. Otherwise a showing info is stored and a hiding one
                // clears the store, and the view receives it in both cases, so getTrafficCauseInfo
                // returns only an info that is showing.
                @Override
                public void onDisplayTrafficCause(TrafficCauseInfo trafficCauseInfo) {
                    if (trafficCauseInfo == null) {
                        return;
                    }
                    LogUtils.d(LOG_TAG, "onDisplayTrafficCause " + "trafficCauseInfo = "
                            + trafficCauseInfo + " isShow = " + trafficCauseInfo.isShow() +
                            "id = " + trafficCauseInfo.getMessageId() + " json=" + trafficCauseInfo.getJsonStr());
                    if (allowTrafficCause == false) {
                        LogUtils.d(LOG_TAG, " not allow show traffic cause");
                        return;
                    }
                    if (!isInFullNav()) {
                        LogUtils.d(LOG_TAG, "onDisplayTrafficCause is not isInFullNav return:");
                        NavigationV2Controller.this.trafficCauseInfo = null;
                        return;
                    }
                    if (trafficCauseInfo.isShow()) {
                        NavigationV2Controller.this.trafficCauseInfo = trafficCauseInfo;
                    } else {
                        NavigationV2Controller.this.trafficCauseInfo = null;
                    }
                    navView.showTrafficCause(trafficCauseInfo);
                }

                // Only in full navigation. With auto-hide on, a restore timer is started: 13000 ms
                // while a board window shows, else lastState if positive (3000 after
                // showAdvantageRoute), else 8000 ms. When it ends, the map goes back to tracking
                // mode 2. The padding is then reapplied with the default bottom rather than
                // currentBottom.
                @Override
                public void onFullScreen() {
                    if (!isInFullNav()) {
                        LogUtils.d(LOG_TAG, "onFullScreen is not isInFullNav return:");
                        return;
                    }
                    LogUtils.d(LOG_TAG, "onFullScreen is in Nav:" + isInFullNav());
                    if (autoHideEnabled) {
                        if (windowManager.isBoardShowing()) {
                            startRestoreTimer(13000L);
                        } else if (lastState > 0) {
                            startRestoreTimer((long) lastState);
                        } else {
                            startRestoreTimer(8000L);
                        }
                    }
                    if (navigationAdapter != null) {
                        setMapPadding(getSmallViewLeft(), getAverSpeedIconSize(), laneMarginTop, defaultBottom);
                    }
                }

                // Reports entering or leaving full screen from the current view mode; the code
                // passed in is not read.
                @Override
                public void onScreenModeChanged(int code) {
                    if (isInFullNav()) {
                        NaviStatUtils.reportFullScreenIn(orderTag, getNaviTitle());
                    } else {
                        NaviStatUtils.reportFullScreenOut(orderTag, getNaviTitle());
                    }
                }

                @Override
                public void onHideTurnInfo() {
                    if (navView != null) {
                        navView.showTurnInfo(false, "", isEffectButtonAllowed());
                    }
                }

                // Calls that repeat the current value return early. Leaving the road (false)
                // clears the road-yaw question and hides both road-switch buttons through
                // handleOffRoad. Both isAutoZoom and isNearRoad take the new value, and
                // isNeedEffectOnParallelRoad reads the latter.
                @Override
                public void onNearRoad(boolean nearRoad) {
                    if (isAutoZoom == nearRoad) {
                        return;
                    }
                    LogUtils.d(LOG_TAG, "onNearRoad:nearRoad:" + nearRoad);
                    isAutoZoom = nearRoad;
                    isNearRoad = nearRoad;
                    if (navView != null) {
                        navView.setNearRoad(isAutoZoom, isEffectButtonAllowed());
                    }
                    if (!isAutoZoom) {
                        handleOffRoad();
                    }
                }

                @Override
                public void onArriveBasicRouteDest() {
                    LogUtils.d(LOG_TAG, "onArriveBasicRouteDest");
                    if (navView != null) {
                        navView.onArriveBasicDest();
                    }
                }

                // The road points are stored only while a view exists, together with the update to
                // the view's road condition bar.
                @Override
                public void onRoadConditionChanged(String roadName, List<LatLng> roadPoint) {
                    if (navView != null) {
                        RoadConditionView rcv = navView.getRoadConditionView();
                        if (rcv != null) {
                            rcv.updateRoadCondition(roadName, roadPoint);
                        }
                        roadConditionPoints = roadPoint;
                    }
                }

                @Override
                public void onGpsSnapChanged(boolean good) {
                    isGpsSignalGood = good;
                    if (navView != null) {
                        navView.setSnapFlag(good);
                    }
                }

                // Only signal type 1 counts as good for the snap flag. The raw type also goes to
                // the view and is kept in gpsType.
                @Override
                public void onGpsSignalChange(int type) {
                    LogUtils.d(LOG_TAG, "onGpsSignalChange-gpsType:" + type);
                    boolean good = type == 1;
                    isGpsSignalGood = good;
                    gpsType = type;
                    if (navView != null) {
                        navView.setSnapFlag(good);
                        navView.setGpsType(type);
                    }
                }

                // Acts only in full navigation with a view. It cancels the countdown and leaves
                // the overview flag, clears the road condition bar unless a board window shows,
                // and then shows all of it again in POI-select or mission state.
                @Override
                public void onResetState() {
                    if (navView != null && isInFullNav()) {
                        LogUtils.d(LOG_TAG, "onResetState is in Nav:" + isInFullNav());
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                        isFullAllMode = false;
                        if (!windowManager.isBoardShowing()) {
                            if (navView.getRoadConditionView() != null) {
                                navView.getRoadConditionView().clearAll();
                            }
                        }
                        if (navStatusManager.isPoiSelectOrMission()) {
                            if (navView.getRoadConditionView() != null) {
                                navView.getRoadConditionView().showAll();
                            }
                        }
                    } else {
                        LogUtils.d(LOG_TAG, "onResetState return, is not isInFullNav or navView is null ?: " + String.valueOf(navView));
                    }
                }

                @Override
                public void onSubtitleChanged(String changeReason) {
                    subtitleText = changeReason;
                }

                @Override
                public void onExploreCameraEvent(ArrayList<ExploreCameraEvent> info) {
                    if (navView != null && !isInFullNav()) {
                        navView.onExploreCameraEvent(info);
                    }
                }

                // Arrival events are reported first, then passed to the arrival listener and the
                // extra listener, in that order.
                @Override
                public void onArrivedEvent(String roadName, NavArrivedEventBackInfo navArrivedEventBackInfo) {
                    NaviStatUtils.reportNavEvent(orderTag, roadName);
                    if (arrivalListener != null) {
                        arrivalListener.onArrive(roadName, navArrivedEventBackInfo);
                    }
                    if (extraListener != null) {
                        extraListener.onArrivedEvent(roadName, navArrivedEventBackInfo);
                    }
                }

                @Override
                public void onMapVisibilityChanged(boolean isShow) {
                    if (navView != null) {
                        navView.setMapVisibility(isShow);
                    }
                    if (enlargeListeners != null) {
                        for (NavPresenter.EnlargeListener listener : enlargeListeners) {
                            listener.onVisibilityChanged(isShow);
                        }
                    }
                }

                // Drops the held crossing picture and asks the upload listener to upload. In big
                // mode the nav-end panel is cleared and the big view closed, which restores the
                // padding and forces a map refresh. Otherwise only a refresh flag is set on the
                // adapter. The view then gets a zero-valued UI event tagged with this callback.
                // onHideLiveView reuses this method.
                @Override
                public void onHideCrossingEnlargement() {
                    LogUtils.d(LOG_TAG, "onHideCrossingEnlargement");
                    enlargeHolder = null;
                    if (amapUploaderListener != null) {
                        amapUploaderListener.upload();
                    }
                    if (navStatusManager.isBigMode() && navView != null) {
                        navView.clearNavEndPanel();
                        refreshCrossingView(false, true);
                    } else {
                        navigationAdapter.setNeedRefresh(true);
                    }
                    NavUiEvent g = new NavUiEvent();
                    g.value = 0.0F;
                    g.tag = "onHideCrossingEnlargement";
                    navView.setUiEvent(g);
                }

                // The segment id is the first front line when there is one, else currentIndex. For
                // example, frontLines {12, 40} gives key "12", and an empty array with
                // currentIndex 61 gives "nav_icon_end". Ids 60, 61 and 62 share the end icon and
                // the arrival text. Both indexes are recorded before the view and config checks.
                @Override
                public void onTurnDirection(int currentIndex, long[] frontLines) {
                    navTextState.setSectionIndex(currentIndex);
                    navTextState.setSegmentIds(frontLines);
                    if (navView == null || mapConfig == null) {
                        return;
                    }

                    int segmentId = frontLines != null && frontLines.length > 0 ? (int) frontLines[0] : currentIndex;
                    String key = String.valueOf(segmentId);
                    if (segmentId == 60 || segmentId == 61 || segmentId == 62) {
                        key = "nav_icon_end";
                    }

                    //大小图标
                    Bitmap smallBitmap = mapConfig.getSmallTurnIcon(key);
                    Bitmap bigBitmap = mapConfig.getBigTurnIcon(key);
                    // The icons are set only when both sizes exist for the key.
                    if (smallBitmap != null && bigBitmap != null && navView != null) {
                        navView.setTurnIcons(smallBitmap, bigBitmap);
                    }

                    boolean isFullScreen = isInFullNav();

                    // In light navigation the view receives the key itself to pick its icon.
                    if (!isFullScreen) {
                        navView.setTurnIcon(key);
                        LogUtils.d(LOG_TAG, "onTurnDirection light " + segmentId + ", key:" + key);
                    }

                    //文本
                    String directionText;
                    // Non-end segments read the goto text while demoEnabled is set (that is, a
                    // goto name was received), and the in-road text otherwise.
                    switch (segmentId) {
                        case 60:
                        case 61:
                        case 62:
                            directionText = context.getResources().getString(R.string.nav_arrive_string);
                            break;
                        default:
                            if (demoEnabled) {
                                directionText = context.getResources().getString(R.string.nav_goto_string);
                            } else {
                                directionText = context.getResources().getString(R.string.nav_in_string);
                            }
                    }

                    //打印
                    String log = "onTurnDirection";
                    log += " all " + segmentId + " normalBitmap" + smallBitmap +
                            " bigBitmap " + bigBitmap +
                            ", key:" + key + ", directionText:" + directionText;
                    LogUtils.d(LOG_TAG, log);
                    navView.setTurnText(directionText);
                }

                // A link id of -1 hides the continue-turn hint and restores the top margin. Any
                // other id shows the big icon with its name and adds the detail height to the top
                // margin. The end ids 60 to 62 use the end icon, as in onTurnDirection. The index
                // and name are recorded only after the view, adapter and config checks pass.
                @Override
                public void onContinueTurnDirection(long linkId, String iconName) {
                    String log = "onContinueTurnDirection, index:" + linkId + ", name:" + iconName;
                    if (navView == null || navigationAdapter == null || mapConfig == null) {
                        LogUtils.w(LOG_TAG, log + ", navView == null || navigation == null || turnIcon == null, return");
                        return;
                    }
                    navTextState.setNextPointIndex(linkId);
                    navTextState.setContinueName(iconName);
                    if (linkId == -1) {
                        LogUtils.d(LOG_TAG, log + ", do hide");
                        navView.setContinueTurn(null, null, null);
                        resetTopLineMarginWhenNextDirectionChanged(false);
                        return;
                    }
                    int index = (int) linkId;
                    String key = String.valueOf(index);
                    if (index == 60 || index == 61 || index == 62) {
                        key = "nav_icon_end";
                    }
                    log += ", key:" + key;
                    Bitmap bitmap = mapConfig.getBigTurnIcon(key);
                    log += ", bitmap:" + bitmap;
                    String directionText = context.getResources().getString(R.string.nav_in_string);
                    log += ", directionText:" + directionText;
                    LogUtils.d(LOG_TAG, log);
                    navView.setContinueTurn(bitmap, iconName, directionText);
                    resetTopLineMarginWhenNextDirectionChanged(true);
                }

                // The holder is created or updated even when the picture cannot show now.
                // oldChange keeps the holder's change flag from before setDrawable, and
                // showEnlargeImage compares it with the flag afterwards, so the big view learns
                // whether the picture changed. Picture URLs go to the upload listener only for
                // CrossingPicDrawable icons.
                @Override
                public void onShowCrossingEnlargement(String segmentID, Drawable icon, int remainDistance) {
                    LogUtils.d(LOG_TAG, "onShowCrossingEnlargement");
                    if (icon == null) {
                        LogUtils.d(LOG_TAG, "onShowCrossingEnlargement, drawable is null");
                        return;
                    }
                    boolean oldChange = false;
                    if (enlargeHolder == null) {
                        enlargeHolder = new EnlargeImageHolder(icon);
                    } else {
                        oldChange = enlargeHolder.isChanged();
                        enlargeHolder.setDrawable(icon);
                    }
                    if (!isNeedEffectCrossingEnlargement("onShowCrossingEnlargement")) {
                        return;
                    }
                    if (amapUploaderListener != null && icon instanceof CrossingPicDrawable) {
                        CrossingPicDrawable drawable = (CrossingPicDrawable) icon;
                        String frontUrl = drawable.getFrontPicUrl();
                        String backUrl = drawable.getBackPicUrl();
                        amapUploaderListener.upload(frontUrl, backUrl);
                    }
                    if (DeviceUtils.isTraceEnabled()) {
                        NaviStatUtils.reportTrace("2");
                    }
                    if (DeviceUtils.isLaneLogEnabled()) {
                        NaviStatUtils.reportCrossing(orderTag, remainDistance);
                    }
                    showEnlargeImage("onShowCrossingEnlargement", enlargeHolder, oldChange);
                }

                // Works like the crossing picture but also needs a URL. A blocked show is reported
                // as failure reason 2, and a missing icon or URL as reason 1. A shown picture is
                // reported with the remaining total distance.
                @Override
                public void onShowLiveView(String url, Drawable icon) {
                    LogUtils.d(LOG_TAG, "onShowLiveView");
                    if (icon != null && !TextUtils.isEmpty(url)) {
                        boolean oldChange = false;
                        if (enlargeHolder == null) {
                            enlargeHolder = new EnlargeImageHolder(icon);
                        } else {
                            oldChange = enlargeHolder.isChanged();
                            enlargeHolder.setDrawable(icon);
                        }
                        if (!isNeedEffectCrossingEnlargement("onShowLiveView")) {
                            NaviStatUtils.reportLiveViewFail(orderTag, url, 2);
                            return;
                        }
                        if (amapUploaderListener != null && icon instanceof CrossingPicDrawable) {
                            CrossingPicDrawable drawable = (CrossingPicDrawable) icon;
                            String frontUrl = drawable.getFrontPicUrl();
                            String backUrl = drawable.getBackPicUrl();
                            amapUploaderListener.upload(frontUrl, backUrl);
                        }
                        showEnlargeImage("onShowLiveView", enlargeHolder, oldChange);
                        NaviStatUtils.reportLiveViewShow(orderTag, remainTotalDistance, url);
                        return;
                    }
                    LogUtils.d(LOG_TAG, "onShowLiveView, drawable or url is null");
                    NaviStatUtils.reportLiveViewFail(orderTag, url, 1);
                }

                @Override
                public void onHideLiveView() {
                    LogUtils.d(LOG_TAG, "onHideLiveView");
                    onHideCrossingEnlargement();
                }

                // Under 1000 m, the metres are shown with the first suffix. From 1000 m, whole
                // kilometres plus one truncated decimal are shown with the second suffix. For
                // example, 2350 gives "2.3", 2050 gives "2" (a zero decimal is dropped) and 999
                // gives "999". The first view argument is true below 10 m. The view is updated
                // only when the text changes.
                @Override
                public void onSetDistanceToNextEvent(int remainDistance) {
                    navTextState.setDistanceToNext(remainDistance);
                    String dist;
                    String scale;
                    if (remainDistance < 1000) {
                        dist = String.valueOf(remainDistance);
                        scale = "米后";
                    } else {
                        // km and the decimal use integer division, so 1999 gives km 1, remain 999
                        // and m 9, which displays "1.9". The value is never rounded up.
                        int km = remainDistance / 1000;
                        int remain = remainDistance - km * 1000;
                        int m = remain / 100;
                        if (m > 0) {
                            dist = km + "" + "." + m;
                        } else {
                            dist = String.valueOf(km);
                        }
                        scale = "公里后";
                    }
                    if (navView != null) {
                        if (!lastDistanceText.equalsIgnoreCase(dist)) {
                            lastDistanceText = dist;
                            navView.setRemainingDistance(remainDistance < 10, dist, scale);
                            // Below 1000 m, values are batched into distanceLog and flushed once
                            // it passes 60 characters; the value that triggers a flush is not
                            // appended. At 1000 m or more, any pending batch is flushed and the
                            // value is logged on its own.
                            if (remainDistance < 1000) {
                                if (distanceLog.length() > 60) {
                                    LogUtils.d(LOG_TAG, "onSetDistanceToNextEvent distance " + distanceLog.toString());
                                    distanceLog.delete(0, distanceLog.length());
                                } else {
                                    distanceLog.append(dist).append(scale).append(",");
                                }
                            } else {
                                if (distanceLog.length() > 0) {
                                    LogUtils.d(LOG_TAG, "onSetDistanceToNextEvent distance " + distanceLog.toString());
                                    distanceLog.delete(0, distanceLog.length());
                                }
                                LogUtils.d(LOG_TAG, "onSetDistanceToNextEvent distance " + dist + scale);
                            }
                        }
                    }
                    // The UI event carries the adapter's distance scale. It goes out in full
                    // navigation outside big mode, or whenever the MJO shows, and it uses navView
                    // without a null test.
                    if (shouldUpdateNextDistance() || navStatusManager.isMjoShowing()) {
                        NavUiEvent g = new NavUiEvent();
                        g.tag = "onSetDistanceToNextEvent";
                        g.value = navigationAdapter.getDistanceScale();
                        navView.setUiEvent(g);
                    }
                }

                // Clears the lane state, hides the picture, reports lanes that had empty entries,
                // drops the lane offset and restarts the lane timer. In the overview,
                // fullScreen(1) then reapplies the bounds without the lane offset.
                @Override
                public void onHideLanePicture(int totalLaneNum, int emptyCount, long linkId) {
                    navTextState.setLaneInfo(null);
                    navTextState.setLaneText(null);
                    LogUtils.d(LOG_TAG, "onHideLanePicture: totalLaneNum=" + totalLaneNum + ", emptyCount=" + emptyCount
                            + ", linkId = " + linkId);
                    if (navView != null) {
                        navView.setLanePicture(false, null);
                    }
                    if (emptyCount > 0) {
                        NaviStatUtils.reportLaneEmpty(orderTag, linkId, totalLaneNum, emptyCount);
                    }
                    allowLineOffset = false;
                    startLaneTimer("onHideLanePicture");
                    if (isFullAllMode && isInFullNav()) {
                        fullScreen(1);
                    }
                }

                // In light navigation, an arrival with no current route returns early, so no
                // listener hears of it; with a route, the view's totals are zeroed. Then the route
                // cache is cleared, the arrive listener is told whether full navigation was on,
                // and the countdown is cancelled.
                @Override
                public void onArriveDestination(NavArrivedEventBackInfo arrivedEventBackInfo) {
                    NaviStatUtils.reportArrivalStart(orderTag);
                    LogUtils.d(LOG_TAG, "onArriveDestination >>>>>>:");
                    if (!isInFullNav()) {
                        if (navigationAdapter != null && navigationAdapter.getNaviRoute() == null) {
                            return;
                        }
                        if (navView != null) {
                            navView.setDistanceTotal(0, 0, 0);
                        }
                    }
                    if (navigationAdapter != null) {
                        navigationAdapter.clearRouteCache();
                    }
                    if (arriveDestinationListener != null) {
                        arriveDestinationListener.onArrive(arrivedEventBackInfo, isInFullNav());
                    }
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                }

                // The result is stored only while a view exists, so openTrafficHolder later
                // replays the last result that arrived while a view was attached.
                @Override
                public void onTrafficResult(NavigationTrafficResult result) {
                    if (navView != null) {
                        trafficResult = result;
                        RoadConditionView rcv = navView.getRoadConditionView();
                        if (rcv != null) {
                            rcv.updateTrafficResult(result);
                        }
                    }
                }

                @Override
                public void onTrafficEventListChanged(List<TrafficEvent> trafficEventList) {
                    trafficEvents = trafficEventList;
                    RoadConditionView rcv = navView.getRoadConditionView();
                    if (rcv != null) {
                        rcv.setTrafficEvents(trafficEventList, "onTrafficEventListChanged");
                    }
                }

                // In full navigation, a true state leaves the overview, closes the big crossing
                // view and the street view, and clears the no-park hint. The layout then switches
                // by status, the direction is hidden or shown, the countdown is cancelled and the
                // road condition bar follows the state. A false state resets viewMode to FULL_3D
                // here without telling the adapter. Outside full navigation, only the carpool
                // listener hears of it.
                @Override
                public void onOperationStatus(boolean state) {
                    if (isInFullNav()) {
                        if (navView == null) {
                            return;
                        }
                        // While the status manager allows the big view, the operation state is
                        // ignored, and isAssistPaused keeps its old value.
                        if (isBigViewAllowed()) {
                            LogUtils.d(LOG_TAG, "onOperationStatus return for isInModifyScene");
                            return;
                        }
                        isAssistPaused = state;
                        if (state) {
                            isFullAllMode = false;
                            if (navStatusManager.isBigMode()) {
                                updateCrossingView(false, "onOperationStatus-True");
                            }
                            if (navStatusManager.isMjoShowing()) {
                                setStreetViewVisible(false, "onOperationStatus-True");
                            }
                            if (illegalParkingShown) {
                                clickIllegalParkingView();
                            }
                        }
                        // POI-select, mission and big mode use setOperationMode, with 2 for true
                        // and 1 for false. Other states use setOperationState together with the
                        // parallel-road effect flag.
                        if (navStatusManager.isPoiSelectOrMission() || navStatusManager.isBigMode()) {
                            if (state) {
                                navView.setOperationMode(false, 2);
                            } else {
                                navView.setOperationMode(false, 1);
                            }
                        } else {
                            navView.setOperationState(state, isNeedEffectOnParallelRoad());
                        }
                        navView.setDirectionVisible(!state);
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                        if (navView.getRoadConditionView() != null) {
                            navView.getRoadConditionView().setVisible(state);
                        }
                        if (!state) {
                            viewMode = NavigationAdapter.ViewMode.FULL_3D;
                        }
                        LogUtils.d(LOG_TAG, "onOperationStatus " + "operation:" + state);
                    } else {
                        if (carpoolListener != null) {
                            carpoolListener.onOperationChanged(state);
                        }
                    }
                }

                @Override
                public void onSetTrafficEvent(List<Long> list) {
                    LogUtils.d(LOG_TAG, "onSetTrafficEvent:" + list);
                }

                @Override
                public void onSetTrafficEventV2(List<TrafficEvent> eventList) {
                    LogUtils.d(LOG_TAG, "onSetTrafficEventV2:" + (eventList == null ? "null" : eventList.size()));
                    // Passes the events on with the remain text, the full-navigation flag, and the
                    // map type coded as 1 for type 0 and 2 for any other type.
                    if (dynamicRouteManager != null) {
                        dynamicRouteManager.onSetTrafficEvent(eventList, orderTag, getRemainText(), isInFullNav(),
                                mapType == 0 ? 1 : 2);
                    }
                }

                // The distance passed in is replaced by the adapter's remaining distance to
                // nextPointIndex when an index is set or isUseSdkDefaultEda(false) was called. The
                // time always comes from the adapter for nextPointIndex and is converted to
                // minutes. The view updates only when the minutes or the distance text change. The
                // DistanceListener hears every call, and nothing is done without a current route.
                @Override
                public void onSetDistanceTotalLeft(int distance) {
                    navTextState.setTotalDistance(distance);
                    if (navigationAdapter != null && navigationAdapter.getNaviRoute() != null) {
                        if (!useSdkDefaultEda || nextPointIndex != -1) {
                            distance = navigationAdapter.getRemainDistance(nextPointIndex);
                        }
                        remainTotalDistance = distance;
                        String distanceText = MapUtils.formatDistance(distance);
                        int finalTimeSecond = navigationAdapter.getRemainTime(nextPointIndex);
                        int finalTime = MapUtils.toMinutes((long) finalTimeSecond);
                        // For example, a distance going from 5230 to 5210 m with the minutes
                        // unchanged updates the view only if the formatted text differs.
                        if (navView != null && (lastTimeValue != finalTime || !lastTimeText.equalsIgnoreCase(distanceText))) {
                            lastTimeValue = finalTime;
                            lastTimeText = distanceText;
                            navView.setDistanceTotal(finalTime, distance, finalTimeSecond);
                            LogUtils.d(LOG_TAG, "onSetDistanceTotalLeft time $finalTime dist " + distanceText +
                                    "  finalTime:" + finalTime + ", finalTimeSecond:" + finalTimeSecond + ", finalDist:" + distance
                                    + ", nextPointIndex:" + nextPointIndex);
                        }
                        if (distanceTotalListener != null) {
                            distanceTotalListener.onDistanceChanged(distance, finalTimeSecond);
                        }
                    }
                }

                // The remaining time is recorded, then passed to the view's setSpeedIconSize.
                @Override
                public void onSetRemainingTime(int time) {
                    navTextState.setRemainingTime(time);
                    if (navView != null) {
                        navView.setSpeedIconSize(time);
                    }
                }

                @Override
                public void onSetNextRoadName(String roadName) {
                    navTextState.setNextRoadName(roadName);
                    if (!TextUtils.isEmpty(roadName) && navView != null) {
                        navView.setRoadName(roadName);
                    }
                    LogUtils.d(LOG_TAG, "onSetNextRoadName " + roadName);
                }

                // The V2 variant sets fastNavi2_0, and the plain variant clears it. Both set
                // demoEnabled to whether a name came, which onTurnDirection uses to choose its
                // text. Both put the goto text on the view and tell setOperationState whether fast
                // navigation applies.
                @Override
                public void onSetGotoNameV2(String name) {
                    navTextState.setGotoFlag(true);
                    navTextState.setGotoName(name);
                    fastNavi2_0 = true;
                    demoEnabled = name != null;
                    if (navView != null) {
                        navView.setOperationState(demoEnabled, MapUtils.isFastNavi(fastNavi, fastNavi2_0));
                        if (context != null && context.getResources() != null) {
                            navView.setTurnText(context.getResources().getString(R.string.nav_goto_string));
                        }
                    }
                }

                @Override
                public void onSetGotoName(String name) {
                    navTextState.setGotoFlag(false);
                    navTextState.setGotoName(name);
                    fastNavi2_0 = false;
                    demoEnabled = name != null;
                    if (navView != null) {
                        navView.setOperationState(demoEnabled, MapUtils.isFastNavi(fastNavi, fastNavi2_0));
                        if (context != null && context.getResources() != null) {
                            navView.setTurnText(context.getResources().getString(R.string.nav_goto_string));
                        }
                    }
                }

                // The info is recorded before the null checks. Only in full navigation: road types
                // 1 and 2 set avoidJamState (bridge), and types 3 and 4 set bigModeTopMargin (main
                // or side road), each to the type's code while shown and 0 when hidden. Other
                // types are ignored. The bridge types are also reported, once plain and once
                // combined with the effect flag.
                @Override
                public void onParallelRoad(ParallelRoadInfo parallelRoadInfo) {
                    navTextState.setParallelRoadInfo(parallelRoadInfo);
                    if (navView == null || navigationAdapter == null) {
                        return;
                    }

                    if (isInFullNav() && parallelRoadInfo != null) {
                        boolean isShow = parallelRoadInfo.isShow();
                        boolean isNeedEffect = isNeedEffectOnParallelRoad();
                        LogUtils.d(LOG_TAG, "onParallelRoad, " + parallelRoadInfo.toString()
                                + ",isNeedEffect:" + isNeedEffect + ", isCarpool:" + carpool);
                        // The reports for types 1 and 2 differ only in the boolean that marks type
                        // 1.
                        switch (parallelRoadInfo.getRoadType()) {
                            case 1:
                                if (isShow) {
                                    avoidJamState = 1;
                                } else {
                                    avoidJamState = 0;
                                }
                                NaviStatUtils.reportParallelRoad(context, isShow, orderTag, getOrderTypeText(), true, carpool);
                                NaviStatUtils.reportParallelRoadYaw(context, isShow && isNeedEffect, orderTag, getOrderTypeText(), true);
                                navView.setParallelRoadState(isShow, 1, isNeedEffect);
                                break;
                            case 2:
                                if (isShow) {
                                    avoidJamState = 2;
                                } else {
                                    avoidJamState = 0;
                                }
                                NaviStatUtils.reportParallelRoad(context, isShow, orderTag, getOrderTypeText(), false, carpool);
                                NaviStatUtils.reportParallelRoadYaw(context, isShow && isNeedEffect, orderTag, getOrderTypeText(), false);
                                navView.setParallelRoadState(isShow, 2, isNeedEffect);
                                break;
                            case 3:
                                if (isShow) {
                                    bigModeTopMargin = 1;
                                } else {
                                    bigModeTopMargin = 0;
                                }
                                navView.setMainSideRoadState(isShow, 1, isNeedEffect);
                                break;
                            case 4:
                                if (isShow) {
                                    bigModeTopMargin = 2;
                                } else {
                                    bigModeTopMargin = 0;
                                }
                                navView.setMainSideRoadState(isShow, 2, isNeedEffect);
                                break;
                            default:
                                break;
                        }
                    }
                }

                // Road types 3 and 6 reach handleYawRoad as main road (true), and types 4 and 7 as
                // side road (false). Other types, carpool trips and light navigation are ignored.
                @Override
                public void onParallelRoadYaw(ParallelRoadInfo parallelRoadInfo) {
                    LogUtils.d(LOG_TAG, "onParallelRoadYaw:" + parallelRoadInfo + ", isCarpool:" + carpool);
                    if (parallelRoadInfo != null && isInFullNav() && !carpool) {
                        int roadType = parallelRoadInfo.getRoadType();
                        if (roadType == 3 || roadType == 6) {
                            handleYawRoad(parallelRoadInfo.getConfidence(), true,
                                    parallelRoadInfo.getMainSideYawType());
                        } else if (roadType == 4 || roadType == 7) {
                            handleYawRoad(parallelRoadInfo.getConfidence(), false,
                                    parallelRoadInfo.getMainSideYawType());
                        }
                    }
                }

                @Override
                public void onShowTurnInfo(String roadName) {
                    if (navView != null) {
                        navView.showTurnInfo(true, roadName, isEffectButtonAllowed());
                    }
                    NaviStatUtils.reportRoadNotice(orderTag, roadName, context);
                }

                // State 0 shows the lanes and starts the 12 s lane timer, state 1 hides them and
                // restarts the timer, and state 2 shows them with no timer. allowLineOffset is set
                // before fullScreen(1), so the overview's bounds add the lane offset to their top
                // while lanes show. State 2 never reframes the overview. A null laneInfo ignores
                // every state, including the hide.
                @Override
                public void onLaneLinePicture(int state, LaneInfo laneInfo) {
                    LogUtils.d(LOG_TAG, "onLaneLinePicture state:" + state + ", laneInfo\uff1a" + laneInfo);
                    if (laneInfo == null) {
                        return;
                    }
                    if (state == 0) {
                        navTextState.setLaneState(state);
                        navTextState.setLaneInfo(laneInfo);
                        if (navView == null) {
                            return;
                        }
                        if (DeviceUtils.isTraceEnabled()) {
                            NaviStatUtils.reportTrace("1");
                        }
                        navView.setLaneLine(state, laneInfo, orderTag);
                        allowLineOffset = true;
                        startLaneTimer("onLaneLinePicture STATE_LANE_LINE_SHOW");
                        if (isFullAllMode && isInFullNav()) {
                            fullScreen(1);
                        }
                    } else if (state == 1) {
                        navTextState.setLaneState(state);
                        navTextState.setLaneInfo(null);
                        if (navView != null) {
                            navView.setLaneLine(state, laneInfo, orderTag);
                        }
                        allowLineOffset = false;
                        startLaneTimer("onLaneLinePicture STATE_LANE_LINE_HIDE");
                        if (isFullAllMode && isInFullNav()) {
                            fullScreen(1);
                        }
                    } else if (state == 2) {
                        navTextState.setLaneState(state);
                        navTextState.setLaneInfo(laneInfo);
                        allowLineOffset = true;
                        if (navView != null) {
                            navView.setLaneLine(state, laneInfo, orderTag);
                        }
                    }
                }

                // The text and info are recorded even without a view. A null laneInfo only logs
                // and leaves the picture, the offset and the timer as they were.
                @Override
                public void onShowLanePicture(String url, LaneInfo laneInfo) {
                    navTextState.setLaneText(url);
                    navTextState.setLaneInfo(laneInfo);
                    if (navView == null) {
                        return;
                    }
                    if (DeviceUtils.isTraceEnabled()) {
                        NaviStatUtils.reportTrace("1");
                    }
                    if (laneInfo != null) {
                        StringBuilder log = new StringBuilder("LaneInfo:");
                        log.append("startIndex=").append(laneInfo.startIndex).append(',')
                                .append("mapPoint=").append(laneInfo.mapPoint).append(',')
                                .append("flag=").append(laneInfo.flag).append(',')
                                .append("lane=").append(laneInfo.lane).append(',')
                                .append("laneBitmap=").append(laneInfo.laneBitmap != null).append(',')
                                .append("laneCount=").append(laneInfo.laneCount).append(',')
                                .append("emptyCount=").append(laneInfo.emptyCount);
                        String laneLog = log.toString();
                        LogUtils.d(LOG_TAG, "onShowLanePicture " + laneLog);
                        navView.setLanePicture(true, laneInfo);
                        allowLineOffset = true;
                        startLaneTimer("onLaneLinePicture onShowLanePicture");
                        if (isFullAllMode && isInFullNav()) {
                            fullScreen(1);
                        }
                    } else {
                        LogUtils.d(LOG_TAG, "onShowLanePicture laneInfo:null");
                    }
                }

                // Codes 1 and -1 both show the message when a context exists. Other codes are
                // ignored.
                @Override
                public void onDebugToast(int code, String msg) {
                    if (code == 1 && context != null) {
                        ToastUtils.show(context, msg);
                    }
                    if (code == -1 && context != null) {
                        ToastUtils.show(context, msg);
                    }
                }

                @Override
                public void onSetCarDirection(int heading, double v, float angle) {
                    if (navView == null) {
                        return;
                    }
                    lastAngle = angle;
                    navView.setSpeedIcon(heading, (int) v, angle);
                }

                // The view is updated only when gps speed, icon kind, average speed, remaining
                // distance or average icon kind differs from the last shown info. The first info
                // always updates because lastSpeedInfo starts null.
                @Override
                public void onShowSpeedIcon(NavSpeedInfo speedInfo) {
                    navTextState.setSpeedInfo(speedInfo);
                    if (navView == null) {
                        return;
                    }
                    if (speedInfo != null) {
                        if (!isSameSpeedInfo(lastSpeedInfo, speedInfo)) {
                            lastSpeedInfo = speedInfo;
                            navView.setSpeedInfo(true, speedInfo);
                        }
                        if (speedLog.length() > 60) {
                            LogUtils.d(LOG_TAG, "onShowSpeedIcon speed:" + speedLog.toString());
                            speedLog.delete(0, speedLog.length());
                        } else {
                            speedLog.append(speedInfo.getGpsSpeed()).append(",");
                        }
                    }
                }

                // The MJO may show only when the window manager allows it, the status manager is
                // in voice assist mode, the operation state is not set and the overview is not up.
                // Each refusal logs all four inputs.
                @Override
                public boolean isMJOReady() {
                    if (windowManager.isMjoAllowed() && navStatusManager.isVoiceAssistMode() && !isAssistPaused && !isFullAllMode) {
                        LogUtils.d(LOG_TAG, "isMJOReady, return true");
                        return true;
                    }
                    LogUtils.d(LOG_TAG, "isMJOReady, return false, " + "window allow:" + windowManager.isMjoAllowed() +
                            ", state allow:" + navStatusManager.isVoiceAssistMode() +
                            ", isOperation:" + isAssistPaused + ", isFullAllMode:" + isFullAllMode);
                    return false;
                }

                // Ignored in big mode; otherwise the MJO status and view are set through
                // onMJOVisibility.
                @Override
                public void onShowMJO() {
                    LogUtils.d(LOG_TAG, "onShowMJO," + "in-" + String.valueOf(viewMode)
                            + ", isBigMode:" + navStatusManager.isBigMode());
                    if (navStatusManager.isBigMode()) {
                        return;
                    }
                    onMJOVisibility(true);
                }

                @Override
                public void onHideMJO() {
                    LogUtils.d(LOG_TAG, "onHideMJO," + "in-" + String.valueOf(viewMode)
                            + ", isBigMode:" + navStatusManager.isBigMode());
                    if (navStatusManager.isBigMode()) {
                        return;
                    }
                    onMJOVisibility(false);
                }

                @Override
                public void onNavEndReady() {
                    if (extraListener != null) {
                        extraListener.onNavEndReady();
                    }
                }

                @Override
                public void onNavEndHide() {
                    if (extraListener != null) {
                        extraListener.onNavEndHide();
                    }
                }

                // The title is kept so that the hide report can name it. Reports go out only in
                // full navigation, and the title is cleared only there.
                @Override
                public void onShowNoParkHint(String title, String subTitle) {
                    LogUtils.d(LOG_TAG, "onShowNoParkHint title:" + title + " subTitle:" + subTitle);
                    illegalParkingShown = true;
                    noParkTitle = title;
                    if (navView != null) {
                        navView.showNoParkHint(title, subTitle);
                    }
                    if (isInFullNav()) {
                        NaviStatUtils.reportNoParkShow(orderTag, getOrderTypeText(), noParkTitle, remainText);
                    }
                }

                @Override
                public void onHideNoParkHint() {
                    LogUtils.d(LOG_TAG, "onHideNoParkHint");
                    if (illegalParkingShown) {
                        illegalParkingShown = false;
                        if (navView != null) {
                            navView.hideNoParkHint();
                        }
                        if (isInFullNav()) {
                            NaviStatUtils.reportNoParkHide(orderTag, getOrderTypeText(), remainText, noParkTitle, "turn");
                            noParkTitle = "";
                        }
                    }
                }

                // The media type prefers video over picture over none. Bubble types 0 and 1 are
                // reported with map type 1 or 2 and page 3 (full) or 4 (light); other bubble types
                // are not reported.
                @Override
                public void onAccidentBubbleShow(TrafficEvent event) {
                    LogUtils.d(LOG_TAG, "onAccidentBubbleShow:" + event);
                    if (event != null) {
                        // 2: video, 1: picture, 0: neither
                        int mediaType;
                        if (!TextUtils.isEmpty(event.getVideoUrl())) {
                            mediaType = 2;
                        } else if (!TextUtils.isEmpty(event.getPictureUrl())) {
                            mediaType = 1;
                        } else {
                            mediaType = 0;
                        }
                        if (event.getBubbleType() == 0) {
                            NaviStatUtils.reportAccidentBubble(mapType == 0 ? 1 : 2, isInFullNav() ? 3 : 4,
                                    event.getEventType(), event.getEventId(), getRemainText(), mediaType);
                        } else if (event.getBubbleType() == 1) {
                            NaviStatUtils.reportAccidentBubbleWithSub(mapType == 0 ? 1 : 2, isInFullNav() ? 3 : 4,
                                    event.getEventType(), event.getEventId(), getRemainText(), event.getSubType(),
                                    mediaType);
                        }
                    }
                }

                @Override
                public void onShowHighwayFacility(ArrayList<NavHighwayFacility> data) {
                    if (navView != null) {
                        navView.setHighwayFacilities(data);
                        navTextState.setFacilities(data);
                    }
                }

                @Override
                public void onUpdateHighwayFacility(ArrayList<NavHighwayFacility> data) {
                    if (navView != null) {
                        navView.updateHighwayFacilities(data);
                        navTextState.setFacilities(data);
                    }
                }

                @Override
                public void onHideHighwayFacility() {
                    if (navView != null) {
                        navView.clearHighwayFacilities();
                        navTextState.setFacilities(null);
                    }
                }

                // The page's listener hears of the new route before routeId is updated and the
                // route view is refreshed.
                @Override
                public void onRouteChangeNaviInner(NaviRoute route) {
                    if (routeChangeListener != null) {
                        routeChangeListener.onRouteChanged(route);
                    }
                    refreshRouteAfterChange(route, "onRouteChangeNaviInner");
                }

                @Override
                public void onCameraEvent(TrafficEvent event, boolean isRemoved) {
                    if (cameraListener != null) {
                        cameraListener.onCameraEvent(event, isRemoved);
                    }
                }

                @Override
                public void onRouteSwitchTts(String msgContent) {
                    super.onRouteSwitchTts(msgContent);
                    if (routeSwitchHolder != null) {
                        routeSwitchHolder.onRouteSwitch(msgContent);
                    }
                }

                // Works like onShowCrossingEnlargement, but the holder marks a new enlarge map
                // instead of holding a drawable. showEnlargeImage passes the holder's new-map flag
                // on, and showBigView then asks the adapter for a vector refresh.
                @Override
                public void onNotifyNewEnlargeMapShow() {
                    LogUtils.d(LOG_TAG, "onNotifyNewEnlargeMapShow");
                    boolean oldChange;
                    if (enlargeHolder == null) {
                        enlargeHolder = new EnlargeImageHolder(true);
                        oldChange = false;
                    } else {
                        oldChange = enlargeHolder.isChanged();
                        enlargeHolder.markNewEnlargeMap();
                    }
                    if (!isNeedEffectCrossingEnlargement("onNotifyNewEnlargeMapShow")) {
                        return;
                    }
                    showEnlargeImage("onNotifyNewEnlargeMapShow", enlargeHolder, oldChange);
                }

                // Drops the holder. In big mode it closes the big view and sends a zero-valued UI
                // event; otherwise it only flags the adapter to refresh, which uses the adapter
                // without a null test.
                @Override
                public void onNotifyNewEnlargeMapHide() {
                    LogUtils.d(LOG_TAG, "onNotifyNewEnlargeMapHide");
                    enlargeHolder = null;
                    if (navStatusManager.isBigMode() && navView != null) {
                        navView.clearNavEndPanel();
                        refreshCrossingView(false, true);
                        NavUiEvent g = new NavUiEvent();
                        g.value = 0.0F;
                        g.tag = "onNotifyNewEnlargeMapHide";
                        navView.setUiEvent(g);
                    } else {
                        navigationAdapter.setNeedRefresh(true);
                    }
                }

                @Override
                public void onNotifyTrafficDialogEvent(ClickBlockBubbleParam clickBlockBubbleParam) {
                    if (cameraListener != null) {
                        cameraListener.onNotifyTrafficDialogEvent(clickBlockBubbleParam);
                    }
                }

                // Returns a conflict code in priority order: pass-way dialog 0; settings or report
                // window 3; overview 4; then, when the status is not normal, big mode 2, mission
                // 1, else 0. 10000 means no conflict. These codes match the ones
                // onDynamicRouteFound tracks for dropped offers. Debug builds also toast the code.
                @Override
                public int getDialogState() {
                    if (windowManager.isPasswayDialogShow()) {
                        LogUtils.w(LOG_TAG, "OnDynamicRouteFound isPasswayDialogShow is true, return");
                        if (DeviceUtils.isDebugToastEnabled() && context != null) {
                            ToastUtils.show(context, "Conflict state 0");
                        }
                        LogUtils.d(LOG_TAG, "getDialogState, " + 0);
                        return 0;
                    }
                    if (windowManager.isSettingOrOneKeyReportWindowShowing()) {
                        LogUtils.d(LOG_TAG, "OnDynamicRouteFound butback cause isSettingOrOneKeyReportWindowShowing");
                        if (DeviceUtils.isDebugToastEnabled() && context != null) {
                            ToastUtils.show(context, "Conflict state 3");
                        }
                        LogUtils.d(LOG_TAG, "getDialogState, " + 3);
                        return 3;
                    }
                    if (isFullAllMode) {
                        if (DeviceUtils.isDebugToastEnabled() && context != null) {
                            ToastUtils.show(context, "Conflict state 4");
                        }
                        LogUtils.d(LOG_TAG, "getDialogState, " + 4);
                        return 4;
                    }
                    if (!navStatusManager.isNormalState()) {
                        if (navStatusManager.isBigMode()) {
                            if (DeviceUtils.isDebugToastEnabled() && context != null) {
                                ToastUtils.show(context, "Conflict state 2");
                            }
                            LogUtils.d(LOG_TAG, "getDialogState, " + 2);
                            return 2;
                        }
                        if (navStatusManager.isMissionMode()) {
                            if (DeviceUtils.isDebugToastEnabled() && context != null) {
                                ToastUtils.show(context, "Conflict state 1");
                            }
                            LogUtils.d(LOG_TAG, "getDialogState, " + 1);
                            return 1;
                        }
                        if (DeviceUtils.isDebugToastEnabled() && context != null) {
                            ToastUtils.show(context, "Conflict state 0");
                        }
                        LogUtils.d(LOG_TAG, "getDialogState, " + 0);
                        return 0;
                    }
                    if (DeviceUtils.isDebugToastEnabled() && context != null) {
                        ToastUtils.show(context, "No Conflict state 10000");
                    }
                    LogUtils.d(LOG_TAG, "getDialogState, " + 10000);
                    return 10000;
                }

                // Needs an active destination view with an image. The holder keeps the image even
                // when the street view may not show now, so setStreetViewVisible(true) can bring
                // it back later. A shown street view is reported with whether it is expanded and
                // the end POI's uid.
                @Override
                public void onNotifyStreetViewOfDestShow(StreetViewOfDest dest) {
                    if (dest != null && dest.isActive() && dest.getImg() != null) {
                        LogUtils.d(LOG_TAG, "onNotifyStreetViewOfDestShow : " + dest);
                        if (streetViewHolder == null) {
                            streetViewHolder = new StreetViewHolder(dest.getImg());
                        } else {
                            streetViewHolder.setImage(dest.getImg());
                        }
                        if (!isStreetViewAllowed("showNavEnd")) {
                            LogUtils.w(LOG_TAG, "onNotifyStreetViewOfDestShow, not allow");
                            return;
                        }
                        showStreetViewOfDest(dest.getImg(), "onNotifyStreetViewOfDestShow");
                        NaviStatUtils.reportStreetViewShow(getRemainText(), isStreetViewExpanded() ? 1 : 0,
                                naviPoi != null ? naviPoi.uid : "");
                        return;
                    }
                    LogUtils.w(LOG_TAG, "onNotifyStreetViewOfDestShow : " + dest + ", date fail");
                }

                // The holder is nulled first, so setStreetViewVisible(true) finds no image and
                // takes its hiding path.
                @Override
                public void onNotifyStreetViewOfDestHide() {
                    LogUtils.d(LOG_TAG, "onNotifyStreetViewOfDestHide");
                    streetViewHolder = null;
                    setStreetViewVisible(true, "onNotifyStreetViewOfDestHide");
                }

                @Override
                public void onHideServiceArea() {
                }

                @Override
                public void onLeaveTunnel() {
                }

                @Override
                public void onHideLaneLine() {
                }

                @Override
                public void onShowVecEnlargement(String name, Drawable drawable) {
                }

                @Override
                public void onSatelliteValidChanged(boolean valid) {
                }

                @Override
                public void onOffRoute() {
                    if (arrivalListener != null) {
                        arrivalListener.onOffRoute();
                    }
                }

                @Override
                public void onTraverseTypeChanged(int traverseType) {
                }

                @Override
                public void onCarVisibleChanged(boolean isCarShow) {
                }

                @Override
                public void onDefaultPictureChanged(boolean isShowDefaultPicture) {
                }

                @Override
                public void onShowTurnDirection() {
                }

                @Override
                public void onRecalculateStart() {
                    if (arrivalListener != null) {
                        arrivalListener.onReroute();
                    }
                }

                @Override
                public void onTrafficLightCountdown(long id, int i, int i1) {
                }

                @Override
                public void onPassPoint(LatLng point) {
                }

                @Override
                public void onNaviExtraInfo(NaviExtraInfo info) {
                }

                @Override
                public void onRouteHint(String text, RouteHintInfo hintInfo, RouteHintExtra hintExtra) {
                }

                @Override
                public void onCameraEventList(String roadName, ArrayList<ExploreCameraEvent> events) {
                }

                @Override
                public void onHighlightSection(ArrayList<Integer> arrayList, ArrayList<LatLng> arrayList1) {
                }

                @Override
                public void onGreenWave(boolean greenWaveFlag) {
                }

                @Override
                public void onRecalculateEnd() {
                }

                @Override
                public void onStartNavi() {
                }

                @Override
                public void onStopNavi() {
                }

                @Override
                public void onSetMapStyle(String stylePath) {
                }

                @Override
                public void onMjoStateChanged(boolean state) {
                }

                @Override
                public void onShowLaneLine() {
                }

                @Override
                public void onCameraVisibleChanged(boolean isShow) {
                }

                @Override
                public void onHideTurnDirection() {
                }

                @Override
                public void onRouteRefreshed() {
                }

            };

    public static final int MAP_MODE_FOLLOW = 2;
    private int secondaryEntryMode;
    private int primaryEntryMode;
    private INavigation.NavCloseCallback navCloseCallback;
    private INavigation.NavTtsCallback navTtsCallback;
    private NavSpeedInfo speedInfo;
    private INavigationView navigationView;
    private long recordTime;
    private INavigation.EtaEdaInfoCallback etaEdaInfoCallback;
    private NavRouteInfo routeInfo;
    private boolean started;
    private boolean paused;
    private NavStatistics navStatistics = new NavStatistics();
    private boolean routeReady = false;
    private int eventCount = 0;
    private int currentIndex = -1;
    private boolean autoRestoreOnMove = false;
    private boolean routeRequested = false;
    private CountDownTimer restoreTimer = null;
    private String lastSpeedText = "-103";
    private int lastDistanceValue = -101;
    public boolean isRequestLoading = false;
    /**
     * Tracks route requests for the two entries: request types 1 and 2 belong to the primary
     * entry, and types 3 and 4 to the secondary. onBegin puts the shown entry in mode 3 and sets
     * isRequestLoading. Finish, cancel and timeout clear the loading state, and a failed,
     * cancelled or timed-out request puts the entry back in its remembered mode.
     */
    private NavigationRequestStateListener navigationRequestStateListener = new NavigationRequestStateListener() {
        @Override
        public void onBegin(NavigationStateWrapper wrapper) {
            NavLog.d("DiDiNavigationV2",
                    "navigationRequestStateListener--onBegin");
            if (wrapper != null && NavigationV2Controller.this.navigationView != null) {
                int type = wrapper.getType();
                boolean highlighted = NavigationV2Controller.this.isEntryHighlighted();
                // types 1 and 2 drive the primary entry, types 3 and 4 the secondary one; mode 3 marks loading
                if (type != 1 && type != 2) {
                    if ((type == 3 || type == 4) && NavigationV2Controller.this.navigationView.isSecondaryEntryShown()) {
                        NavigationV2Controller.this.navigationView.updateSecondaryEntry(true, 3, highlighted);
                    }
                } else if (NavigationV2Controller.this.navigationView.isPrimaryEntryShown()) {
                    NavigationV2Controller.this.navigationView.updatePrimaryEntry(true, 3, highlighted);
                }
                // onRequestBegin and the loading flag are set for every request type, as long as a
                // wrapper and a view exist.
                NavigationV2Controller.this.navigationView.onRequestBegin();
                NavigationV2Controller.this.isRequestLoading = true;
            }
        }

        @Override
        public void onFinish(NavigationStateWrapper wrapper) {
            NavLog.d("DiDiNavigationV2",
                    "navigationRequestStateListener--onFinish");
            resetLoading();
            handleFinish(wrapper);
        }

        @Override
        public void onCancel(NavigationStateWrapper wrapper) {
            NavLog.d("DiDiNavigationV2",
                    "navigationRequestStateListener--onCancel");
            resetLoading();
            handleCancel(wrapper);
        }

        @Override
        public void onTimeout(NavigationStateWrapper wrapper) {
            NavLog.d("DiDiNavigationV2",
                    "navigationRequestStateListener--onTimeout");
            ToastHelper.show(NavigationV2Controller.this.context,
                    "\u8bf7\u6c42\u8d85\u65f6\uff0c\u7a0d\u540e\u518d\u8bd5");
            resetLoading();
            handleCancel(wrapper);
        }

        private void handleFinish(NavigationStateWrapper wrapper) {
            if (wrapper != null && NavigationV2Controller.this.navigationView != null) {
                int errorCode = wrapper.getErrorCode();
                int type = wrapper.getType();
                // A zero error code leaves the entries as they were. Error 90001 shows a toast
                // before the entries are restored.
                if (errorCode != 0) {
                    if (errorCode == 90001) {
                        ToastHelper.show(NavigationV2Controller.this.context,
                                "\u7f51\u7edc\u6545\u969c\uff0c\u7a0d\u540e\u518d\u8bd5");
                    }
                    restoreEntries(type);
                }
            }
        }

        private void handleCancel(NavigationStateWrapper wrapper) {
            if (wrapper != null && NavigationV2Controller.this.navigationView != null) {
                restoreEntries(wrapper.getType());
            }
        }

        // Each entry is redrawn only in the mode its field holds, 1 or 2. Any other field value
        // leaves the entry in the loading mode set by onBegin.
        private void restoreEntries(int type) {
            boolean highlighted = NavigationV2Controller.this.isEntryHighlighted();
            if (type != 1 && type != 2) {
                if ((type == 3 || type == 4) && NavigationV2Controller.this.navigationView.isSecondaryEntryShown()) {
                    if (NavigationV2Controller.this.secondaryEntryMode == 1) {
                        NavigationV2Controller.this.navigationView.updateSecondaryEntry(true, 1, highlighted);
                    }
                    if (NavigationV2Controller.this.secondaryEntryMode == 2) {
                        NavigationV2Controller.this.navigationView.updateSecondaryEntry(true, 2, highlighted);
                    }
                }
            } else if (NavigationV2Controller.this.navigationView.isPrimaryEntryShown()) {
                if (NavigationV2Controller.this.primaryEntryMode == 1) {
                    NavigationV2Controller.this.navigationView.updatePrimaryEntry(true, 1, highlighted);
                }
                if (NavigationV2Controller.this.primaryEntryMode == 2) {
                    NavigationV2Controller.this.navigationView.updatePrimaryEntry(true, 2, highlighted);
                }
            }
        }

        private void resetLoading() {
            NavigationV2Controller.this.isRequestLoading = false;
            if (NavigationV2Controller.this.navigationView != null) {
                NavigationV2Controller.this.navigationView.onRequestEnd();
            }
        }
    };
    private ContextHelper contextHelper;
    private final int offsetPx;
    private NavStatusTracker statusTracker;

    /**
     * The dp value converts to roughly 74 dp in pixels and is stored in both offsetPx and
     * laneTopOffset. bigViewState and navStatusManager are one object. One NavDialogWindowManager
     * is stored under nine field names, so every window query and change goes to the same state.
     */
    public NavigationV2Controller(Context context, DidiMap map,
            RouteRequestParam params,
            MarkerFactory mapHelper) {
        super(context);
        navigationAdapter = new NavigationAdapter(context, map, params);
        contextHelper = new ContextHelper(context);
        this.mapCamera = mapHelper;
        offsetPx = laneTopOffset = MapUtils.dpToPx(context, 73.97959F);
        navStatusManager = new NavStatusManager();
        bigViewState = navStatusManager;
        routeInfo = new NavRouteInfo();
        windowManager = navWindowManager = windowState = navWidget = stateHolder = windowStateManager = windowPolicy = mapWindowManager = oneKeyReportWindow = new NavDialogWindowManager();
        statusTracker = new NavStatusTracker();
        NavLog.d("DiDiNavigationV2",
                new StringBuffer().append("DiDiNavigationV2: DiDiNavigationV2 (").append(context).append(",")
                .append(map).append(",").append(params).append(",").append(mapHelper)
                .append(")").toString());
    }

    @Override
    public boolean getNavigationRequestLoadingStatus() {
        NavLog.d("DiDiNavigationV2",
                "DiDiNavigationV2: getNavigationRequestLoadingStatus ()");
        // Reflects onBegin until finish, cancel or timeout clears the flag.
        return isRequestLoading;
    }

    /**
     * This constructor builds its own MarkerFactory from the same context and map; its log line comes
     * after the one from the delegated constructor.
     */
    public NavigationV2Controller(Context context, DidiMap map,
            RouteRequestParam params) {
        this(context, map, params,
                new MarkerFactory(context, map));
        NavLog.d("DiDiNavigationV2",
                new StringBuffer().append("DiDiNavigationV2: DiDiNavigationV2 (").append(context).append(",")
                .append(map).append(",").append(params).append(")").toString());
    }

    /**
     * clearRoute also drops routeInfo, after which getRouteInfo returns null. The last speed and
     * distance values return to sentinels so that the next callbacks redraw, and pending log
     * batches are flushed. The full-route and detail modes are left; with clearRoute true, the
     * adapter's view is not reset.
     */
    public void clearData(boolean clearRoute) {
        NavLog.d("DiDiNavigationV2",
                new StringBuffer().append("DiDiNavigationV2: clearData (").append(clearRoute).append(")").toString());
        if (clearRoute) {
            routeInfo = null;
        }
        speedInfo = null;
        lastDistanceValue = -101;
        lastDistanceText = "-102";
        lastSpeedText = "-103";
        StringBuilder speedLog = this.speedLog;
        if (speedLog != null && speedLog.length() > 0) {
            NavLog.d("DiDiNavigationV2",
                    "onShowSpeedIcon speed:" + this.speedLog.toString());
            StringBuilder speedBuffer = this.speedLog;
            speedBuffer.delete(0, speedBuffer.length());
        }
        StringBuilder distanceLog = this.distanceLog;
        if (distanceLog != null && distanceLog.length() > 0) {
            NavLog.d("DiDiNavigationV2",
                    "onSetDistanceToNextEvent distance " + this.distanceLog.toString());
            StringBuilder distanceBuffer = this.distanceLog;
            distanceBuffer.delete(0, distanceBuffer.length());
        }
        // Both modes are checked separately, so a state with both flags set leaves both.
        if (navStatusManager.isFullRouteMode()) {
            exitFullRouteMode(clearRoute, "clearData");
        }
        if (navStatusManager.isDetailMode()) {
            exitDetailMode(clearRoute, "clearData");
        }
    }

    /**
     * Only one restore timer runs, because any earlier one is cancelled. Ticks do nothing. On
     * finish, the tracking mode goes to 2 if the adapter still exists and the status manager
     * reports navigating. As an Android CountDownTimer, it posts to the Looper of the thread that
     * created it.
     */
    private void startRestoreTimer(long duration) {
        CountDownTimer timer = restoreTimer;
        if (timer != null) {
            timer.cancel();
        }
        restoreTimer = null;
        // switches the map back to follow mode once the countdown runs out
        restoreTimer = new CountDownTimer(duration, 1000L) {
            @Override
            public void onFinish() {
                if (NavigationV2Controller.this.navigationAdapter != null
                        && NavigationV2Controller.this.isNavigating()) {
                    NavigationV2Controller.this.setMapMode(2);
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {}
        }.start();
    }

    /**
     * Every action requires moved. Once started, a move leaves the full-route mode (tracked as
     * exit "9") and the detail mode. With auto-hide on, the restore timer is cancelled so that a
     * map the user moved is not snapped back. With autoRestoreOnMove and a follow controller,
     * follow mode is restored at once.
     */
    @Override
    public void onMapOperation(boolean moved) {
        if (started && moved && navStatusManager.isFullRouteMode()) {
            exitFullRouteMode(false, "onMapOperation-MOVR");
            NavTracker.trackExit("9");
        }
        if (started && moved && navStatusManager.isDetailMode()) {
            exitDetailMode(false, "onMapOperation-MOVR");
        }
        if (isRestoreTimerEnabled() && moved && restoreTimer != null) {
            NavLog.d("DiDiNavigationV2",
                    "remove timer for onMapOperation");
            restoreTimer.cancel();
            restoreTimer = null;
        }
        if (started && moved && autoRestoreOnMove && followController != null && isNavigating()) {
            restoreFollowMode();
        }
    }

    @Override
    public void setGuidelineDest(LatLng lng) {
        NavLog.d("DiDiNavigationV2",
                new StringBuffer().append("DiDiNavigationV2: setGuidelineDest (").append(lng).append(")").toString());
        NavigationAdapter navigationAdapter = this.navigationAdapter;
        if (navigationAdapter == null) {
            return;
        }
        navigationAdapter.setGuidelineDest(lng);
    }

    @Override
    public boolean isNavigationStarted() {
        NavigationAdapter navigationAdapter = this.navigationAdapter;
        if (navigationAdapter == null) {
            return false;
        }
        return navigationAdapter.isNavigationStarted();
    }

    @Override
    public void setNavTtsCallback(INavigation.NavTtsCallback navTtsCallback) {
        NavLog.d("DiDiNavigationV2",
                new StringBuffer().append("DiDiNavigationV2: setNavTtsCallback (").append(navTtsCallback).append(")").toString());
        this.navTtsCallback = navTtsCallback;
    }

    @Override
    public void setNavCloseCallback(INavigation.NavCloseCallback navCloseCallback) {
        NavLog.d("DiDiNavigationV2",
                new StringBuffer().append("DiDiNavigationV2: setNavCloseCallback (").append(navCloseCallback).append(")").toString());
        this.navCloseCallback = navCloseCallback;
    }

    @Override
    public void setEtaEdaInfoCallback(INavigation.EtaEdaInfoCallback etaEdaInfoCallback) {
        NavLog.d("DiDiNavigationV2",
                new StringBuffer().append("DiDiNavigationV2: setEtaEdaInfoCallback (").append(etaEdaInfoCallback)
                .append(")").toString());
        this.etaEdaInfoCallback = etaEdaInfoCallback;
    }

    @Override
    public void setCloseClickCallBack(NavPresenter.CloseClickCallback closeClickCallback) {
        NavLog.d("DiDiNavigationV2",
                new StringBuffer().append("DiDiNavigationV2: setCloseClickCallBack (").append(closeClickCallback)
                .append(")").toString());
        this.closeClickCallback = closeClickCallback;
    }

    @Override
    public void forcePassNext() {
        NavLog.d("DiDiNavigationV2",
                "DiDiNavigationV2: forcePassNext ()");
        NavigationAdapter navigationAdapter = this.navigationAdapter;
        if (navigationAdapter == null) {
            return;
        }
        navigationAdapter.forcePassNext();
    }

    @Override
    public void sendActionToNG(int action) {
        NavLog.d("DiDiNavigationV2",
                new StringBuffer().append("DiDiNavigationV2: sendActionToNG (").append(action).append(")").toString());
        NavigationAdapter navigationAdapter = this.navigationAdapter;
        if (navigationAdapter == null) {
            return;
        }
        navigationAdapter.sendActionToNG(action);
    }

    @Override
    public void setParallelOffRouteEnable(boolean enable) {
        NavLog.d("DiDiNavigationV2",
                new StringBuffer().append("DiDiNavigationV2: setParallelOffRouteEnable (").append(enable).append(")")
                .toString());
        NavigationAdapter navigationAdapter = this.navigationAdapter;
        if (navigationAdapter == null) {
            return;
        }
        navigationAdapter.setParallelOffRouteEnable(enable);
    }

    /**
     * -1 is the default. Any other index makes onSetDistanceTotalLeft use the adapter's remaining
     * distance to that point.
     */
    @Override
    public void setNextPointIndex(int nextPointIndex) {
        NavLog.d("DiDiNavigationV2",
                new StringBuffer().append("DiDiNavigationV2: setNextPointIndex (").append(nextPointIndex)
                .append(")").toString());
        this.nextPointIndex = nextPointIndex;
    }

    /**
     * false makes onSetDistanceTotalLeft use the adapter's remaining distance even while
     * nextPointIndex is -1.
     */
    @Override
    public void isUseSdkDefaultEda(boolean useSdkDefaultEda) {
        NavLog.d("DiDiNavigationV2",
                new StringBuffer().append("DiDiNavigationV2: isUseSdkDefaultEda (").append(useSdkDefaultEda).append(")").toString());
        this.useSdkDefaultEda = useSdkDefaultEda;
    }



    private static final String TAG = "DiDiNavigationV2";
    private NavigationCallback navigationCallback;
    private boolean sendOffStatus = false;
    private int pendingCount = 0;
    private boolean isStarted = false;
    private PassPointListener passPointListener;
    private MapOperationCallback mapOperationCallback;
    private NavDialogWindowManager navWindowManager;
    private NavDialogWindowManager mapWindowManager;

    /**
     * 更新乘客的 traceId
     */
    @Override
    public void setPassengerTraceId(String passengerPhone) {
        NavLogger.log(TAG, "DiDiNavigationV2: updatePassengerTraceId (" + passengerPhone + ")");

        final NavigationAdapter adapter = this.navigationAdapter;
        if (adapter == null) {
            return;
        }

        adapter.setPassengerTraceId(passengerPhone);
    }

    @Override
    public void addDayNightChangeListener(NavPresenter.EnlargeListener listener) {
        NavLogger.log(TAG, "DiDiNavigationV2: addDayNightChangeListener (" + listener + ")");
        if (enlargeListeners == null) {
            enlargeListeners = new ArrayList<>();
        }
        enlargeListeners.add(listener);
    }


    /**
     * 设置订单点
     */
    @Override
    public void setOrderPoints(List<DriverRouteParamReq.OrderPoint> points) {
        // The log line lists each point as (order id, point type, point), or "null" for a null or
        // empty list. The points go to the adapter unchanged.
        NavigationAdapter adapter = this.navigationAdapter;
        if (adapter == null) {
            return;
        }
        String msg = "setOrderPoints, ";
        if (points != null && points.size() > 0) {
            for (DriverRouteParamReq.OrderPoint point : points) {
                msg += "(" + point.orderId + ", " + point.pointType + ", " + point.point + ")";
            }
        } else {
            msg += "null";
        }
        NavLogger.log(TAG, msg);
        adapter.setOrderPoints(points);
    }

    @Override
    public void setNavMissionListener(NaviMissionListener listener) {
        NavLogger.log(TAG, "DiDiNavigationV2: setNavMissionListener (" + listener + ")");
        missionListener = listener;
    }

    /**
     * Refused unless the window manager currently allows a mission window, in which case the
     * adapter shows the dialog for that line.
     */
    @Override
    public void naviMissionDialogShow(long mapLineId) {
        NavLogger.log(TAG, "DiDiNavigationV2: naviMissionDialogShow (" + mapLineId + ")");
        if (!navWindowManager.isMissionWindowAllowed()) {
            NavLogger.log(TAG, "naviMissionDialogShow, but not allowShowMissionWindow");
            return;
        }

        NavigationAdapter adapter = this.navigationAdapter;
        if (adapter != null) {
            adapter.naviMissionDialogShow(mapLineId);
        }
    }

    @Override
    public void naviMissionDialogDismiss() {
        NavLogger.log(TAG, "DiDiNavigationV2: naviMissionDialogDisMiss ()");
        final NavigationAdapter adapter = this.navigationAdapter;
        if (adapter != null) {
            adapter.naviMissionDialogDismiss();
        }
    }

    @Override
    public void setNavPassPointListener(PassPointListener listener) {
        NavLogger.log(TAG, "DiDiNavigationV2: setNavPassPointListener (" + listener + ")");
        passPointListener = listener;
    }

    @Override
    public void setSpecialLightMode(boolean special) {
        NavLogger.log(TAG, "DiDiNavigationV2: setSpecialLightMode (" + special + ")");
        if (null != navigationAdapter) {
            navigationAdapter.setSpecialLightMode(special);
        }
    }

    /**
     * 选择地图上的路线
     */
    @Override
    public void selectMapLine(long id) {
        NavLogger.log(TAG, "DiDiNavigationV2: selectMapLine (" + id + ")");
        if (null != navigationAdapter) {
            navigationAdapter.selectMapLine(id);
        }
    }


    @Override
    public void setDynamicRouteListener(DynamicRouteListener listener) {
        NavLogger.log(TAG, "DiDiNavigationV2: setDynamicRouteListener (" + listener + ")");
        dynamicRouteListener = listener;
    }

    @Override
    public void setDestinationPosition(LatLng position) {
        NavLogger.log(TAG, "DiDiNavigationV2: setDestinationPosition (" + position + ")");
        if (null != navigationAdapter) {
            navigationAdapter.setDestinationPosition(position);
        }
    }

    @Override
    public void setEndNaviPoi(NaviPoi naviPoi) {
        NavLogger.log(TAG, "DiDiNavigationV2: setEndNaviPoi (" + naviPoi + ")");
        this.naviPoi = naviPoi;
        if (null != navigationAdapter) {
            navigationAdapter.setEndNaviPoi(naviPoi);
        }
    }

    @Override
    public EtaEdaInfo getMultiRouteEtaEdaInfo(String mapLineId) {
        NavLogger.log(TAG, "DiDiNavigationV2: getMultiRouteEtaEdaInfo (" + mapLineId + ")");
        if (null != navigationAdapter) {
            return navigationAdapter.getMultiRouteEtaEdaInfo(mapLineId);
        }
        return null;
    }

    @Override
    public void setOnOrderTravel(boolean onOrderTravel) {
        NavLogger.log(TAG, "DiDiNavigationV2: setOnOrderTravel (" + onOrderTravel + ")");
        if (null != navigationAdapter) {
            navigationAdapter.setOnOrderTravel(onOrderTravel);
        }
    }


    @Override
    public List<Long> getRouteIds() {
        NavLogger.log(TAG, "DiDiNavigationV2: getOptionalNavRouteIds ()");
        if (null != navigationAdapter) {
            return navigationAdapter.getOptionalNavRouteIds();
        }
        return null;
    }

    @Override
    public void setMapOperationCallback(MapOperationCallback callback) {
        NavLogger.log(TAG, "DiDiNavigationV2: setMapOperationCallback (" + callback + ")");
        mapOperationCallback = callback;
    }

    @Override
    public void setNavReportClickCallback(View.OnClickListener clickCallback) {
        NavLogger.log(TAG, "DiDiNavigationV2: setNavReportClickCallback (" + clickCallback + ")");
        leftClickListener = clickCallback;
    }

    @Override
    public void setMapSettingWindowCallBack(DialogView mapSettingWindowCallBack) {
        NavLogger.log(TAG, "DiDiNavigationV2: setMapSettingWindowCallBack (" + mapSettingWindowCallBack + ")");
        mapWindowManager.setMapSettingCallback(mapSettingWindowCallBack);
    }

    @Override
    public void setMapReportWindowCallBack(MapReportCallback mapReportWindowCallBack) {
        NavLogger.log(TAG, "DiDiNavigationV2: setMapReportWindowCallBack (" + mapReportWindowCallBack + ")");
        mapWindowManager.setMapReportCallback(mapReportWindowCallBack);
    }

    @Override
    public void setNavQuickSettingClickCallback(View.OnClickListener clickCallback) {
        NavLogger.log(TAG, "DiDiNavigationV2: setNavQuickSettingClickCallback (" + clickCallback + ")");
        quickSettingListener = clickCallback;
    }

    /**
     * 设置语音点击图标的状态
     */
    @Override
    public void setNavVoiceOpen(boolean isOpen) {
        // The switch is stored in isLandscape, which the speaking paths read, and is also mirrored
        // on the view.
        NavLogger.log(TAG, "DiDiNavigationV2: setNavVoiceOpen (" + isOpen + ")");
        this.isLandscape = isOpen;
        if (null != navView) {
            navView.setVoiceOpen(isOpen);
        }
    }

    /**
     * 设置orderID
     */
    @Override
    public void setOrderId(String orderId) {
        NavLogger.log(TAG, "DiDiNavigationV2: setOrderId (" + orderId + ")");
        this.orderId = orderId;
    }

    /**
     * 设置导航类型
     *
     * @param type 导航类型
     */
    @Override
    public void setNaviType(int type) {
        NavLogger.log(TAG, "DiDiNavigationV2: setNaviType (" + type + ")");
        mapType = type;
    }

    /**
     * 设置是否是海豚
     */
    @Override
    public void setIsDolphin(boolean isDolphin) {
        // Stored in isDisplayingEta, which isDolphin returns.
        NavLogger.log(TAG, "DiDiNavigationV2: setIsDolphin (" + isDolphin + ")");
        this.isDisplayingEta = isDolphin;
    }

    private boolean isDolphin() {
        return isDisplayingEta;
    }

    /**
     * 获取导航类型
     *
     * @return 导航类型
     */
    @Override
    public int getNaviType() {
        NavLogger.log(TAG, "DiDiNavigationV2: getNaviType ()");
        return mapType;
    }
    /**
     * 设置订单阶段
     */
    @Override
    public void setOrderStage(int orderStage) {
        // The stage goes to both bottomPadding, which the trackers send, and orderStage, which
        // getOrderTypeText maps: 2 to pickup and 4 to trip.
        NavLogger.log(TAG, "DiDiNavigationV2: setOrderStage (" + orderStage + ")");
        bottomPadding = orderStage;
        this.orderStage = orderStage;
    }

    /**
     * 更新 sendOff 状态
     */
    @Override
    public void updateSendOffStatus(boolean status) {
        NavLogger.log(TAG, "DiDiNavigationV2: updateSendOffStatus (" + status + ")");
        sendOffStatus = status;
    }

    /**
     * 获取导航的View
     */
    @Override
    public NavView getView() {
        NavLogger.log(TAG, "DiDiNavigationV2: getView ()");
        return navView;
    }

    /**
     * Auto-hide decides whether onFullScreen starts the restore timer and whether a map move
     * cancels it. This uses the adapter without a null test, so it has to run before stopNav.
     */
    @Override
    public void setUseOperationAutoBack(boolean on) {
        NavLogger.log(TAG, "DiDiNavigationV2: setUseOperationAutoBack (" + on + ")");
        autoHideEnabled = on;
        navigationAdapter.setUseOperationAutoBack(on);
    }


    /**
     * 设置导航内部语音播放模式
     *
     * @param mode 播放模式
     */
    @Override
    public void setVoicePlayMode(int mode) {
        NavLogger.log(TAG, "DiDiNavigationV2: setNGVoicePlayMode (" + mode + ")");
        final NavigationAdapter adapter = this.navigationAdapter;
        if (null != adapter) {
            adapter.setVoicePlayMode(mode);
        }
    }

    @Override
    public void setDynamicDependenciesView(ViewGroup navContainer) {
        NavLogger.log(TAG, "DiDiNavigationV2: setDynamicDependenciesView (" + navContainer + ")");
        this.navContainer = navContainer;
    }

    // One part of a larger controller class. This part handles voice commands,
    // dynamic route choice, destination changes, the big picture views and the modify-destination flow.

    private com.didi.nav.sdk.common.model.NavOptions navOptions = new com.didi.nav.sdk.common.model.NavOptions();
    private String pendingText = "";
    private String extraText = "";

    private int destState = 0;

    private com.didi.nav.sdk.common.model.BigPictureView bigPictureView;
    private NavEndBigPictureView navEndBigPictureView;
    private long startTimeMillis;
    private NavDialogWindowManager stateHolder;


    /**
     * Replaces the shown view. The old one is released and removed from the container passed in,
     * so it has to live in that same container. A DefaultNavView is made when null is passed. The
     * new view is initialised, given the click listener, added to fill the container and bound to
     * this presenter. The stored traffic cause is dropped first.
     */
    @Override
    public void setNavView(ViewGroup container, NavView view) {
        com.didi.nav.sdk.common.utils.NavLog.log(TAG, "DiDiNavigationV2: setCurrentNavView (" + container + "," + view + ")");
        trafficCauseInfo = null;
        if (navView != null) {
            com.didi.nav.sdk.common.utils.NavLog.log(TAG, "setCurrentNavView  this.navView not  null remove !");
            navView.release();
            container.removeView(navView.getView());
        }
        navView = view;
        if (navView == null) {
            com.didi.nav.sdk.common.utils.NavLog.log(TAG, "setCurrentNavView  this.navView is null and new!");
            navView = new com.didi.nav.sdk.common.navigation.DefaultNavView(context, null);
        }
        navView.init();
        navView.setEventListener(navEventListener);
        container.addView(navView.getView(), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        navView.setPresenter(this);
    }

    @Override
    public void playManualVoice() {
        com.didi.nav.sdk.common.utils.NavLog.log(TAG, "DiDiNavigationV2: playManualVoice ()");
        if (navigationAdapter == null) return;
        if (navigationAdapter.canPlayManualVoice()) {
            com.didi.nav.sdk.common.utils.NavHelper.playManualVoice(orderId);
        }
    }

    /**
     * The pending text is sent twice in the click event and then cleared, so a later click sends
     * an empty one.
     */
    @Override
    public void clickIllegalParkingView() {
        com.didi.nav.sdk.common.utils.NavLog.log(TAG, "DiDiNavigationV2: clickIllegalParkingView ()");
        illegalParkingShown = false;
        if (navView != null) {
            navView.hideIllegalParkingView();
        }
        com.didi.nav.sdk.common.utils.NavHelper.onIllegalParkingClick(orderId, getPendingText(), bottomPadding, pendingText, "init");
        pendingText = "";
    }

    @Override
    public void setMapView(com.didi.map.outer.map.Projection projection) {
        com.didi.nav.sdk.common.utils.NavLog.log(TAG, "DiDiNavigationV2: setProject (" + projection + ")");
        mapView = projection;
    }

    /**
     * clearCache drops bigPictureView, so checkIfShowCrossCEOnBack stops re-showing the crossing
     * picture on the return to the car view; without it, the picture can come back. The big mode
     * is then left through applyBigMode(false).
     */
    @Override
    public void hideBigPicture(boolean clearCache, String reason) {
        com.didi.nav.sdk.common.utils.NavLog.log(TAG, "hideBigPicture, isClearCache:" + clearCache + ", source:" + reason);
        if (clearCache) {
            bigPictureView = null;
        }
        if (navView == null) return;

        navView.dismissBigPicture();
        refreshBigPicture(false, clearCache);
    }

    /**
     * Resets the next-lane height ratio on the view unconditionally, using navView without a null
     * test. The nav-end picture state changes only when it was showing.
     */
    @Override
    public void hideNavEndBigPicture(boolean clearCache, String reason) {
        com.didi.nav.sdk.common.utils.NavLog.log(TAG, "hideNavEndBigPicture, isClearCache:" + clearCache + ", source:" + reason);
        if (clearCache) {
            navEndBigPictureView = null;
        }
        com.didi.nav.sdk.common.model.NavLayoutParam param = new com.didi.nav.sdk.common.model.NavLayoutParam();
        param.nextLaneHeightRatio = 0f;
        param.trigger = "hideNavEndBigPicture";
        navView.updateLayout(param);
        if (navStatusManager.isNavEndBigPictureShowing()) {
            navStatusManager.changeState(0, "hideNavEndBigPicture-" + reason);

            navView.dismissNavEndBigPicture();
            onNavEndBigPictureChanged(false, "hideNavEndBigPicture-" + reason);
        }
    }

    @Override
    public void voiceChooseDynamicRoute() {
        com.didi.nav.sdk.common.utils.NavLog.log(TAG, "DiDiNavigationV2: voiceChooseDynamicRoute ()");
        if (navView != null) {
            navView.onVoiceChooseDynamicRoute();
        }
    }

    @Override
    public void voiceCancelDynamicRoute() {
        com.didi.nav.sdk.common.utils.NavLog.log(TAG, "DiDiNavigationV2: voiceCancelDynamicRoute ()");
        if (navView != null) {
            navView.onVoiceCancelDynamicRoute();
        }
    }

    @Override
    public void changeDestination(final NaviPoi naviPoi, final ChangeDestinationOption changeDestinationRouteOption) {
        com.didi.nav.sdk.common.utils.NavLog.log(TAG, "DiDiNavigationV2: changeDestination (" + naviPoi + "," + changeDestinationRouteOption + ")");
        if (navigationAdapter != null) {
            navigationAdapter.requestChangeDestination(naviPoi, changeDestinationRouteOption);
        }
    }

    @Override
    public void zoomAndOverView(List<MapElement> coordinateList, int topLeftBottomPadding, int topLeftRightPadding, int rightBottomTopPadding, int rightBottomLeftPadding) {
        com.didi.nav.sdk.common.utils.NavLog.log(TAG, "DiDiNavigationV2: zoomAndOverView (" + coordinateList + "," + topLeftBottomPadding + "," + topLeftRightPadding + "," + rightBottomTopPadding + "," + rightBottomLeftPadding + ")");
        if (navigationAdapter != null) {
            navigationAdapter.zoomToOverview(coordinateList, topLeftBottomPadding, topLeftRightPadding, rightBottomTopPadding, rightBottomLeftPadding);
        }
    }

    /**
     * Returns the status to 0 and restores the MJO to what stateHolder allows. The padding is
     * reapplied only in landscape. destState is not changed here.
     */
    @Override
    public void quitModifyDest() {
        com.didi.nav.sdk.common.utils.NavLog.log(TAG, "DiDiNavigationV2: quitModifyDest ()");
        //退出修改导航
        navStatusManager.changeState(0, "quitModifyDest");
        setEnableMjo(stateHolder.isEnableMjo());

        if (isRunning()) {
            setMapPadding(getSmallViewLeft(), getAverSpeedIconSize(), laneMarginTop, currentBottom);
        }
    }

    /**
     * Enters the modify-destination flow from any destState other than 1, 2 or 3, including 4, and
     * reports whether it did.
     */
    @Override
    public boolean voiceEnterModifyDest() {
        com.didi.nav.sdk.common.utils.NavLog.log(TAG, "DiDiNavigationV2: voiceEnterModifyDest ()");
        if (navView == null) return false;
        if (navigationAdapter == null) return false;
        com.didi.nav.sdk.common.utils.NavLog.log(TAG, "voiceEnterModifyDest getCurStateName:" + navStatusManager.getCurStateName());
        if (destState != 1 && destState != 3 && destState != 2) {
            enterModifyDest();
            return true;
        }
        return false;
    }

    /**
     * Order matters: the MJO and windows go first, then a pending route offer is cancelled by
     * kind. A routeId of "charge" is cancelled as a fast-road offer and anything else as a dynamic
     * route. destState is reset, the status becomes 5 in POI-select or mission state and 4
     * otherwise, and destState is set to 4 before the view shows the flow.
     */
    private void enterModifyDest() {
        setEnableMjo(false);
        stateHolder.dismissWindows();
        clearYawRoadState();
        if (navStatusManager.isNavEndBigPictureShowing()) {
            hideNavEndBigPicture(false, "innerEnterModifyDest");
        }
        if (stateHolder.hasPendingRouteChoice()) {
            if (TextUtils.equals("charge", routeId)) {
                voiceCancelFastRoad();
            } else {
                voiceCancelDynamicRoute();
            }
        }

        resetDestState();

        int toState = navStatusManager.isPoiSelectOrMission() ? 5 : 4;

        navStatusManager.changeState(toState, "innerEnterModifyDest");
        updateDestState(true, 4, "modify_dest");
        navView.showModifyDest();
    }

    @Override
    public void voiceChooseFastRoad() {
        com.didi.nav.sdk.common.utils.NavLog.log(TAG, "DiDiNavigationV2: voiceChooseFastRoad ()");
        if (navView != null) {
            navView.onVoiceChooseFastRoad();
        }
    }

    @Override
    public void voiceCancelFastRoad() {
        com.didi.nav.sdk.common.utils.NavLog.log(TAG, "DiDiNavigationV2: voiceCancelFastRoad ()");
        if (navView != null) {
            navView.onVoiceCancelFastRoad();
        }
    }

    /**
     * Marks the offer as chosen, then tracks it with the whole seconds since the offer was shown;
     * shown at t and chosen at t+7400 ms gives 7. The avoided event's type comes from
     * getEventType. In full navigation the camera returns to the car.
     */
    @Override
    public void chooseDynamicRoute(final String ttsText) {
        com.didi.nav.sdk.common.utils.NavLog.log(TAG, "DiDiNavigationV2: chooseDynamicRoute (" + ttsText + ")");
        if (navigationAdapter == null) return;
        navigationAdapter.setDynamicRouteChosen(true);
        com.didi.nav.sdk.common.utils.NavHelper.onEvent("6_2");
        final String mode = isNaviMode() ? "navi" : "light";
        com.didi.nav.sdk.common.utils.RouteTracker.trackDynamicRoute(
                mode,
                ttsText,
                getRemainText(),
                routeId,
                (System.currentTimeMillis() - startTimeMillis) / 1000,
                fastNavi ? "fast" : "normal",
                orderId,
                isLightMode,
                textParam == null ? "" : textParam.avoidEventId,
                getEventType(textParam == null ? "" : textParam.avoidEventId),
                com.didi.nav.sdk.common.utils.TextParamUtils.getEventInfo(textParam)
        );

        if (isNaviMode()) {
            fullScreen(2);
        }
    }

    /**
     * Mirrors chooseDynamicRoute, with the chosen flag false and event "6_3".
     */
    @Override
    public void cancelDynamicRoute(final String ttsText) {
        com.didi.nav.sdk.common.utils.NavLog.log(TAG, "DiDiNavigationV2: cancelDynamicRoute (" + ttsText + ")");
        if (navigationAdapter == null) return;
        navigationAdapter.setDynamicRouteChosen(false);
        com.didi.nav.sdk.common.utils.NavHelper.onEvent("6_3");
        final String mode = isNaviMode() ? "navi" : "light";
        com.didi.nav.sdk.common.utils.RouteTracker.trackDynamicRoute(
                mode,
                ttsText,
                getRemainText(),
                routeId,
                (System.currentTimeMillis() - startTimeMillis) / 1000,
                fastNavi ? "fast" : "normal",
                orderId,
                isLightMode,
                textParam == null ? "" : textParam.avoidEventId,
                getEventType(textParam == null ? "" : textParam.avoidEventId),
                com.didi.nav.sdk.common.utils.TextParamUtils.getEventInfo(textParam)
        );

        if (isNaviMode()) {
            fullScreen(2);
        }
    }

    /**
     * Sets window state 2 and clears the current route option before the adapter switches to the
     * yaw road.
     */
    @Override
    public void switchToYawRoadType(boolean needDetour) {
        com.didi.nav.sdk.common.utils.NavLog.log(TAG, "DiDiNavigationV2: switchToYawRoadType (" + needDetour + ")");
        if (navigationAdapter == null) return;
        stateHolder.setState(2);
        navOptions.setOption((com.didi.nav.sdk.common.model.NavOptions.Option) null);
        navigationAdapter.switchYawRoad(needDetour);
    }

    /**
     * Clears the road-yaw question and prepares the map before the pay page opens for this order
     * with the spoken text.
     */
    @Override
    public void jumpToPay(final String ttsText) {
        com.didi.nav.sdk.common.utils.NavLog.log(TAG, "DiDiNavigationV2: jumpToPay (" + ttsText + ")");
        clearYawRoadState();
        MapUtils.prepareForJump(context);
        com.didi.nav.sdk.common.utils.NavHelper.openPayPage(context, orderId, ttsText);
    }

    /**
     * 导航中心控制类
     */


    public static final int STATE_NONE = 0;
    private static final long DEFAULT_TIMEOUT_MS = 12000L;

    private NavStatusManager bigViewState;
    private RouteState routeState = new RouteState();
    private String sourceTag = "";
    private String bizTag = "";
    private String sessionId = "";
    private long startTimeMs;
    private boolean released = false;

    /**
     * 桥下/桥上切换
     *
     * @param type 1: 切到桥上, 2: 切到桥下, 3: 不切换
     */
    @Override
    public boolean switchBridge(int type) {
        // Type 1 switches up and type 2 down. Type 3 does nothing and is not tracked. Any other
        // value is tracked as "1" without switching; for example, type 5 tracks and returns false.
        // The navigation view and route are refreshed only after a successful switch.
        LogUtils.log(LOG_TAG, "DiDiNavigationV2: switchBridge (" + type + ")");
        boolean switched = false;
        if (navigationAdapter != null && 3 != type) {
            switch (type) {
                case 1:
                    switched = navigationAdapter.switchRoad(NavigationAdapter.RoadType.UPSTAIRS);
                    break;
                case 2:
                    switched = navigationAdapter.switchRoad(NavigationAdapter.RoadType.DOWNSTAIRS);
                    break;
                default:
                    break;
            }
            TrackUtils.track(sessionId, getSourceTag(), context, type == 1 ? "2" : "1", carpool);

            if (switched) {
                refreshNavView(true, "switchBridge-" + type);
            }
        }
        return switched;
    }

    /**
     * 辅路/主路切换
     *
     * @param type 1: switch to main road，2: switch to auxiliary road 3: 不切换
     */
    @Override
    public boolean switchMainRoad(int type) {
        // Uses the same scheme as switchBridge for the main and serving roads. The tracking also
        // records whether the adapter holds any route, and a page event "10_3" is sent.
        LogUtils.log(LOG_TAG, "DiDiNavigationV2: switchMainRoad (" + type + ")");
        boolean switched = false;
        if (navigationAdapter != null && 3 != type) {
            switch (type) {
                case 1:
                    switched = navigationAdapter.switchRoad(NavigationAdapter.RoadType.MAIN_ROAD);
                    break;
                case 2:
                    switched = navigationAdapter.switchRoad(NavigationAdapter.RoadType.SERVING_ROAD);
                    break;
                default:
                    break;
            }
            boolean hasRoute = navigationAdapter.getRouteCount() != 0;
            TrackUtils.track(String.valueOf(type), sessionId, hasRoute);
            TrackUtils.trackPage("10_3");
            if (switched) {
                refreshNavView(true, "switchMainRoad-" + type);
            }
        }
        return switched;
    }

    /**
     * Sets a 3000 ms restore duration for onFullScreen's timer, then opens the overview.
     */
    @Override
    public void showAdvantageRoute() {
        LogUtils.log(LOG_TAG, "DiDiNavigationV2: showAdvantageRoute ()");
        setShowFullScreenTimeAtOnce(3000);
        fullScreen(1);
    }

    @Override
    public void setShowFullScreenTimeAtOnce(int duration) {
        LogUtils.log(LOG_TAG, "DiDiNavigationV2: setShowFullScreenTimeAtOnce (" + duration + ")");
        lastState = duration;
    }

    /**
     * 切换全览(1)或回正(2)
     */
    @Override
    public void fullScreen(int state) {
        LogUtils.log(LOG_TAG, "DiDiNavigationV2: fullScreen (" + state + ")");
        applyFullScreen(state, true, false);
    }

    /**
     * 由语音助手触发的全览(1)或回正(2)
     */
    @Override
    public void fullScreenByAssistant(int state) {
        LogUtils.log(LOG_TAG, "DiDiNavigationV2: fullScreenByAssistant (" + state + ")");
        applyFullScreen(state, true, true);
    }

    /**
     * Guards, in order: view, adapter and full navigation; MJO; a manual return while a dialog
     * shows in mapMode 2; the modify-destination scene. A return (state 2) may instead re-show the
     * cached crossing or nav-end picture, which ends the call. update reapplies the padding first.
     * States other than 1 and 2 get only that padding.
     */
    private void applyFullScreen(int state, boolean update, boolean isByAssistant) {
        if (navView == null || navigationAdapter == null || !isNavi()) {
            return;
        }

        if (bigViewState.isInMjo()) {
            LogUtils.log(LOG_TAG, "fullScreen but in mjo, ret");
            return;
        }

        // Assistant-triggered returns skip this test, so the assistant can return to the car view
        // while a dialog shows.
        if (!isByAssistant && mapMode == 2 && windowState.isDialogShowing() && state == 2) {
            LogUtils.log(LOG_TAG, "fullScreen-back, but isDynamicViewShow, ret");
            return;
        }

        if (isInModifyScene()) {
            LogUtils.log(LOG_TAG, "fullScreen but in isInModifyScene, ret");
            return;
        }

        if (state == 2) {
            if (checkIfShowCrossCEOnBack("fullScreen-back")) {
                LogUtils.log(LOG_TAG, "fullScreen-back, but useCrossingCache, ret");
                return;
            }

            if (checkNeedShowNavEndOnBack("fullScreen-back")) {
                LogUtils.log(LOG_TAG, "fullScreen-back, but useNavEndCache, ret");
                return;
            }
        }

        if (update) {
            setMapPadding(
                    getSmallViewLeft(),
                    getAverSpeedIconSize(),
                    laneMarginTop,
                    currentBottom);
        }
        switch (state) {
            case 1://all
                viewMode = NavigationAdapter.ViewMode.FULL_2D;
                isFullAllMode = true;

                // The bounds are pushed before the view mode changes, so the adapter frames the
                // overview with the current insets and lane offset.
                applyMapViewBounds();

                navigationAdapter.setViewMode(NavigationAdapter.ViewMode.FULL_2D);
                navView.setViewMode(true, 2);
                navView.refreshMapLayout();
                navView.setCarTracking(false);

                if (navView.getRoadConditionView() != null) {
                    navView.getRoadConditionView().show();
                }
                TrackUtils.track("com_map_fullView_ck", sessionId, windowState.isDialogShowing(),
                        windowState.isDialogShowing() ? currentRouteIndex : -1, bottomPadding);
                break;
            case 2: //back
                // lastState goes back to -1, so a later onFullScreen uses its default countdown.
                lastState = -1;
                if (hasPendingTts) {
                    viewMode = NavigationAdapter.ViewMode.FULL_3D_NORTH;
                    navigationAdapter.setViewMode(NavigationAdapter.ViewMode.FULL_3D_NORTH);
                } else {
                    viewMode = NavigationAdapter.ViewMode.FULL_3D;
                    navigationAdapter.setViewMode(NavigationAdapter.ViewMode.FULL_3D);
                }
                navView.setViewMode(true, 1);
                navView.resetCamera();
                navView.setCarTracking(true);//回正时切自车态
                if (DeviceUtils.isTablet()) {
                    TrackUtils.track("com_map_reset_ck", sessionId, windowState.isDialogShowing(),
                            windowState.isDialogShowing() ? currentRouteIndex : -1, bottomPadding);
                }
                break;
        }
    }

    /**
     * 恢复默认底部间距并回正
     */
    @Override
    public void resetToDefaltZoomBack() {
        LogUtils.log(LOG_TAG, "DiDiNavigationV2: resetToDefaltZoomBack ()");
        LogUtils.log(LOG_TAG, "resetToDefaltZoomBack currentBottom:" + currentBottom
                + " , defaultBottom:" + defaultBottom);
        currentBottom = defaultBottom;
        fullScreen(2);
    }

    /**
     * 设置导航地图的底部间距，小于0时恢复默认值
     *
     * @param marginBottom padding bottom
     */
    @Override
    public void setNavigationViewBottomMargin(int marginBottom) {
        // A negative margin restores the default: -1 gives defaultBottom, while 0 is kept as 0.
        // The padding is applied at once, with whatever adapter exists.
        LogUtils.log(LOG_TAG, "DiDiNavigationV2: setNavigationViewBottomMargin (" + marginBottom + ")");
        LogUtils.log(LOG_TAG, "setNavigationViewBottomMargin currentBottom:" + currentBottom
                + " , defaultBottom:" + defaultBottom + ", bottomMargin:" + marginBottom);
        if (marginBottom < 0) {
            currentBottom = defaultBottom;
        } else {
            currentBottom = marginBottom;
        }

        setMapPadding(
                getSmallViewLeft(),
                getAverSpeedIconSize(),
                laneMarginTop,
                currentBottom);
    }

    /**
     * 关闭按钮
     */
    @Override
    public void onCloseClick() {
        // With a route dialog up, it sets window state 1, drops both route listeners, restores the
        // bottom, closes the view's dialog, tracks the close with the seconds since startTimeMs
        // and marks the navigation ended. Then the yaw question, the arrive listener, the road
        // condition bar and the countdown are reset, the session end is tracked, and the page's
        // close callback runs last.
        LogUtils.log(LOG_TAG, "DiDiNavigationV2: onCloseClick ()");
        if (navView == null) {
            return;
        }

        if (bigViewState.isInMjo()) {
            onMJOVisibility(false);
        }

        if (windowState.isDialogShowing() && navigationAdapter != null) {
            windowState.setState(1);
            routeState.setRouteListener((RouteState.RouteListener) null);
            routeState.setRouteListener((RouteState.RouteCallback) null);

            currentBottom = defaultBottom;

            if (navView != null) {
                navView.onClose();

                String type = isNavi() ? "navi" : "light";
                String ttg = getRemainText();
                String reroutetag = "other";
                String sid = routeId;
                long duration = (System.currentTimeMillis() - startTimeMs) / 1000;
                String modetype = fastNavi ? "fast" : "normal";
                String sessionId = this.sessionId;
                RouteSwitchTrackUtils.track(type, reroutetag, ttg, sid, duration,
                        modetype,sessionId,true,textParam == null ? "" : textParam.avoidEventId, getEventType(textParam == null ? "" : textParam.avoidEventId),TextParamUtils.toTrackParam(textParam));
            }
            navigationAdapter.setNavEnded(true);
        }

        clearYawRoadState();

        if (arriveDestinationListener != null) {
            arriveDestinationListener.reset();
        }

        if (navView != null) {
            RoadConditionView rcv = navView.getRoadConditionView();
            if (rcv != null) {
                rcv.reset();
            }
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        TrackUtils.trackSessionEnd(sessionId);
        TrackUtils.trackPage("4");
        if (closeClickCallback != null) {
            closeClickCallback.onClose();
        }
    }

    /**
     * 重试按钮
     */
    @Override
    public void onDataRetryClick() {
        LogUtils.log(LOG_TAG, "DiDiNavigationV2: onDataRetryClick ()");

        if (arriveDestinationListener != null) {
            arriveDestinationListener.retry();
        }
        TrackUtils.trackRetry(sessionId);
    }

    /**
     * 上报按钮
     */
    @Override
    public void onClickReport() {
        LogUtils.log(LOG_TAG, "DiDiNavigationV2: onClickReport ()");

        if (leftClickListener != null) {
            leftClickListener.onClick(null);
        }
        clearYawRoadState();
    }

    /***
     * 设置音频权限是否被禁止
     */
    @Override
    public void setAudioPermissionForbidden(boolean isDeny) {
        LogUtils.log(LOG_TAG, "DiDiNavigationV2: audioPermissionForbiden (" + isDeny + ")");
        if (navView != null) {
            navView.setAudioPermissionForbidden(isDeny);
        }
    }

    /***
     * 设置通话中音频权限是否被禁止
     */
    @Override
    public void setAudioPermissionForbiddenInCallState(boolean isInCallState) {
        LogUtils.log(LOG_TAG, "DiDiNavigationV2: audioPermissionForbiddenInCallState (" + isInCallState + ")");
        if (navView != null) {
            navView.setAudioPermissionForbiddenInCallState(isInCallState);
        }
    }

    /**
     * 点击语音助手icon
     */
    @Override
    public void onClickVoiceAssistIcon() {
        // Refused while the status manager does not allow voice assist. A forbidden audio
        // permission shows a toast instead of starting the assistant.
        LogUtils.log(LOG_TAG, "DiDiNavigationV2: onClickVoiceAssistIcon ()");

        if (!bigViewState.canVoiceAssist()) {
            return;
        }

        boolean isAudioForbidden = AssistantManager.getInstance().isInVoiceViewForbidden();
        if (isAudioForbidden) {
            ToastUtils.show(context, R.string.nav_toast_voiceassist_permissionforbiden);
            return;
        }

        AssistantManager.getInstance().clickOpenVoiceAssistant();
        AssistantManager.getInstance().start(context, true);
    }

    // Navigation controller; this part handles the voice assistant card, view modes,
    // line margins, full screen view bounds and route start.

    private static final long REFRESH_DELAY_MS = 12000;

    public static final int LANE_STATE_HIDDEN = 0;
    private int baseFullScreenTop;
    private int cameraZoom;
    private int cameraTilt;
    private int cameraBearing;
    private int bigBottom;
    private String stateTag = "";
    private int clearData = 0;
    private int navStatus = 0;
    private String speechText = "";
    private VectorMode vectorMode;
    public boolean rerouteRequested = false;
    private int jamLevel;
    private NavDialogWindowManager windowStateManager;

    /**
     * Returns false without a view or adapter, when the MJO is not visible, or when navStatus is
     * 1, 2 or 3. The report and mission windows are hidden before the navStatus test, so they
     * close even when the card is refused. Otherwise it enters voice assist mode, disables the
     * MJO, dismisses windows, clears the operation flag and shows the card, whose result goes to
     * handleVoiceAssistQuit.
     */
    @Override
    public boolean showVoiceAssistCard(String scene, boolean showTag, AssistantOptions assistOption, WakeScene wakeScene, boolean hasPermission) {
        NavLog.d("DiDiNavigationV2", "DiDiNavigationV2: showVoiceAssistCard (" + scene + "," + showTag + "," + assistOption + "," + wakeScene + "," + hasPermission + ")");
        if (navView == null || navigationAdapter == null) {
            return false;
        }
        NavLog.d("DiDiNavigationV2", "onShowVoiceAssistCard getCurStateName:" + navStatusManager.getCurStateName() + " navStatus=" + navStatus);
        if (!navStatusManager.isMjoVisible()) {
            return false;
        }
        if (navStatusManager.isOneKeyReportShowing()) {
            hideOneKeyReportWindow(false, "showVoiceAssistCard");
        }
        if (navStatusManager.isMissionWindowShowing()) {
            hideMissionWindow(false, "showVoiceAssistCard");
        }
        // The voice card is not shown while the navigation status is 1, 2 or 3.
        if (navStatus == 1 || navStatus == 3 || navStatus == 2) {
            return false;
        }
        applyVoiceAssistMode(true);
        setEnableMjo(false);
        windowStateManager.dismissWindows();
        resetVoiceAssist();
        navView.showVoiceCard(getVoiceView(), scene, new AssistantCallback() {
            @Override
            public void onCardShown(VoiceCard voiceCard, int result) {
                super.onCardShown(voiceCard, result);
                handleVoiceAssistQuit(result);
            }
        }, showTag, assistOption, wakeScene, hasPermission);
        // With a dialog up or the big view allowed, the view mode stays as it is. Otherwise a
        // non-overview mode returns to 3D, north-up when hasPendingTts is set.
        if (windowStateManager.isDialogShowing() || isBigViewAllowed()) {
            NavLog.d("DiDiNavigationV2", "showVoiceAssistCard not handle Viewmodel for dy=" + windowStateManager.isDialogShowing() + " mdest=" + isBigViewAllowed());
        } else if (viewMode != ViewMode.FULL_2D) {
            if (hasPendingTts) {
                viewMode = ViewMode.FULL_3D_NORTH;
                navigationAdapter.setViewMode(ViewMode.FULL_3D_NORTH);
            } else {
                viewMode = ViewMode.FULL_3D;
                navigationAdapter.setViewMode(ViewMode.FULL_3D);
            }
        }
        navView.onCardReady();
        if (needsMarginUpdate()) {
            // Outside the overview in full navigation, the third and fourth padding values come
            // from the big view's left and right edges.
            setMapPadding(getSmallViewLeft(), getAverSpeedIconSize(), getBigViewLeft(), getBigViewRight());
        }
        return true;
    }

    /**
     * Leaves voice assist mode, quits the voice scene and posts a VoiceAssistQuitEvent to EventBus
     * subscribers. Unless the big view is allowed, the MJO and the normal padding are restored.
     * The voice view is shown again while still in voice-assist state with no operation and no
     * overview, if either the status or the map allows it.
     */
    private void handleVoiceAssistQuit(int result) {
        if (navigationAdapter == null || navView == null) {
            return;
        }
        applyVoiceAssistMode(false);
        VoiceAssistant.getInstance().quitVoiceScene(result, quitReason);
        navView.refresh();
        EventBus.getDefault().post(new VoiceAssistQuitEvent());
        if (!isBigViewAllowed()) {
            setEnableMjo(windowStateManager.isBigViewVisible());
            if (needsMarginUpdate()) {
                setMapPadding(getSmallViewLeft(), getAverSpeedIconSize(), laneMarginTop, currentBottom);
            }
        }
        if (navStatusManager.isVoiceAssistActive() && !isAssistPaused && !isFullAllMode) {
            if (canQuitVoiceView("onQuitVoiceAssistView")) {
                navView.setVoiceViewShown(true);
            } else if (canQuitByMap("onQuitVoiceAssistView")) {
                navView.setVoiceViewShown(true);
            }
        }
    }

    /**
     * Resumes only while the MJO is visible and the window manager reports the road-yaw dialog
     * view as allowed.
     */
    @Override
    public void resumeVoiceAssist(String scene) {
        NavLog.d("DiDiNavigationV2", "DiDiNavigationV2: resumeVoiceAssist (" + scene + ")");
        if (!navStatusManager.isMjoVisible()) {
            NavLog.e("DiDiNavigationV2", "resumeVoiceAssist failed for isMJOVisible");
            return;
        }
        if (!windowStateManager.isDialogViewRoadYawShowing()) {
            NavLog.e("DiDiNavigationV2", "resumeVoiceAssist failed for not allow");
            return;
        }
        VoiceAssistant.getInstance().resumeVoiceScene(scene);
    }

    /**
     * Only in POI-select or mission state. Voice assist is left, the MJO follows the big-view
     * rules, and the camera returns to the car unless the report window shows.
     */
    @Override
    public void pauseQuitVoiceAssistView() {
        NavLog.d("DiDiNavigationV2", "DiDiNavigationV2: pauseQuitVoiceAssistView ()");
        if (navigationAdapter == null || navView == null) {
            return;
        }
        if (!navStatusManager.isPoiSelectOrMission()) {
            return;
        }
        applyVoiceAssistMode(false);
        if (isBigViewAllowed()) {
            setEnableMjo(false);
        } else {
            setEnableMjo(windowStateManager.isBigViewVisible());
        }
        navView.refresh();
        if (!navStatusManager.isOneKeyReportShowing()) {
            fullScreen(LANE_STATE_SHOW_FIXED);
        }
    }

    @Override
    public void onClickQuickSetting() {
        NavLog.d("DiDiNavigationV2", "DiDiNavigationV2: onClickQuickSetting ()");
        if (quickSettingListener != null) {
            quickSettingListener.onClick(null);
        }
    }

    @Override
    public void onClickMjoQuitBtn() {
        NavLog.d("DiDiNavigationV2", "DiDiNavigationV2: onClickMjoQuitBtn ()");
        if (navView == null || navigationAdapter == null) {
            return;
        }
        navigationAdapter.quitNavigation();
    }

    @Override
    public void setRoadConditionsVisible(boolean isVisible) {
        if (navigationAdapter == null) {
            return;
        }
        navigationAdapter.setTrafficEnabled(isVisible);
        if (navView != null) {
            navView.setTrafficVisible(isVisible);
        }
        if (enlargeListeners != null) {
            Iterator<NavPresenter.EnlargeListener> listeners = enlargeListeners.iterator();
            while (listeners.hasNext()) {
                listeners.next().onEnlargeChanged(isVisible);
            }
        }
    }

    @Override
    public void setMapLayerEnabled(boolean isVisible) {
        if (navigationAdapter == null) {
            return;
        }
        navigationAdapter.setMapLayerVisible(isVisible);
    }

    /**
     * Nothing is stored without an adapter. The bottom becomes both the default and the current
     * bottom. baseTopMargin keeps the lane margin, so resetTopLineMarginWhenNextDirectionChanged
     * can add the detail height to it and later restore it. A view refresh is posted after the
     * padding.
     */
    @Override
    public void setLineMargins(int settingTop, int bottom, int right, int jamLevelValue) {
        NavLog.d("DiDiNavigationV2", "DiDiNavigationV2: setLineMargins (" + settingTop + "," + bottom + "," + right + "," + jamLevelValue + ")");
        if (navigationAdapter == null) {
            return;
        }
        defaultBottom = bottom;
        marginRight = right;
        laneMarginTop = settingTop;
        jamLevel = jamLevelValue;
        currentBottom = bottom;
        NavLog.d("DiDiNavigationV2", "setLineMarginBottom currentBottom:" + currentBottom + " , defaultBottom:" + defaultBottom);
        setMapPadding(getSmallViewLeft(), getAverSpeedIconSize(), laneMarginTop, currentBottom);
        scheduleViewRefresh("setLineMargins");
        baseTopMargin = laneMarginTop;
    }

    /**
     * Stores the overview bounds under camera-named fields. applyMapViewBounds passes cameraZoom
     * as the right bound and cameraTilt as the bottom, and adds cameraBearing to the top while
     * lanes show. baseFullScreenTop keeps the top so the detail height can be added and removed.
     */
    @Override
    public void initFullScreenViewBounds(List<DidiMap.ViewBounds> viewBoundsList, int left, int topMargin, int zoom, int tilt, int bearing) {
        NavLog.d("DiDiNavigationV2", "DiDiNavigationV2: initFullScreenViewBounds (" + viewBoundsList + "," + left + "," + topMargin + "," + zoom + "," + tilt + "," + bearing + ")");
        fullScreenViewBounds = viewBoundsList;
        fullScreenLeft = left;
        fullScreenEdgeTop = topMargin;
        cameraZoom = zoom;
        cameraTilt = tilt;
        cameraBearing = bearing;
        baseFullScreenTop = topMargin;
    }

    /**
     * Bounds used for the overview while the road condition bar shows in landscape.
     * applyMapViewBounds adds cameraBearing to bigInfoTop while lanes show.
     */
    @Override
    public void initFullScreenViewBoundsInBigInfo(List<DidiMap.ViewBounds> viewBoundsList, int left, int top, int right, int bottom, int extra) {
        NavLog.d("DiDiNavigationV2", "DiDiNavigationV2: initFullScreenViewBoundsInBigInfo (" + viewBoundsList + "," + left + "," + top + "," + right + "," + bottom + "," + extra + ")");
        bigInfoViewBounds = viewBoundsList;
        bigInfoLeft = left;
        bigInfoTop = top;
        bigInfoRight = right;
        bigBottom = bottom;
        bigInfoExtra = extra;
    }

    /**
     * The listeners are registered before guidance starts, so early callbacks are heard. With a
     * route parameter, navStatus is reset to 0 and pushed to the view, which must already be set.
     * Without one, the status set by startNavigationWithStatus is kept. The dynamic route manager
     * is created once and kept across calls.
     */
    @Override
    public boolean startNav(NaviRouteParam routeParam) {
        NavLog.d("DiDiNavigationV2", "DiDiNavigationV2: startNav (" + routeParam + ")");
        if (navigationAdapter == null) {
            return false;
        }
        navigationAdapter.setNaviListener(naviListener);
        navigationAdapter.setOffRouteSearchListener(offRouteSearchListener);
        navigationAdapter.setSpeedListener(speedListener);
        navigationAdapter.setMissionListener(missionListener);
        navigationAdapter.setNavTtsListener(navTtsListener);
        navigationAdapter.setDialogListener(dialogListener);
        navigationAdapter.startNavigation(routeParam);
        navigationAdapter.setBigViewVisible(windowStateManager.isBigViewVisible());
        if (routeParam != null) {
            navStatus = 0;
            if (hasStateTag()) {
                navView.setNavStatus(navStatus);
            } else {
                navView.setNavStatus(navStatus);
            }
        }
        if (dynamicRouteManager == null) {
            dynamicRouteManager = new DynamicRouteManager();
        }
        return true;
    }

    /**
     * Stores the status and starts guidance without a route parameter, so the status survives
     * startNav. Status 1 also speaks speechText. The method returns false in every case.
     */
    @Override
    public boolean startNavigationWithStatus(int status) {
        NavLog.d("DiDiNavigationV2", "DiDiNavigationV2: startNav (" + status + ")");
        navStatus = status;
        startNav((NaviRouteParam) null);
        if (status == 1) {
            TtsUtils.speak(speechText);
        }
        return false;
    }

    @Override
    public void setNavigationModel(ViewMode viewModeParam) {
        NavLog.d("DiDiNavigationV2", "DiDiNavigationV2: setNavigationModel (" + viewModeParam + ")");
        setNavigationModel(viewModeParam, true);
    }

    /**
     * navStatus -1 first tells the arrive listener. hasPendingTts follows whether the mode is
     * north-up. FULL_2D pushes the overview bounds before the adapter switches and sets
     * isFullAllMode afterwards; other modes do not clear that flag. showWindow hides the bars when
     * a state tag exists and clears the traffic data.
     */
    @Override
    public void setNavigationModel(ViewMode viewModeParam, boolean showWindow) {
        NavLog.d("DiDiNavigationV2", "DiDiNavigationV2: setNavigationModel (" + viewModeParam + "," + showWindow + ")");
        if (navigationAdapter == null) {
            return;
        }
        if (navStatus == -1) {
            if (arriveDestinationListener != null) {
                arriveDestinationListener.onArriveDestination();
            }
        }
        viewMode = viewModeParam;
        hasPendingTts = viewModeParam == ViewMode.FULL_3D_NORTH;
        if (hasStateTag() && navView != null && showWindow) {
            navView.setTopBarVisible(false, -1, true);
            navView.setBottomBarVisible(false, -1, true);
        }
        if (showWindow) {
            clearTrafficData(false);
        }
        if (viewModeParam == ViewMode.FULL_2D) {
            applyMapViewBounds();
        }
        navigationAdapter.setViewMode(viewModeParam);
        logModeChange("setNavigationModel-" + viewModeParam);
        resetNavView();
        if (viewModeParam == ViewMode.FULL_2D) {
            isFullAllMode = true;
        }
    }

    /**
     * vectorMode is cleared even when no adapter or view exists.
     */
    @Override
    public void changeToLightNav() {
        NavLog.d("DiDiNavigationV2", "DiDiNavigationV2: changeToLightNav ()");
        vectorMode = null;
        if (navigationAdapter == null || navView == null) {
            return;
        }
        setNavigationModel(ViewMode.LIGHT);
        navView.setNavStatus(navStatus);
    }

    public boolean isTrafficOpened = false;
    private long dynamicViewStartTime;
    private List<TrafficElement> trafficElements;
    private boolean trafficZoomed;
    private boolean navStarted = false;
    private String routeTag = "";
    private String sceneTag = "";
    private boolean isAlternateLayout = false;
    private int viewType = 0;
    private String styleName = "";
    private int lastIndex = -1;
    private long lastTime = 0L;
    private boolean hasShown = false;
    private boolean routeOptionPending = false;
    private MarkerFactory mapCamera;

    @Override
    public void setIsNorthMode(boolean isNorth) {
        NavLog.log("DiDiNavigationV2", "DiDiNavigationV2: setIsNorthMode (" + isNorth + ")");
        hasPendingTts = isNorth;
    }

    /**
     * Tears everything down: the clear-data flag, route info, countdown, adapter, view, marker
     * helper, dynamic route manager, window manager, day-night listeners and stored traffic. The
     * listener fields are nulled, so a later startNav would register nulls, and adapter-backed
     * calls return early from then on.
     */
    @Override
    public void stopNav() {
        NavLog.log("DiDiNavigationV2", "DiDiNavigationV2: stopNav ()");
        setClearData(true);

        if (routeInfo != null) {
            routeInfo.clear();
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (navigationAdapter != null) {
            navigationAdapter.destroy();
            navigationAdapter = null;
        }

        if (navView != null) {
            navView.destroy();
            navView = null;
        }

        if (mapCamera != null) {
            mapCamera.destroy();
            mapCamera = null;
        }

        if (dynamicRouteManager != null) {
            dynamicRouteManager.release();
            dynamicRouteManager = null;
        }

        if (windowState != null) {
            windowState.release();
        }

        if (enlargeListeners != null) {
            enlargeListeners.clear();
            enlargeListeners = null;
        }

        trafficResult = null;
        trafficPoints = null;

        dynamicRouteListener = null;
        routeSearchListener = null;
        naviListener = null;
        navTtsListener = null;
        mapConfig = null;
        offRouteSearchListener = null;
        ttsHelper = null;
    }

    @Override
    public void stopSDKNav() {
        NavLog.log("DiDiNavigationV2", "DiDiNavigationV2: stopSDKNav ()");
        if (navigationAdapter != null) {
            navigationAdapter.stopNavigation();
        }
    }

    @Override
    public void onMapVisibility(boolean visible) {
        NavLog.log("DiDiNavigationV2", "DiDiNavigationV2: onMapVisibility (" + visible + ")");
        // Returns before recording isMapVisible, so visibility changes made while there is no view
        // are not remembered.
        if (navView == null) {
            return;
        }
        isMapVisible = visible;
        navView.setMapVisible(visible);

        if (navigationAdapter != null) {
            navigationAdapter.setMapVisible(visible);
        }
    }

    private MapConfig mapConfig;
    private List<LatLng> trafficPoints;

    /**
     * Registers this presenter as the road condition listener on every call.
     */
    @Override
    public void setRoadConditionsSettingAllow(boolean isSettingAllow) {
        NavLog.log("DiDiNavigationV2", "DiDiNavigationV2: setRoadConditionsSettingAllow (" + isSettingAllow + ")");
        if (navView == null) {
            return;
        }
        RoadConditionView roadConditionView = navView.getRoadConditionView();
        if (roadConditionView != null) {
            roadConditionView.setSettingAllowed(isSettingAllow);
            roadConditionView.setRoadConditionListener(this);
        }
    }

    @Override
    public void showRoadConditionView(boolean show) {
        NavLog.log("DiDiNavigationV2", "DiDiNavigationV2: showRoadConditionView (" + show + ")");
        if (navView == null) {
            return;
        }
        RoadConditionView roadConditionView = navView.getRoadConditionView();
        if (roadConditionView != null) {
            if (show) {
                roadConditionView.show();
            } else {
                roadConditionView.hide();
            }
        }
    }

    private float trafficOffset;

    /**
     * Applies the mode to the field and the adapter first, then lays out by the new viewMode.
     * FULL_2D uses layout 2, hides the layout and switches the bar to 2D. The 3D modes use layout
     * 1 with a 3D bar. LIGHT changes nothing more.
     */
    @Override
    public void changeToFullNav(NavigationAdapter.ViewMode mode) {
        NavLog.log("DiDiNavigationV2", "DiDiNavigationV2: changeToFullNav (" + mode + ")");
        if (navigationAdapter == null || navView == null) {
            return;
        }
        if (!isTrafficEnabled()) {
            navView.setStyle(styleName, isLandscape);
        }
        applyViewMode(mode);
        navView.setViewState(viewType);
        navView.setVisible(true);
        switch (viewMode) {
            case LIGHT:
                break;
            case FULL_2D:
                navView.setLayout(true, 2);
                navView.setLayoutVisible(false);
                if (navView.getRoadConditionView() != null) {
                    navView.getRoadConditionView().switchTo2D();
                }
                break;
            case FULL_3D:
            case FULL_3D_NORTH:
                navView.setLayout(true, 1);
                navView.setLayoutVisible(true);
                if (navView.getRoadConditionView() != null) {
                    navView.getRoadConditionView().switchTo3D();
                }
                break;
        }
    }

    /**
     * Replays the stored traffic points, result and elements into the bar with the stored offset.
     * Nothing happens while traffic is disabled.
     */
    private void openTrafficHolder(String type) {
        if (!isTrafficEnabled()) {
            return;
        }
        if (navView != null) {
            RoadConditionView roadConditionView = navView.getRoadConditionView();
            if (roadConditionView != null) {
                if (trafficPoints != null) {
                    roadConditionView.setTrafficPoints(getTrafficZoom(), trafficPoints);
                }

                if (trafficResult != null) {
                    roadConditionView.setTrafficResult(trafficResult);
                }

                roadConditionView.setTrafficElements(trafficElements, "openTrafficHolder-" + type);
                navView.setTrafficOffset(0, 0, trafficOffset);
            }
        }
    }

    /**
     * After an orientation change, rebuilds the page from cached state. It redraws the traffic
     * bar, the view or the voice card and the layout, replays the last route values from routeInfo
     * through naviListener, and re-shows any route or road-yaw window for the time left. It
     * returns early without an adapter, a view or traffic.
     */
    @Override
    public void exchangePortrailAndLandscape() {
        NavLog.log("DiDiNavigationV2", "DiDiNavigationV2: exchangePortrailAndLandscape ()");
        if (navigationAdapter == null || navView == null) {
            return;
        }
        if (!isTrafficEnabled()) {
            return;
        }
        if (viewMode == NavigationAdapter.ViewMode.FULL_2D) {
            isFullAllMode = true;
        }
        openTrafficHolder("exchangePortrailAndLandscape");

        if (!isNavigating()) {
            navView.setViewState(viewType);
        } else {
            showVoiceAssistCard("navi_page", false, null, null, true);
        }

        navView.setAlternateLayout(isAlternateLayout);
        navView.setVisible(true);
        navView.setLayoutVisible(true);
        navView.setNaviMode(clearData);
        setClearData(false);

        // 横竖屏切换时直接使用缓存的路线信息
        if (naviListener != null) {
            // The replay reuses naviListener's own handlers, so each value redraws exactly as a
            // live callback would, including the sentinel-based change checks.
            if (routeInfo.isRerouting()) {
                naviListener.onSetRerouteDistanceLeft(routeInfo.getDistanceLeft());
            } else {
                naviListener.onSetDistanceLeft(routeInfo.getDistanceLeft());
            }
            if (routeInfo.getLaneIndex() >= 0) {
                naviListener.onSetLaneIndex(routeInfo.getLaneIndex(), routeInfo.getSegmentIds());
            }
            naviListener.onSetLanes(routeInfo.getLaneList(), routeInfo.getLaneFlags());
            naviListener.onSetSpeedInfo(routeInfo.getSpeedInfo());
            naviListener.onSetDistanceToNextEvent(routeInfo.getDistanceToNext());
            naviListener.onSetTurnIndex(routeInfo.getTurnIndex());
            naviListener.onSetNextRoadName(routeInfo.getNextRoadName());
            naviListener.onSetRemainingTime(routeInfo.getRemainingTime());
            naviListener.onSetArrow(routeInfo.getArrowType(), routeInfo.getArrowIndex());
            naviListener.onSetAlert(routeInfo.getAlertType(), routeInfo.getArrowIndex());
            naviListener.onSetTrafficFlag(routeInfo.getTrafficFlag());
            naviListener.onSetFacilities(routeInfo.getFacilities());

        }
        // In the overview the window switches to type 1; otherwise the operation state is
        // replayed, and the landscape layout or a state record follows.
        if (isFullAllMode) {
            switchWindow(1);
        } else {
            naviListener.onSetAssistPaused(isAssistPaused);
            if (isAssistPaused) {
                if (isRunning()) {
                    navView.setLayout(true, 1);
                }
            } else {
                String type = "exchangeTo:" + (isRunning() ? "landscape" : "portrail");
                if (!checkState(type)) {
                    recordState(type);
                }
            }
        }

        if (isAssistPaused && isRunning()) {
            navView.setRouteOption(true, isAllowRefreshWhenLightNav());
        }

        if (windowState.isDynamicViewShowing()) {
            // elapsed time, rounded down to whole seconds
            long allreadyCountTime = ((System.currentTimeMillis() - dynamicViewStartTime) / 1000) * 1000;
            StringBuilder builder = new StringBuilder();
            builder.append("exchangePLS,isDynamicViewShow,allreadyCountTime:").append(allreadyCountTime).append(",");
            if (allreadyCountTime > MAX_ELAPSED_TIME) {
                allreadyCountTime = MAX_ELAPSED_TIME;
            }
            if (routeInfo.getDynamicRouteInfo() != null) {
                builder.append("showDynmicWindow");
                showDynamicView(routeInfo.getDynamicRouteInfo().ttsTextInfo, routeInfo.getDynamicRouteInfo().savedTime,
                        routeInfo.getDynamicRouteInfo().roadIndex, routeInfo.getDynamicRouteInfo().iconType,
                        routeInfo.getDynamicRouteInfo().imageId, allreadyCountTime, routeInfo.getDynamicRouteInfo().distance);
            } else if (routeInfo.getFastRoadInfo() != null) {
                builder.append("showFastRoadView");
                showFastRoadView(routeInfo.getFastRoadInfo().ttsTextInfo, routeInfo.getFastRoadInfo().savedTime,
                        routeInfo.getFastRoadInfo().roadIndex, routeInfo.getFastRoadInfo().iconType, allreadyCountTime);
            } else {
                builder.append("null");
                windowState.setPendingView(1);
            }
            NavLog.log("DiDiNavigationV2", builder.toString());
        } else if (windowState.isRoadYawViewShowing()) {
            // For the road-yaw window the time counts from lastJamTime. Under a second gives 0,
            // which marks the window pending with 2 instead of re-showing it.
            long allreadyCountTime = ((System.currentTimeMillis() - lastJamTime) / 1000) * 1000;
            StringBuilder builder = new StringBuilder();
            builder.append("exchangePLS,isRoadYawViewShow,allreadyCountTime:").append(allreadyCountTime).append(",");
            if (routeInfo.getRoadYawInfo() != null && allreadyCountTime > 0) {
                builder.append("show");
                handleRoadYaw(routeInfo.getRoadYawInfo(), allreadyCountTime);
            } else {
                builder.append("null");
                windowState.setPendingView(2);
            }
            NavLog.log("DiDiNavigationV2", builder.toString());
        } else if (isBigViewAllowed()) {
            resetDynamicView();
        }

        logTiming("exchangePortrailAndLandscape");
    }

    private void resetRouteView() {
        if (navView == null) {
            return;
        }
        navView.setAlternateLayout(isAlternateLayout);
        navView.setNaviMode(clearData);
        navView.setRouteOption(false, (RouteOption) null);
        navView.setRouteState(1, null, styleName);
    }

    public static final int LANE_STATE_ALT = 2;
    public static final int LANE_STATE_NONE = 0x00;
    private static final long MAX_ELAPSED_TIME = 12 * 1000;


    public static final int STATUS_MAPVIEW_FREE = 2;

    private int bottomMargin;

    private int fastNaviState;

    private RoadInfo roadInfo = new RoadInfo();

    private List<MapElement> mapElements;

    private float lastZoomLevel;

    private boolean allowEffectButton = false;

    private int passPointMode = 0;

    public boolean isDestroyed = false;

    private NavHelper navHelper;

    private NavDialogWindowManager windowPolicy;




    /**
     * Without a view, the flag is not stored and nothing changes.
     */
    @Override
    public void setAllowVoiceAssist(boolean flag) {

        NavLog.log(LOG_TAG,
                "DiDiNavigationV2: setIsAllowVoiceAssist (" + flag + ")");
        if (navView == null) {
            return;
        }

        this.isAllowVoiceAssist = flag;
        this.navView.setVoiceAssistAllowed(flag);
        refreshMapView(true);
    }


    @Override
    public void setAllowRefreshWhenLightNav(boolean flag) {
        NavLog.log(LOG_TAG,
                "DiDiNavigationV2: setIsAllowRefreshRouterWhenLightNav (" + flag + ")");
        this.isAllowRefreshWhenLightNav = flag;
        if (navigationAdapter != null) {
            navigationAdapter.setAllowRefreshWhenLightNav(flag);
        }
    }

    @Override
    public void onReceiveSettingsChanged() {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: onReceiveSettingsChanged ()");
        if (navView == null) {
            return;
        }
        RoadConditionView roadConditionView = navView.getRoadConditionView();
        if (roadConditionView != null) {
            roadConditionView.onSettingsChanged();
        }
    }

    @Override
    public boolean isAdapterActive() {
        if (navigationAdapter == null) {
            return false;
        }

        return navigationAdapter.isActive();
    }

    @Override
    public void setDynamicRouteState(boolean state) {
        NavLog.log(LOG_TAG,
                "DiDiNavigationV2: setDynamicRouteState (" + state + ")");
        if (navigationAdapter == null) {
            return;
        }
        navigationAdapter.setDynamicRouteState(state);
    }

    @Override
    public boolean isVoiceAssistEnabled() {
        return windowPolicy.isVoiceAssistEnabled();
    }



    @Override
    public boolean isWindowAllowed() {
        return navStatusManager.isWindowAllowed();
    }

    @Override
    public boolean isRouteSwitching() {
        return navStatusManager.isRouteSwitching();
    }

    @Override
    public boolean isNavigating() {
        return navStatusManager.isNavigating();
    }

    /**
     * Tells the camera listener, sets status 1 or 0, and pads for the mode. Leaving big mode uses
     * the lane margin and current bottom and refreshes the map. Entering uses the big view edges
     * and view mode 2. The map elements and the 3D offset follow in both cases.
     */
    private void applyBigMode(boolean isBig, boolean needForce) {
        if (navView == null || navigationAdapter == null) {
            return;
        }


        NavPresenter.CameraListener cameraListener = this.cameraListener;
        if (cameraListener != null) {
            cameraListener.onBigModeChanged(isBig);
        }

        navStatusManager.setStatus(isBig ? 1 : 0,
                "setBigMode:" + isBig);

        if (navView.getRoadConditionView() != null) {
            navView.getRoadConditionView().setBigMode(isBig);
        }

        if(!isBig){
            setMapPadding(getSmallViewLeft(), getAverSpeedIconSize(),
                    laneMarginTop, currentBottom);
            navigationAdapter.refreshMapView(needForce);
        }else {
            setMapPadding(getSmallViewLeft(), getAverSpeedIconSize(),
                    getBigViewLeft(), getBigViewRight());
        }


        if (isBig) {
            setViewModeWithFlags(2, false, false);
        }
        updateMapElements(isBig);
        reset3DOffset("setBigMode-" + isBig);
    }

    /**
     * Voice assist and big mode combine into one status: both give 5, voice only 3, big only 4,
     * and neither 0. The tracking mode is 1 in voice assist and 0 after. The view and adapter are
     * used without null tests, so callers check them first.
     */
    private void applyVoiceAssistMode(boolean isVoiceAssistMode) {
        boolean isBigMode = navStatusManager.isBigMode();


        // 语音助手模式与大图模式组合成导航状态码
        navStatusManager.setStatus(isVoiceAssistMode ?
                        (isBigMode ? 5 : 3) :
                        (isBigMode ? 4 : 0),
                "setIsVoiceAssistMode:" + isVoiceAssistMode);

        if (navView.getRoadConditionView() != null) {
            navView.getRoadConditionView().setVoiceAssistMode(isVoiceAssistMode);
        }

        if (isVoiceAssistMode) {
            navigationAdapter.setTrackingMode(1);
        } else {
            navigationAdapter.setTrackingMode(0);
        }
    }

    @Override
    public RoutePlanner getPlanner() {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: getPlanner ()");
        return routeSearchListener;
    }

    /**
     * The padding reaches the adapter and EventBus subscribers only while an adapter exists.
     * NavPaddingEvent always goes out, carrying the road condition flag; MapPaddingEvent goes out
     * only when the device setting enables it.
     */
    @Override
    public void setMapPadding(int left, int top, int right, int bottom) {
        if (navigationAdapter != null) {
            navigationAdapter.setMapPadding(left, top, right, bottom);
            if (DeviceUtils.isPaddingEventEnabled()) {
                EventBus.getDefault().post(new MapPaddingEvent(left, top, right, bottom));
            }
            EventBus.getDefault().post(new NavPaddingEvent(left, top, right,
                    bottom, isRoadConditionShowing()));
        }
    }

    @Override
    public void zoomToLeftRoute(List<PolylineOptions> polylineOptionsList,
                                List<LatLng> points, int specialTopPadding) {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: zoomToLeftRoute ("
                + polylineOptionsList + "," + points + "," + specialTopPadding + ")");
        if (navigationAdapter == null) {
            return;
        }
        navigationAdapter.zoomToLeftRoute(polylineOptionsList, points, specialTopPadding);
    }

    @Override
    public void zoomToLeftRoute(List<PolylineOptions> polylineOptionsList,
                                List<LatLng> points, int specialTopPadding,
                                List<DidiMap.ViewBounds> boundsList,
                                int top, int bottom, int left, int right) {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: zoomToLeftRoute ("
                + polylineOptionsList + "," + points + "," + specialTopPadding + "," +
                boundsList + "," + top + "," + bottom + "," + left + "," + right + ")");
        if (navigationAdapter == null) {
            return;
        }
        navigationAdapter.zoomToLeftRoute(polylineOptionsList, points, specialTopPadding,
                boundsList, top, bottom, left, right);
    }

    @Override
    public float getMapZoom() {
        if (navigationAdapter == null) {
            return 0;
        }
        return navigationAdapter.getMapZoom();
    }

    /**
     * Answers from the window manager, with the same test that resumeVoiceAssist uses, and not
     * from the flag that setAllowVoiceAssist stores.
     */
    @Override
    public boolean isAllowVoiceAssist() {
        NavLog.log(LOG_TAG,
                "DiDiNavigationV2: isAllowVoiceAssist ()");
        return windowPolicy.isDialogViewRoadYawShowing();
    }

    @Override
    public void setPassPointNavMode(int type) {
        NavLog.log(LOG_TAG,
                "DiDiNavigationV2: setPassPointNavMode (" + type + ")");
        if (navigationAdapter == null) {
            return;
        }
        navigationAdapter.setPassPointNavMode(type);
    }

    @Override
    public void setEnableMjo(boolean enabled) {
        NavLog.log(LOG_TAG,
                "DiDiNavigationV2: setEnableMJO (" + enabled + ")");
        if (navigationAdapter == null) {
            return;
        }
        navigationAdapter.setEnableMjo(enabled);
    }

    @Override
    public void updateDefaultPosition(DIDILocation location) {
        NavLog.log(LOG_TAG,
                "DiDiNavigationV2: updateDefaultPosition (" + location + ")");
        if (navigationAdapter == null) {
            return;
        }
        navigationAdapter.updateDefaultPosition(location);
    }

    @Override
    public boolean isNonLightViewMode() {
        return (viewMode != NavigationAdapter.ViewMode.LIGHT);
    }

    @Override
    public NavigationAdapter.ViewMode getViewMode() {
        return viewMode;
    }

    @Override
    public String getNaviTitleText() {
        return getNaviTitle();
    }

    /**
     * 获取ETA数据
     */
    @Override
    public String getETAText() {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: getETAText ()");
        return navView.getEtaText();
    }

    @Override
    public String getTrafficText() {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: getEDAText ()");
        return navView.getEdaText();
    }

    /**
     * 获取格式化后的ETA数据
     */
    @Override
    public String getFormatETAText() {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: getFormatETAText ()");
        return navView.getFormatEtaText();
    }

    @Override
    public boolean isFullAllMode() {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: getIsFullAllMode ()");
        return isFullAllMode;
    }

    @Override
    public String getNextBroadcast() {
        NavLog.log(LOG_TAG,
                "DiDiNavigationV2: getNextBroadcast ()");
        return navigationAdapter.getNextBroadcast();
    }

    @Override
    public String getFirstVoiceContent() {
        NavLog.log(LOG_TAG,
                "DiDiNavigationV2: getFirstVoiceContent ()");
        return navigationAdapter.getFirstVoiceContent();
    }

    @Override
    public int getMainSideParallelRoad() {
        NavLog.log(LOG_TAG,
                "DiDiNavigationV2: getMainSideParallelRoad ()");
        return bigModeTopMargin;
    }

    @Override
    public int getBridgeParallelRoad() {
        NavLog.log(LOG_TAG,
                "DiDiNavigationV2: getBridgeParallelRoad ()");
        return avoidJamState;
    }

    @Override
    public void setOffRouteListener(NavPresenter.OffRouteListener listener) {
        NavLog.log(LOG_TAG,
                "DiDiNavigationV2: setOffRouteListener (" + listener + ")");
        this.offRouteListener = listener;
    }

    @Override
    public void setAmapUploaderListener(TtsUploadListener listener) {
        NavLog.log(LOG_TAG,
                "DiDiNavigationV2: setUseForAmapUploaderListener (" + listener + ")");
        this.amapUploaderListener = listener;
    }

    @Override
    public void setKeepTrafficEvent(boolean flag) {

        NavLog.log(LOG_TAG, "DiDiNavigationV2: setKeepTrafficEvent ("
                + flag + ")");
        if (navigationAdapter != null) {
            navigationAdapter.setKeepTrafficEvent(flag);
        }
    }

    /**
     * 导航控制类
     * 导航驾车组件新版接口统一入口
     */

    private static final long TIMEOUT_MILLIS = 1000 * 12;
    private String routeSource = "";
    private String chargeRouteId = "";
    private NavigationV2.NavigationListener navigationListener;
    private NaviHelper naviHelper;

    @Override
    public void setCarpool(boolean carpool) {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: setIsCarpool (" + carpool + ")");
        this.carpool = carpool;
    }

    /**
     * 初始化最优缩放级别中的getter
     *
     * @param getter 最优缩放级别参数的getter
     */
    @Override
    public void setZoomToBestParamsGetter(NavPresenter.ZoomToBestParamsGetter getter) {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: setZoomToBestParamsGetter (" + getter + ")");
        this.zoomToBestParamsGetter = getter;
    }

    /**
     * 设置导航点击监听器
     */
    @Override
    public void setNavigationClickListener(NavView.EventListener listener) {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: setNavigationClickListener (" + listener + ")");
        this.navEventListener = listener;
        if (navView != null) {
            navView.setNavigationClickListener(listener);
        }
    }

    @Override
    public void setLocalNavigationListener(NavPresenter.CameraListener listener) {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: setLocalNavigationListener (" + listener + ")");
        this.cameraListener = listener;
    }

    /**
     * 上层通知安全城市数据
     */
    @Override
    public void setSafeNotifyJsonData(String jsonData) {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: setSafeNotifyJsonData (" + jsonData + ")");
        if (navigationAdapter != null) {
            navigationAdapter.setSafeNotifyJsonData(jsonData);
        }
    }

    /**
     * Toggles fast navigation and refreshes the route with scene 3 for fast or 2 for normal. It
     * tracks the change with the product id and mode, and returns the new setting.
     */
    @Override
    public boolean onClickNaviModeChange() {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: onClickNaviModeChange ()");
        onNaviModeChanged(!fastNavi);
        if (fastNavi) {
            refreshRoute(3);
        } else {
            refreshRoute(2);
        }
        // 上报导航模式切换
        NavTracker.trackNaviModeChange(AccessKeyProvider.getInstance().getProductId(), fastNavi ? "fast" : "normal",
                isFullNaviMode() ? "navi" : "light", getRemainText());
        return fastNavi;
    }

    @Override
    public void initFastNavi(boolean isFastNavi) {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: initFastNavi (" + isFastNavi + ")");
        this.fastNavi = isFastNavi;
    }

    @Override
    public boolean isFastNavi() {
        return fastNavi;
    }

    /**
     * The adapter's scene is 1 for fast and 0 for normal. The skins and the view switch only when
     * a view exists. The change is logged only when the setting actually changed.
     */
    @Override
    public void onNaviModeChanged(boolean isFastNavi) {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: onNaviModeChanged (" + isFastNavi + ")");

        if (navigationAdapter != null) {
            if (isFastNavi) {
                navigationAdapter.setNaviScene(1);
            } else {
                navigationAdapter.setNaviScene(0);
            }
        }

        boolean isModePrefChanged = this.fastNavi != isFastNavi;
        this.fastNavi = isFastNavi;

        NaviModeManager.getInstance(context).setFastNavi(isFastNavi);
        if (navView != null) {
            // 切换皮肤
            SkinManager.getInstance().setFastNavi(isFastNavi);
            SkinColorManager.getInstance().setFastNavi(isFastNavi);
            // 切换UI显示
            navView.updateNaviMode(isVoiceEnabled(), isFastNavi, isDetailMode);
        }

        if (isModePrefChanged) {
            logNaviEvent(true, "onNaviModeChanged-isFastNavi:" + isFastNavi);
        }
    }

    @Override
    public void setUseAverageSpeed(boolean isUseSpeedAvg) {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: setUseAverageSpeed (" + isUseSpeedAvg + ")");

        if (navView != null) {
            navView.setUseAverageSpeed(isUseSpeedAvg);
        }
    }

    @Override
    public void refreshRoute(int scene) {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: refreshRoute (" + scene + ")");

        if (navigationAdapter != null) {
            navigationAdapter.refreshRoute(scene);
            logNaviEvent(true, "refreshRoute-" + scene);
        }
    }

    @Override
    public void refreshRoute(int scene, RouteOption option) {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: refreshRoute (" + scene + "," + option + ")");
        if (navigationAdapter != null) {
            navigationAdapter.refreshRoute(scene, option);
        }
    }

    @Override
    public void rejectChargeRoute() {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: rejectChargeRoute ()");

        if (navigationAdapter != null) {
            navigationAdapter.rejectChargeRoute();
        }
    }

    @Override
    public void setNaviScene(int scene) {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: setNaviScene (" + scene + ")");
        if (navigationAdapter != null) {
            navigationAdapter.setNaviScene(scene);
        }
    }

    /**
     * 设置工具请求计算的Callback
     */
    @Override
    public void setCalculateRouteCallback(CalculateRouteCallback callback) {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: setCalculateRouteCallback (" + callback + ")");
        if (navigationAdapter != null) {
            navigationAdapter.setCalculateRouteCallback(callback);
        }
    }



    /**
     * Acts only for navigation type 2 and a route whose first point exists; the start marker goes
     * to that point with the value 70.
     */
    @Override
    public void showSelfDrivingBingRoadStartMarker(NaviRoute route, String bubbleText) {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: showSelfDrivingBingRoadStartMarker (" + route + "," + bubbleText + ")");
        if (mapType == 2) {
            StringBuilder loc = new StringBuilder("selfstartmarker:" + bubbleText + ", pos = ");
            if (route != null && route.getRoutePoints() != null && route.getRoutePoints().size() > 0) {
                LatLng pos = (LatLng) route.getRoutePoints().get(0);
                if (pos != null && mapCamera != null) {
                    mapCamera.showStartMarker(pos, 70);
                }
                loc.append(pos);
            }
            NavLog.log(LOG_TAG, loc.toString());
        }
    }

    @Override
    public void setRouteStrategy(boolean isAvoidTrafficStrategy, boolean isEnableDiDiRoute, boolean isRefuseMotorRoute, boolean isOrderPageForRoute, boolean isAvoidChargeStrategy, boolean isAtoBOverview) {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: setRouteStrategy (" + isAvoidTrafficStrategy + "," + isEnableDiDiRoute + "," + isRefuseMotorRoute + "," + isOrderPageForRoute + "," + isAvoidChargeStrategy + "," + isAtoBOverview + ")");
        if (navigationAdapter != null) {
            navigationAdapter.setRouteStrategy(isAvoidTrafficStrategy, isEnableDiDiRoute, isRefuseMotorRoute, isOrderPageForRoute, isAvoidChargeStrategy, isAtoBOverview);
        }
    }

    /**
     * 测试用 输入int  展示对应的测试内容
     */
    @Override
    public void testShowDialog(int dialogType) {
        // Runs only when DeviceUtils.isDebug() is true. Each case feeds fixed sample data to a
        // helper or listener to show one dialog; case 8 clears the yaw question instead.
        NavLog.log(LOG_TAG, "DiDiNavigationV2: testShowDialog (" + dialogType + ")");
        if (!DeviceUtils.isDebug()) {
            return;
        }

        switch (dialogType) {
            case 1:
                Drawable icon = context.getResources().getDrawable(R.drawable.nav_high_way_entrance_icon);
                testHelper.showHighwayHint("demo", icon, 0);
                break;
            case 2:
                DynamicRouteListener.TextParam textParam = new DynamicRouteListener.TextParam();
                textParam.diffEda = "";
                textParam.eta = 120L;
                textParam.diffJamLen = 12345299;
                int mode = 0;
                int text = 1;

                dynamicRouteListener.showDynamicRoute(textParam, mode, text);
                break;
            case 3:
                testHelper.showSpeedInfo(3, 85);
                break;
            case 4:
                testHelper.showJamDialog();
                break;
            case 5:
                if (navStatusManager.isNightMode()) {
                    testHelper.showNightModeTip();
                } else {
                    testHelper.showDayModeTip();
                }
                break;
            case 6:
                dynamicRouteListener.showNewRoute(3733L, "20", "新路线节约2分钟", 1, 0);
                break;
            case 7:
                testHelper.showRouteTip();
                break;
            case 8:
                clearYawRoadState();
                break;
            case 9:
                Drawable dest = context.getResources().getDrawable(R.drawable.nav_high_way_exit_icon);
                StreetViewOfDest streetViewOfDest = new StreetViewOfDest(dest, true);
                testHelper.showStreetViewOfDest(streetViewOfDest);
                break;
            case 10:
                testHelper.hideStreetViewOfDest();
                break;
            case 11:
                testHelper.showNextRoadName(90L, "下个路口名");
                break;
            default:
                break;
        }
    }

    /**
     * The trip id is stored in destinationName, and getRemainText returns that value. The trackers
     * and reports that call getRemainText send it.
     */
    @Override
    public void setTripId(String trip_id) {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: setTripId (" + trip_id + ")");
        this.destinationName = trip_id;
    }

    @Override
    public String getRemainText() {
        return this.destinationName;
    }


    @Override
    public void notifyTrafficDialogShow(long duration, boolean isBizDialog) {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: notifyTrafficDialogShow (" + duration + "," + isBizDialog + ")");

        if (navigationAdapter != null) {
            navigationAdapter.notifyTrafficDialogShow(duration, isBizDialog);
        }
    }


    @Override
    public void doPassPointChangedRequest(List<NavigationNodeDescriptor> passPoints) {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: doPassPointChangedRequest (" + passPoints + ")");
        if (navigationAdapter != null) {
            navigationAdapter.doPassPointChangedRequest(passPoints);
        }
    }

    @Override
    public int getRemainTime(int formatType) {
        NavLog.log(LOG_TAG, "DiDiNavigationV2: getRemainTime (" + formatType + ")");
        if (navigationAdapter != null) {
            return navigationAdapter.getRemainTime(formatType);
        }
        return 0;
    }


    public static final int DEFAULT_VALUE = 0;
    private int defaultBigViewRight;
    private int bigViewTop;
    private int bigViewBottom;
    private int roadConditionTopMargin;
    private NavigationContract.OrderViewCallback orderViewCallback;
    private NavigationContract.ServerErrorListener serverErrorListener;
    private int orderStage;
    private boolean hasInitMapType;
    private TtsQueue ttsQueue = new TtsQueue();
    private String cachedSource = "";
    private String pendingTag = "";
    private boolean isNearRoad = true;
    private boolean isMapVisible = true;

    @Override
    public int getRemainDistance(int xOffset) {
        LogUtils.info(LOG_TAG, "DiDiNavigationV2: getRemainDistance (" + xOffset + ")");
        if (navigationAdapter != null) {
            return navigationAdapter.getRemainDistance(xOffset);
        }
        return DEFAULT_VALUE;
    }

    /**
     * Cancels a showing route offer (tracked as "other"), clears the yaw question and closes the
     * big and small views.
     */
    @Override
    public void forceCloseAllWindows(boolean isNeedAnimation) {
        LogUtils.info(LOG_TAG, "DiDiNavigationV2: forceCloseAllWindows (" + isNeedAnimation + ")");
        if (navigationAdapter == null || navView == null) {
            return;
        }
        if (windowManager.isDynamicRouteShowing()) {
            cancelDynamicRoute("other");
        }
        clearYawRoadState();
        if (navStatusManager.isBigMode()) {
            closeBigView(isNeedAnimation, "forceCloseAllWindows");
        }
        if (navStatusManager.isSmallMode()) {
            closeSmallView(isNeedAnimation, "forceCloseAllWindows");
        }
    }

    /**
     * Window id 3 is added for the pass-way dialog. The MJO is off while the dialog shows and
     * comes back when the window manager allows it.
     */
    @Override
    public void onPasswayDialogShow(boolean show) {
        LogUtils.info(LOG_TAG, "DiDiNavigationV2: onPasswayDialogShow (" + show + ")");
        if (show) {
            windowManager.addWindow(3);
            setEnableMjo(false);
        } else {
            windowManager.removeWindow(3);
            setEnableMjo(windowManager.isMjoAllowed());
        }
        if (navView != null) {
            navView.setDialogShow(show);
        }
    }

    @Override
    public void setOuterDialogShow(boolean show) {
        LogUtils.info(LOG_TAG, "DiDiNavigationV2: setOuterDialogShow (" + show + ")");
        if (navView != null) {
            navView.setDialogShow(show);
        }
    }

    @Override
    public void setOnRouteChangeNaviInnerListener(NavPresenter.RouteChangeListener listener) {
        LogUtils.info(LOG_TAG, "DiDiNavigationV2: setOnRouteChangeNaviInnerListener (" + listener + ")");
        this.routeChangeListener = listener;
    }

    @Override
    public void setOnServerErrorListener(NavigationContract.ServerErrorListener listener) {
        LogUtils.info(LOG_TAG, "DiDiNavigationV2: setOnServerErrorListener (" + listener + ")");
        this.serverErrorListener = listener;
    }

    @Override
    public void setOrderViewCallBack(NavigationContract.OrderViewCallback callback) {
        LogUtils.info(LOG_TAG, "DiDiNavigationV2: setOrderViewCallBack (" + callback + ")");
        this.orderViewCallback = callback;
    }

    @Override
    public int getBottomWindowHeight() {
        LogUtils.info(LOG_TAG, "DiDiNavigationV2: getBottomWindowHeight ()");
        if (orderViewCallback != null) {
            return orderViewCallback.getBottomWindowHeight();
        }
        return 0;
    }

    /**
     * Stage 2 gives pickup, 4 gives trip, and any other stage gives unknown.
     */
    private String getOrderTypeText() {
        String orderType = "unknown";
        switch (orderStage) {
            case 2:
                orderType = "pickup";
                break;
            case 4:
                orderType = "trip";
                break;
        }
        return orderType;
    }

    /**
     * Effect buttons need both state and window permission and no overview. The parallel-road
     * variant below also needs the car near the road.
     */
    private boolean isEffectButtonAllowed() {
        return navStatusManager.isNeedEffectButtonState()
                && windowManager.isNeedEffectButtonWindow()
                && !isFullAllMode;
    }

    private boolean isNeedEffectOnParallelRoad() {
        boolean a = navStatusManager.isNeedEffectButtonState();
        boolean b = windowManager.isNeedEffectButtonWindow();
        LogUtils.info(LOG_TAG, "isNeedEffectOnParallelRoad ParaR:isNeedEffectButtonState:" + a + ", isNeedEffectButtonWindow:" + b + ", isNearRoad:" + isNearRoad + ", isFullAllMode:" + isFullAllMode);
        return a && b && !isFullAllMode && isNearRoad;
    }

    /**
     * The status is 2 while the MJO shows and 0 otherwise. Showing also hides windows and the
     * small view. With voice assist allowed, the assistant is paused while in MJO status and
     * resumed otherwise. The road condition bar follows the same status.
     */
    private void onMJOVisibility(boolean visible) {
        if (navView == null) {
            return;
        }
        navStatusManager.setStatus(visible ? 2 : 0, "onMJOVisibility:" + visible);
        navView.setMjoVisible(visible);
        if (visible) {
            windowManager.hideWindows();
            if (navStatusManager.isSmallMode()) {
                closeSmallView(false, "onMJOVisibility-true");
            }
        }
        // the voice assistant is paused while the MJO is shown
        if (isAllowVoiceAssist) {
            if (navStatusManager.isMjoStatus()) {
                navView.setVoiceAssistantEnabled(false);
                LogUtils.info(LOG_TAG, "pauseVoiceAssistant mjo show");
                OrangeAssistant.getInstance("navi_page").pause();
            } else {
                navView.setVoiceAssistantEnabled(true);
                LogUtils.info(LOG_TAG, "resumeVoiceAssistant mjo hide");
                OrangeAssistant.getInstance("navi_page").resume();
            }
        }
        RoadConditionView roadConditionView = navView.getRoadConditionView();
        if (roadConditionView != null) {
            if (navStatusManager.isMjoStatus()) {
                roadConditionView.onMjoShow();
            } else {
                roadConditionView.onMjoHide();
            }
        }
    }

    private String getNaviTitle() {
        if (navigationAdapter == null) {
            return "";
        }
        return navigationAdapter.getNaviTitle();
    }

    private String getNaviSubtitle() {
        if (navigationAdapter == null) {
            return "";
        }
        return navigationAdapter.getNaviSubtitle();
    }

    /**
     * Compares the confidence with the config thresholds. Above conf1, a toast shows when
     * toastSwitch is 1, and the question is cleared either way. Above conf2 only, a middle window
     * may open and the state is kept. At or below conf2, or with the config off, the question is
     * cleared. With conf1 80 and conf2 50, a confidence of 90 toasts, 60 opens or keeps the
     * window, and 40 clears.
     */
    private void handleYawRoad(int conf, boolean roadIsMain, int faceErrorCode) {
        if (navView == null) {
            return;
        }
        YawConfigManager.YawRoadConfig configs = YawConfigManager.getYawRoadConfig();
        if (YawConfigManager.isDebug()) {
            ToastUtils.showText(context, "置信度 = " + conf + ", conf1 = " + configs.conf1 + ", conf2 = " + configs.conf2, 1);
        }
        boolean clearRoadInfo = true;
        if (configs.enabled) {
            if (conf > configs.conf1) {
                if (configs.toastSwitch == 1) {
                    // show yaw road toast
                    LogUtils.info(LOG_TAG, "showRoadYawToast isMainRoad:" + roadIsMain);
                    if (roadIsMain) {
                        ToastUtils.showResource(context, R.string.nav_toast_roadyaw_toast_main);
                    } else {
                        ToastUtils.showResource(context, R.string.nav_toast_roadyaw_toast_side);
                    }
                    clearYawRoadState();
                }
            } else if (conf > configs.conf2) {
                long currentTime = System.currentTimeMillis();
                // Windows open at most once per 9000 ms. The middle-show switch, map visibility,
                // window permission and state permission must all pass. The request is queued and
                // then shown with no elapsed time, and window id 2 marks it.
                if (currentTime - lastTtsTime > 9000L) {
                    LogUtils.info(LOG_TAG, "onYawRoad over 9s");
                    if (configs.middleShowSwitch == 1) {
                        if (!isMapVisible) {
                            LogUtils.info(LOG_TAG, "onYawRoad Map is not Visible");
                        } else if (!windowManager.isWindowAllowed()) {
                            LogUtils.info(LOG_TAG, "onYawRoad window not allow");
                        } else if (!navStatusManager.isStatusAllowed()) {
                            LogUtils.info(LOG_TAG, "onYawRoad state not allow");
                        } else {
                            LogUtils.info(LOG_TAG, "onYawRoad middle show true");
                            lastTtsTime = currentTime;
                            windowManager.addWindow(2);
                            lastJamTime = System.currentTimeMillis();
                            ttsQueue.setRequest(new TtsQueue.TtsRequest(conf, roadIsMain, faceErrorCode, configs.middleShowConfig));
                            handleRoadYaw(ttsQueue.getRequest(), 0L);
                        }
                    }
                } else {
                    LogUtils.info(LOG_TAG, "onYawRoad in 9s");
                }
                // don't clear road info
                clearRoadInfo = false;
            }
        }
        if (clearRoadInfo) {
            clearYawRoadState();
        }
    }

    /**
     * Drops the queued request and removes window 2 if the view shows the yaw question. Without a
     * view nothing changes, not even the queue.
     */
    private void clearYawRoadState() {
        if (navView == null) {
            return;
        }
        ttsQueue.setRequest((TtsQueue.TtsRequest) null);
        if (navView.isYawRoadShowing()) {
            windowManager.removeWindow(2);
        }
    }

    @Override
    public String getCachedSource() {
        if (navigationAdapter != null) {
            return navigationAdapter.getCachedSource();
        }
        return "";
    }

    @Override
    public LatLng getDestination() {
        if (navigationAdapter != null) {
            return navigationAdapter.getDestination();
        }
        return null;
    }

    /**
     * Returns the last point, or null for a null or empty list.
     */
    private LatLng getLastPoint(List<LatLng> pointList) {
        if (pointList != null && !pointList.isEmpty()) {
            int lastIndex = pointList.size() - 1;
            if (lastIndex <= 0) {
                lastIndex = 0;
            }
            return pointList.get(lastIndex);
        }
        return null;
    }

    private boolean isSameSpeedInfo(NavSpeedInfo info, NavSpeedInfo other) {
        return info != null && other != null && info.getGpsSpeed() == other.getGpsSpeed()
                && info.getSpeedIconKind() == other.getSpeedIconKind()
                && info.getAverageSpeed() == other.getAverageSpeed()
                && info.getRemanenDistance() == other.getRemanenDistance()
                && info.getAverSpeedIconKind() == other.getAverSpeedIconKind();
    }

    /**
     * The big view's left edge less 7 dp, or 266 dp without a view.
     */
    private int getBigViewLeft() {
        if (navView != null) {
            return navView.getBigViewLeftEdge() - MapUtils.dip2px(context, 7.0F);
        }
        return MapUtils.dpToPx(context, 266);
    }

    /**
     * Uses the view's right edge when it is positive, and defaultBigViewRight otherwise.
     */
    private int getBigViewRight() {
        if (navView != null && navView.getBigViewRightEdge() > 0) {
            return navView.getBigViewRightEdge();
        }
        return defaultBigViewRight;
    }

    /**
     * 13 dp, computed on first use and cached; while the road condition bar shows, the road
     * condition margin is returned instead.
     */
    private int getBigViewTop() {
        if (bigViewTop == 0) {
            bigViewTop = MapUtils.dpToPx(context, 13);
        }
        if (isRoadConditionShowing()) {
            return roadConditionTopMargin;
        }
        return bigViewTop;
    }

    private int getBigViewBottom() {
        if (bigViewBottom == 0) {
            bigViewBottom = MapUtils.dpToPx(context, 13);
        }
        return bigViewBottom;
    }

    /**
     * The bar can count as showing only in landscape (mapMode 3).
     */
    public boolean isRoadConditionShowing() {
        if (mapMode == 3) {
            return navView != null && navView.isRoadConditionVisible();
        }
        return false;
    }

    /**
     * Re-shows the cached crossing picture on the return to the car view. It needs a cached
     * bigPictureView, no big mode yet, and a passing crossing check. It then hides the mission and
     * the windows. true tells applyFullScreen to stop.
     */
    @Override
    public boolean checkIfShowCrossCEOnBack(String logText) {
        String logPre = "checkIfShowCrossCEOnBack, source:" + logText + ",";
        if (bigPictureView == null) {
            LogUtils.warn(LOG_TAG, logPre + "Drawable == null return");
            return false;
        }
        if (navStatusManager.isBigMode()) {
            LogUtils.warn(LOG_TAG, logPre + "isBigMode return");
            return false;
        }
        if (!isNeedEffectCrossingEnlargement(logText)) {
            return false;
        }
        NaviMissionListener listener = missionListener;
        if (listener != null) {
            listener.needHideMission();
        }

        windowManager.hideWindows();

        LogUtils.info(LOG_TAG, logPre + "true, show");
        showBigView("cachedBigViewData", bigPictureView, false);
        return true;
    }



    private boolean showCrossing = false;
    private String curRoadName = "";
    private String routeText = "";
    private int defaultTop;
    private int bigViewMarginTop;
    private final int laneTopOffset;

    // Checks whether the crossing enlargement may take effect now; logs the reason when it may not.
    private boolean isNeedEffectCrossingEnlargement(String source) {
        StringBuilder sb = new StringBuilder();
        sb.append("isNeedEffectCrossingEnlargement, source:").append(source).append(",");
        if (!windowState.allowShowBigview()) {
            NavLogger.warn(LOG_TAG, sb.append(false).append(", has window").toString());
        }
        else if (navView == null || navigationAdapter == null) {
            NavLogger.warn(LOG_TAG, sb.append(false).append(":navView == null || navigation == null").toString());
        }
        else if (!isInFullNav()) {
            NavLogger.warn(LOG_TAG, sb.append(false).append(":!isInFullNav()").toString());
        }
        else if (!navStatusManager.allowChangeToBigView()) {
            NavLogger.warn(LOG_TAG, sb.append(false).append(", not allowChangeToBigView").toString());
        }
        else return true;
        return false;
    }

    /**
     * Tells the camera and mission listeners, refreshes the route view at nav end, and dismisses
     * the report window. It requests a vector refresh when asked and a route refresh when the item
     * needs one, then lays out and sends the event with the adapter's planner and the source text.
     * The view and the adapter must exist.
     */
    private void showBigView(String text, VoiceBroadcastItem voiceBroadcastItem, boolean wasSwitchVector) {
        NavLogger.debug(LOG_TAG, "showBigView, s:" + text + ", :" + voiceBroadcastItem + ", befisv:" + wasSwitchVector);
        if (cameraListener != null) {
            cameraListener.onBigViewChanged(true);
        }
        if (missionListener != null) {
            missionListener.needHideMission();
        }
        if (navStatusManager.isNavEnd()) {
            updateRouteView(false, "showBigView");
        }
        windowState.dismissOneKeyReportWindow();
        if (wasSwitchVector) {
            if (navigationAdapter != null) {
                navigationAdapter.setNeedVectorRefresh(true);
            }
        }
        if (voiceBroadcastItem.needsRefresh()) {
            if (navigationAdapter != null) {
                navigationAdapter.refreshRouteView();
            }
        }
        navView.setRouteSwitch(voiceBroadcastItem);
        navView.setRouteSwitching(voiceBroadcastItem.needsRefresh());
        refreshLayout(true, false);
        navView.refreshBigView();
        VoiceBroadcastEvent event = new VoiceBroadcastEvent();
        event.planner = this.navigationAdapter.getPlanner();
        event.text = text;
        navView.setBroadcastEvent(event);
    }

    @Override
    public void setAccidentDialogState(long eventId, boolean state) {
        NavLogger.debug(LOG_TAG, "DiDiNavigationV2: setAccidentDialogState (" + eventId + "," + state + ")");
        if (navigationAdapter != null) {
            navigationAdapter.setAccidentDialogState(eventId, state);
        }
    }

    @Override
    public void setTrafficDialogState(long eventId, boolean state) {
        NavLogger.debug(LOG_TAG, "DiDiNavigationV2: setTrafficDialogState (" + eventId + "," + state + ")");
        if (navigationAdapter != null) {
            navigationAdapter.setTrafficDialogState(eventId, state);
        }
    }

    @Override
    public boolean allowShowEventReportWindow(boolean show) {
        NavLogger.debug(LOG_TAG, "DiDiNavigationV2: allowShowEventReportWindow (" + show + ")");
        return windowState.allowShowEventWindow(show) && navStatusManager.allowShowEventReport(show);
    }

    @Override
    public void setMp3PkgDirName(String dirName) {
        NavLogger.debug(LOG_TAG, "DiDiNavigationV2: setMp3PkgDirName (" + dirName + ")");
        if (navigationAdapter != null) {
            navigationAdapter.setMp3PkgDirName(dirName);
        }
    }

    @Override
    public void setAutoSetNaviMode(boolean autoSet) {
        NavLogger.debug(LOG_TAG, "DiDiNavigationV2: setAutoSetNaviMode (" + autoSet + ")");
        if (navigationAdapter != null) {
            navigationAdapter.setAutoSetNaviMode(autoSet);
        }
        if (!autoSet) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }
    }

    @Override
    public void setCurRoadNameVisible(boolean visible) {
        NavLogger.debug(LOG_TAG, "DiDiNavigationV2: setCurRoadNameVisible (" + visible + ")");
        if (navigationAdapter != null) {
            navigationAdapter.setCurRoadNameVisible(visible);
        }
    }

    @Override
    public int getMapMode() {
        return mapMode;
    }

    @Override
    public void setCurNavViewType(int viewType) {
        NavLogger.debug(LOG_TAG, "DiDiNavigationV2: setCurNavViewType (" + viewType + ")");
        this.mapMode = viewType;
        navStatusManager.setLandscape(isLandscape());
    }

    @Override
    public boolean isLandscape() {
        return mapMode == 3;
    }

    @Override
    public boolean isOperation() {
        NavLogger.debug(LOG_TAG, "DiDiNavigationV2: isOperation ()");
        return isAssistPaused;
    }

    @Override
    public void onDialogShow(boolean show, int dialogType, String source) {
        NavLogger.debug(LOG_TAG, "DiDiNavigationV2: onDialogShow (" + show + "," + dialogType + "," + source + ")");
        if (isLandscape()) {
            if (windowState.isDynamicRouteShowing() || windowState.isDialogViewRoadYawShowing()) {
                NavLogger.debug(LOG_TAG, "onDialogShow, ret, cause, " + "dyn:" + windowState.isDynamicRouteShowing() + ", roadyaw:" + windowState.isDialogViewRoadYawShowing());
            } else {
                if (navView != null)  {
                    navView.onDialogShow(show, dialogType, source);
                }
                if (show) {
                    setMapPadding(getSmallViewLeft(), getAverSpeedIconSize(), getBigViewLeft(), getBigViewRight());
                }
                else {
                    setMapPadding(getSmallViewLeft(), getAverSpeedIconSize(),laneMarginTop, currentBottom);
                }
            }
        }
    }

    @Override
    public void setLandScapeView(boolean landscape) {
        NavLogger.debug(LOG_TAG, "DiDiNavigationV2: setLandScapeView (" + landscape + ")");
        if (navigationAdapter != null) {
            navigationAdapter.setLandScapeView(landscape);
        }
    }

    @Override
    public String getCurRoadName() {
        NavLogger.debug(LOG_TAG, "DiDiNavigationV2: getCurRoadName ()");
        return curRoadName;
    }

    @Override
    public void setTrafficGuideBarn(double angle, PointF startPoint, PointF endPoint, double distance) {
        NavLogger.debug(LOG_TAG, "DiDiNavigationV2: setTrafficGuideBarn (" + angle + "," + startPoint + "," + endPoint + "," + distance + ")");
        if (navigationAdapter != null) {
            navigationAdapter.setTrafficGuideBarn(angle, startPoint, endPoint, distance);
        }
    }

    @Override
    public void setTrafficGuideIconState(boolean visible) {
        NavLogger.debug(LOG_TAG, "DiDiNavigationV2: setTrafficGuideIconState (" + visible + ")");
        if (navigationAdapter != null) {
            navigationAdapter.setTrafficGuideIconState(visible);
        }
    }

    @Override
    public TrafficInfoHolder.TrafficInfo getTrafficInfo() {
        NavLogger.debug(LOG_TAG, "DiDiNavigationV2: getTrafficInfo ()");
        if (navigationAdapter != null) {
            return navigationAdapter.getTrafficInfo();
        }
        return null;
    }

    @Override
    public boolean changeBetterRoute() {
        NavLogger.debug(LOG_TAG, "DiDiNavigationV2: changeBetterRoute ()");
        if (navigationAdapter != null) {
            return navigationAdapter.changeBetterRoute();
        }
        return false;
    }

    @Override
    public List<TrafficEventRoutePoint> findTrafficDataByEventId(long eventId) {
        NavLogger.debug(LOG_TAG, "DiDiNavigationV2: findTrafficDataByEventId (" + eventId + ")");
        if (navigationAdapter != null) {
            return navigationAdapter.findTrafficDataByEventId(eventId);
        }
        return null;
    }

    @Override
    public boolean isBigViewAllowed() {
        return navStatusManager.isBigViewAllowed();
    }

    /**
     * Landscape offsets the top only while lanes show. Portrait offsets it except in big mode or
     * at nav end. The call passes 0 for the other three values, so in portrait outside big mode it
     * sends (0, 0, laneTopOffset, 0).
     */
    private void reset3DOffset(String source) {
        int top;
        if (isLandscape()) {
            if (allowLineOffset) {
                top = laneTopOffset;
            }
            else {
                top = 0;
            }
        } else {
            if (navStatusManager.isBigMode() || navStatusManager.isNavEnd()) {
                top = 0;
            }
            else {
                top = laneTopOffset;
            }
        }

        NavLogger.debug(LOG_TAG, "reset3DOffset, s:" + source + ", top:" + top + ", isLandscape:" + isLandscape() + ", isLaneShowing:" + allowLineOffset + ", isBigMode:" + navStatusManager.isBigMode() + ", isNavEnd:" + navStatusManager.isNavEnd());
        navigationAdapter.setMapPadding(0, 0, top, 0);
    }

    /**
     * Copies ten fields of the text info into the broadcast data; the text itself is not among
     * them.
     */
    private VoiceBroadcastData buildVoiceData(TtsTextInfo ttsTextInfo) {
        VoiceBroadcastData voiceBroadcastData = new VoiceBroadcastData(ttsTextInfo.textId,
                ttsTextInfo.startTime,
                ttsTextInfo.level,
                ttsTextInfo.type,
                ttsTextInfo.audio,
                ttsTextInfo.distance,
                ttsTextInfo.priority,
                ttsTextInfo.path,
                ttsTextInfo.flag,
                ttsTextInfo.extra);
        return voiceBroadcastData;
    }

    /**
     * Both overloads show the offer in navContainer, raise the bottom to the angle offset of 179
     * in mapMode 2, open the overview with that bottom and refresh the view. This one takes the
     * dynamic-route fields and text param; the other takes the rapid-route texts.
     */
    private void showRoute(long id, String text, int lineType, int laneType,  int iconType, long time, DynamicRouteListener.TextParam param) {
        navView.showRouteInfo(navContainer, id, text, lineType, laneType, isRouteHighlighted(), iconType, showCrossing, mapType == 0, time, param);
        if (mapMode == 2) {
            currentBottom = MapUtils.getAngleOffset(context, 179);
        }
        fullScreen(1);
        navView.refreshNavView();
    }

    private void showRoute(long id, String text, String routeTextParam, int electronicIconType, long time) {
        navView.showRouteInfo(navContainer, isRouteHighlighted(), id, text, routeTextParam, electronicIconType,routeText, time);
        if (mapMode == 2) {
            currentBottom = MapUtils.getAngleOffset(context, 179);
        }
        fullScreen(1);
        navView.refreshNavView();
    }

    private NavView.WindowListener windowListener;
    private NavDialogWindowManager oneKeyReportWindow;

    private float mapScale;

    // 自由引导结束效果类
    private NavEndInfo navEndInfo;

    private NavigationData cachedNavigationData = new NavigationData();

    private String recommendInfo = "";
    private boolean trafficCauseFlag = false;

    private int naviType = 3;

    public boolean routeSwitchFlag = false;

    /**
     * In mapMode 2 the bottom is first set to 148 dp, and the floor below then lifts anything
     * under 180 dp to 180 dp, so in that mode it ends at 180 dp. Elsewhere, for example, 300 px on
     * a 3x screen becomes 540 px. The view gets that inset, and landscape pads by the big view
     * edges.
     */
    private void handleRoadYaw(NavigationData.ModeInfo modeInfo, final long time) {
        if (mapMode == 2) {
            currentBottom = MapUtils.dpToPx(context, 148);
        }
        NavLog.info("DiDiNavigationV2", "handleRoadYaw currentBottom:" + currentBottom);

        switchViewType(2);
        NavDialogWindowManager oneKeyReportWindow = this.oneKeyReportWindow;
        if (oneKeyReportWindow != null) {
            oneKeyReportWindow.dismissOneKeyReportWindow();
        }

        int quater = MapUtils.dpToPx(context, 180);
        int index = getCurrentIndex();
        // currentBottom changes only when the floor applies; a larger inset is passed to the view
        // unchanged.
        if (index < quater) {
            index = quater;
            currentBottom = index;
        }

        navView.showRoadYaw(navContainer, modeInfo, isMapVisible(),
                naviType, sourceTag, getNaviTitle(), getNaviSubtitle(), time, index);

        if (isRunning()) {
            setMapPadding(getSmallViewLeft(), getAverSpeedIconSize(), getBigViewLeft(), getBigViewRight());
        }
    }

    /**
     * Sets status 6, shows navEndInfo and the request with the adapter's planner, then pads the
     * map and switches to view type 2 through applyNavEndState.
     */
    private void showNavEnd(Drawable navEndDrawable, String eventSource) {
        NavLog.info("DiDiNavigationV2", "showNavEnd:" + navEndDrawable + ", source:" + eventSource);
        NaviMissionListener missionListener = this.missionListener;
        if (missionListener != null) {
            missionListener.needHideMission();
        }
        oneKeyReportWindow.dismissOneKeyReportWindow();
        navStatusManager.setNavStatus(6, "showNavEnd");
        navView.showNavEndDrawable(navEndInfo);

        NavEndRequest request = new NavEndRequest();
        request.planner = navigationAdapter.getPlanner();
        request.source = eventSource;
        navView.showNavEndInfo(request);

        applyNavEndState(true, eventSource);
    }

    private void applyNavEndState(boolean showWindow, String eventSource) {
        if (navView.getNavEndView() != null) {
            navView.getNavEndView().setShown(showWindow);
        }
        if (showWindow) {
            setMapPadding(getSmallViewLeft(), getAverSpeedIconSize(), getBigViewLeft(), currentBottom);
            int type = 2;
            applyWindowState(type, false, false);
        } else {
            setMapPadding(getSmallViewLeft(), getAverSpeedIconSize(), laneMarginTop, currentBottom);
        }
        adjustMapHeight(showWindow);

        updateSourceTag(eventSource);

    }

    /**
     * The map shrinks only when the window shows in portrait. Each height is the view height less
     * a top value and laneTopOffset, and the shrink is big height divided by normal height. With
     * height 2000, lane margin 300, big left 600 and offset 222, heights of 1478 and 1178 give
     * about 0.797. Otherwise the value is 1.
     */
    private void adjustMapHeight(boolean showWindow) {
        float mapAreaHeightShrinkPercent = 1;
        if (showWindow && !isRunning()) {
            int normalHeight = navView.getNavView().getHeight() - laneMarginTop - laneTopOffset;
            int bigHeight = navView.getNavView().getHeight() - getBigViewLeft() - laneTopOffset;
            mapAreaHeightShrinkPercent = bigHeight * 1.0F / normalHeight;
            NavLog.info("DiDiNavigationV2"
                    , "getHeight():" + navView.getNavView().getHeight()
                            + ", topLineMargin:" + laneMarginTop
                            + ", getBigmodeTopMargin():" + getBigViewLeft()
                            + ", NAVIGATION_LINE_MARGIN_3DOFFSET_BOTTOM:" + laneTopOffset
                            + ", normalHeight:" + normalHeight
                            + ", bigHeight:" + bigHeight
                            + ", mapAreaHeightShrinkPercent:" + mapAreaHeightShrinkPercent);
        }
        navigationAdapter.setMapAreaShrink(showWindow, mapAreaHeightShrinkPercent);
    }

    /**
     * An empty id or no adapter gives -1. A parse failure keeps id -1, which is still looked up.
     * The first point's mType is the result, or -1 when there is none.
     */
    private int getEventType(String eventId) {
        NavLog.info("DiDiNavigationV2", "getEventType eventIdStr=" + eventId);
        if (TextUtils.isEmpty(eventId) || navigationAdapter == null) {
            return -1;
        }
        long id = -1L;
        try {
            id = Long.parseLong(eventId);
        } catch (Exception e) {
            NavLog.error("DiDiNavigationV2", "getEventType parse eventIdStr err e = " + e);
        }
        List<TrafficEventRoutePoint> trafficEventRoutePointList =
                navigationAdapter.getTrafficEventPoints(id);
        int eventType = -1;
        if (trafficEventRoutePointList != null && trafficEventRoutePointList.size() > 0) {
            eventType = trafficEventRoutePointList.get(0).mType;
            NavLog.info("DiDiNavigationV2", "getEventType eventType=" + eventType);
        }
        return eventType;
    }

    public NavigationData getCachedNavigationData() {
        NavLog.info("DiDiNavigationV2", "DiDiNavigationV2: getCachedNavigationData ()");
        return cachedNavigationData;
    }

    /**
     * Refused without a view or adapter, while the report window is present, when the status does
     * not allow nav end, or outside full navigation. Each reason is logged.
     */
    private boolean isNeedEffectNavEnd(String eventSource) {
        StringBuilder builder = new StringBuilder();
        builder.append("isNeedEffectNavEnd, source:").append(eventSource).append(",");
        if (navView == null || navigationAdapter == null) {
            builder.append("false:").append("navView == null || navigation == null");
            NavLog.error("DiDiNavigationV2", builder.toString());
            return false;
        }
        // Nav end is refused while the report window is there.
        if (oneKeyReportWindow.hasWindow()) {
            builder.append("false, has window");
            NavLog.error("DiDiNavigationV2", builder.toString());
            return false;
        }
        if (!navStatusManager.allowChangeToNavEnd()) {
            builder.append("false, not allowChangeToNavEnd");
            NavLog.error("DiDiNavigationV2", builder.toString());
            return false;
        }
        if (!isInFullNav()) {
            builder.append("false:").append("!isInFullNav()");
            NavLog.error("DiDiNavigationV2", builder.toString());
            return false;
        }
        return true;
    }

    /**
     * Re-shows the cached nav-end picture on the return to the car view. It needs navEndInfo, no
     * nav end yet, and a passing isNeedEffectNavEnd check. true stops applyFullScreen.
     */
    @Override
    public boolean checkNeedShowNavEndOnBack(String eventSource) {
        StringBuilder builder = new StringBuilder();
        builder.append("checkNeedShowNavEndOnBack, source:").append(eventSource).append(", ");
        if (navEndInfo == null) {
            builder.append("Drawable == null return");
            NavLog.error("DiDiNavigationV2", builder.toString());
            return false;
        }
        if (navStatusManager.isNavEnd()) {
            builder.append("isNavEnd return");
            NavLog.error("DiDiNavigationV2", builder.toString());
            return false;
        }
        if (!isNeedEffectNavEnd(eventSource)) {
            builder.append("!isNeedEffectNavEnd return");
            NavLog.error("DiDiNavigationV2", builder.toString());
            return false;
        }
        NaviMissionListener missionListener = this.missionListener;
        if (missionListener != null) {
            missionListener.needHideMission();
        }

        oneKeyReportWindow.dismissOneKeyReportWindow();

        showNavEnd(navEndInfo.getDrawable(), "checkNeedShowNavEndOnBack");
        return true;
    }

    /**
     * A showing route switch is dismissed and the MJO hidden before the camera listener hears of
     * the click.
     */
    @Override
    public void onClickTrafficIcon(MapElement mapElement) {
        NavLog.info("DiDiNavigationV2", "DiDiNavigationV2: onClickTrafficIconOnTrafficbar (" + mapElement + ")");
        if (navStatusManager.isRouteSwitchShowing()) {
            dismissRouteWindow();
            onMJOVisibility(false);
        }
        NavPresenter.CameraListener cameraListener = this.cameraListener;
        if (cameraListener != null) {
            cameraListener.onTrafficIconClick(mapElement);
        }
    }

    @Override
    public void setIsAllowNaviOverspeedAnim(boolean isAllow) {
        NavLog.info("DiDiNavigationV2", "DiDiNavigationV2: setIsAllowNaviOverspeedAnim (" + isAllow + ")");
        NavView navView = this.navView;
        if (navView != null) {
            navView.setEnableMjo(isAllow);
        }
    }

    @Override
    public void setIsAllowTrafficCause(final boolean isAllow) {
        NavLog.info("DiDiNavigationV2", "DiDiNavigationV2: setIsAllowTrafficCause (" + isAllow + ")");
        this.allowTrafficCause = isAllow;
    }

    @Override
    public TrafficCauseInfo getTrafficCauseInfo() {
        if (trafficCauseInfo == null) {
            NavLog.info("DiDiNavigationV2", "getTrafficCauseInfo trafficCauseInfo is null ");
        } else {
            NavLog.info("DiDiNavigationV2", "getTrafficCauseInfo trafficCauseInfo="
                    + trafficCauseInfo + " isShow=" + trafficCauseInfo.isShow() + " id=" + trafficCauseInfo.getMessageId()
                    + " json=" + trafficCauseInfo.getJsonStr());
        }
        return trafficCauseInfo;
    }

    @Override
    public void clearTrafficCauseInfo() {
        NavLog.info("DiDiNavigationV2", "DiDiNavigationV2: clearTrafficCauseInfo ()");
        trafficCauseInfo = null;
        navView.setTrafficCauseInfo((TrafficCauseInfo) null);
    }

    /**
     * Returns the cached data's distance, or -1 only when that cache is null.
     */
    @Override
    public int getDistanceToNextEvent() {
        NavLog.info("DiDiNavigationV2", "DiDiNavigationV2: getDistanceToNextEvent ()");
        NavigationData cachedNavigationData = this.cachedNavigationData;
        if (cachedNavigationData == null) {
            return -1;
        } else {
            return cachedNavigationData.getDistance();
        }
    }

    @Override
    public void setGuideInfo(NaviPoi endPoi, String recommendInfo) {
        NavLog.info("DiDiNavigationV2", "DiDiNavigationV2: setGuideInfo (" + endPoi + "," + recommendInfo + ")");
        NavLog.info("DiDiNavigationV2", "setGuideInfo, endPoi:" + endPoi
                + "recommendInfo size = " + (recommendInfo == null ? "null" : recommendInfo.length()));
        NavigationAdapter navigationAdapter = this.navigationAdapter;
        if (navigationAdapter != null) {
            navigationAdapter.setGuideInfo(endPoi, recommendInfo);
        }
    }

    /**
     * Acts only in full navigation in portrait. Showing adds the detail height to both the lane
     * margin and the overview top; a base of 200 and a detail height of 120 give 320. Hiding
     * restores both. The overview is reframed only when its top changed.
     */
    private void resetTopLineMarginWhenNextDirectionChanged(boolean isShow) {
        final boolean isInFullNav = isInFullNav();
        final boolean isLandscape = isRunning();
        final StringBuilder builder = new StringBuilder();
        builder.append("resetTopLineMarginWhenNextDirectionChanged, ").append("isShow:").append(isShow)
                .append(", isInFullNav:").append(isInFullNav)
                .append(", isLandscape:").append(isLandscape)
                .append(", isFullAllMode:").append(isFullAllMode);
        if (!isInFullNav || isLandscape) {
            NavLog.info("DiDiNavigationV2", builder.append(", return").toString());
            return;
        }

        int detalHeight = navView.getDetailHeight();
        int newEdgeTop;
        if (isShow) {
            laneMarginTop = baseTopMargin + detalHeight;
            newEdgeTop = baseFullScreenTop + detalHeight;
        } else {
            laneMarginTop = baseTopMargin;
            newEdgeTop = baseFullScreenTop;
        }
        final boolean Changed = fullScreenEdgeTop != newEdgeTop;
        fullScreenEdgeTop = newEdgeTop;
        setMapPadding(getSmallViewLeft(), getAverSpeedIconSize(), laneMarginTop, currentBottom);

        if (isFullAllMode && Changed) {
            switchViewType(1);
        }
        builder.append(", do, topLineMargin:").append(laneMarginTop)
                .append(", fullScreenEdgeTop:").append(fullScreenEdgeTop)
                .append(", detalHeight:").append(detalHeight)
                .append(", Changed:").append(Changed);

        NavLog.info("DiDiNavigationV2", builder.toString());
    }

    @Override
    public RemainTrafficInfo getRemainTrafficInfo(long time) {
        NavLog.info("DiDiNavigationV2", "DiDiNavigationV2: getRemainTrafficInfo (" + time + ")");
        NavigationAdapter navigationAdapter = this.navigationAdapter;
        if (navigationAdapter != null) {
            return navigationAdapter.getRemainTrafficInfo(time);
        }
        return null;
    }

    // Pushes the bounds of the current map mode to the adapter; when the report window shows
    // and reaches higher than the default bottom, its bottom is used instead.
    private void applyMapViewBounds() {
        if (isRoadConditionShowing()) {
            // mapMode 3 with the bar showing uses the big-info bounds. The lane offset is added to
            // the top while lanes show.
            int centerY = bigInfoTop + (allowLineOffset ? cameraBearing : 0);
            navigationAdapter.setMapBounds(bigInfoViewBounds, bigInfoLeft, centerY, bigInfoRight, bigBottom);
        } else {
            int zoom = cameraTilt;
            // The bottom is raised to currentBottom only while the report window shows and
            // currentBottom is the larger value.
            if (oneKeyReportWindow.isWindowShowing() && currentBottom > cameraTilt) {
                zoom = currentBottom;
            }
            int centerY = fullScreenEdgeTop + (allowLineOffset ? cameraBearing : 0);
            navigationAdapter.setMapBounds(fullScreenViewBounds, fullScreenLeft, centerY, cameraZoom, zoom);
        }
    }

    @Override
    public void onSettingWindowChanged() {
        NavLog.info("DiDiNavigationV2", "DiDiNavigationV2: onSettingWindowChanged ()");
    }

    // The members below are the ones the controller's pieces call but that the other parts of
    // this class, which the first commit does not hold, declared.

    private CountDownTimer laneTimer;
    private boolean streetViewExpanded;

    /**
     * Each full-mode test below reads the same condition: a viewMode other than LIGHT.
     */
    private boolean isInFullNav() {
        return viewMode != NavigationAdapter.ViewMode.LIGHT;
    }

    private boolean isFullNav() {
        return isInFullNav();
    }

    private boolean isNavi() {
        return isInFullNav();
    }

    private boolean isNaviMode() {
        return isInFullNav();
    }

    private boolean isFullNaviMode() {
        return isInFullNav();
    }

    /** The page is laid out in landscape (the view type 3). */
    private boolean isRunning() {
        return isLandscape();
    }

    /** The navigation voice is on (the flag setNavVoiceOpen sets). */
    private boolean isNavVoiceEnabled() {
        return isLandscape;
    }

    private boolean isVoiceBroadcastOn() {
        return isLandscape;
    }

    private boolean isVoiceEnabled() {
        return isLandscape;
    }

    private String getLogTag() {
        return LOG_TAG;
    }

    /**
     * Returns the same NavInfo every time, refilled with the title and, when a view exists, the
     * view's time and distance texts.
     */
    private NavInfo getNavInfo() {
        navInfo.title = getNaviTitle();
        if (navView != null) {
            navInfo.remainTime = navView.getEtaText();
            navInfo.remainDistance = navView.getEdaText();
        }
        return navInfo;
    }

    /** The car left the road: the road switch buttons and any road yaw question no longer apply. */
    private void handleOffRoad() {
        clearYawRoadState();
        if (navView != null) {
            navView.setParallelRoadState(false, 1, false);
            navView.setMainSideRoadState(false, 1, false);
        }
    }

    /** The route entries are highlighted while a route offer shows. */
    private boolean isEntryHighlighted() {
        return windowManager.isDynamicRouteShowing();
    }

    /** An offered route is highlighted over the all-route view. */
    private boolean isRouteHighlighted() {
        return isFullAllMode;
    }

    /**
     * Allowed outside big mode and the MJO, and only while the window manager allows nav end.
     */
    private boolean isStreetViewAllowed(String source) {
        boolean allow = !navStatusManager.isBigMode() && !navStatusManager.isMjoShowing() && windowManager.allowShowNavEnd();
        LogUtils.d(LOG_TAG, "isStreetViewAllowed, source:" + source + ", allow:" + allow);
        return allow;
    }

    private boolean isStreetViewExpanded() {
        return streetViewExpanded;
    }

    /**
     * Replaces navEndInfo with the street view picture, so a later checkNeedShowNavEndOnBack shows
     * this picture.
     */
    private void showStreetViewOfDest(Drawable drawable, String source) {
        LogUtils.d(LOG_TAG, "showStreetViewOfDest, source:" + source);
        navEndInfo = new NavEndInfo(drawable);
        streetViewExpanded = true;
        if (navView != null) {
            navView.showNavEndDrawable(navEndInfo);
        }
    }

    /**
     * Showing needs a held image. Otherwise the view collapses and the picture is dismissed.
     */
    private void setStreetViewVisible(boolean visible, String source) {
        LogUtils.d(LOG_TAG, "setStreetViewVisible:" + visible + ", source:" + source);
        if (visible && streetViewHolder != null) {
            showStreetViewOfDest(streetViewHolder.getImage(), source);
            return;
        }
        streetViewExpanded = false;
        if (navView != null) {
            navView.dismissNavEndBigPicture();
        }
    }

    private void refreshCrossingView(boolean show, boolean needForce) {
        applyBigMode(show, needForce);
    }

    private void updateCrossingView(boolean show, String source) {
        LogUtils.d(LOG_TAG, "updateCrossingView:" + show + ", source:" + source);
        applyBigMode(show, false);
    }

    private void closeBigView(boolean animate, String source) {
        LogUtils.d(LOG_TAG, "closeBigView, animate:" + animate + ", source:" + source);
        applyBigMode(false, true);
        if (navView != null) {
            navView.dismissBigPicture();
        }
    }

    private void closeSmallView(boolean animate, String source) {
        LogUtils.d(LOG_TAG, "closeSmallView, animate:" + animate + ", source:" + source);
        if (navView != null) {
            navView.showTurnInfo(false, "", false);
        }
    }

    /** Shows the crossing enlargement in the big view; a replaced picture redraws the route. */
    private void showEnlargeImage(String source, EnlargeImageHolder holder, boolean oldChange) {
        // The big picture is marked changed when the holder's flag now differs from oldChange. The
        // new-map flag becomes showBigView's vector-refresh request.
        bigPictureView = new com.didi.nav.sdk.common.model.BigPictureView(holder.isChanged() != oldChange);
        showBigView(source, bigPictureView, holder.isNewEnlargeMap());
    }

    private void refreshRouteAfterChange(NaviRoute route, String source) {
        LogUtils.d(LOG_TAG, "refreshRouteAfterChange, source:" + source);
        if (route != null && route.getRouteId() != null) {
            routeId = route.getRouteId();
        }
        if (navigationAdapter != null) {
            navigationAdapter.refreshRouteView();
        }
    }

    /**
     * Clears both route-switch flags and the status manager's flag.
     */
    private void resetRouteSwitchState() {
        routeSwitching = false;
        routeSwitchPending = false;
        navStatusManager.setRouteSwitching(false);
    }

    /** Sets the map's tracking mode (2 follows the car). */
    public void setMapMode(int mode) {
        // Writes the same mapMode field that setCurNavViewType sets, so after setMapMode(2),
        // isLandscape() reads false until setCurNavViewType runs again.
        mapMode = mode;
        if (navigationAdapter != null) {
            navigationAdapter.setTrackingMode(mode);
        }
    }

    private boolean shouldUpdateNextDistance() {
        return isInFullNav() && !navStatusManager.isBigMode();
    }

    /** Hides the lane picture once it has shown for LANE_TIMEOUT_MS; a new picture restarts the wait. */
    private void startLaneTimer(String source) {
        LogUtils.d(LOG_TAG, "startLaneTimer, source:" + source);
        if (laneTimer != null) {
            laneTimer.cancel();
        }
        // The interval spans the whole wait, so only onFinish matters. The view is read at finish
        // time, so a view replaced meanwhile is the one that hides the picture.
        laneTimer = new CountDownTimer(LANE_TIMEOUT_MS, LANE_TIMEOUT_MS) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                laneTimer = null;
                if (navView != null) {
                    navView.setLanePicture(false, null);
                }
            }
        }.start();
    }

    private void applyViewMode(NavigationAdapter.ViewMode mode) {
        viewMode = mode;
        if (navigationAdapter != null) {
            navigationAdapter.setViewMode(mode);
        }
    }

    private void applyWindowState(int type, boolean animate, boolean force) {
        switchViewType(type);
    }

    private void switchViewType(int type) {
        viewType = type;
        if (navView != null) {
            navView.setViewState(type);
        }
    }

    private void switchWindow(int type) {
        switchViewType(type);
    }

    private void setViewModeWithFlags(int mode, boolean animate, boolean force) {
        if (navView != null) {
            navView.setViewMode(true, mode);
        }
    }

    private boolean canQuitVoiceView(String source) {
        return navStatusManager.canVoiceAssist();
    }

    private boolean canQuitByMap(String source) {
        return isMapVisible && windowManager.isAllowVoiceAssist();
    }

    private boolean checkState(String type) {
        return type != null && type.equals(stateTag);
    }

    private void recordState(String type) {
        stateTag = type;
    }

    private boolean hasStateTag() {
        return !TextUtils.isEmpty(stateTag);
    }

    /**
     * The view reads the value as 1 or 0 through setNaviMode.
     */
    private void setClearData(boolean clear) {
        clearData = clear ? 1 : 0;
    }

    /**
     * Drops the stored events and result and empties the road condition bar when there is one.
     */
    private void clearTrafficData(boolean clearRoute) {
        trafficEvents = null;
        trafficResult = null;
        if (navView != null && navView.getRoadConditionView() != null) {
            navView.getRoadConditionView().clearAll();
        }
    }

    /**
     * Clears the route-switch status, removes window 1 and dismisses the view's route window.
     */
    private void dismissRouteWindow() {
        navStatusManager.setRouteSwitchShowing(false);
        windowManager.removeWindow(1);
        if (navView != null) {
            navView.dismissRouteWindow();
        }
    }

    /**
     * With clearRoute true, the adapter's mode is left as it is, as when clearData drops the
     * route.
     */
    private void exitFullRouteMode(boolean clearRoute, String source) {
        NavLog.info(LOG_TAG, "exitFullRouteMode, clearRoute:" + clearRoute + ", source:" + source);
        navStatusManager.setFullRouteMode(false);
        isFullAllMode = false;
        if (navigationAdapter != null && !clearRoute) {
            navigationAdapter.setViewMode(viewMode);
        }
    }

    private void exitDetailMode(boolean clearRoute, String source) {
        NavLog.info(LOG_TAG, "exitDetailMode, clearRoute:" + clearRoute + ", source:" + source);
        navStatusManager.setDetailMode(false);
        isDetailMode = false;
        if (navigationAdapter != null && !clearRoute) {
            navigationAdapter.refreshMapView(false);
        }
    }

    /** The left padding of the map: the full-screen bounds' left. */
    private int getSmallViewLeft() {
        return fullScreenLeft;
    }

    /** The top padding of the map: the average speed badge's size. */
    private int getAverSpeedIconSize() {
        return MapUtils.dpToPx(context, 44);
    }

    /** The current bottom inset of the map. */
    private int getCurrentIndex() {
        return currentBottom;
    }

    private String getPendingText() {
        return pendingText;
    }

    private String getSourceTag() {
        return sourceTag;
    }

    private void updateSourceTag(String source) {
        sourceTag = source;
    }

    private float getTrafficZoom() {
        return navigationAdapter != null ? navigationAdapter.getMapZoom() : 0f;
    }

    /** The voice card shows in the page's container. */
    private View getVoiceView() {
        return navContainer;
    }

    private void hideMissionWindow(boolean animate, String source) {
        NavLog.info(LOG_TAG, "hideMissionWindow, source:" + source);
        if (missionListener != null) {
            missionListener.needHideMission();
        }
        navStatusManager.setStatus(0, source);
    }

    private void hideOneKeyReportWindow(boolean animate, String source) {
        NavLog.info(LOG_TAG, "hideOneKeyReportWindow, source:" + source);
        oneKeyReportWindow.dismissOneKeyReportWindow();
        navStatusManager.setOneKeyReportShowing(false);
    }

    private boolean isAllowRefreshWhenLightNav() {
        return isAllowRefreshWhenLightNav;
    }

    /** The driver is changing the destination (destination state 4). */
    private boolean isInModifyScene() {
        return destState == 4;
    }

    private void updateDestState(boolean on, int state, String source) {
        NavLog.info(LOG_TAG, "updateDestState:" + on + ", " + state + ", source:" + source);
        destState = on ? state : 0;
    }

    private void resetDestState() {
        destState = 0;
    }

    private boolean isMapVisible() {
        return isMapVisible;
    }

    private boolean isRestoreTimerEnabled() {
        return autoHideEnabled;
    }

    private boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    private void logModeChange(String source) {
        NavLog.info(LOG_TAG, "mode change:" + source + ", viewMode:" + viewMode);
    }

    private void logNaviEvent(boolean changed, String source) {
        NavLog.info(LOG_TAG, "navi event:" + source + ", changed:" + changed);
    }

    private void logTiming(String source) {
        NavLog.info(LOG_TAG, source + " took " + (System.currentTimeMillis() - recordTime) + "ms");
        recordTime = System.currentTimeMillis();
    }

    private boolean needsMarginUpdate() {
        return navView != null && isInFullNav() && !isFullAllMode;
    }

    private void onNavEndBigPictureChanged(boolean shown, String source) {
        NavLog.info(LOG_TAG, "onNavEndBigPictureChanged:" + shown + ", source:" + source);
        navStatusManager.setNavEndBigPictureShowing(shown);
    }

    private void refreshBigPicture(boolean show, boolean clearCache) {
        if (clearCache) {
            bigPictureView = null;
        }
        applyBigMode(show, false);
    }

    private void refreshLayout(boolean relayout, boolean animate) {
        if (navView != null && relayout) {
            navView.refreshMapLayout();
        }
        reset3DOffset("refreshLayout");
    }

    private void refreshMapView(boolean force) {
        if (navigationAdapter != null) {
            navigationAdapter.refreshMapView(force);
        }
    }

    private void refreshNavView(boolean force, String source) {
        NavLog.info(LOG_TAG, "refreshNavView, source:" + source);
        if (navView != null) {
            navView.refreshNavView();
        }
        if (force && navigationAdapter != null) {
            navigationAdapter.refreshRouteView();
        }
    }

    /**
     * The refresh is posted to the view's message queue, so it runs after the current message, for
     * example after the padding applied just before it.
     */
    private void scheduleViewRefresh(String source) {
        if (navView != null) {
            final NavView view = navView;
            view.getView().post(new Runnable() {
                @Override
                public void run() {
                    view.refreshNavView();
                }
            });
        }
    }

    /**
     * Zeroes the offer start time and the pending view before dismissing the route window.
     */
    private void resetDynamicView() {
        dynamicViewStartTime = 0;
        windowState.setPendingView(0);
        if (navView != null) {
            navView.dismissRouteWindow();
        }
    }

    /** Back to the day skin and the default layout. */
    private void resetNavView() {
        SkinManager.getInstance().setNightMode(false);
        if (navView != null) {
            navView.setAlternateLayout(isAlternateLayout);
            navView.setNaviMode(clearData);
        }
    }

    private void resetVoiceAssist() {
        isAssistPaused = false;
    }

    private void restoreFollowMode() {
        followController.run();
        setMapMode(2);
    }

    private void updateMapElements(boolean isBig) {
        if (navigationAdapter != null) {
            navigationAdapter.setBigViewVisible(isBig);
        }
    }

    private void updateRouteView(boolean show, String source) {
        NavLog.info(LOG_TAG, "updateRouteView:" + show + ", source:" + source);
        if (navigationAdapter != null) {
            navigationAdapter.refreshRouteView();
        }
    }

    /** Shows a cached dynamic route offer again, for what is left of its time. */
    private void showDynamicView(TtsTextInfo ttsTextInfo, long savedTime, int roadIndex, int iconType, int imageId,
                                 long elapsed, int distance) {
        String text = ttsTextInfo != null ? ttsTextInfo.text : "";
        // The start time is moved back by the elapsed time, so a later orientation change counts
        // from the original show. The time left is MAX_ELAPSED_TIME less the elapsed time.
        dynamicViewStartTime = System.currentTimeMillis() - elapsed;
        showRoute(savedTime, text, roadIndex, iconType, imageId, MAX_ELAPSED_TIME - elapsed, textParam);
    }

    /** Shows a cached fast road offer again, for what is left of its time. */
    private void showFastRoadView(TtsTextInfo ttsTextInfo, long savedTime, int roadIndex, int iconType, long elapsed) {
        String text = ttsTextInfo != null ? ttsTextInfo.text : "";
        dynamicViewStartTime = System.currentTimeMillis() - elapsed;
        showRoute(savedTime, text, String.valueOf(roadIndex), iconType, MAX_ELAPSED_TIME - elapsed);
    }

    /** Whether a route search asked through this navigation is under way. */
    protected boolean isSearchingRoute() {
        return navigationAdapter != null && navigationAdapter.isSearchingRoute();
    }

    /** Drops the route search under way (its answer is not given), for the reason named. */
    protected void cancelSearchRoute(boolean byUser, String reason) {
        NavLog.d("DiDiNavigationV2", "DiDiNavigationV2: cancelSearchRoute (" + byUser + "," + reason + ")");
        if (navigationAdapter != null) {
            navigationAdapter.cancelSearchRoute(byUser, reason);
        }
    }

    /** Who hears of the arrival, the arrival panel's reset and its retry (the driver navigator's page). */
    protected void setArriveDestinationListener(NavPresenter.ArriveDestinationListener listener) {
        this.arriveDestinationListener = listener;
    }

    /** The status the navigation page shows (0 navigating; else why no route is followed). */
    public void setNavStatus(int status) {
        // Uses the view without a null test, so a view must be set.
        navStatus = status;
        navView.setNavStatus(status);
    }

    /** The guidance of the route being followed, as last heard; null once the data is cleared. */
    public NavRouteInfo getRouteInfo() {
        return routeInfo;
    }

    /** The marker helper the navigation draws its markers with: the layer a page's markers join in the light view. */
    public MarkerFactory getOverlayLayer() {
        return mapCamera;
    }
}
