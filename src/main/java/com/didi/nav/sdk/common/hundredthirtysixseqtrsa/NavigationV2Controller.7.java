package com.didi.nav.sdk.common.hundredthirtysixseqtrsa;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.model.MapElement;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.model.NavEndBigPictureView;
import com.didi.nav.sdk.common.navigation.contract.NavPresenter;
import com.didi.nav.sdk.common.navigation.contract.NavView;
import com.didi.nav.sdk.common.state.FrameworkManager;
import com.didi.nav.sdk.common.hundredthirtysixkfhbxuvo.NavStatusManager;
import com.didi.nav.sdk.common.utils.MapUtils;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.NaviMissionListener;
import com.didi.navi.outer.navigation.TrafficCauseInfo;
import com.didi.navi.outer.navigation.route.ChangeDestinationOption;
import java.util.List;

// One part of a larger controller class. This part handles voice commands,
// dynamic route choice, destination changes, the big picture views and the modify-destination flow.
// Members used here that are declared in other parts of the class:
// public void resetDestState()
// public void fullScreen(int i)
// public boolean isNaviMode()
// public String getRemainText()
// public String getPendingText()
// private int getAvoidType(String s)
// public void setEnableMjo(boolean z)
// public boolean isRunning()
// private void clearYawRoadState()
// private int getSmallViewLeft()
// private int getAverSpeedIconSize()
// private void onNavEndBigPictureChanged(boolean z, String s)
public class NavigationV2Controller extends com.didi.nav.sdk.common.BaseNavigation implements NavPresenter {
    private static final String TAG = "DiDiNavigationV2";

    private NavView navView;

    private com.didi.map.outer.map.Projection mapView;
    private NavView.EventListener navEventListener;
    private com.didi.nav.sdk.common.model.NavOptions navOptions = new com.didi.nav.sdk.common.model.NavOptions();
    private String routeId = "";
    private String pendingText = "";
    private String extraText = "";

    private NavPresenter.RouteChangeListener routeChangeListener;
    private NavPresenter.RouteSwitchHolder routeSwitchHolder;
    private NaviMissionListener missionListener;

    private TrafficCauseInfo trafficCauseInfo = null;

    private int destState = 0;

    private int defaultBottom;
    private int laneMarginTop;
    private int bottomPadding;
    private int currentBottom;

    private com.didi.nav.sdk.common.model.BigPictureView bigPictureView;
    private NavEndBigPictureView navEndBigPictureView;
    private String orderId = "";
    private boolean autoHideEnabled = true;
    private int mapType = 3;
    private int lastState = -1;
    private boolean illegalParkingShown = false;
    private boolean isLightMode = true;
    private boolean demoEnabled = false;
    private boolean fastNavi;
    private long startTimeMillis;

    private NavStatusManager navStatusManager;
    private FrameworkManager stateHolder;
    private DynamicRouteListener.TextParam textParam;
    private CountDownTimer countDownTimer = null;

    protected NavigationAdapter navigationAdapter;


    @Override
    public void setNavView(ViewGroup container, NavView view) {
        com.didi.nav.sdk.common.utils.NavLog.log(TAG, "DiDiNavigationV2: setCurrentNavView (" + container + "," + view + ")");
        // Traffic cause info belongs to the previous view and is dropped whenever the view
        // changes.
        trafficCauseInfo = null;
        // The old view is released and detached from the container before being replaced. Without
        // this, two views would stay stacked and the old one would keep its listeners.
        if (navView != null) {
            com.didi.nav.sdk.common.utils.NavLog.log(TAG, "setCurrentNavView  this.navView not  null remove !");
            navView.release();
            container.removeView(navView.getView());
        }
        navView = view;
        // A null view is replaced with the default view, so navView is never null after this
        // method returns.
        if (navView == null) {
            com.didi.nav.sdk.common.utils.NavLog.log(TAG, "setCurrentNavView  this.navView is null and new!");
            navView = new com.didi.nav.sdk.common.navigation.DefaultNavView(context, null);
        }
        // The order matters: init, then listener, then attach, then presenter. The view is fully
        // set up before it appears in the container and can call back.
        navView.init();
        navView.setEventListener(navEventListener);
        container.addView(navView.getView(), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        navView.setPresenter(this);
    }

    @Override
    public void playManualVoice() {
        com.didi.nav.sdk.common.utils.NavLog.log(TAG, "DiDiNavigationV2: playManualVoice ()");
        // Without an adapter no manual voice is played. Otherwise the adapter decides whether
        // playback is allowed.
        if (navigationAdapter == null) return;
        if (navigationAdapter.canPlayManualVoice()) {
            com.didi.nav.sdk.common.utils.NavHelper.playManualVoice(orderId);
        }
    }

    @Override
    public void clickIllegalParkingView() {
        com.didi.nav.sdk.common.utils.NavLog.log(TAG, "DiDiNavigationV2: clickIllegalParkingView ()");
        // The flag is cleared before the click is reported. pendingText is passed to the helper
        // and then emptied, so each pending text is reported at most once.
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

    @Override
    public void hideBigPicture(boolean clearCache, String reason) {
        com.didi.nav.sdk.common.utils.NavLog.log(TAG, "hideBigPicture, isClearCache:" + clearCache + ", source:" + reason);
        // Clearing the cache drops the stored view even when navView is null, so a later show
        // cannot reuse stale content.
        if (clearCache) {
            bigPictureView = null;
        }
        // Without a view there is nothing to dismiss, and the refresh is skipped too.
        if (navView == null) return;

        navView.dismissBigPicture();
        refreshBigPicture(false, clearCache);
    }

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
        // The layout is always reset, with the next-lane ratio set to 0. State change, dismissal
        // and the change callback happen only when the end big picture is actually showing, so
        // repeated calls do not send repeated callbacks.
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

    @Override
    public void quitModifyDest() {
        com.didi.nav.sdk.common.utils.NavLog.log(TAG, "DiDiNavigationV2: quitModifyDest ()");
        //退出修改导航
        navStatusManager.changeState(0, "quitModifyDest");
        // Leaving modify-destination returns the status to 0 and restores the MJO setting stored
        // in stateHolder, undoing the setEnableMjo(false) done when entering.
        setEnableMjo(stateHolder.isEnableMjo());

        // Margins are restored only while navigation runs. Otherwise the view layout is left as it
        // is.
        if (isRunning()) {
            updateViewMargins(getSmallViewLeft(), getAverSpeedIconSize(), laneMarginTop, currentBottom);
        }
    }

    @Override
    public boolean voiceEnterModifyDest() {
        com.didi.nav.sdk.common.utils.NavLog.log(TAG, "DiDiNavigationV2: voiceEnterModifyDest ()");
        if (navView == null) return false;
        if (navigationAdapter == null) return false;
        com.didi.nav.sdk.common.utils.NavLog.log(TAG, "voiceEnterModifyDest getCurStateName:" + navStatusManager.getCurStateName());
        // Entering the modify-destination flow is refused while destState is 1, 2 or 3. Any other
        // value, including the initial 0, lets the voice command through, and only then is true
        // returned.
        if (destState != 1 && destState != 3 && destState != 2) {
            enterModifyDest();
            return true;
        }
        return false;
    }

    private void enterModifyDest() {
        setEnableMjo(false);
        stateHolder.dismissWindows();
        clearYawRoadState();
        // An end-of-navigation big picture still on screen is hidden first, keeping its cache, so
        // the modify view is not drawn over it and the status manager leaves that state before
        // changing again.
        if (navStatusManager.isNavEndBigPictureShowing()) {
            hideNavEndBigPicture(false, "innerEnterModifyDest");
        }
        // A pending route choice is cancelled before leaving. A routeId of "charge" marks a
        // fast-road offer, anything else a dynamic-route offer, so the matching cancel is sent to
        // the view.
        if (stateHolder.hasPendingRouteChoice()) {
            if (TextUtils.equals("charge", routeId)) {
                voiceCancelFastRoad();
            } else {
                voiceCancelDynamicRoute();
            }
        }

        // Destination state is reset only after the windows, yaw state and pending choices are
        // cleared, and before the new state is applied, so the new state starts from a clean
        // value.
        resetDestState();

        // The target state depends on whether POI selection or a mission is active: 5 in that
        // case, otherwise 4. updateDestState below always receives 4 either way.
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

    @Override
    public void chooseDynamicRoute(final String ttsText) {
        com.didi.nav.sdk.common.utils.NavLog.log(TAG, "DiDiNavigationV2: chooseDynamicRoute (" + ttsText + ")");
        if (navigationAdapter == null) return;
        navigationAdapter.setDynamicRouteChosen(true);
        com.didi.nav.sdk.common.utils.NavHelper.onEvent("6_2");
        // The mode is read once for the tracker. isNaviMode is asked again below to decide the
        // full-screen switch.
        final String mode = isNaviMode() ? "navi" : "light";
        // Elapsed time is sent in whole seconds, truncated. For example, 125400 ms since
        // startTimeMillis is reported as 125. A null textParam is reported as an empty avoid-event
        // id.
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
                getAvoidType(textParam == null ? "" : textParam.avoidEventId),
                com.didi.nav.sdk.common.utils.TextParamUtils.getEventInfo(textParam)
        );

        // Only in navi mode does the screen return to full-screen mode 2 after the choice. Light
        // mode keeps its layout.
        if (isNaviMode()) {
            fullScreen(2);
        }
    }

    @Override
    public void cancelDynamicRoute(final String ttsText) {
        com.didi.nav.sdk.common.utils.NavLog.log(TAG, "DiDiNavigationV2: cancelDynamicRoute (" + ttsText + ")");
        if (navigationAdapter == null) return;
        navigationAdapter.setDynamicRouteChosen(false);
        // Same tracking as chooseDynamicRoute, with the other event code and with the chosen flag
        // set to false.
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
                getAvoidType(textParam == null ? "" : textParam.avoidEventId),
                com.didi.nav.sdk.common.utils.TextParamUtils.getEventInfo(textParam)
        );

        if (isNaviMode()) {
            fullScreen(2);
        }
    }

    @Override
    public void switchToYawRoadType(boolean needDetour) {
        com.didi.nav.sdk.common.utils.NavLog.log(TAG, "DiDiNavigationV2: switchToYawRoadType (" + needDetour + ")");
        if (navigationAdapter == null) return;
        // The state holder is moved to state 2 and the current option is cleared before the
        // adapter switches the road, so the switch does not run with stale options.
        stateHolder.setState(2);
        navOptions.setOption((com.didi.nav.sdk.common.model.NavOptions.Option) null);
        navigationAdapter.switchYawRoad(needDetour);
    }

    @Override
    public void jumpToPay(final String ttsText) {
        com.didi.nav.sdk.common.utils.NavLog.log(TAG, "DiDiNavigationV2: jumpToPay (" + ttsText + ")");
        // Yaw state is cleared and the map is prepared before the pay page opens, since navigation
        // leaves the foreground here.
        clearYawRoadState();
        MapUtils.prepareForJump(context);
        com.didi.nav.sdk.common.utils.NavHelper.openPayPage(context, orderId, ttsText);
    }


    /**
     * Holds a TTS text together with the time it was stored, so its age can be judged later.
     * toString prints it under the RouteSwitchOrAvoidJamTts name.
     */
    private class SavedTtsText {
        com.didi.navi.outer.navigation.TtsTextInfo ttsTextInfo;
        long savedTime;

        public SavedTtsText(com.didi.navi.outer.navigation.TtsTextInfo ttsTextInfo, long savedTime) {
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
}
