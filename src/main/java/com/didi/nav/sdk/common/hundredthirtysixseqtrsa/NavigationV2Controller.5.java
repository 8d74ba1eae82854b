package com.didi.nav.sdk.common.hundredthirtysixseqtrsa;

import android.content.Context;
import android.os.CountDownTimer;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.BaseNavigation;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.model.NavRouteInfo;
import com.didi.nav.sdk.common.model.NavStatistics;
import com.didi.nav.sdk.common.navigation.contract.INavigation;
import com.didi.nav.sdk.common.navigation.contract.INavigationView;
import com.didi.nav.sdk.common.hundredthirtysixkfhbxuvo.NavStatusManager;
import com.didi.nav.sdk.common.state.NavStatusTracker;
import com.didi.nav.sdk.common.utils.ContextHelper;
import com.didi.nav.sdk.common.utils.DisplayUtils;
import com.didi.nav.sdk.common.utils.MapHelper;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.utils.NavTracker;
import com.didi.nav.sdk.common.utils.ToastHelper;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.outer.navigation.NavigationStateWrapper;
import com.didi.navi.outer.navigation.TtsTextInfo;
import com.didi.navi.outer.navigation.listener.NavigationRequestStateListener;

public class NavigationV2Controller extends BaseNavigation implements INavigation {
    public static final int MAP_MODE_FOLLOW = 2;
    private int secondaryEntryMode;
    private int primaryEntryMode;
    private INavigation.NavCloseCallback navCloseCallback;
    private INavigation.NavTtsCallback navTtsCallback;
    private NavSpeedInfo speedInfo;
    private INavigationView navigationView;
    private long recordTime;
    private INavigation.EtaEdaInfoCallback etaEdaInfoCallback;
    private NaviPoi naviPoi;
    private INavigation.CloseClickCallback closeClickCallback;
    private NavRouteInfo routeInfo;
    private boolean started;
    private boolean paused;
    private NavStatistics navStatistics = new NavStatistics();
    private boolean routeReady = false;
    private String routeId = "";
    private int eventCount = 0;
    private int nextPointIndex = -1;
    private NavigationAdapter.ViewMode viewMode = NavigationAdapter.ViewMode.LIGHT;
    private int currentIndex = -1;
    private boolean autoRestoreOnMove = false;
    private boolean routeRequested = false;
    private CountDownTimer restoreTimer = null;
    private StringBuilder speedLog = new StringBuilder();
    private String lastSpeedText = "-103";
    private StringBuilder distanceLog = new StringBuilder();
    private int lastDistanceValue = -101;
    private String lastDistanceText = "-102";

    /**
     * This pairs a TTS text with the time it was saved.
     */
    private class RouteSwitchOrAvoidJamTts {
        TtsTextInfo ttsTextInfo;
        long savedTime;

        public RouteSwitchOrAvoidJamTts(TtsTextInfo ttsTextInfo,
                long savedTime) {
            this.ttsTextInfo = ttsTextInfo;
            this.savedTime = savedTime;
        }

        @Override
        public String toString() {
            return "RouteSwitchOrAvoidJamTts{ttsTextInfo=" + ttsTextInfo + ", savedTime="
                    + savedTime + "}";
        }
    }
    public boolean isRequestLoading = false;
    private NavigationRequestStateListener navigationRequestStateListener = new NavigationRequestStateListener() {
        @Override
        public void onBegin(NavigationStateWrapper wrapper) {
            NavLog.d("DiDiNavigationV2",
                    "navigationRequestStateListener--onBegin");
            // With no view attached, a begin event is dropped completely, so isRequestLoading
            // stays false even though a request is running.
            if (wrapper != null && NavigationV2Controller.this.navigationView != null) {
                int type = wrapper.getType();
                boolean highlighted = NavigationV2Controller.this.isEntryHighlighted();
                // types 1 and 2 drive the primary entry, types 3 and 4 the secondary one; mode 3 marks loading
                if (type != 1 && type != 2) {
                    // Types 1 and 2 go to the primary entry and only types 3 and 4 to the
                    // secondary one; any other type changes no entry but still calls
                    // onRequestBegin and sets the loading flag.
                    if ((type == 3 || type == 4) && NavigationV2Controller.this.navigationView.isSecondaryEntryShown()) {
                        // Mode 3 is the loading look; restoreEntries later puts the entry back to
                        // mode 1 or 2 from the stored mode fields.
                        NavigationV2Controller.this.navigationView.updateSecondaryEntry(true, 3, highlighted);
                    }
                } else if (NavigationV2Controller.this.navigationView.isPrimaryEntryShown()) {
                    NavigationV2Controller.this.navigationView.updatePrimaryEntry(true, 3, highlighted);
                }
                NavigationV2Controller.this.navigationView.onRequestBegin();
                NavigationV2Controller.this.isRequestLoading = true;
            }
        }

        @Override
        public void onFinish(NavigationStateWrapper wrapper) {
            NavLog.d("DiDiNavigationV2",
                    "navigationRequestStateListener--onFinish");
            // The loading flag is cleared and the view told before the entry is restored, so the
            // finish, cancel and timeout paths all leave isRequestLoading false.
            resetLoading();
            handleFinish(wrapper);
        }

        @Override
        public void onCancel(NavigationStateWrapper wrapper) {
            NavLog.d("DiDiNavigationV2",
                    "navigationRequestStateListener--onCancel");
            resetLoading();
            handleCancel(wrapper);
        }

        @Override
        public void onTimeout(NavigationStateWrapper wrapper) {
            NavLog.d("DiDiNavigationV2",
                    "navigationRequestStateListener--onTimeout");
            // A timeout shows a toast and is then treated like a cancel, which means entries are
            // restored without any check of an error code.
            ToastHelper.show(NavigationV2Controller.this.context,
                    "\u8bf7\u6c42\u8d85\u65f6\uff0c\u7a0d\u540e\u518d\u8bd5");
            resetLoading();
            handleCancel(wrapper);
        }

        private void handleFinish(NavigationStateWrapper wrapper) {
            if (wrapper != null && NavigationV2Controller.this.navigationView != null) {
                int errorCode = wrapper.getErrorCode();
                int type = wrapper.getType();
                // An error code of 0 means success; the entry then keeps its loading mode from
                // onBegin, and it is up to other code to update it.
                if (errorCode != 0) {
                    // Error 90001 is the only code that gets its own toast; every nonzero code
                    // still restores the entry.
                    if (errorCode == 90001) {
                        ToastHelper.show(NavigationV2Controller.this.context,
                                "\u7f51\u7edc\u6545\u969c\uff0c\u7a0d\u540e\u518d\u8bd5");
                    }
                    restoreEntries(type);
                }
            }
        }

        private void handleCancel(NavigationStateWrapper wrapper) {
            if (wrapper != null && NavigationV2Controller.this.navigationView != null) {
                restoreEntries(wrapper.getType());
            }
        }

        // Only modes 1 and 2 are restored. If the stored mode for that entry is anything else, the
        // entry stays in loading mode 3 after the request ends.
        private void restoreEntries(int type) {
            boolean highlighted = NavigationV2Controller.this.isEntryHighlighted();
            // This uses the same type split as onBegin, so an entry is only restored if its type
            // could have put it into loading.
            if (type != 1 && type != 2) {
                if ((type == 3 || type == 4) && NavigationV2Controller.this.navigationView.isSecondaryEntryShown()) {
                    if (NavigationV2Controller.this.secondaryEntryMode == 1) {
                        NavigationV2Controller.this.navigationView.updateSecondaryEntry(true, 1, highlighted);
                    }
                    if (NavigationV2Controller.this.secondaryEntryMode == 2) {
                        NavigationV2Controller.this.navigationView.updateSecondaryEntry(true, 2, highlighted);
                    }
                }
            } else if (NavigationV2Controller.this.navigationView.isPrimaryEntryShown()) {
                if (NavigationV2Controller.this.primaryEntryMode == 1) {
                    NavigationV2Controller.this.navigationView.updatePrimaryEntry(true, 1, highlighted);
                }
                if (NavigationV2Controller.this.primaryEntryMode == 2) {
                    NavigationV2Controller.this.navigationView.updatePrimaryEntry(true, 2, highlighted);
                }
            }
        }

        private void resetLoading() {
            NavigationV2Controller.this.isRequestLoading = false;
            if (NavigationV2Controller.this.navigationView != null) {
                NavigationV2Controller.this.navigationView.onRequestEnd();
            }
        }
    };
    private boolean useSdkDefaultEda = true;
    protected NavigationAdapter navigationAdapter;
    private ContextHelper contextHelper;
    private MapHelper mapHelper;
    private final int offsetPx;
    private NavStatusManager statusManager;
    private NavStatusTracker statusTracker;

    public NavigationV2Controller(Context context, DidiMap map,
            NavigationParams params,
            MapHelper mapHelper) {
        super(context);
        navigationAdapter = new NavigationAdapter(context, map, params);
        contextHelper = new ContextHelper(context);
        this.mapHelper = mapHelper;
        // This is the offset in pixels for 73.97959 dp on the current screen density, computed
        // once; at density 2.0 that is about 148 px.
        offsetPx = DisplayUtils.dpToPx(context, 73.97959F);
        statusManager = new NavStatusManager();
        statusTracker = new NavStatusTracker();
        NavLog.d("DiDiNavigationV2",
                new StringBuffer().append("DiDiNavigationV2: DiDiNavigationV2 (").append(context).append(",")
                .append(map).append(",").append(params).append(",").append(mapHelper)
                .append(")").toString());
    }

    @Override
    public boolean getNavigationRequestLoadingStatus() {
        NavLog.d("DiDiNavigationV2",
                "DiDiNavigationV2: getNavigationRequestLoadingStatus ()");
        // Reflects onBegin/onFinish/onCancel/onTimeout; it stays false if no view was attached
        // when the request began.
        return isRequestLoading;
    }

    /**
     * This constructor builds its own MapHelper from the same context and map; its log line comes
     * after the one from the delegated constructor.
     */
    public NavigationV2Controller(Context context, DidiMap map,
            NavigationParams params) {
        this(context, map, params,
                new MapHelper(context, map));
        NavLog.d("DiDiNavigationV2",
                new StringBuffer().append("DiDiNavigationV2: DiDiNavigationV2 (").append(context).append(",")
                .append(map).append(",").append(params).append(")").toString());
    }

    public void clearData(boolean clearRoute) {
        NavLog.d("DiDiNavigationV2",
                new StringBuffer().append("DiDiNavigationV2: clearData (").append(clearRoute).append(")").toString());
        // When clearRoute is false, the route info is kept and only the per-session display state
        // is reset.
        if (clearRoute) {
            routeInfo = null;
        }
        speedInfo = null;
        // These sentinels (-101, "-102", "-103") are the same as the field initialisers, so after
        // a clear the next real value never equals the cached one and gets recorded.
        lastDistanceValue = -101;
        lastDistanceText = "-102";
        lastSpeedText = "-103";
        // Buffered speed text is flushed to the log once and then emptied, so every navigation
        // session logs its own batch.
        StringBuilder speedLog = this.speedLog;
        if (speedLog != null && speedLog.length() > 0) {
            NavLog.d("DiDiNavigationV2",
                    "onShowSpeedIcon speed:" + this.speedLog.toString());
            StringBuilder speedBuffer = this.speedLog;
            speedBuffer.delete(0, speedBuffer.length());
        }
        StringBuilder distanceLog = this.distanceLog;
        if (distanceLog != null && distanceLog.length() > 0) {
            NavLog.d("DiDiNavigationV2",
                    "onSetDistanceToNextEvent distance " + this.distanceLog.toString());
            StringBuilder distanceBuffer = this.distanceLog;
            distanceBuffer.delete(0, distanceBuffer.length());
        }
        // Full-route and detail modes are left here, and clearRoute is passed on so those exits
        // know whether the route is being dropped.
        if (statusManager.isFullRouteMode()) {
            exitFullRouteMode(clearRoute, "clearData");
        }
        if (statusManager.isDetailMode()) {
            exitDetailMode(clearRoute, "clearData");
        }
    }

    /**
     * Any running timer is cancelled first so that only one countdown can switch the map back;
     * calling this again restarts the wait for the full duration.
     */
    private void startRestoreTimer(long duration) {
        CountDownTimer timer = restoreTimer;
        if (timer != null) {
            timer.cancel();
        }
        restoreTimer = null;
        // switches the map back to follow mode once the countdown runs out
        restoreTimer = new CountDownTimer(duration, 1000L) {
            @Override
            public void onFinish() {
                // The mode switch is skipped if navigation ended during the countdown, so a late
                // timer cannot force follow mode on the map.
                if (NavigationV2Controller.this.navigationAdapter != null
                        && NavigationV2Controller.this.isNavigating()) {
                    // Mode 2 is MAP_MODE_FOLLOW.
                    NavigationV2Controller.this.setMapMode(2);
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {}
        }.start();
    }

    @Override
    public void onMapOperation(boolean moved) {
        // A user drag while navigation is started leaves full-route mode and is tracked with exit
        // reason "9".
        if (started && moved && statusManager.isFullRouteMode()) {
            exitFullRouteMode(false, "onMapOperation-MOVR");
            NavTracker.trackExit("9");
        }
        if (started && moved && statusManager.isDetailMode()) {
            exitDetailMode(false, "onMapOperation-MOVR");
        }
        // Moving the map cancels a pending auto-restore, so the countdown cannot snap the view
        // back while the user is panning.
        if (isRestoreTimerEnabled() && moved && restoreTimer != null) {
            NavLog.d("DiDiNavigationV2",
                    "remove timer for onMapOperation");
            restoreTimer.cancel();
            restoreTimer = null;
        }
        // When autoRestoreOnMove is set, a move brings follow mode back straight away and skips
        // the timer.
        if (started && moved && autoRestoreOnMove && followController != null && isNavigating()) {
            restoreFollowMode();
        }
    }

    @Override
    public void setGuidelineDest(LatLng lng) {
        NavLog.d("DiDiNavigationV2",
                new StringBuffer().append("DiDiNavigationV2: setGuidelineDest (").append(lng).append(")").toString());
        // The field is read into a local once so the null check and the call use the same
        // reference; if there is no adapter, the call does nothing.
        NavigationAdapter navigationAdapter = this.navigationAdapter;
        if (navigationAdapter == null) {
            return;
        }
        navigationAdapter.setGuidelineDest(lng);
    }

    @Override
    public boolean isNavigationStarted() {
        // Returns false, not an exception, when no adapter is present.
        NavigationAdapter navigationAdapter = this.navigationAdapter;
        if (navigationAdapter == null) {
            return false;
        }
        return navigationAdapter.isNavigationStarted();
    }

    @Override
    public void setNavTtsCallback(INavigation.NavTtsCallback navTtsCallback) {
        NavLog.d("DiDiNavigationV2",
                new StringBuffer().append("DiDiNavigationV2: setNavTtsCallback (").append(navTtsCallback).append(")").toString());
        this.navTtsCallback = navTtsCallback;
    }

    @Override
    public void setNavCloseCallback(INavigation.NavCloseCallback navCloseCallback) {
        NavLog.d("DiDiNavigationV2",
                new StringBuffer().append("DiDiNavigationV2: setNavCloseCallback (").append(navCloseCallback).append(")").toString());
        this.navCloseCallback = navCloseCallback;
    }

    @Override
    public void setEtaEdaInfoCallback(INavigation.EtaEdaInfoCallback etaEdaInfoCallback) {
        NavLog.d("DiDiNavigationV2",
                new StringBuffer().append("DiDiNavigationV2: setEtaEdaInfoCallback (").append(etaEdaInfoCallback)
                .append(")").toString());
        this.etaEdaInfoCallback = etaEdaInfoCallback;
    }

    @Override
    public void setCloseClickCallBack(INavigation.CloseClickCallback closeClickCallback) {
        NavLog.d("DiDiNavigationV2",
                new StringBuffer().append("DiDiNavigationV2: setCloseClickCallBack (").append(closeClickCallback)
                .append(")").toString());
        this.closeClickCallback = closeClickCallback;
    }

    @Override
    public void forcePassNext() {
        NavLog.d("DiDiNavigationV2",
                "DiDiNavigationV2: forcePassNext ()");
        NavigationAdapter navigationAdapter = this.navigationAdapter;
        if (navigationAdapter == null) {
            return;
        }
        navigationAdapter.forcePassNext();
    }

    @Override
    public void sendActionToNG(int action) {
        NavLog.d("DiDiNavigationV2",
                new StringBuffer().append("DiDiNavigationV2: sendActionToNG (").append(action).append(")").toString());
        NavigationAdapter navigationAdapter = this.navigationAdapter;
        if (navigationAdapter == null) {
            return;
        }
        navigationAdapter.sendActionToNG(action);
    }

    @Override
    public void setParallelOffRouteEnable(boolean enable) {
        NavLog.d("DiDiNavigationV2",
                new StringBuffer().append("DiDiNavigationV2: setParallelOffRouteEnable (").append(enable).append(")")
                .toString());
        NavigationAdapter navigationAdapter = this.navigationAdapter;
        if (navigationAdapter == null) {
            return;
        }
        navigationAdapter.setParallelOffRouteEnable(enable);
    }

    @Override
    public void setNextPointIndex(int nextPointIndex) {
        NavLog.d("DiDiNavigationV2",
                new StringBuffer().append("DiDiNavigationV2: setNextPointIndex (").append(nextPointIndex)
                .append(")").toString());
        // This only stores the index; nothing in this method passes it to the adapter.
        this.nextPointIndex = nextPointIndex;
    }

    @Override
    public void isUseSdkDefaultEda(boolean useSdkDefaultEda) {
        NavLog.d("DiDiNavigationV2",
                new StringBuffer().append("DiDiNavigationV2: isUseSdkDefaultEda (").append(useSdkDefaultEda).append(")").toString());
        this.useSdkDefaultEda = useSdkDefaultEda;
    }
}
