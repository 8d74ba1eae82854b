package com.didi.nav.sdk.common.hundredthirtysixseqtrsa;
import android.view.ViewGroup;
import com.didi.map.sdk.assistant.ui.WakeScene;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.NaviMissionListener;
import java.util.List;

public class NavigationV2Controller extends com.didi.nav.sdk.common.BaseNavigation implements NavigationContract.Presenter {
    private static final String LOG_TAG = "DiDiNavigationV2";
    private NavigationContract.NavView navView;
    private com.didi.nav.sdk.common.status.NavWidgetManager navWidget;
    private int defaultBottom;
    private int bottomPadding;
    private NavigationContract.Presenter.MessageListener messageListener;
    private com.didi.nav.sdk.common.hundredthirtysixkfhbxuvo.NavStatusManager navStatusManager;
    private com.didi.nav.sdk.common.route.RouteEventHolder routeEventHolder = new com.didi.nav.sdk.common.route.RouteEventHolder();

    private boolean fastNavi;
    private boolean isFullAllMode;

    private String eventType = "";
    private String sceneName = "";

    private int currentBottom;
    private boolean isDetailMode;
    private DynamicRouteListener.TextParam textParam;
    private ViewGroup navContainer = null;
    private String pageTag = "";
    private NavigationAdapter.ViewMode viewMode = NavigationAdapter.ViewMode.LIGHT;
    private int lastState = -1;
    private long elapsedTime = 0L;
    private boolean illegalParkingShown = false;
    private boolean isAllowRefreshWhenLightNav = false;
    private int currentRouteIndex;
    private int planMode;
    private float speedScale;
    private boolean demoEnabled = false;

    // 记录上次刷路线的时间
    private long lastRouteSwitchTime;
    /**
     * Public and mutable; it is not read or written within this controller.
     */
    public boolean routeSwitchPending = false;

    // 缓存tts播放信息及播放时间
    private RouteSwitchOrAvoidJamTts cachedTts;

    private NaviMissionListener missionListener;
    private DynamicRouteListener dynamicRouteListener;

    // 缓存的换路或避堵tts及其保存时间
    private class RouteSwitchOrAvoidJamTts {
        com.didi.navi.outer.navigation.TtsTextInfo ttsTextInfo;
        long savedTime;

        public RouteSwitchOrAvoidJamTts(com.didi.navi.outer.navigation.TtsTextInfo ttsTextInfo, long savedTime) {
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

    private DynamicRouteListener routeListener = new DynamicRouteListener() {
        @Override
        public void onRapidAutoSwitchRoute(long routeId, String msg, int type) {
            com.didi.nav.sdk.common.utils.NavLog.info("DiDiNavigationV2", "onRapidAutoSwitchRoute routeId:" + routeId + ", msg:" + msg);
            if (navView != null) {
                navView.showAutoSwitchRoute(msg, type);
            }
        }

        @Override
        public void onRapidDynamicRouteFound(long eta, String tollMoney, String chooseNewMsg, int type, int informationType) {
            com.didi.nav.sdk.common.utils.NavLog.info("DiDiNavigationV2", "onRapidDynamicRouteFound eta:" + eta + ", tollMoney:" + tollMoney
                    + ", chooseNewMsg:" + chooseNewMsg + ", information_type:" + informationType
                    + ", isInFullNav():" + isFullNav() + ", isFastNavi:" + fastNavi + " cacheTts=" + cachedTts);

            // The cached TTS is taken and cleared before any branch, so each cached prompt is
            // consumed by at most one route callback; every early return below hands it to
            // playTtsBeforeReturn instead of dropping it silently.
            final RouteSwitchOrAvoidJamTts ttsTemp = cachedTts;
            cachedTts = null;

            // Rapid routes are only handled in fast navigation with a view attached; otherwise
            // control falls through to the final prompt playback.
            if (navView != null && fastNavi) {
                if (navWidget.isPasswayDialogShow()) {
                    com.didi.nav.sdk.common.utils.NavLog.debug("DiDiNavigationV2", "onRapidDynamicRouteFound isPasswayDialogShow is true, return");
                    playTtsBeforeReturn(ttsTemp);
                    return;
                }

                eventType = "charge";

                // In full navigation the shared status manager may veto the panel; light
                // navigation shows the rapid window directly without that check.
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
                    // The switch time is stamped only after the route state is reset and the wake
                    // scene handled, just before the panel is shown.
                    lastRouteSwitchTime = System.currentTimeMillis();
                    navWidget.markShowing(1);
                    showRapidDynamicRoute(eta, tollMoney, chooseNewMsg, informationType, 0L);
                    // The shown event is kept in the holder so it can be cleared when a route is
                    // chosen.
                    routeEventHolder.set(new com.didi.nav.sdk.common.route.RouteEventHolder.RapidRouteEvent(eta, tollMoney, chooseNewMsg, informationType));
                } else {
                    handleWakeScene(WakeScene.RAPID_CHARGE, ttsTemp);
                    navWidget.markShowing(1);
                    navView.showRapidRouteWindow(navContainer, getNavInfo(), eta, tollMoney, chooseNewMsg, informationType, pageTag, 0L);
                }

                navWidget.hideOtherWidgets();
                return;
            }

            playTtsBeforeReturn(ttsTemp);
        }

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

            // Same take-and-clear as the rapid path: whichever route callback arrives first owns
            // the cached prompt, and a later callback sees null and plays nothing.
            final RouteSwitchOrAvoidJamTts ttsTemp = cachedTts;
            cachedTts = null;
            WakeScene wakeScene = com.didi.nav.sdk.common.utils.WakeSceneUtils.toWakeScene(windowType);

            // The passway dialog takes precedence; route offers are filtered before even the
            // external listener is told.
            if (navWidget.isPasswayDialogShow()) {
                com.didi.nav.sdk.common.utils.NavLog.debug("DiDiNavigationV2", "OnDynamicRouteFound isPasswayDialogShow is true, return");
                com.didi.nav.sdk.common.utils.NavTracker.trackDynamicRouteFiltered(0);
                playTtsBeforeReturn(ttsTemp);
                return;
            }

            // The external listener is notified before the light-navigation, view and status
            // filters, so it sees offers that are never shown here.
            if (dynamicRouteListener != null) {
                dynamicRouteListener.onDynamicRouteFound(textParam, type, windowType);
            }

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

            // Consistent-scene offers are suppressed in full-all mode during full navigation;
            // inconsistent-scene offers skip this filter.
            if (!isInconsistentScence) {
                if (isFullAllMode && isFullNav()) {
                    com.didi.nav.sdk.common.utils.NavTracker.trackDynamicRouteFiltered(4);
                    playTtsBeforeReturn(ttsTemp);
                    return;
                }
            }
            // The filter reason code depends on which view blocks display: 2 for high priority, 1
            // for normal, 0 otherwise.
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
            // The offered route type is remembered as the current route index before the panel is
            // shown.
            currentRouteIndex = type;

            navWidget.markShowing(1);
            resetRouteSwitchState(); // 重置RouteSwitch状态

            eventType = com.didi.nav.sdk.common.utils.WakeSceneUtils.toEventType(windowType);

            handleWakeScene(wakeScene, ttsTemp);

            lastRouteSwitchTime = System.currentTimeMillis();
            showDynamicRoute(eta, diffEda, diffJamLen, type, windowType, 0L, textParam);
            routeEventHolder.set(new com.didi.nav.sdk.common.route.RouteEventHolder.DynamicRouteEvent(type, windowType, textParam));
        }

        private void playTtsBeforeReturn(final RouteSwitchOrAvoidJamTts routeSwitchOrAvoidJamTts) {
            // Nothing is played when there is no listener or no cached prompt; the 1.5 s age check
            // only applies to a real cached entry.
            if (messageListener != null && routeSwitchOrAvoidJamTts != null) {
                com.didi.nav.sdk.common.utils.NavLog.debug(LOG_TAG, "playTtsBeforeReturnIfNeed routeSwitchOrAvoidJamTts=" + routeSwitchOrAvoidJamTts);
                // 缓存的tts超过1.5秒则不再播报
                if(System.currentTimeMillis() - routeSwitchOrAvoidJamTts.savedTime > 1500L) {
                    com.didi.nav.sdk.common.utils.NavLog.debug(LOG_TAG, "playTtsBeforeReturnIfNeed Play Tts error");
                    com.didi.map.sdk.assistant.business.AssistantTracker.trackPlayResult(1);
                    return;
                }

                messageListener.onTtsMessage(toTtsMessage(routeSwitchOrAvoidJamTts.ttsTextInfo));
            }
        }

        private void handleWakeScene(final WakeScene wakeScene, final RouteSwitchOrAvoidJamTts tts) {
            com.didi.nav.sdk.common.utils.NavLog.info("DiDiNavigationV2",
                    "wakescene=" + wakeScene + " ttsText=" + tts + " isInActive()=" + com.didi.map.sdk.assistant.business.AssistantManager.getInstance().isInActive());
            // Outside full navigation the wake scene and the prompt are both skipped here; the
            // prompt is not played as a fallback on this path.
            if(!isFullNav()) {
                com.didi.nav.sdk.common.utils.NavLog.debug(LOG_TAG,"handleWakeScene but is not fullnav , return");
                return;
            }
            if (wakeScene != null && tts != null) {
                // While the assistant is already active the scene is shown without TTS info, so
                // the cached prompt is not spoken in this case.
                if (com.didi.map.sdk.assistant.business.AssistantManager.getInstance().isInActive()) {
                    com.didi.map.sdk.assistant.business.AssistantManager.getInstance().enterWakeScene(context, "navi_page", wakeScene, null);
                    return;
                }

                final boolean watchingWakeupWord = com.didi.map.sdk.assistant.business.AssistantManager.getInstance().isWatchingWakeupWord();
                // Short-circuit: the wake window is only attempted while the wake-up word is being
                // watched; if either step fails the prompt falls back to plain playback.
                boolean success = watchingWakeupWord && showWakeSceneWindow("navi_page", false, null, wakeScene, false);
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

        @Override
        public void onRouteChoosed(final int index, final int naviType) {
            if(dynamicRouteListener != null) {
                dynamicRouteListener.onRouteChoosed(index, naviType);
            }

            // Only acts if a dynamic route panel is actually showing; the external listener has
            // already been notified either way.
            if (null == navView || !navWidget.isDynamicRouteShowing()) {
                return;
            }

            // Both rapid and dynamic events are cleared because either kind of panel may have been
            // the one showing.
            navWidget.unmarkShowing(1);

            routeEventHolder.set((com.didi.nav.sdk.common.route.RouteEventHolder.RapidRouteEvent) null);
            routeEventHolder.set((com.didi.nav.sdk.common.route.RouteEventHolder.DynamicRouteEvent) null);

            if (isFullNav()) {
                com.didi.nav.sdk.common.utils.NavLog.info("DiDiNavigationV2", "onRouteChoosed, isInFullNav currentBottom:" + currentBottom + ", defaultBottom:"
                        + defaultBottom + ", type:" + index + ", chooseType:" + naviType);
                // The best view is reset only while navigation is running, but the bottom offset
                // is always restored to its default.
                if (isRunning()) {
                    navView.resetBestView();
                }
                currentBottom = defaultBottom;

                navView.dismissRouteWindow();
                navView.restoreBottomView();
                // Full-screen mode is restored after the route window is dismissed and the bottom
                // view restored.
                fullScreen(2);

                com.didi.nav.sdk.common.utils.NavTracker.trackRouteChoosed(
                        pageTag, naviType, index, bottomPadding);

            } else {
                com.didi.nav.sdk.common.utils.NavLog.info("DiDiNavigationV2", "onRouteChoosed, in lightnavi, type:" + index + ", chooseType:" + naviType);
                navView.dismissRouteWindow();
            }
        }
    };
}
