package com.didi.nav.sdk.common.hundredthirtysixseqtrsa;

import android.os.CountDownTimer;

import com.didi.map.core.element.TrafficElement;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.NavigationBase;
import com.didi.nav.sdk.common.model.RouteInfoCache;
import com.didi.nav.sdk.common.navigation.view.NavigationView;
import com.didi.nav.sdk.common.navigation.view.RouteState;
import com.didi.nav.sdk.common.utils.DynamicRouteManager;
import com.didi.nav.sdk.common.utils.MapCamera;
import com.didi.nav.sdk.common.utils.MapConfig;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.widget.roadcondition.RoadConditionView;
import com.didi.nav.sdk.common.window.WindowStateManager;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.NavigationTrafficResult;
import com.didi.navi.outer.navigation.RouteOption;
import com.didi.navi.outer.navigation.TtsTextInfo;

import java.util.ArrayList;
import java.util.List;

public class NavigationV2Controller extends NavigationBase implements RouteState {
    public boolean isTrafficOpened = false;
    protected NavigationAdapter navigationAdapter;
    private boolean isLandscape;

    private CountDownTimer countDownTimer = null;
    private boolean hasPendingTts = false;

    private NavigationView navView;
    private DynamicRouteManager dynamicRouteManager;
    private RouteState.StateListener stateListener;
    private DynamicRouteListener.TextParam textParam;
    private long dynamicViewStartTime;
    private long lastJamTime;
    private List<TrafficElement> trafficElements;
    private boolean isAssistPaused;
    private boolean trafficZoomed;
    private RouteInfoCache routeInfo = new RouteInfoCache();
    private boolean navStarted = false;
    private String routeTag = "";
    private String sceneTag = "";
    private boolean isAlternateLayout = false;
    private int clearData = 0;
    private int viewType = 0;
    private String styleName = "";
    private NavigationAdapter.ViewMode viewMode = NavigationAdapter.ViewMode.LIGHT;
    private int lastIndex = -1;
    private long lastTime = 0L;
    private boolean hasShown = false;
    private boolean isLightMode = true;
    private boolean routeOptionPending = false;
    private MapCamera mapCamera;
    private WindowStateManager windowState;

    /**
     * A TTS prompt paired with the time it was saved.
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
            return "RouteSwitchOrAvoidJamTts{ttsTextInfo=" + ttsTextInfo + ", savedTime=" + savedTime + "}";
        }
    }

    @Override
    public void setIsNorthMode(boolean isNorth) {
        NavLog.log("DiDiNavigationV2", "DiDiNavigationV2: setIsNorthMode (" + isNorth + ")");
        // The north-mode flag is stored in hasPendingTts; no other state changes here.
        hasPendingTts = isNorth;
    }

    @Override
    public void stopNav() {
        NavLog.log("DiDiNavigationV2", "DiDiNavigationV2: stopNav ()");
        setClearData(true);

        routeInfo.clear();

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

        // windowState is released but the reference is kept, unlike the other members.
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
        // Returns before recording isLightMode, so visibility changes made while there is no view
        // are not remembered.
        if (navView == null) {
            return;
        }
        isLightMode = visible;
        navView.setMapVisible(visible);

        if (navigationAdapter != null) {
            navigationAdapter.setMapVisible(visible);
        }
    }

    private MapConfig mapConfig;
    private NavigationTrafficResult trafficResult;
    private List<LatLng> trafficPoints;
    private ArrayList<RouteState.EnlargeListener> enlargeListeners;

    @Override
    public void setRoadConditionsSettingAllow(boolean isSettingAllow) {
        NavLog.log("DiDiNavigationV2", "DiDiNavigationV2: setRoadConditionsSettingAllow (" + isSettingAllow + ")");
        if (navView == null) {
            return;
        }
        RoadConditionView roadConditionView = navView.getRoadConditionView();
        if (roadConditionView != null) {
            roadConditionView.setSettingAllowed(isSettingAllow);
            // Registers this controller as the road condition listener each time the setting is
            // applied.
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

    @Override
    public void changeToFullNav(NavigationAdapter.ViewMode mode) {
        NavLog.log("DiDiNavigationV2", "DiDiNavigationV2: changeToFullNav (" + mode + ")");
        if (navigationAdapter == null || navView == null) {
            return;
        }
        // The style is re-applied only when traffic display is off.
        if (!isTrafficEnabled()) {
            navView.setStyle(styleName, isLandscape);
        }
        applyViewMode(mode);
        navView.setViewState(viewType);
        navView.setVisible(true);
        // Switches on the viewMode field, not the mode argument, so this relies on applyViewMode
        // having updated the field first. LIGHT leaves the layout as it is.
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
            // FULL_3D_NORTH uses the same layout as FULL_3D; only FULL_2D hides the layout and
            // switches the road condition view to 2D.
            case FULL_3D_NORTH:
                navView.setLayout(true, 1);
                navView.setLayoutVisible(true);
                if (navView.getRoadConditionView() != null) {
                    navView.getRoadConditionView().switchTo3D();
                }
                break;
        }
    }

    private void openTrafficHolder(String type) {
        // Traffic data is pushed to the road-condition view only when traffic display is enabled;
        // points and result are applied only if present, while elements are always passed, even
        // when null.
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

    @Override
    public void exchangePortrailAndLandscape() {
        NavLog.log("DiDiNavigationV2", "DiDiNavigationV2: exchangePortrailAndLandscape ()");
        if (navigationAdapter == null || navView == null) {
            return;
        }
        // The whole exchange is skipped unless traffic display is enabled, and isFullAllMode is
        // then left unchanged.
        if (!isTrafficEnabled()) {
            return;
        }
        // Entering the exchange from FULL_2D sets isFullAllMode, which later decides the window
        // branch below; nothing in this method clears it.
        if (viewMode == NavigationAdapter.ViewMode.FULL_2D) {
            isFullAllMode = true;
        }
        openTrafficHolder("exchangePortrailAndLandscape");

        if (!isNavigating()) {
            navView.setViewState(viewType);
        } else {
            showPage("navi_page", false, null, null, true);
        }

        navView.setAlternateLayout(isAlternateLayout);
        navView.setVisible(true);
        navView.setLayoutVisible(true);
        // The pending clearData value is handed to the view first and only then reset, so the view
        // receives it exactly once per layout exchange.
        navView.setNaviMode(clearData);
        setClearData(false);

        // 横竖屏切换时直接使用缓存的路线信息
        if (naviListener != null) {
            // While rerouting, the remaining distance goes to the reroute callback rather than the
            // normal one.
            if (routeInfo.isRerouting()) {
                naviListener.onSetRerouteDistanceLeft(routeInfo.getDistanceLeft());
            } else {
                naviListener.onSetDistanceLeft(routeInfo.getDistanceLeft());
            }
            // A negative lane index means no lane data is cached, so the lane-index callback is
            // skipped.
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
        // After a switch from FULL_2D, isFullAllMode is true, so the assist-paused and
        // state-recording branch is skipped in favour of switchWindow(1).
        if (isFullAllMode) {
            switchWindow(1);
        } else {
            // naviListener is used here without the null check applied to the block above, so this
            // branch expects a listener to be set.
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

        // windowState is dereferenced without a null check; stopNav releases it but keeps the
        // reference, so this call still reaches it after a stop.
        if (windowState.isDynamicViewShowing()) {
            // elapsed time, rounded down to whole seconds
            long allreadyCountTime = ((System.currentTimeMillis() - dynamicViewStartTime) / 1000) * 1000;
            StringBuilder builder = new StringBuilder();
            builder.append("exchangePLS,isDynamicViewShow,allreadyCountTime:").append(allreadyCountTime).append(",");
            // Caps the elapsed time at MAX_ELAPSED_TIME (12 000 ms), so a view that has been open
            // longer is re-shown as if exactly 12 seconds had passed.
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
                // With no cached dynamic-route or fast-road info there is nothing to redraw, so
                // view 1 is only marked pending on the window state.
                windowState.setPendingView(1);
            }
            NavLog.log("DiDiNavigationV2", builder.toString());
        } else if (windowState.isRoadYawViewShowing()) {
            // Same whole-second truncation as above, measured from lastJamTime; this value is not
            // capped.
            long allreadyCountTime = ((System.currentTimeMillis() - lastJamTime) / 1000) * 1000;
            StringBuilder builder = new StringBuilder();
            builder.append("exchangePLS,isRoadYawViewShow,allreadyCountTime:").append(allreadyCountTime).append(",");
            // The road-yaw view is re-shown only if cached info exists and at least one whole
            // second has passed; otherwise view 2 is marked pending.
            if (routeInfo.getRoadYawInfo() != null && allreadyCountTime > 0) {
                builder.append("show");
                showRoadYawView(routeInfo.getRoadYawInfo(), allreadyCountTime);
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

    /**
     * Restores the route view to its default state: no route option and route state 1 with the
     * current style. Unlike exchangePortrailAndLandscape, it leaves clearData unchanged.
     */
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

    private boolean isFullAllMode;

}
