package com.didi.nav.sdk.common.hundredthirtysixseqtrsa;
import android.os.CountDownTimer;
import com.didi.map.core.element.MapElement;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.PolylineOptions;
import com.didi.nav.sdk.common.BaseNavigation;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.event.MapPaddingEvent;
import com.didi.nav.sdk.common.model.RoadInfo;
import com.didi.nav.sdk.common.model.RouteInfo;
import com.didi.nav.sdk.common.navigation.event.NavPaddingEvent;
import com.didi.nav.sdk.common.hundredthirtysixkfhbxuvo.NavStatusManager;
import com.didi.nav.sdk.common.status.WindowPolicy;
import com.didi.nav.sdk.common.utils.DeviceUtils;
import com.didi.nav.sdk.common.utils.DynamicRouteManager;
import com.didi.nav.sdk.common.utils.NavHelper;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.widget.roadcondition.RoadConditionView;
import com.didi.navi.outer.navigation.NavigationTrafficResult;
import com.didi.navi.outer.navigation.TrafficCauseInfo;
import com.didi.navi.outer.navigation.TtsTextInfo;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NavigationV2Controller extends BaseNavigation implements NavContract.Presenter {

    public static final int STATUS_MAPVIEW_FREE = 2;

    private static final String LOG_TAG = "DiDiNavigationV2";

    private int bigModeTopMargin;

    private int avoidJamState;

    private int bottomMargin;

    private int currentBottom;

    private int laneMarginTop;

    private NavContract.NavView navView;

    private boolean isFullAllMode;

    /**
     * 是否允许语音助手模式
     */
    private boolean isAllowVoiceAssist;


    private boolean fastNavi;

    private int fastNaviState;

    private NavContract.Presenter.OffRouteListener offRouteListener;

    private NavContract.Presenter.AmapUploaderListener amapUploaderListener;

    private NavContract.Presenter.CameraListener cameraListener;

    private RoadInfo roadInfo = new RoadInfo();

    private RouteInfo routeInfo;

    private NavigationTrafficResult trafficResult;

    private List<LatLng> routePoints;

    private List<MapElement> mapElements;

    private float lastZoomLevel;

    private long lastTtsTime;

    private String routeId = "";
    private String tripId = "";

    private boolean isStarted = false;

    private boolean allowTrafficCause = false;

    private TrafficCauseInfo trafficCauseInfo = null;

    private boolean allowEffectButton = false;

    private int passPointMode = 0;
    private int nextPointIndex = -1;

    public boolean isDestroyed = false;

    protected NavigationAdapter navigationAdapter;

    private NavHelper navHelper;

    private NavStatusManager navStatusManager;

    private WindowPolicy windowPolicy;




    /**
     * Returns before storing the flag when there is no view, so a value set too early is dropped
     * rather than applied later.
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
        // Forces a map refresh so the new voice-assist setting shows at once.
        refreshMapView(true);
    }

    private boolean isAllowRefreshWhenLightNav = false;



    private CountDownTimer countDownTimer = null;

    /**
     * 当前的ViewMode
     */
    private NavigationAdapter.ViewMode viewMode = NavigationAdapter.ViewMode.LIGHT;


    /**
     * The flag is stored even without an adapter; only forwarding to the adapter is skipped.
     */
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

    /**
     * Reports inactive when no adapter is attached.
     */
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

    /**
     * Relies on windowPolicy being set; there is no null check here.
     */
    @Override
    public boolean isVoiceAssistEnabled() {
        return windowPolicy.isVoiceAssistEnabled();
    }



    /**
     * These status queries dereference navStatusManager directly, so it must be initialised before
     * they are called.
     */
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
     * Does nothing until both the view and the adapter exist. Otherwise notifies the camera
     * listener first, then records status 1 for big and 0 for small, then updates padding, view
     * mode and map elements.
     */
    private void applyBigMode(boolean isBig, boolean needForce) {
        if (navView == null || navigationAdapter == null) {
            return;
        }


        // Copies the field to a local so the null check and the call see the same listener even if
        // the field is replaced in between.
        NavContract.Presenter.CameraListener cameraListener = this.cameraListener;
        if (cameraListener != null) {
            cameraListener.onBigModeChanged(isBig);
        }

        navStatusManager.setStatus(isBig ? 1 : 0,
                "setBigMode:" + isBig);

        if (navView.getRoadConditionView() != null) {
            navView.getRoadConditionView().setBigMode(isBig);
        }

        // In small mode the bottom padding follows currentBottom and the map is refreshed right
        // away, honouring needForce. Big mode uses the big-view left and right values for the last
        // two padding arguments and skips this refresh.
        if(!isBig){
            setMapPadding(getSmallViewLeft(), getAverSpeedIconSize(),
                    laneMarginTop, currentBottom);
            navigationAdapter.refreshMapView(needForce);
        }else {
            setMapPadding(getSmallViewLeft(), getAverSpeedIconSize(),
                    getBigViewLeft(), getBigViewRight());
        }


        // Only entering big mode forces view mode 2 (matching STATUS_MAPVIEW_FREE); leaving it
        // keeps whatever view mode was set.
        if (isBig) {
            setViewModeWithFlags(2, false, false);
        }
        // Runs after padding and view mode are applied so elements and layout use the new
        // geometry.
        updateMapElements(isBig);
        refreshLayout("setBigMode-" + isBig);
    }

    /**
     * Reads big mode before writing the new status, so the code reflects the mode in force when
     * this is called. Dereferences navView and navigationAdapter without a null check, so callers
     * must ensure both are set.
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

        // Tracking mode 1 while voice assist is on, 0 when it is off; every call sets one of the
        // two, so the map never keeps the previous tracking mode.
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
     * With no adapter nothing is applied and no event is posted. Otherwise the map padding is set
     * before the events, so subscribers see padding that is already in effect. MapPaddingEvent
     * depends on the device flag, while NavPaddingEvent is always posted and also carries whether
     * road condition is showing.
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

    /**
     * Returns 0 as the zoom level when no adapter is attached.
     */
    @Override
    public float getMapZoom() {
        if (navigationAdapter == null) {
            return 0;
        }
        return navigationAdapter.getMapZoom();
    }

    /**
     * Answers from the road-yaw dialog state in windowPolicy, not from the isAllowVoiceAssist
     * field that setAllowVoiceAssist writes.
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

    /**
     * True for every view mode except LIGHT, which is the initial value.
     */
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

    /**
     * Calls the adapter without a null check, unlike most adapter wrappers here.
     */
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

    /**
     * Returns the bigModeTopMargin field.
     */
    @Override
    public int getMainSideParallelRoad() {
        NavLog.log(LOG_TAG,
                "DiDiNavigationV2: getMainSideParallelRoad ()");
        return bigModeTopMargin;
    }

    /**
     * Returns the avoidJamState field.
     */
    @Override
    public int getBridgeParallelRoad() {
        NavLog.log(LOG_TAG,
                "DiDiNavigationV2: getBridgeParallelRoad ()");
        return avoidJamState;
    }

    @Override
    public void setOffRouteListener(NavContract.Presenter.OffRouteListener listener) {
        NavLog.log(LOG_TAG,
                "DiDiNavigationV2: setOffRouteListener (" + listener + ")");
        this.offRouteListener = listener;
    }

    @Override
    public void setAmapUploaderListener(NavContract.Presenter.AmapUploaderListener listener) {
        NavLog.log(LOG_TAG,
                "DiDiNavigationV2: setUseForAmapUploaderListener (" + listener + ")");
        this.amapUploaderListener = listener;
    }

    /**
     * Twelve seconds: 12 * 1000 = 12000 ms.
     */
    private static final long ROUTE_TIMEOUT_MS = 12 * 1000;


    /**
     * 切换路线的信息
     */
    private class RouteSwitchOrAvoidJamTts {
        public RouteSwitchOrAvoidJamTts(TtsTextInfo ttsTextInfo, long savedTime) {
            this.ttsTextInfo = ttsTextInfo;
            this.savedTime = savedTime;
        }

        TtsTextInfo ttsTextInfo;
        long savedTime;


        @Override
        public String toString() {
            return "RouteSwitchOrAvoidJamTts{" +
                    "ttsTextInfo=" + ttsTextInfo +
                    ", savedTime=" + savedTime +
                    '}';
        }
    }


    private RouteSwitchOrAvoidJamTts routeSwitchTts;

    /**
     * The flag is forwarded only when an adapter is attached; with no adapter it is dropped, not
     * stored.
     */
    @Override
    public void setKeepTrafficEvent(boolean flag) {

        NavLog.log(LOG_TAG, "DiDiNavigationV2: setKeepTrafficEvent ("
                + flag + ")");
        if (navigationAdapter != null) {
            navigationAdapter.setKeepTrafficEvent(flag);
        }
    }

    private DynamicRouteManager dynamicRouteManager;
}
