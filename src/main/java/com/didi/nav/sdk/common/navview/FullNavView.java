/*
 * Adapts the navigation view interface to a full-screen widget, forwarding most calls to the
 * NavFullView built in the constructor. On top of that it keeps its own state: the last requested
 * visibility of the speed bar, traffic bar and navigation card, and the last applied skin mode.
 * That state lets the bars be put back after play mode, the MJO layout or big mode ends. An
 * Options object given at construction gates the panel, bottom panel, speed info and card. Several
 * interface methods are empty here or return fixed values.
 */
package com.didi.nav.sdk.common.navview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.didi.map.outer.map.MapController;
import com.didi.map.sdk.assistant.AssistantOptions;
import com.didi.map.sdk.assistant.ui.WakeScene;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.assistant.AssistantHandler;
import com.didi.nav.sdk.common.model.FormatInfo;
import com.didi.nav.sdk.common.entity.GuideInfo;
import com.didi.nav.sdk.common.model.HighlightData;
import com.didi.nav.sdk.common.model.TripInfo;
import com.didi.nav.sdk.common.utils.AnimUtils;
import com.didi.nav.sdk.common.utils.DeviceUtils;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.utils.ToastUtils;
import com.didi.nav.sdk.common.utils.MapUtils;
import com.didi.nav.sdk.common.widget.full.NavFullView;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.ExploreCamera;
import com.didi.navi.outer.navigation.RoadEventType;
import com.didi.navi.outer.navigation.TrafficCauseInfo;

import java.util.ArrayList;
import java.util.List;

public class FullNavView extends BaseNavView {

    /**
     * The single widget behind this view; getView returns it, and nearly every override delegates
     * to it.
     */
    private NavFullView navFullView;

    private static final String LOG_TAG = "DiDiNavigationDefaultView ";

    /**
     * Feature switches read at construction and again on later calls. The instance is kept by
     * reference and its fields are public, so changes made after construction affect later checks
     * in showPanel, showBottomPanel, the speed info methods, applyLayoutOptions and setMjoVisible.
     * They do not change the skin, scale or big-view flag already passed to the widget's
     * constructor.
     */
    public static class Options {
        public boolean trafficEnabled;
        /**
         * Passed straight to the NavFullView constructor; the no-options constructor uses this 1.6
         * default.
         */
        public float scale = 1.6f;

        public boolean logoScaleEnabled;
        public boolean voiceEnabled;

        public boolean bigViewEnabled;
        public boolean panelEnabled;
        public boolean speedInfoEnabled;

        public boolean cardEnabled;

        public boolean bottomPanelEnabled;
    }

    private final Options options;
    /**
     * These three flags hold the last visibility the caller asked for, not what is on screen.
     * setPlayMode, showNavBars, applyLayoutOptions and setMjoVisible read them to restore the
     * bars.
     */
    private boolean naviCardVisible;
    private boolean speedBarVisible;
    private boolean trafficBarVisible;

    public FullNavView(Context context, MapController map) {
        // Uses default Options: every boolean is false and the scale is 1.6. So panels, speed info
        // and the card stay gated off, and the first call to resolveSkin receives false.
        this(context, new Options(), map);
    }

    public FullNavView(Context context, Options options, MapController map) {
        super(context);
        // The skin is chosen from trafficEnabled: true gives the empty skin and false gives the
        // simple skin. The options are also handed to the widget on the next lines.
        this.navFullView = new NavFullView(context, null, -1, resolveSkin(options.trafficEnabled), options.scale, options.bigViewEnabled);
        this.options = options;
        this.navFullView.setOption(options);

        // The logo and scale presenter is created only when three things hold: the option is on,
        // the device reports support, and a map controller was given. A null map just skips it.
        if (options.logoScaleEnabled && DeviceUtils.isLogoScaleSupported() && map!=null) {
           com.didi.nav.sdk.common.widget.full.LogoAndScalePresenter logoPresenter = new com.didi.nav.sdk.common.widget.full.LogoAndScalePresenter(context, map);
            logoPresenter.update(0, "init");
            this.navFullView.setLogoAndScalePresenter(logoPresenter);
        }
    }

    /**
     * Caches the skin mode last applied by setNightMode. -1 means none yet, so the first call
     * always applies a skin. Night is stored as 1 and day as 2.
     */
    private int lastSkinMode = -1;

    @Override
    public int getExtraViewHeight() {
        // Fixed value. The widget is not asked for an extra height.
        return -1;
    }

    @Override
    public void showGuideTips() {
    }

    @Override
    public void hideGuideTips() {
    }

    @Override
    public void hideExitInfo() {
    }

    @Override
    public void showExitInfo() {
    }

    @Override
    public void hideOperationView() {
    }

    @Override
    public void clearOperationView() {
    }

    @Override
    public void clearOverlays() {
    }

    @Override
    public void onExploreCameraEvent(List<ExploreCamera> cameras) {

    }

    @Override
    public void updateTurnInfo(int turnIconId, int distance, int extra) {
        // The widget receives only the icon id and the distance.
        this.navFullView.updateTurnInfo(turnIconId, distance);
    }

    @Override
    public void updateFormatInfo(FormatInfo fmt) {
        this.navFullView.updateFormatInfo(fmt);
    }

    @Override
    public String getEtaText() {
        return this.navFullView.getETAText();
    }

    @Override
    public String getEdaText() {
        return this.navFullView.getEDAText();
    }

    @Override
    public String getFormatEtaText() {
        return this.navFullView.getFormatETAText();
    }

    @Override
    public void updateRoadName(String roadName) {
        this.navFullView.updateRoadName(roadName);
    }

    @Override
    public void setGuideExpanded(boolean expand, int anim) {
        this.navFullView.setGuideExpanded(expand, anim);
    }

    @Override
    public void updateGuideImage(Bitmap bitmap, Bitmap background) {
        this.navFullView.updateGuideImage(bitmap, background);
    }

    @Override
    public void updateDistance(boolean expand, String distance, String distanceUnit) {
        this.navFullView.updateDistance(expand, distance, distanceUnit);
    }

    @Override
    public void showPanel(boolean isSpace) {
        // Does nothing while panelEnabled is off. Otherwise isSpace is passed through as the panel
        // visibility, with animation argument 0.
        if (!options.panelEnabled) {
            return;
        }
        this.navFullView.setPanelVisible(isSpace, 0);
    }

    @Override
    public void showBottomPanel(boolean isFull) {
        // Works the same way as showPanel, but gated by bottomPanelEnabled.
        if (!options.bottomPanelEnabled) {
            return;
        }
        this.navFullView.setBottomPanelVisible(isFull, 0);
    }

    @Override
    public void setTrafficBarVisible(boolean expand, int anim, boolean expandOnlyCollapsed) {
        // The requested state is recorded before the gate, so a later restore can show the bar.
        // The widget shows the bar only when both expand and expandOnlyCollapsed are true. For
        // example, (true, anim, false) records true but hides the bar for now.
        this.trafficBarVisible = expand;
        if (expand && expandOnlyCollapsed) {
            navFullView.setTrafficBarVisible(true, anim);
        } else {
            navFullView.setTrafficBarVisible(false, anim);
        }
    }

    @Override
    public boolean isTrafficBarVisible() {
        // Reads the widget's actual state, not the trafficBarVisible flag. The two can differ, as
        // in the (true, false) case above.
        if (this.navFullView != null) {
            return this.navFullView.isTrafficBarVisible();
        }
        return false;
    }

    @Override
    public void pause() {
        if (this.navFullView != null) {
            this.navFullView.pause();
        }
    }

    @Override
    public void resume() {
        if (this.navFullView != null) {
            this.navFullView.resume();
        }
    }

    @Override
    public void setSpeedBarVisible(boolean isUp, int anim, boolean expandOnlyCollapsed) {
        // Uses the same record-then-gate pattern as setTrafficBarVisible: speedBarVisible keeps
        // isUp, but the bar appears only when expandOnlyCollapsed is also true.
        this.speedBarVisible = isUp;
        if (isUp && expandOnlyCollapsed) {
            navFullView.setSpeedBarVisible(true, anim);
        } else {
            navFullView.setSpeedBarVisible(false, anim);
        }

    }

    @Override
    public boolean isSpeedBarVisible() {
        if (this.navFullView != null) {
            return this.navFullView.isSpeedBarVisible();
        }
        return false;
    }

    @Override
    public void setRoadConditionBarVisible(boolean isUp, int anim) {
        this.navFullView.setRoadConditionBarVisible(isUp, anim);
    }

    @Override
    public void setNaviCardVisible(boolean expand, String toast, boolean expandOnlyCollapsed) {
        // Records expand for later restores. The card is shown only when expandOnlyCollapsed is
        // also true, and the toast text is forwarded in both branches.
        this.naviCardVisible = expand;
        if (expand && expandOnlyCollapsed) {
            this.navFullView.setNaviCardVisible(true, toast, 0);
        } else {
            this.navFullView.setNaviCardVisible(false, toast, 0);
        }
    }

    @Override
    public void updateTrafficEvent(int dc, RoadEventType type, String cp) {
        this.navFullView.updateTrafficEvent(dc, type, cp);
    }

    @Override
    public void setNightMode(boolean night) {
        // The skin is changed only when the day/night mode differs from the cached one. Repeated
        // calls with the same value do no work. For example, night, night, day applies a skin
        // twice.
        int type = night ? 1 : 2;
        if (this.lastSkinMode != type) {
            this.navFullView.setSkin(resolveSkin(night));
            this.lastSkinMode = type;
        }
    }

    @Override
    public void updateSpeedInfo(boolean bDay, NavSpeedInfo per) {
        // With speed info disabled, the widget gets false and null instead of the incoming values,
        // and the method returns early.
        if (!options.speedInfoEnabled) {
            navFullView.updateSpeedInfo(false,null);
            return;
        }
        this.navFullView.updateSpeedInfo(bDay, per);
    }

    @Override
    public void refreshSpeedInfo() {
        // Uses the same gate as updateSpeedInfo. When disabled, the widget is given false and null
        // rather than asked to refresh.
        if (!options.speedInfoEnabled) {
            navFullView.updateSpeedInfo(false,null);
            return;
        }
        this.navFullView.refreshSpeedInfo();
    }

    @Override
    public void updateTripInfo(TripInfo pet) {
        this.navFullView.updateTripInfo(pet);
    }

    @Override
    public void setController(NavView.Controller manager) {
        // The base class keeps the controller, and the widget gets the same instance.
        super.setController(manager);
        this.navFullView.setController(manager);
    }

    @Override
    public View getView() {
        return this.navFullView;
    }

    @Override
    public void showNavNormalCardView(int navStatus) {
        NavLog.log(LOG_TAG,"showNavNormalCardView navStatus " + navStatus);
        // A status of 0 shows the normal card. Any other value, negative included, is passed to
        // the widget's error view.
        if (navStatus == 0) {
            NavLog.log(LOG_TAG,"showNavNormalCardView firstShowNavNormalCardView");
            this.navFullView.showNavNormalCardView();
        } else {
            NavLog.log(LOG_TAG,"showNavNormalCardView showNavErrorView ");
            this.navFullView.showNavErrorView(navStatus);
        }
    }

    @Override
    public void setPlayMode(boolean isPlayMode, boolean navSucBigMode) {
        // Leaving play mode hides both bars without touching the recorded flags. Entering play
        // mode with navSucBigMode restores both bars from those flags. Entering without it leaves
        // the bars as they are. The widget is told the mode last in every case.
        if (!isPlayMode) {
            navFullView.setSpeedBarVisible(false, -1);
            navFullView.setTrafficBarVisible(false, -1);
        } else if (navSucBigMode) {
            navFullView.setSpeedBarVisible(speedBarVisible, -1);
            navFullView.setTrafficBarVisible(trafficBarVisible, -1);
        }
        this.navFullView.setPlayMode(isPlayMode);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return this.navFullView.onKeyDown(keyCode, event);
    }

    @Override
    public void updateView(boolean changed) {
        this.navFullView.updateView();
    }

    @Override
    public boolean isExpandedViewShowing() {
        return this.navFullView.isExpandedViewShowing();
    }

    @Override
    public void changeBigToNormal() {
        this.navFullView.changeBigToNormal(new AnimUtils.AnimEndListener() {
            @Override
            public void onAnimEnd() {
                // Runs when the widget's animation ends, so the widget reference is checked first.
                if (navFullView == null) {
                    return;
                }
                boolean isMJOVisible = navFullView.getNavMjoLayoutVisible();
                boolean isDynamicViewShow = navFullView.getNavDynamicViewVisible();
                NavLog.log(LOG_TAG,"changeBigToNormal End, isMJOVisible:" + isMJOVisible + ", isDynamicViewShow:" + isDynamicViewShow);
                // The layout is restored only when neither the MJO layout nor the dynamic view is
                // still showing, so neither one is covered by the restored bars.
                if (!isMJOVisible && !isDynamicViewShow) {
                    restoreAfterBigMode();
                }
            }
        });
    }

    @Override
    public void updateGuideInfo(GuideInfo info) {
        // The widget is refreshed right after new guide data so the change shows without a
        // separate updateView call.
        this.navFullView.updateGuideInfo(info);
        this.navFullView.updateView();
    }

    @Override
    public void exitBigMode() {
        // Uses the same transition as changeBigToNormal but with no end listener, so no layout
        // restore follows.
        this.navFullView.changeBigToNormal((AnimUtils.AnimEndListener) null);
    }

    @Override
    public void showNavBars(boolean expanded, boolean restoreBars) {
        // collapsing is skipped while the adapter reports a blocking operation
        if (!expanded) {
            // Both checks use the same key, and either one returning true stops the whole method.
            // In that case no bar, panel or card is changed.
            if (navigationAdapter.isOperationBlocked("operation-false")) {
                return;
            }
            if (navigationAdapter.isOperationPending("operation-false")) {
                return;
            }
        }
        if (expanded) {
            // The road condition holder is expanded or collapsed first. The bar is then shown with
            // animation argument 2 when expanded and 1 when collapsed.
            expandRoadCondition();
            setRoadConditionBarVisible(true, 2);
        } else {
            collapseRoadCondition();
            setRoadConditionBarVisible(true, 1);
        }
        // Passes through the bottomPanelEnabled gate in showBottomPanel.
        showBottomPanel(true);
        // The speed and traffic bars come back only when restoreBars is true and they were last
        // requested visible. The card needs only its recorded flag and ignores cardEnabled here.
        if (speedBarVisible && restoreBars) {
            this.navFullView.setSpeedBarVisible(true, -1);
        }
        if (trafficBarVisible && restoreBars) {
            this.navFullView.setTrafficBarVisible(true, -1);
        }
        if (naviCardVisible) {
            this.navFullView.setNaviCardVisible(true, "", -1);
        }
    }

    @Override
    public void setTopViewVisible(boolean isVisible) {
        this.navFullView.setTopViewVisible(isVisible);
    }

    @Override
    public void showTrafficTip(boolean isShow) {
        if (this.navFullView != null) {
            this.navFullView.showTrafficTip(isShow);
        }
    }

    @Override
    public void showToast(String hint) {
        ToastUtils.show(this.context, hint);
    }

    @Override
    public void setRouteInfoVisible(boolean isShow) {
        this.navFullView.setRouteInfoVisible(isShow);
    }

    @Override
    public void dismissDynamicRoute() {
        this.navFullView.dismissDynamicRoute();
    }

    @Override
    public void changeBigVoiceToNormal() {
        this.navFullView.changeBigVoiceToNormal(new AnimUtils.AnimEndListener() {
            @Override
            public void onAnimEnd() {
                // If the big view has closed by the end of the animation, the full normal layout
                // is restored. Otherwise only the panel is shown, and it is still gated by
                // panelEnabled.
                boolean bigviewVisible = navFullView.getBigViewVisible();
                NavLog.log(LOG_TAG,"changeBigVoiceToNormal bigviewVisible=" + bigviewVisible);
                if (!bigviewVisible) {
                    restoreNormalMode();
                } else {
                    showPanel(true);
                }
            }
        });
    }

    @Override
    public com.didi.nav.sdk.common.widget.roadcondition.RoadConditionHolder getRoadConditionHolder() {
        return this.navFullView.getRoadConditionHolder();
    }

    @Override
    public void setIsAllowVoiceAssist(boolean isAllow) {
        this.navFullView.setIsAllowVoiceAssist(isAllow);
    }

    @Override
    public void restoreNormalMode() {
        // The saved layout is reapplied when there is no adapter or the adapter is in a mode other
        // than FULL_2D. The road condition bar and panel are shown in either case.
        if (navigationAdapter == null
                || navigationAdapter.getViewMode() != NavigationAdapter.ViewMode.FULL_2D) {
            applyLayoutOptions();
        }
        this.navFullView.setRoadConditionBarVisible(true, -1);
        showPanel(true);
    }

    @Override
    public void restoreBars() {
        // Restores the layout from the recorded flags unconditionally, unlike restoreNormalMode.
        applyLayoutOptions();
        this.navFullView.setRoadConditionBarVisible(true, -1);
    }

    @Override
    public void expandRoadCondition() {
        this.navFullView.getRoadConditionHolder().expand();
    }

    @Override
    public void collapseRoadCondition() {
        this.navFullView.getRoadConditionHolder().collapse();
    }

    @Override
    public void hideBars() {
        // Refreshes the layout, then hides both the road condition bar and the panel. The recorded
        // flags stay unchanged, so a later restore brings the bars back.
        refreshLayout();
        this.navFullView.setRoadConditionBarVisible(false, -1);
        this.navFullView.setPanelVisible(false, -1);
    }

    @Override
    public void refreshView() {
        refreshLayout();
    }

    @Override
    public void restoreLayout() {
        applyLayoutOptions();
    }

    @Override
    public void showCompactBar() {
        // Shows the road condition bar with animation argument 1, the same value showNavBars uses
        // for the collapsed state.
        refreshLayout();
        this.navFullView.setRoadConditionBarVisible(true, 1);
    }

    @Override
    public int getBigModeTopMargin() {
        return this.navFullView.getBigmodeTopMargin();
    }

    @Override
    public void hideRoadConditionBar() {
        refreshLayout();
        this.navFullView.setRoadConditionBarVisible(false, -1);
    }

    private void refreshLayout() {
        this.navFullView.refreshLayout();
    }

    private void applyLayoutOptions() {
        // Builds the layout from the options and recorded flags. The card counts only when it was
        // requested and cardEnabled is on. For example, naviCardVisible true with cardEnabled
        // false passes false.
        this.navFullView.applyLayout(options.bottomPanelEnabled,
                speedBarVisible, trafficBarVisible, naviCardVisible&&options.cardEnabled);
    }

    @Override
    public void setPlayStatus(boolean isPlayMode) {
        this.navFullView.setPlayStatus(isPlayMode);
    }

    @Override
    public void restoreAfterBigMode() {
        applyLayoutOptions();
        this.navFullView.setRoadConditionBarVisible(true, -1);
    }

    @Override
    public void setOverlayVisible(boolean visible) {
        this.navFullView.setOverlayVisible(visible);
    }

    @Override
    public void updateProgress(int current, int total, float ratio) {
        this.navFullView.updateProgress(current, total, ratio);
    }

    @Override
    public void updateHighwayName(String highway) {}

    @Override
    public void showEndingButton(String buttonText, int endingStatus) {}

    @Override
    public void showRouteSummary(ViewGroup v, boolean isRecalculate, long sumRemainMeter, String sumRemainTime, String arriveTime, int arriveTimeColor, String recmdReason, long highSpeedInfo) {}

    @Override
    public void setNavigationClickListener(NavView.Navigation.ClickListener listener) {
        this.navFullView.setNavigationClickListener(listener);
    }

    @Override
    public void attachView(View view) {
        this.navFullView.attachView(view);
    }

    @Override
    public void detachView() {
        this.navFullView.detachView();
    }

    @Override
    public View replaceView(View view) {
        return this.navFullView.replaceView(view);
    }

    @Override
    public void resetView() {
        this.navFullView.resetView();
    }

    @Override
    public void showMessage(String title, String content) {
        // The saved layout and the road condition bar are restored before the message is shown.
        applyLayoutOptions();
        this.navFullView.setRoadConditionBarVisible(true, -1);
        this.navFullView.showMessage(title, content);
    }

    @Override
    public void hideMessage() {
        this.navFullView.hideMessage();
    }

    @Override
    public boolean isExpandable() {
        // Fixed value. This view never reports itself as expandable.
        return false;
    }

    @Override
    public void setScheduleVisible(boolean isShowSchdule) {
        this.navFullView.setScheduleVisible(isShowSchdule);
    }

    @Override
    public void setMjoVisible(boolean isShow) {

        // Showing the MJO layout collapses the road condition holder and hides the bottom panel,
        // both bars, the card and the road condition bar. None of the recorded flags are changed.
        if (isShow) {
            this.navFullView.setNavMjoLayoutVisible(true);
            this.navFullView.getRoadConditionHolder().collapse();
            this.navFullView.setBottomPanelVisible(false, -1);
            this.navFullView.setSpeedBarVisible(false, -1);
            this.navFullView.setTrafficBarVisible(false, -1);
            this.navFullView.setNaviCardVisible(false, "", -1);
            this.navFullView.setRoadConditionBarVisible(false, -1);
        }else {
            // Hiding the MJO layout brings back the road condition bar, then each element that is
            // enabled or was last requested. It uses the same rules as applyLayoutOptions,
            // including cardEnabled for the card.
            this.navFullView.setNavMjoLayoutVisible(false);
            this.navFullView.getRoadConditionHolder().collapse();
            this.navFullView.setRoadConditionBarVisible(true, -1);
            if(options.bottomPanelEnabled)
                this.navFullView.setBottomPanelVisible(true, -1);
            if(speedBarVisible)
                this.navFullView.setSpeedBarVisible(true, -1);
            if(trafficBarVisible)
                this.navFullView.setTrafficBarVisible(true, -1);
            if(naviCardVisible && options.cardEnabled)
                this.navFullView.setNaviCardVisible(true, "", -1);
        }

    }

    @Override
    public void setButtonsVisible(boolean isShow) {
        this.navFullView.setButtonsVisible(isShow);
    }

    @Override
    public void cancelOverspeedAnim() {
        if (this.navFullView != null) {
            this.navFullView.cancelOverspeedAnim();
        }
    }

    @Override
    public void setIsAllowNaviOverspeedAnim(boolean isAllowNaviOverspeedAnim) {
        if (this.navFullView != null) {
            this.navFullView.setIsAllowNaviOverspeedAnim(isAllowNaviOverspeedAnim);//设置开启车速超速动画
        }
    }

    @Override
    public void updateTrafficCause(TrafficCauseInfo trafficCauseInfo) {
        if (this.navFullView != null) {
            this.navFullView.updateTrafficCause(trafficCauseInfo);
        }
    }

    @Override
    public void updateHighwayFacilities(ArrayList<NavHighwayFacility> facilities) {
    }

    @Override
    public void showHighwayFacilities(ArrayList<NavHighwayFacility> facilities) {

    }

    @Override public void setScreenMode(int screen) {

    }

    @Override public int getExtraBottomHeight() {
        return 0;
    }

    @Override
    public void updateRouteStyle(boolean isTipVisible, boolean isCompleteShow, boolean noInterruptDownloadRouteRequest) {
        // The route style comes from MapUtils using the two flags. The skin is then set from
        // isTipVisible, where true gives the empty skin. The lastSkinMode cache is not updated
        // here.
        this.navFullView.setRouteStyle(MapUtils.getRouteStyle(isCompleteShow, noInterruptDownloadRouteRequest));
        this.navFullView.setSkin(resolveSkin(isTipVisible));
    }

    @Override
    public void release() {
        this.navFullView.release();
    }

    /**
     * Returns one of two singletons: EmptySkin when the flag is true, SimpleSkin when it is false.
     */
    private com.didi.nav.sdk.common.widget.skin.NavSkin resolveSkin(boolean isSkinHide) {
        com.didi.nav.sdk.common.widget.skin.NavSkin skin;

        if (isSkinHide) {
           com.didi.nav.sdk.common.widget.skin.EmptySkin empty =  com.didi.nav.sdk.common.widget.skin.EmptySkin.getInstance();
            skin = empty;
        } else {
           com.didi.nav.sdk.common.widget.skin.SimpleSkin simple = com.didi.nav.sdk.common.widget.skin.SimpleSkin.getInstance();
            skin = simple;
        }
        return skin;
    }

    @Override
    public void onCloseRequested(boolean isClose) {
    }

    @Override
    public void setDisplayType(int type) {
    }

    @Override
    public void setAutoZoom(boolean enabled) {
    }

    public boolean isBigModeVisible(){
        return navFullView.isBigModeVisible();
    }

    @Override
    public void showDynamicRoute(ViewGroup v, long etaTimestamp, String endPoiName, int navigationScene,
                                         int routeIconId, boolean showHighLight, int highlightType,
                                         boolean closable, boolean shouldLazyShow, long roadNameInfoTrafficLight,
                                         DynamicRouteListener.TextParam dynamicRouteNightConfig) {
        // Passes the adapter to the widget along with the other values.
        this.navFullView.showDynamicRoute(v, etaTimestamp, endPoiName, navigationScene, routeIconId, navigationAdapter, showHighLight,
                highlightType, closable, shouldLazyShow, dynamicRouteNightConfig);
    }

    @Override
    public void setHighlightViewVisible(boolean showHighLightView) {
    }

    @Override
    public void showHighlightView(ViewGroup v, HighlightData.Content content, boolean isUpdate, int highLightIconId, String carNumber, String dispatchTime,
                                         String durationTime, long etaTimestamp, int smallIconId) {
        // Like showDynamicRoute, this also hands the adapter to the widget together with the
        // content values.
        this.navFullView.showHighlightView(v, content, isUpdate, highLightIconId, carNumber, dispatchTime, durationTime, etaTimestamp, navigationAdapter, smallIconId);
    }

    @Override
    public void updateWakeState(String wakeScene, boolean isWakeOn) {
        this.navFullView.updateWakeState(wakeScene, isWakeOn);
    }

    @Override
    public void showNotice(boolean visible, int type, String text) {
    }

    @Override
    public void updateAssistant(boolean isWaking,
                                         String wakeScene,
                                         AssistantHandler handler,
                                         boolean enable,
                                         AssistantOptions generalOption,
                                         WakeScene sceneEnum,
                                         boolean playAudio) {
        // Forwards the waking state, scene name, handler, enable flag and general options.
        this.navFullView.updateAssistant(isWaking, wakeScene, handler, enable, generalOption);
    }

    @Override
    public void showOperationView() {}
}
