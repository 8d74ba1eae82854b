package com.didi.nav.sdk.common.hundredthirtysixseqtrsa;

import android.os.CountDownTimer;
import android.view.View;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.sdk.assistant.AssistantOptions;
import com.didi.map.sdk.assistant.business.VoiceAssistant;
import com.didi.map.sdk.assistant.ui.VoiceCard;
import com.didi.map.sdk.assistant.ui.WakeScene;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.NavigationAdapter.ViewMode;
import com.didi.nav.sdk.common.NavigationBase;
import com.didi.nav.sdk.common.assistant.AssistantCallback;
import com.didi.nav.sdk.common.assistant.VoiceAssistQuitEvent;
import com.didi.nav.sdk.common.mode.VectorMode;
import com.didi.nav.sdk.common.hundredthirtysixkfhbxuvo.NavStatusManager;
import com.didi.nav.sdk.common.state.WindowStateManager;
import com.didi.nav.sdk.common.utils.DynamicRouteManager;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.utils.TtsUtils;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.NaviRouteParam;
import com.didi.navi.outer.navigation.TtsTextInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

// Navigation controller; this part handles the voice assistant card, view modes,
// line margins, full screen view bounds and route start.
public class NavigationV2Controller extends NavigationBase implements NavigationApi.NavigationControl {
    private static final long REFRESH_DELAY_MS = 12000;

    public static final int LANE_STATE_HIDDEN = 0;
    public static final int LANE_STATE_SHOW_FIXED = 2;

    private int laneMarginTop;
    private int currentBottom;
    private int defaultBottom;
    private int marginRight;
    private int baseTopMargin;
    private List<DidiMap.ViewBounds> fullScreenViewBounds;
    private int fullScreenLeft;
    private int fullScreenEdgeTop;
    private int baseFullScreenTop;
    private int cameraZoom;
    private int cameraTilt;
    private int cameraBearing;
    private int bigBottom;
    private int bigInfoLeft;
    private int bigInfoTop;
    private int bigInfoRight;
    private int bigInfoExtra;
    private List<DidiMap.ViewBounds> bigInfoViewBounds;
    private boolean isDisplayingEta = false;
    private ArrayList<NavigationApi.NavigationControl.EnlargeListener> enlargeListeners;
    private NavigationApi.NavigationControl.ArriveDestinationListener arriveDestinationListener;
    private String stateTag = "";
    private int clearData = 0;
    private int navStatus = 0;
    private String speechText = "";
    private ViewMode viewMode = ViewMode.LIGHT;
    private int lastState = -1;
    private CountDownTimer countDownTimer = null;
    private List<LatLng> routePoints;
    private DynamicRouteListener.TextParam textParam;
    private int bigModeTopMargin;
    private View.OnClickListener quickSettingListener;
    private VectorMode vectorMode;
    private boolean isAssistPaused;
    private boolean hasPendingTts = false;
    private DynamicRouteManager dynamicRouteManager;
    public boolean rerouteRequested = false;
    private int avoidJamState;
    private NavigationApi.NavigationPageView navView;
    private int jamLevel;
    private boolean isFullAllMode;
    protected NavigationAdapter navigationAdapter;
    private NavStatusManager navStatusManager;
    private WindowStateManager windowStateManager;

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
        setVoiceAssistActive(true);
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
        // With a dialog showing or the big view allowed, the view mode is left as it is; FULL_2D
        // is also kept, and only other modes move to a 3D mode.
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
        // Margins are applied after onCardReady so that the card layout is in place; while the
        // card is open, the big view left and right take the top and bottom slots.
        if (needsMarginUpdate()) {
            applyMargins(getSmallViewLeft(), getAverSpeedIconSize(), getBigViewLeft(), getBigViewRight());
        }
        return true;
    }

    /**
     * Called when the card reports a result: it ends the voice scene, posts VoiceAssistQuitEvent
     * and then restores MJO and margins when the big view is not allowed.
     */
    private void handleVoiceAssistQuit(int result) {
        if (navigationAdapter == null || navView == null) {
            return;
        }
        setVoiceAssistActive(false);
        VoiceAssistant.getInstance().quitVoiceScene(result, quitReason);
        navView.refresh();
        EventBus.getDefault().post(new VoiceAssistQuitEvent());
        if (!isBigViewAllowed()) {
            setEnableMjo(windowStateManager.isBigViewVisible());
            if (needsMarginUpdate()) {
                // The lane top and current bottom from setLineMargins replace the big view values
                // used while the card was open.
                applyMargins(getSmallViewLeft(), getAverSpeedIconSize(), laneMarginTop, currentBottom);
            }
        }
        // The voice view comes back only when the assistant is still active, not paused and not in
        // FULL_2D; either quit check is enough.
        if (navStatusManager.isVoiceAssistActive() && !isAssistPaused && !isFullAllMode) {
            if (canQuitVoiceView("onQuitVoiceAssistView")) {
                navView.setVoiceViewShown(true);
            } else if (canQuitByMap("onQuitVoiceAssistView")) {
                navView.setVoiceViewShown(true);
            }
        }
    }

    @Override
    public void resumeVoiceAssist(String scene) {
        NavLog.d("DiDiNavigationV2", "DiDiNavigationV2: resumeVoiceAssist (" + scene + ")");
        if (!navStatusManager.isMjoVisible()) {
            NavLog.e("DiDiNavigationV2", "resumeVoiceAssist failed for isMJOVisible");
            return;
        }
        // The scene resumes only while the road yaw dialog view is showing.
        if (!windowStateManager.isDialogViewRoadYawShowing()) {
            NavLog.e("DiDiNavigationV2", "resumeVoiceAssist failed for not allow");
            return;
        }
        VoiceAssistant.getInstance().resumeVoiceScene(scene);
    }

    @Override
    public void pauseQuitVoiceAssistView() {
        NavLog.d("DiDiNavigationV2", "DiDiNavigationV2: pauseQuitVoiceAssistView ()");
        if (navigationAdapter == null || navView == null) {
            return;
        }
        // This does nothing unless a POI select or mission state is current.
        if (!navStatusManager.isPoiSelectOrMission()) {
            return;
        }
        setVoiceAssistActive(false);
        if (isBigViewAllowed()) {
            setEnableMjo(false);
        } else {
            setEnableMjo(windowStateManager.isBigViewVisible());
        }
        navView.refresh();
        // The lane view is fixed in full screen only when the one key report window is not
        // covering it.
        if (!navStatusManager.isOneKeyReportShowing()) {
            fullScreen(LANE_STATE_SHOW_FIXED);
        }
    }

    @Override
    public void onClickQuickSetting() {
        NavLog.d("DiDiNavigationV2", "DiDiNavigationV2: onClickQuickSetting ()");
        if (quickSettingListener != null) {
            // The listener gets a null view because there is no clicked view to pass.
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
        // Each enlarge listener gets the same visibility flag as the traffic layer, in list order.
        if (enlargeListeners != null) {
            Iterator<NavigationApi.NavigationControl.EnlargeListener> listeners = enlargeListeners.iterator();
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

    @Override
    public void setLineMargins(int settingTop, int bottom, int right, int jamLevelValue) {
        NavLog.d("DiDiNavigationV2", "DiDiNavigationV2: setLineMargins (" + settingTop + "," + bottom + "," + right + "," + jamLevelValue + ")");
        if (navigationAdapter == null) {
            return;
        }
        // defaultBottom and currentBottom both start from the given bottom; currentBottom is the
        // value later passed to applyMargins.
        defaultBottom = bottom;
        marginRight = right;
        laneMarginTop = settingTop;
        jamLevel = jamLevelValue;
        currentBottom = bottom;
        NavLog.d("DiDiNavigationV2", "setLineMarginBottom currentBottom:" + currentBottom + " , defaultBottom:" + defaultBottom);
        applyMargins(getSmallViewLeft(), getAverSpeedIconSize(), laneMarginTop, currentBottom);
        scheduleViewRefresh("setLineMargins");
        // baseTopMargin is copied after applyMargins and the refresh are scheduled, and keeps the
        // top value from this call.
        baseTopMargin = laneMarginTop;
    }

    @Override
    public void initFullScreenViewBounds(List<DidiMap.ViewBounds> viewBoundsList, int left, int topMargin, int zoom, int tilt, int bearing) {
        NavLog.d("DiDiNavigationV2", "DiDiNavigationV2: initFullScreenViewBounds (" + viewBoundsList + "," + left + "," + topMargin + "," + zoom + "," + tilt + "," + bearing + ")");
        fullScreenViewBounds = viewBoundsList;
        fullScreenLeft = left;
        fullScreenEdgeTop = topMargin;
        cameraZoom = zoom;
        cameraTilt = tilt;
        cameraBearing = bearing;
        // fullScreenEdgeTop and baseFullScreenTop both start from topMargin; these are only stored
        // here, and the bounds list is kept as passed.
        baseFullScreenTop = topMargin;
    }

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
        // The big view state is pushed after startNavigation so the new session begins with the
        // current window state.
        navigationAdapter.setBigViewVisible(windowStateManager.isBigViewVisible());
        // A null route param, as sent by startNavigationWithStatus, keeps the status already set
        // instead of resetting it to 0.
        if (routeParam != null) {
            navStatus = 0;
            if (hasStateTag()) {
                navView.setNavStatus(navStatus);
            } else {
                navView.setNavStatus(navStatus);
            }
        }
        // The dynamic route manager is created once and reused on later starts.
        if (dynamicRouteManager == null) {
            dynamicRouteManager = new DynamicRouteManager();
        }
        return true;
    }

    @Override
    public boolean startNavigationWithStatus(int status) {
        NavLog.d("DiDiNavigationV2", "DiDiNavigationV2: startNav (" + status + ")");
        // The status is set before startNav, and because startNav gets a null route it keeps this
        // status; this method always returns false.
        navStatus = status;
        startNav((NaviRouteParam) null);
        // With status 1, speechText is spoken after navigation starts.
        if (status == 1) {
            TtsUtils.speak(speechText);
        }
        return false;
    }

    @Override
    public void setNavigationModel(ViewMode viewModeParam) {
        NavLog.d("DiDiNavigationV2", "DiDiNavigationV2: setNavigationModel (" + viewModeParam + ")");
        // The one argument form always shows the window and clears traffic data.
        setNavigationModel(viewModeParam, true);
    }

    @Override
    public void setNavigationModel(ViewMode viewModeParam, boolean showWindow) {
        NavLog.d("DiDiNavigationV2", "DiDiNavigationV2: setNavigationModel (" + viewModeParam + "," + showWindow + ")");
        if (navigationAdapter == null) {
            return;
        }
        // A status of -1 notifies the arrive listener before the new mode is stored, and the mode
        // change still goes ahead afterwards.
        if (navStatus == -1) {
            if (arriveDestinationListener != null) {
                arriveDestinationListener.onArriveDestination();
            }
        }
        viewMode = viewModeParam;
        // FULL_3D_NORTH is the only mode that sets this flag, and any other mode clears it;
        // showVoiceAssistCard reads it to choose between FULL_3D_NORTH and FULL_3D.
        hasPendingTts = viewModeParam == ViewMode.FULL_3D_NORTH;
        if (hasStateTag() && navView != null && showWindow) {
            navView.setTopBarVisible(false, -1, true);
            navView.setBottomBarVisible(false, -1, true);
        }
        if (showWindow) {
            clearTrafficData(false);
        }
        // The map view bounds are applied before the adapter switches to FULL_2D, so the new mode
        // starts with those bounds.
        if (viewModeParam == ViewMode.FULL_2D) {
            applyMapViewBounds();
        }
        navigationAdapter.setViewMode(viewModeParam);
        logModeChange("setNavigationModel-" + viewModeParam);
        resetNavView();
        // isFullAllMode is set here and never cleared in this class, so once FULL_2D has been
        // chosen the voice view is not shown again when the assistant quits.
        if (viewModeParam == ViewMode.FULL_2D) {
            isFullAllMode = true;
        }
    }

    @Override
    public void changeToLightNav() {
        NavLog.d("DiDiNavigationV2", "DiDiNavigationV2: changeToLightNav ()");
        // vectorMode is cleared even when the adapter or view is missing and the rest is skipped.
        vectorMode = null;
        if (navigationAdapter == null || navView == null) {
            return;
        }
        setNavigationModel(ViewMode.LIGHT);
        // The status is pushed again after the LIGHT mode change so the view matches it.
        navView.setNavStatus(navStatus);
    }

    /**
     * A TTS text stored with the time it was saved.
     */
    private class RouteTtsEntry {
        long savedTime;
        TtsTextInfo ttsTextInfo;

        public RouteTtsEntry(TtsTextInfo text, long time) {
            this.ttsTextInfo = text;
            this.savedTime = time;
        }

        @Override
        public String toString() {
            return "RouteSwitchOrAvoidJamTts{ttsTextInfo=" + ttsTextInfo + ", savedTime=" + savedTime + '}';
        }
    }
}
