package com.didi.nav.sdk.common.hundredthirtysixseqtrsa;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.core.element.MapElement;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapViewHolder;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.BaseNavigation;
import com.didi.nav.sdk.common.NavigationAdapter;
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

public class NavigationV2Controller extends BaseNavigation implements NavPresenter {
    /**
     * STATE_IDLE and STATE_DETAIL are distinct values 0 and 1; LANE_STATE_SHOW_FIXED continues the
     * same sequence with 2.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_DETAIL = 1;
    public static final int LANE_STATE_SHOW_FIXED = 2;

    public boolean isLoading = false;

    protected NavigationAdapter navigationAdapter;

    /**
     * Pairs a TTS text with the time it was saved, so its age can be measured when deciding
     * whether it is still worth playing.
     */
    private class TtsInfo {
        TtsTextInfo ttsTextInfo;
        long savedTime;

        public TtsInfo(TtsTextInfo ttsTextInfo, long savedTime) {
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
    /**
     * 12 * 1000 gives a 12 second timeout.
     */
    private static final long TIMEOUT_DELAY_MS = 12 * 1000;
    /**
     * 9 * 1000 gives a 9 second route timeout, three seconds shorter than TIMEOUT_DELAY_MS.
     */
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
    private int bigModeTopMargin;
    private boolean isLandscape;
    private ArrayList<NavPresenter.EnlargeListener> enlargeListeners;
    private MapViewHolder mapView;
    private NavPresenter.ArriveDestinationListener arriveDestinationListener;
    private NavPresenter.TrafficListener trafficListener;
    private boolean isFullAllMode;
    private NavPresenter.MessageListener messageListener;
    private NavPresenter.OffRouteListener offRouteListener;
    private NavPresenter.UploadListener uploadListener;
    private NavPresenter.ZoomToBestParamsGetter zoomToBestParamsGetter;
    private NavPresenter.CameraListener cameraListener;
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
    private DynamicRouteListener.TextParam textParam;
    private float lastZoomRatio;
    private long lastUpdateTime;
    private NavPresenter.DistanceListener distanceTotalListener;
    private TtsInfo routeSwitchTts;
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
    /**
     * Created eagerly so the navigation data is never null, even before any navigation starts.
     */
    private NavigationData navigationData = new NavigationData();
    private boolean routeChanging = false;
    private boolean isBigScreenMode = false;
    /**
     * Route and name strings start empty rather than null, so they can be compared or concatenated
     * without a null check.
     */
    private String routeId = "";
    private String routeDisplayName = "";
    private String destinationName = "";
    private String lastGuideText = "";
    private boolean allowTrafficCause = false;
    private TrafficCauseInfo trafficCauseInfo = null;

    // Searches a route through the navigation adapter and hands the converted result to the caller.
    private RouteSearcher routeSearchListener = new RouteSearcher() {
        @Override
        public void searchRoute(NaviPoi startPoi, NaviPoi endPoi, List<DriverRouteParamReq.WayPoint> wayPoints, final RouteSearcher.RouteCallback callback) {
            // The inner search reports plain results, and this callback converts each one to a
            // NavRoute with its recommend info, so callers of the route-level overload never touch
            // SearchRouteResultWrapper.
            searchRoute(startPoi, endPoi, wayPoints, new RouteSearcher.SearchCallback() {
                @Override
                public void onSearchSuccess(SearchRouteResultWrapper wrapper) {
                    NavRoute newRouteResult = MapViewUtils.getRoute(wrapper);
                    // MapViewUtils.getRoute runs before the null check on the wrapper, so it is
                    // handed a null wrapper whenever the search returned none; a null route or a
                    // null wrapper is reported as a failure with the message from
                    // MapViewUtils.getErrorMessage.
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

        @Override
        public void searchRoute(NaviPoi startPoi, NaviPoi endPoi, List<DriverRouteParamReq.WayPoint> wayPoints, final RouteSearcher.SearchCallback callback) {
            // With no adapter the search returns without calling any callback method, so a caller
            // waiting on success, failure or error is never told the search ended.
            if (navigationAdapter == null) {
                return;
            }
            // Every search made here uses the CALC_TYPE_DRAW_NAV scene, whichever overload started
            // it.
            navigationAdapter.searchNavigationRoute(startPoi, endPoi, wayPoints, NavigationAdapter.SearchNavigationRouteScene.CALC_TYPE_DRAW_NAV, new SearchRouteCallback() {
                @Override
                public void onSearchResult(SearchRouteResultWrapper result) {
                    // The wrapper is forwarded unchecked; it may be null or hold no route, and the
                    // route-level overload above is the place that screens for that.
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
    /**
     * -1 means no next point has been chosen yet, since valid list indices start at 0.
     */
    private int nextPointIndex = -1;
    private int navigationStep = 0;
    private String guideTextCache = "";
    /**
     * Stays true until the first draw has been done, letting that first draw be told apart from
     * later redraws.
     */
    private boolean isFirstDraw = true;
    private int displayLevel = 3;
    private NavigationAdapter.ViewMode viewMode = NavigationAdapter.ViewMode.LIGHT;
    private int mapMode = 1;
    /**
     * -1 marks that no route has been shown yet, so the first real route index always counts as a
     * change.
     */
    private int lastRouteIndex = -1;
    private long navStartTime = 0;
    private long lastRefreshTime = 0;
    private boolean autoZoomEnabled = true;
    private boolean isOffRoute = false;
    private boolean trafficEnabled = true;
    private boolean isNightMode = false;
    private boolean isRouteRefreshing = false;
    private CountDownTimer countDownTimer = null;
    private ViewGroup navContainer = null;

}
