package com.didi.nav.sdk.common.hundredthirtysixseqtrsa;
import android.graphics.PointF;
import android.os.CountDownTimer;
import android.view.ViewGroup;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.NavigationBase;
import com.didi.nav.sdk.common.hundredthirtysixfpxze.VoiceBroadcastData;
import com.didi.nav.sdk.common.model.VoiceBroadcastEvent;
import com.didi.nav.sdk.common.model.VoiceBroadcastItem;
import com.didi.nav.sdk.common.hundredthirtysixkfhbxuvo.NavStatusManager;
import com.didi.nav.sdk.common.status.WindowManager;
import com.didi.nav.sdk.common.utils.MapUtils;
import com.didi.nav.sdk.common.utils.NavLogger;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.NaviMissionListener;
import com.didi.navi.outer.navigation.TrafficCauseInfo;
import com.didi.navi.outer.navigation.TrafficInfoHolder;
import com.didi.navi.outer.navigation.TtsTextInfo;
import java.util.List;

/**
 * Navigation facade that checks window state and nav status before handing calls to
 * navigationAdapter. Many calls quietly do nothing while the adapter is null.
 */
public class NavigationV2Controller extends NavigationBase implements NavigationV2.Navigation {
    private static final String LOG_TAG = "DiDiNavigationV2";
    private static final long DEFAULT_TIMEOUT_MS = 12000;

    private NavigationV2.NavView navView;
    private WindowManager windowState;
    private NavStatusManager navStatusManager;
    private RouteListener routeListener;
    private CameraListener cameraListener;
    private DynamicRouteListener.TextParam textParam;
    private NaviPoi naviPoi;
    private boolean navStarted;

    private boolean showCrossing = false;
    private String curRoadName = "";
    private boolean allowTrafficCause = false;
    private TrafficCauseInfo trafficCauseInfo = null;
    private String routeText = "";
    private int mapType = 3;
    private NavigationAdapter.ViewMode viewMode = NavigationAdapter.ViewMode.LIGHT;
    private int mapMode = 1;
    private int lastState = -1;
    private long elapsedTime = 0;
    private CountDownTimer countDownTimer = null;
    private int defaultBottom;
    private int defaultTop;
    private int bigViewMarginTop;
    private int currentBottom;
    private int laneMarginTop;
    private ViewGroup navContainer = null;
    private NaviMissionListener missionListener;
    private boolean allowLineOffset;
    private boolean isAssistPaused;
    protected NavigationAdapter navigationAdapter;
    private final int laneTopOffset;

    /**
     * Pairs a route-switch or avoid-jam TTS text with the time it was saved.
     */
    private class RouteSwitchOrAvoidJamTts {
        long savedTime;
        TtsTextInfo ttsTextInfo;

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

    // Checks whether the crossing enlargement may take effect now; logs the reason when it may not.
    private boolean isNeedEffectCrossingEnlargement(String source) {
        StringBuilder sb = new StringBuilder();
        sb.append("isNeedEffectCrossingEnlargement, source:").append(source).append(",");
        // The checks run in a fixed order and only the first failing reason is logged. A blocking
        // window wins over a missing view, and so on down the list.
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
     * Enters the crossing big view. It notifies listeners, hides the mission and report window,
     * and refreshes route and layout before attaching the broadcast event.
     */
    private void showBigView(String text, VoiceBroadcastItem voiceBroadcastItem, boolean wasSwitchVector) {
        NavLogger.debug(LOG_TAG, "showBigView, s:" + text + ", :" + voiceBroadcastItem + ", befisv:" + wasSwitchVector);
        if (cameraListener != null) {
            cameraListener.onBigViewChanged(true);
        }
        if (missionListener != null) {
            missionListener.needHideMission();
        }
        // Once navigation has ended the route view is turned off before the big view is shown.
        if (navStatusManager.isNavEnd()) {
            updateRouteView(false, "showBigView");
        }
        windowState.dismissOneKeyReportWindow();
        // The adapter is only told to refresh the vector view when the caller switched to vector
        // before this call. A null adapter skips this step silently.
        if (wasSwitchVector) {
            if (navigationAdapter != null) {
                navigationAdapter.setNeedVectorRefresh(true);
            }
        }
        // needsRefresh() drives both the route redraw here and the setRouteSwitching flag below,
        // so the two always agree.
        if (voiceBroadcastItem.needsRefresh()) {
            if (navigationAdapter != null) {
                navigationAdapter.refreshRouteView();
            }
        }
        navView.setRouteSwitch(voiceBroadcastItem);
        navView.setRouteSwitching(voiceBroadcastItem.needsRefresh());
        // Layout is refreshed before refreshBigView so that the big view is drawn inside the
        // updated bounds.
        refreshLayout(true, false);
        navView.refreshBigView();
        VoiceBroadcastEvent event = new VoiceBroadcastEvent();
        // This dereferences navigationAdapter with no null guard, unlike the steps above. Callers
        // are expected to have passed isNeedEffectCrossingEnlargement, which requires the adapter.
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
        // An event report window needs approval from both the window state and the nav status
        // manager.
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
        // Turning auto mode off also cancels any pending countdown and clears the reference, so a
        // later check sees that no timer is running.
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
        // The status manager mirrors the landscape flag, so it must be updated every time mapMode
        // changes.
        navStatusManager.setLandscape(isLandscape());
    }

    @Override
    public boolean isLandscape() {
        // mapMode 3 means landscape. The field starts at 1, so a fresh controller reports
        // portrait.
        return mapMode == 3;
    }

    @Override
    public boolean isOperation() {
        NavLogger.debug(LOG_TAG, "DiDiNavigationV2: isOperation ()");
        // This reports isAssistPaused as the operation state.
        return isAssistPaused;
    }

    @Override
    public void onDialogShow(boolean show, int dialogType, String source) {
        NavLogger.debug(LOG_TAG, "DiDiNavigationV2: onDialogShow (" + show + "," + dialogType + "," + source + ")");
        // Dialog-driven bound changes only happen in landscape. Portrait calls are ignored
        // entirely, including the navView callback.
        if (isLandscape()) {
            // While the dynamic-route or road-yaw dialog is showing, bounds are left alone so that
            // they keep that dialog's layout.
            if (windowState.isDynamicRouteShowing() || windowState.isDialogViewRoadYawShowing()) {
                NavLogger.debug(LOG_TAG, "onDialogShow, ret, cause, " + "dyn:" + windowState.isDynamicRouteShowing() + ", roadyaw:" + windowState.isDialogViewRoadYawShowing());
            } else {
                if (navView != null)  {
                    navView.onDialogShow(show, dialogType, source);
                }
                // When a dialog is showing, the top and bottom bounds come from
                // getBigViewLeft()/getBigViewRight(). When it is hidden, they return to
                // laneMarginTop and currentBottom.
                if (show) {
                    applyMapViewBounds(getSmallViewLeft(), getAverSpeedIconSize(), getBigViewLeft(), getBigViewRight());
                }
                else {
                    applyMapViewBounds(getSmallViewLeft(), getAverSpeedIconSize(),laneMarginTop, currentBottom);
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
        // Returns null when there is no adapter, so callers must handle a missing result.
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
        // With no adapter, no route change happens and the method reports false.
        return false;
    }

    @Override
    public List<TrafficEventRoutePoint> findTrafficDataByEventId(long eventId) {
        NavLogger.debug(LOG_TAG, "DiDiNavigationV2: findTrafficDataByEventId (" + eventId + ")");
        if (navigationAdapter != null) {
            return navigationAdapter.findTrafficDataByEventId(eventId);
        }
        // Returns null, not an empty list, when there is no adapter.
        return null;
    }

    @Override
    public boolean isBigViewAllowed() {
        return navStatusManager.isBigViewAllowed();
    }

    private void reset3DOffset(String source) {
        int top;
        // In landscape only allowLineOffset picks the top padding. In portrait, big mode or nav
        // end clears it and every other state uses laneTopOffset.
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
        // Unlike the public setters, this does not check navigationAdapter for null, so callers
        // must only reach it once the adapter is set.
        navigationAdapter.setMapPadding(0, 0, top, 0);
    }

    /**
     * Copies the TTS fields into VoiceBroadcastData in the constructor's argument order.
     * Reordering either side silently mixes up values.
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
     * Shows the dynamic-route panel. A true mapType == 0 argument is passed through to the view.
     */
    private void showRoute(long id, String text, int lineType, int laneType,  int iconType, long time, DynamicRouteListener.TextParam param) {
        navView.showRouteInfo(navContainer, id, text, lineType, laneType, isRouteHighlighted(), iconType, showCrossing, mapType == 0, time, param);
        // In mapMode 2 the bottom margin is recomputed as an angle offset of 179 before going full
        // screen. Other modes keep the previous currentBottom.
        if (mapMode == 2) {
            currentBottom = MapUtils.getAngleOffset(context, 179);
        }
        // fullScreen(1) runs before refreshNavView, so the redraw uses the updated bottom and
        // layout.
        fullScreen(1);
        navView.refreshNavView();
    }

    private void showRoute(long id, String text, String routeTextParam, int electronicIconType, long time) {
        navView.showRouteInfo(navContainer, isRouteHighlighted(), id, text, routeTextParam, electronicIconType,routeText, time);
        // This follows the same bottom-margin rule as the other showRoute overload.
        if (mapMode == 2) {
            currentBottom = MapUtils.getAngleOffset(context, 179);
        }
        fullScreen(1);
        navView.refreshNavView();
    }
}
