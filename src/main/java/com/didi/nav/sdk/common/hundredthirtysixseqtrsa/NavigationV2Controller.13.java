package com.didi.nav.sdk.common.hundredthirtysixseqtrsa;

import android.os.CountDownTimer;
import com.didi.map.outer.model.LatLng;
import com.didi.map.sdk.assistant.orange.OrangeAssistant;
import com.didi.nav.sdk.common.BaseNavigation;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.model.BigPictureData;
import com.didi.nav.sdk.common.model.TtsQueue;
import com.didi.nav.sdk.common.navigation.contract.NavigationContract;
import com.didi.nav.sdk.common.navigation.contract.NavigationView;
import com.didi.nav.sdk.common.hundredthirtysixkfhbxuvo.NavStatusManager;
import com.didi.nav.sdk.common.status.NavWindowManager;
import com.didi.nav.sdk.common.utils.DisplayUtils;
import com.didi.nav.sdk.common.utils.LogUtils;
import com.didi.nav.sdk.common.utils.ToastUtils;
import com.didi.nav.sdk.common.utils.YawConfigManager;
import com.didi.nav.sdk.common.widget.roadcondition.RoadConditionView;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.outer.navigation.NaviMissionListener;
import com.didi.navi.outer.navigation.NavigationTrafficResult;
import com.didi.navi.outer.navigation.TtsTextInfo;
import java.util.List;

/**
 * Navigation controller that forwards contract calls to navigationAdapter and coordinates the
 * navView, window manager and status manager; getters fall back to defaults when navigationAdapter
 * is absent.
 */
public class NavigationV2Controller extends BaseNavigation implements NavigationContract {
    private static final String LOG_TAG = "DiDiNavigationV2";
    public static final int DEFAULT_VALUE = 0;
    private int bottomPadding;
    private int defaultBottom;
    private int defaultBigViewRight;
    private int bigViewTop;
    private int bigViewBottom;
    private int roadConditionTopMargin;
    private NavigationContract.OrderViewCallback orderViewCallback;
    private NaviMissionListener missionListener;
    private NavigationContract.RouteChangeListener routeChangeListener;
    private NavigationContract.ServerErrorListener serverErrorListener;
    private NavigationView navView;
    private long lastJamTime;
    private NavigationTrafficResult trafficResult;
    private int orderStage;
    private BigPictureData bigPictureView;
    private boolean isFullAllMode;
    private boolean isAllowVoiceAssist;
    private boolean fastNavi;
    private boolean hasInitMapType;
    private TtsQueue ttsQueue = new TtsQueue();
    private String cachedSource = "";
    private String destinationName = "";
    private String pendingTag = "";
    private NavigationAdapter.ViewMode viewMode = NavigationAdapter.ViewMode.LIGHT;
    private int mapMode = 1;
    private boolean isNearRoad = true;
    private boolean isMapVisible = true;
    private boolean demoEnabled = false;
    private boolean isDetailMode = false;
    private CountDownTimer countDownTimer = null;
    private long lastTtsTime = 0L;
    protected NavigationAdapter navigationAdapter;
    private NavStatusManager navStatusManager;
    private NavWindowManager windowManager;

    private class RouteSwitchTts {
        TtsTextInfo ttsTextInfo;
        long savedTime;

        public RouteSwitchTts(TtsTextInfo textInfo, long currentTime) {
            ttsTextInfo = textInfo;
            savedTime = currentTime;
        }

        @Override
        public String toString() {
            return "RouteSwitchOrAvoidJamTts{" +
                    "ttsTextInfo=" + ttsTextInfo +
                    ", savedTime=" + savedTime +
                    '}';
        }
    }

    @Override
    public int getRemainDistance(int xOffset) {
        LogUtils.info(LOG_TAG, "DiDiNavigationV2: getRemainDistance (" + xOffset + ")");
        if (navigationAdapter != null) {
            return navigationAdapter.getRemainDistance(xOffset);
        }
        return DEFAULT_VALUE;
    }

    @Override
    public void forceCloseAllWindows(boolean isNeedAnimation) {
        LogUtils.info(LOG_TAG, "DiDiNavigationV2: forceCloseAllWindows (" + isNeedAnimation + ")");
        // Nothing to close until both the adapter and the view exist; windowManager and
        // navStatusManager are used below without null checks.
        if (navigationAdapter == null || navView == null) {
            return;
        }
        if (windowManager.isDynamicRouteShowing()) {
            cancelDynamicRoute("other");
        }
        // Cleared before closing the big and small views; both close checks run, so both are
        // closed if both report active.
        clearYawRoadState();
        if (navStatusManager.isBigMode()) {
            closeBigView(isNeedAnimation, "forceCloseAllWindows");
        }
        if (navStatusManager.isSmallMode()) {
            closeSmallView(isNeedAnimation, "forceCloseAllWindows");
        }
    }

    @Override
    public void onPasswayDialogShow(boolean show) {
        LogUtils.info(LOG_TAG, "DiDiNavigationV2: onPasswayDialogShow (" + show + ")");
        if (show) {
            // Window id 3 marks the pass-way dialog; MJO stays disabled while it is registered.
            windowManager.addWindow(3);
            setEnableMjo(false);
        } else {
            windowManager.removeWindow(3);
            // On close, MJO is re-enabled only if the window manager still allows it, since other
            // windows may remain.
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
    public void setOnRouteChangeNaviInnerListener(NavigationContract.RouteChangeListener listener) {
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

    private String getOrderTypeText() {
        String orderType = "unknown";
        // Only stages 2 and 4 have names; every other stage, including 0, gives "unknown".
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

    private boolean isEffectButtonAllowed() {
        return navStatusManager.isNeedEffectButtonState()
                && windowManager.isNeedEffectButtonWindow()
                && !isFullAllMode;
    }

    private boolean isNeedEffectOnParallelRoad() {
        boolean a = navStatusManager.isNeedEffectButtonState();
        boolean b = windowManager.isNeedEffectButtonWindow();
        LogUtils.info(LOG_TAG, "isNeedEffectOnParallelRoad ParaR:isNeedEffectButtonState:" + a + ", isNeedEffectButtonWindow:" + b + ", isNearRoad:" + isNearRoad + ", isFullAllMode:" + isFullAllMode);
        // Same as isEffectButtonAllowed but also requires isNearRoad.
        return a && b && !isFullAllMode && isNearRoad;
    }

    private void onMJOVisibility(boolean visible) {
        if (navView == null) {
            return;
        }
        // Status 2 while the MJO is visible, 0 otherwise; later steps read isMjoStatus, so this
        // must run first.
        navStatusManager.setStatus(visible ? 2 : 0, "onMJOVisibility:" + visible);
        navView.setMjoVisible(visible);
        if (visible) {
            // Showing the MJO hides other windows and closes the small view without animation.
            windowManager.hideWindows();
            if (navStatusManager.isSmallMode()) {
                closeSmallView(false, "onMJOVisibility-true");
            }
        }
        // the voice assistant is paused while the MJO is shown
        if (isAllowVoiceAssist) {
            // Decided from the status just set rather than from the visible argument.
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
     * Confidence above conf1 may show a toast and always clears yaw state; between conf2 and conf1
     * it may open the yaw window and keeps the state; at or below conf2, or when disabled, it
     * clears the state.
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
            // Checked before conf2, so a value above both thresholds takes the toast branch, never
            // the window branch.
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
                // Throttles the yaw window to one per 9000 ms: a request at 10000 ms after one at
                // 5000 ms is skipped (5000 is not over 9000).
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
                            // Updated only when the window is actually shown, so blocked attempts
                            // do not restart the 9-second wait.
                            lastTtsTime = currentTime;
                            windowManager.addWindow(2);
                            lastJamTime = System.currentTimeMillis();
                            // The request is stored before showing so clearYawRoadState can drop
                            // it later; showYawRoadWindow reads it back from the queue.
                            ttsQueue.setRequest(new TtsQueue.TtsRequest(conf, roadIsMain, faceErrorCode, configs.middleShowConfig));
                            showYawRoadWindow(ttsQueue.getRequest(), 0L);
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
     * Drops the pending yaw request and removes window 2 only if the yaw view is on screen; does
     * nothing before navView exists.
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

    private LatLng getLastPoint(List<LatLng> pointList) {
        if (pointList != null && !pointList.isEmpty()) {
            int lastIndex = pointList.size() - 1;
            // Cannot be below 0 here since the list is non-empty; a single point gives index 0.
            if (lastIndex <= 0) {
                lastIndex = 0;
            }
            return pointList.get(lastIndex);
        }
        return null;
    }

    /**
     * False when either argument is null, so two null infos never count as equal.
     */
    private boolean isSameSpeedInfo(NavSpeedInfo info, NavSpeedInfo other) {
        return info != null && other != null && info.getGpsSpeed() == other.getGpsSpeed()
                && info.getSpeedIconKind() == other.getSpeedIconKind()
                && info.getAverageSpeed() == other.getAverageSpeed()
                && info.getRemanenDistance() == other.getRemanenDistance()
                && info.getAverSpeedIconKind() == other.getAverSpeedIconKind();
    }

    private int getBigViewLeft() {
        if (navView != null) {
            // Returns 7 dp left of the view's edge; without a view, a fixed 266 dp.
            return navView.getBigViewLeftEdge() - DisplayUtils.dip2px(context, 7.0F);
        }
        return DisplayUtils.dipToPx(context, 266);
    }

    private int getBigViewRight() {
        // A right edge of 0 or less counts as not yet laid out and falls back to
        // defaultBigViewRight.
        if (navView != null && navView.getBigViewRightEdge() > 0) {
            return navView.getBigViewRightEdge();
        }
        return defaultBigViewRight;
    }

    private int getBigViewTop() {
        // Lazily computed as 13 dp the first time; a stored 0 means not computed.
        if (bigViewTop == 0) {
            bigViewTop = DisplayUtils.dipToPx(context, 13);
        }
        // When the road condition bar is visible, its margin overrides the default top.
        if (isRoadConditionShowing()) {
            return roadConditionTopMargin;
        }
        return bigViewTop;
    }

    private int getBigViewBottom() {
        if (bigViewBottom == 0) {
            bigViewBottom = DisplayUtils.dipToPx(context, 13);
        }
        return bigViewBottom;
    }

    public boolean isRoadConditionShowing() {
        // The road condition bar counts only in map mode 3.
        if (mapMode == 3) {
            return navView != null && navView.isRoadConditionVisible();
        }
        return false;
    }

    /**
     * Shows the cached crossing enlargement when returning, only if a picture is cached, the big
     * view is not already open and the effect check passes; returns whether it was shown.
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
        // Copied to a local so the null check and the call use the same listener.
        NaviMissionListener listener = missionListener;
        if (listener != null) {
            listener.needHideMission();
        }

        // Other windows are hidden before the big view is shown so they do not overlap it.
        windowManager.hideWindows();

        LogUtils.info(LOG_TAG, logPre + "true, show");
        showBigView("cachedBigViewData", bigPictureView, false);
        return true;
    }
}
