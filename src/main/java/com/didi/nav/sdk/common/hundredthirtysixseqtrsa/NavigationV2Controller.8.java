package com.didi.nav.sdk.common.hundredthirtysixseqtrsa;

import android.os.CountDownTimer;
import android.view.View;
import com.didi.map.sdk.assistant.business.AssistantManager;
import com.didi.nav.sdk.common.BaseNavigation;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.assistant.VoiceAssistantManager;
import com.didi.nav.sdk.common.navigation.contract.NavPresenter;
import com.didi.nav.sdk.common.navigation.contract.NavView;
import com.didi.nav.sdk.common.route.RouteState;
import com.didi.nav.sdk.common.state.DynamicViewState;
import com.didi.nav.sdk.common.hundredthirtysixkfhbxuvo.NavStatusManager;
import com.didi.nav.sdk.common.utils.DeviceUtils;
import com.didi.nav.sdk.common.utils.LogUtils;
import com.didi.nav.sdk.common.utils.RouteSwitchTrackUtils;
import com.didi.nav.sdk.common.utils.TextParamUtils;
import com.didi.nav.sdk.common.utils.ToastUtils;
import com.didi.nav.sdk.common.utils.TrackUtils;
import com.didi.nav.sdk.common.widget.roadcondition.RoadConditionView;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.NavigationTrafficResult;
import com.didi.navi.outer.navigation.TtsTextInfo;

/**
 * 导航中心控制类
 */
public class NavigationV2Controller extends BaseNavigation implements NavPresenter {

    public static final int STATE_NONE = 0;
    private static final String LOG_TAG = "DiDiNavigationV2";
    private static final long DEFAULT_TIMEOUT_MS = 12000L;

    private NavStatusManager bigViewState;
    private DynamicViewState windowState;
    private NavPresenter.ArriveDestinationCallback arriveDestinationListener;
    private NavPresenter.CloseCallback closeClickCallback;
    private NavView navView;
    private RouteState routeState = new RouteState();
    private String routeId = "";
    private String sourceTag = "";
    private String bizTag = "";
    private String sessionId = "";
    private NavigationAdapter.ViewMode viewMode = NavigationAdapter.ViewMode.LIGHT;
    protected NavigationAdapter navigationAdapter;
    private int mapMode = 1;
    private int lastState = -1;
    private long startTimeMs;
    private long elapsedTime = 0;
    // 切到2D全览时置为true
    private boolean isFullAllMode;
    private boolean fastNavi;
    private int defaultBottom;
    private int currentBottom;
    private int laneMarginTop;
    private int currentRouteIndex;
    private int bottomPadding;

    private boolean demoEnabled = false;
    private boolean released = false;
    private boolean carpool;
    private View.OnClickListener leftClickListener;
    private CountDownTimer countDownTimer = null;
    private NavigationTrafficResult trafficResult;
    private boolean hasPendingTts = false;
    private DynamicRouteListener.TextParam textParam;

    /**
     * 桥下/桥上切换
     *
     * @param type 1: 切到桥上, 2: 切到桥下, 3: 不切换
     */
    @Override
    public boolean switchBridge(int type) {
        LogUtils.log(LOG_TAG, "DiDiNavigationV2: switchBridge (" + type + ")");
        boolean switched = false;
        // Type 3 means no switch: nothing is switched or tracked, and false is returned. Other
        // unknown types still get tracked, but the switch result stays false.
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
            // The track value maps 1 (up to the bridge) to "2" and every other type to "1", so an
            // unknown type is logged as "1".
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
            // A zero route count is sent to tracking as a separate flag, whatever the switch
            // result.
            boolean hasRoute = navigationAdapter.getRouteCount() != 0;
            TrackUtils.track(String.valueOf(type), sessionId, hasRoute);
            TrackUtils.trackPage("10_3");
            if (switched) {
                refreshNavView(true, "switchMainRoad-" + type);
            }
        }
        return switched;
    }

    @Override
    public void showAdvantageRoute() {
        LogUtils.log(LOG_TAG, "DiDiNavigationV2: showAdvantageRoute ()");
        // Stores 3000 in lastState before the overview is shown; the value is cleared again on
        // recenter.
        setShowFullScreenTimeAtOnce(3000);
        fullScreen(1);
    }

    @Override
    public void setShowFullScreenTimeAtOnce(int duration) {
        LogUtils.log(LOG_TAG, "DiDiNavigationV2: setShowFullScreenTimeAtOnce (" + duration + ")");
        // The duration is kept in lastState, the same field that recenter resets to -1, so -1
        // means no pending duration.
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

    private void applyFullScreen(int state, boolean update, boolean isByAssistant) {
        if (navView == null || navigationAdapter == null || !isNavi()) {
            return;
        }

        // Checked before the 2D/3D switch: while the MJO view is shown, both overview and recenter
        // requests are dropped. bigViewState must be non-null here, since only navView and
        // navigationAdapter are null-checked above.
        if (bigViewState.isInMjo()) {
            LogUtils.log(LOG_TAG, "fullScreen but in mjo, ret");
            return;
        }

        // Only user-driven recenter is blocked while a dynamic dialog is open in mapMode 2;
        // assistant calls (isByAssistant true) skip this check, so a voice command can still
        // recenter over the dialog.
        if (!isByAssistant && mapMode == 2 && windowState.isDialogShowing() && state == 2) {
            LogUtils.log(LOG_TAG, "fullScreen-back, but isDynamicViewShow, ret");
            return;
        }

        if (isInModifyScene()) {
            LogUtils.log(LOG_TAG, "fullScreen but in isInModifyScene, ret");
            return;
        }

        // Only the recenter path (state 2) defers to the crossing and nav-end caches; overview
        // (state 1) is applied even while they are active.
        if (state == 2) {
            if (useCrossingCache("fullScreen-back")) {
                LogUtils.log(LOG_TAG, "fullScreen-back, but useCrossingCache, ret");
                return;
            }

            if (useNavEndCache("fullScreen-back")) {
                LogUtils.log(LOG_TAG, "fullScreen-back, but useNavEndCache, ret");
                return;
            }
        }

        // Padding is pushed before the view mode changes, so the new camera is framed with the
        // current bottom margin, not a stale one.
        if (update) {
            setMapPadding(
                    getSmallViewLeft(),
                    getAverSpeedIconSize(),
                    laneMarginTop,
                    currentBottom);
        }
        // Any state other than 1 or 2 does nothing past this point, though map padding may already
        // have been applied above.
        switch (state) {
            case 1://all
                viewMode = NavigationAdapter.ViewMode.FULL_2D;
                isFullAllMode = true;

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
                // Leaving overview clears the value stored by setShowFullScreenTimeAtOnce, so it
                // does not carry over to the next overview.
                lastState = -1;
                // With a pending TTS the recenter uses FULL_3D_NORTH instead of FULL_3D; the
                // cached viewMode and the adapter are always set to the same mode.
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
        // The bottom margin is restored before recentering, so the padding set inside
        // fullScreen(2) uses the default value.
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
        LogUtils.log(LOG_TAG, "DiDiNavigationV2: setNavigationViewBottomMargin (" + marginBottom + ")");
        LogUtils.log(LOG_TAG, "setNavigationViewBottomMargin currentBottom:" + currentBottom
                + " , defaultBottom:" + defaultBottom + ", bottomMargin:" + marginBottom);
        // Any negative value falls back to defaultBottom; zero is kept as a real margin.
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
        LogUtils.log(LOG_TAG, "DiDiNavigationV2: onCloseClick ()");
        if (navView == null) {
            return;
        }

        // Leaves the MJO view first, so the close steps below do not run while it is still
        // visible.
        if (bigViewState.isInMjo()) {
            onMjoVisibilityChanged(false);
        }

        // Dialog teardown runs only while the dialog is showing and the adapter exists. Both
        // listener types are cleared so route callbacks stop arriving after close.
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
                // Elapsed time in whole seconds since startTimeMs, for example 95400 ms gives 95.
                long duration = (System.currentTimeMillis() - startTimeMs) / 1000;
                String modetype = fastNavi ? "fast" : "normal";
                String sessionId = this.sessionId;
                RouteSwitchTrackUtils.track(type, reroutetag, ttg, sid, duration,
                        modetype,sessionId,true,textParam == null ? "" : textParam.avoidEventId, parseEventType(textParam == null ? "" : textParam.avoidEventId),TextParamUtils.toTrackParam(textParam));
            }
            // Marks navigation ended only on the dialog path; the resets and tracking below run on
            // every close where navView is non-null.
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

        // The timer is cancelled and dropped so it cannot fire after close; later closes skip this
        // step.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        TrackUtils.trackSessionEnd(sessionId);
        TrackUtils.trackPage("4");
        if (closeClickCallback != null) {
            // The caller is told last, after all local state has been reset.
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
            // The listener receives a null View, so it must not depend on its argument.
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
        LogUtils.log(LOG_TAG, "DiDiNavigationV2: onClickVoiceAssistIcon ()");

        // Returns silently when the current view state disallows the assistant; only the
        // permission case shows a toast.
        if (!bigViewState.canVoiceAssist()) {
            return;
        }

        boolean isAudioForbidden = AssistantManager.getInstance().isInVoiceViewForbidden();
        if (isAudioForbidden) {
            ToastUtils.show(context, R.string.nav_toast_voiceassist_permissionforbiden);
            return;
        }

        // Starts the assistant voice before the VoiceAssistantManager session and only after the
        // audio permission check passes.
        AssistantManager.getInstance().clickOpenVoiceAssistant();
        VoiceAssistantManager.getInstance().start(context, true);
    }

    /**
     * Pairs a TTS text with the time it was saved, so the two can be read together later.
     */
    private class RouteSwitchTts {
        TtsTextInfo ttsTextInfo;
        long savedTime;

        public RouteSwitchTts(TtsTextInfo info, long time) {
            ttsTextInfo = info;
            savedTime = time;
        }

        @Override
        public String toString() {
            return "RouteSwitchOrAvoidJamTts{" +
                    "ttsTextInfo=" + ttsTextInfo +
                    ", savedTime=" + savedTime +
                    '}';
        }
    }
}
