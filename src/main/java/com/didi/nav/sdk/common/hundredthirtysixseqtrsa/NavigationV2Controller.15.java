package com.didi.nav.sdk.common.hundredthirtysixseqtrsa;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.ViewGroup;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.core.element.MapElement;
import com.didi.map.outer.map.DidiMap;
import com.didi.nav.sdk.common.BaseNavigationController;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.model.NavEndInfo;
import com.didi.nav.sdk.common.model.NavEndRequest;
import com.didi.nav.sdk.common.model.NavigationData;
import com.didi.nav.sdk.common.navigation.view.ControllerCallback;
import com.didi.nav.sdk.common.navigation.view.NavView;
import com.didi.nav.sdk.common.hundredthirtysixkfhbxuvo.NavStatusManager;
import com.didi.nav.sdk.common.state.OneKeyReportWindow;
import com.didi.nav.sdk.common.utils.MapUtils;
import com.didi.nav.sdk.common.utils.MarkerFactory;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.navi.outer.model.RemainTrafficInfo;
import com.didi.navi.outer.navigation.NaviMissionListener;
import com.didi.navi.outer.navigation.NavigationTrafficResult;
import com.didi.navi.outer.navigation.TrafficCauseInfo;
import com.didi.navi.outer.navigation.TtsTextInfo;
import java.util.List;

public class NavigationV2Controller extends BaseNavigationController implements
        ControllerCallback {

    /**
     * The value is 12 seconds, expressed in milliseconds.
     */
    private static final long DEFAULT_TIMEOUT_MS = 12000L;

    protected NavigationAdapter navigationAdapter;
    private MarkerFactory mapCamera;
    private NavView navView;
    private NavView.WindowListener windowListener;
    private NavStatusManager navStatusManager;
    private OneKeyReportWindow oneKeyReportWindow;
    private NaviMissionListener missionListener;
    private ViewGroup navContainer = null;
    private boolean fastNavi;

    // camera参数设置
    private int laneMarginTop;
    private int baseTopMargin;
    private int baseFullScreenTop;
    private int fullScreenEdgeTop;
    private int fullScreenLeft;
    private int cameraZoom;
    private int cameraTilt;
    private int cameraBearing;
    private boolean allowLineOffset; // 是否偏移，默认不偏移
    private List<DidiMap.ViewBounds> fullScreenViewBounds;
    private List<DidiMap.ViewBounds> bigInfoViewBounds;
    private int bigInfoTop;
    private int bigInfoLeft;
    private int bigInfoRight;
    private int bigBottom; // 大模式，底部覆盖物
    private int currentBottom;
    private int defaultBottom;
    private int avoidJamState;
    private int bigModeTopMargin;
    /**
     * laneTopOffset is subtracted from both heights when computing the map shrink ratio.
     */
    private final int laneTopOffset;

    private float mapScale;

    private ControllerCallback.CameraListener cameraListener;

    private List<MapElement> mapElements;

    private NavigationTrafficResult trafficResult;

    private boolean isFullAllMode;

    // 自由引导结束效果类
    private NavEndInfo navEndInfo;

    private NavigationData cachedNavigationData = new NavigationData();

    private String recommendInfo = "";

    private boolean allowTrafficCause = false;
    // 路况感知信息
    private TrafficCauseInfo trafficCauseInfo = null;
    private boolean trafficCauseFlag = false;

    private String sourceTag = "";

    private int naviType = 3;

    private NavigationAdapter.ViewMode viewMode = NavigationAdapter.ViewMode.LIGHT;

    private boolean isDetailMode;

    /**
     * Map mode 2 triggers the 148dp bottom reset in handleRoadYaw.
     */
    private int mapMode = 1;

    private int lastState = -1;

    public boolean routeSwitchFlag = false;

    private long elapsedTime = 0;

    private long lastNetTimeoutTime = 0;

    private boolean isAutoZoom = true;

    private CountDownTimer countDownTimer = null;

    private ControllerCallback.NavEventListener navEventListener;

    private void handleRoadYaw(NavigationData.ModeInfo modeInfo, final long time) {
        // In map mode 2 the bottom inset is reset to 148dp before the 180dp floor below is
        // applied. The floor therefore still wins, because 148dp is below 180dp.
        if (mapMode == 2) {
            currentBottom = MapUtils.dpToPx(context, 148);
        }
        NavLog.info("DiDiNavigationV2", "handleRoadYaw currentBottom:" + currentBottom);

        // The view type is switched and any open report window is dismissed before the road-yaw
        // panel is shown, so the panel does not overlap that window.
        switchViewType(2);
        OneKeyReportWindow oneKeyReportWindow = this.oneKeyReportWindow;
        if (oneKeyReportWindow != null) {
            oneKeyReportWindow.dismissOneKeyReportWindow();
        }

        // A bottom inset smaller than 180dp is raised to 180dp, and currentBottom follows it, so
        // later bounds updates keep the same floor.
        int quater = MapUtils.dpToPx(context, 180);
        int index = getCurrentIndex();
        if (index < quater) {
            index = quater;
            currentBottom = index;
        }

        navView.showRoadYaw(navContainer, modeInfo, isMapVisible(),
                naviType, sourceTag, getNaviTitle(), getNaviSubtitle(), time, index);

        // Bounds are re-pushed only while isRunning(), using the big-view right edge as the bottom
        // argument.
        if (isRunning()) {
            setMapViewBounds(getSmallViewLeft(), getAverSpeedIconSize(), getBigViewLeft(), getBigViewRight());
        }
    }

    private void showNavEnd(Drawable navEndDrawable, String eventSource) {
        NavLog.info("DiDiNavigationV2", "showNavEnd:" + navEndDrawable + ", source:" + eventSource);
        NaviMissionListener missionListener = this.missionListener;
        if (missionListener != null) {
            missionListener.needHideMission();
        }
        // oneKeyReportWindow and navStatusManager are dereferenced without null checks. Status 6
        // is set before the end views are shown.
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
        // Showing the nav-end window uses the big-view top, and hiding it falls back to
        // laneMarginTop. Both keep currentBottom as the bottom inset.
        if (showWindow) {
            setMapViewBounds(getSmallViewLeft(), getAverSpeedIconSize(), getBigViewLeft(), currentBottom);
            int type = 2;
            applyWindowState(type, false, false);
        } else {
            setMapViewBounds(getSmallViewLeft(), getAverSpeedIconSize(), laneMarginTop, currentBottom);
        }
        adjustMapHeight(showWindow);

        updateSourceTag(eventSource);

    }

    private void adjustMapHeight(boolean showWindow) {
        float mapAreaHeightShrinkPercent = 1;
        // The map area shrinks only when the window is shown and isRunning() is false; otherwise
        // the ratio stays 1. For example, a view 2000px high with laneMarginTop 300,
        // getBigViewLeft() 800 and laneTopOffset 100 gives 1100/1600 = 0.6875. A normalHeight of
        // zero or less would make this ratio meaningless, so the margins must stay below the view
        // height.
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

    private int getEventType(String eventId) {
        NavLog.info("DiDiNavigationV2", "getEventType eventIdStr=" + eventId);
        if (TextUtils.isEmpty(eventId) || navigationAdapter == null) {
            return -1;
        }
        // If the id cannot be parsed, -1 is still passed to getTrafficEventPoints. A null or empty
        // eventId, or a missing adapter, returns -1 early.
        long id = -1L;
        try {
            id = Long.parseLong(eventId);
        } catch (Exception e) {
            NavLog.error("DiDiNavigationV2", "getEventType parse eventIdStr err e = " + e);
        }
        List<TrafficEventRoutePoint> trafficEventRoutePointList =
                navigationAdapter.getTrafficEventPoints(id);
        int eventType = -1;
        // Only the first route point's type is reported. An empty or null list yields -1.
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
     * Nav end is allowed only when all four checks pass, in the order shown here. The first
     * failing check is logged and returns false.
     */
    private boolean isNeedEffectNavEnd(String eventSource) {
        StringBuilder builder = new StringBuilder();
        builder.append("isNeedEffectNavEnd, source:").append(eventSource).append(",");
        if (navView == null || navigationAdapter == null) {
            builder.append("false:").append("navView == null || navigation == null");
            NavLog.error("DiDiNavigationV2", builder.toString());
            return false;
        }
        // Nav end is refused when hasWindow() is false, even though the log text reads "has
        // window".
        if (!oneKeyReportWindow.hasWindow()) {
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

    @Override
    public boolean checkNeedShowNavEndOnBack(String eventSource) {
        StringBuilder builder = new StringBuilder();
        builder.append("checkNeedShowNavEndOnBack, source:").append(eventSource).append(", ");
        // Nav end cannot be shown without navEndInfo, and is not shown again once the status is
        // already nav end.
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
        // The mission is hidden and the report window dismissed here, and showNavEnd repeats both
        // steps. Calling them twice has no effect beyond the first call in the code shown.
        NaviMissionListener missionListener = this.missionListener;
        if (missionListener != null) {
            missionListener.needHideMission();
        }

        oneKeyReportWindow.dismissOneKeyReportWindow();

        showNavEnd(navEndInfo.getDrawable(), "checkNeedShowNavEndOnBack");
        return true;
    }

    @Override
    public void onClickTrafficIcon(MapElement mapElement) {
        NavLog.info("DiDiNavigationV2", "DiDiNavigationV2: onClickTrafficIconOnTrafficbar (" + mapElement + ")");
        // An open route-switch window is closed before the click is forwarded to the camera
        // listener.
        if (navStatusManager.isRouteSwitchShowing()) {
            dismissRouteWindow();
            onMjoVisibilityChanged(false);
        }
        ControllerCallback.CameraListener cameraListener = this.cameraListener;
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
        // navView is not null-checked here, unlike in setIsAllowNaviOverspeedAnim.
        navView.setTrafficCauseInfo((TrafficCauseInfo) null);
    }

    @Override
    public int getDistanceToNextEvent() {
        NavLog.info("DiDiNavigationV2", "DiDiNavigationV2: getDistanceToNextEvent ()");
        NavigationData cachedNavigationData = this.cachedNavigationData;
        // cachedNavigationData is initialised at construction and is never reassigned in the code
        // shown, so the -1 branch applies only if it is set to null elsewhere.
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

    private void resetTopLineMarginWhenNextDirectionChanged(boolean isShow) {
        final boolean isInFullNav = isInFullNav();
        final boolean isLandscape = isRunning();
        final StringBuilder builder = new StringBuilder();
        builder.append("resetTopLineMarginWhenNextDirectionChanged, ").append("isShow:").append(isShow)
                .append(", isInFullNav:").append(isInFullNav)
                .append(", isLandscape:").append(isLandscape)
                .append(", isFullAllMode:").append(isFullAllMode);
        // Top margins are adjusted only in full navigation and only when isRunning() is false. The
        // local variable names this condition isLandscape.
        if (!isInFullNav || isLandscape) {
            NavLog.info("DiDiNavigationV2", builder.append(", return").toString());
            return;
        }

        int detalHeight = navView.getDetailHeight();
        int newEdgeTop;
        // While the detail view shows, its height is added on top of both base margins. For
        // example, base 200 plus detail 120 gives 320. When it hides, the margins return to their
        // bases.
        if (isShow) {
            laneMarginTop = baseTopMargin + detalHeight;
            newEdgeTop = baseFullScreenTop + detalHeight;
        } else {
            laneMarginTop = baseTopMargin;
            newEdgeTop = baseFullScreenTop;
        }
        // The full-all view is re-applied only when the edge top actually changed, which avoids a
        // redundant switch.
        final boolean Changed = fullScreenEdgeTop != newEdgeTop;
        fullScreenEdgeTop = newEdgeTop;
        setMapViewBounds(getSmallViewLeft(), getAverSpeedIconSize(), laneMarginTop, currentBottom);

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
        // The road-condition view uses the bigInfo bounds and bigBottom; every other state uses
        // the full-screen bounds. In both branches the top edge is shifted down by cameraBearing
        // only when allowLineOffset is set.
        if (isRoadConditionShowing()) {
            int centerY = bigInfoTop + (allowLineOffset ? cameraBearing : 0);
            navigationAdapter.setMapBounds(bigInfoViewBounds, bigInfoLeft, centerY, bigInfoRight, bigBottom);
        } else {
            int zoom = cameraTilt;
            // The bottom inset is replaced only while the report window is showing and
            // currentBottom exceeds cameraTilt. For example, currentBottom 500 against cameraTilt
            // 300 passes 500, while a smaller currentBottom keeps cameraTilt.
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

    /**
     * This class pairs a TTS text with the time it was saved.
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
            return "RouteSwitchOrAvoidJamTts{"
                    + "ttsTextInfo=" + ttsTextInfo
                    + ", savedTime=" + savedTime
                    + "}";
        }
    }
}
