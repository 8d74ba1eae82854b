package com.didi.nav.sdk.common.navigation;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.map.sdk.assistant.AssistantOptions;
import com.didi.map.sdk.assistant.ui.VoiceCard;
import com.didi.map.sdk.assistant.ui.WakeScene;
import com.didi.nav.sdk.common.assistant.AssistantCallback;
import com.didi.nav.sdk.common.controller.contract.NavPresenter;
import com.didi.nav.sdk.common.controller.contract.NavView;
import com.didi.nav.sdk.common.data.NavigationData;
import com.didi.nav.sdk.common.model.NavEndBigPictureView;
import com.didi.nav.sdk.common.model.NavEndInfo;
import com.didi.nav.sdk.common.model.NavEndRequest;
import com.didi.nav.sdk.common.model.NavInfo;
import com.didi.nav.sdk.common.model.NavLayoutParam;
import com.didi.nav.sdk.common.model.NavUiEvent;
import com.didi.nav.sdk.common.model.VoiceBroadcastEvent;
import com.didi.nav.sdk.common.model.VoiceBroadcastItem;
import com.didi.nav.sdk.common.utils.MapUtils;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.widget.roadcondition.RoadConditionView;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.ExploreCameraEvent;
import com.didi.navi.outer.navigation.LaneInfo;
import com.didi.navi.outer.navigation.TrafficCauseInfo;
import com.didi.navi.outer.navigation.route.RouteOption;

import java.util.ArrayList;

/**
 * The navigation page's plain view, used when the page is given none: a panel at the top with the
 * turn, the road and the remaining distance and time, a line for tips, the road condition bar at
 * the side, and one window at a time over the map (a route offer, a road yaw question, the voice
 * card, the end of navigation). What it is told but does not draw it keeps, so it can be asked.
 */
public class DefaultNavView extends FrameLayout implements NavView {
    private static final String TAG = "DefaultNavView";

    private final LinearLayout panel;
    private final TextView turnView;
    private final TextView roadView;
    private final TextView remainView;
    private final TextView tipView;
    private final TextView windowView;
    private final RoadConditionView roadConditionView;
    private final NavEndBigPictureView navEndView = new NavEndBigPictureView();

    private NavPresenter presenter;
    private EventListener eventListener;
    private ViewGroup windowContainer;
    private String etaText = "";
    private String edaText = "";
    private String formatEtaText = "";
    private boolean yawRoadShowing;
    private boolean mapVisible = true;
    private boolean carTracking = true;
    private boolean dialogShowing;
    private boolean voiceViewShown;
    private boolean voiceAssistantEnabled = true;
    private boolean voiceAssistAllowed = true;
    private boolean audioForbidden;
    private boolean voiceOpen = true;
    private boolean mjoEnabled = true;
    private boolean useAverageSpeed;
    private boolean alternateLayout;
    private boolean routeSwitching;
    private int navStatus;
    private int naviMode;
    private int viewState;
    private int gpsType;
    private TrafficCauseInfo trafficCauseInfo;
    private NavSpeedInfo speedInfo;
    private LaneInfo laneInfo;
    private final ArrayList<NavHighwayFacility> highwayFacilities = new ArrayList<>();
    private RouteOption routeOption;
    private NavUiEvent lastUiEvent;

    public DefaultNavView(Context context, AttributeSet attrs) {
        super(context, attrs);
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        turnView = new TextView(context);
        roadView = new TextView(context);
        remainView = new TextView(context);
        tipView = new TextView(context);
        panel.addView(turnView);
        panel.addView(roadView);
        panel.addView(remainView);
        panel.addView(tipView);
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        roadConditionView = new RoadConditionView(context, null);
        addView(roadConditionView, new LayoutParams(MapUtils.dpToPx(context, 8), LayoutParams.MATCH_PARENT,
                Gravity.END));
        windowView = new TextView(context);
        windowView.setVisibility(GONE);
    }

    @Override
    public void init() {
        tipView.setVisibility(GONE);
        setVisibility(VISIBLE);
    }

    @Override
    public void release() {
        dismissRouteWindow();
        presenter = null;
        eventListener = null;
    }

    @Override
    public void destroy() {
        release();
        removeAllViews();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public View getNavView() {
        return panel;
    }

    @Override
    public void setPresenter(NavPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setEventListener(EventListener listener) {
        this.eventListener = listener;
    }

    @Override
    public void setNavigationClickListener(EventListener listener) {
        this.eventListener = listener;
    }

    @Override
    public RoadConditionView getRoadConditionView() {
        return roadConditionView;
    }

    @Override
    public boolean isRoadConditionVisible() {
        return roadConditionView.getVisibility() == VISIBLE;
    }

    @Override
    public NavEndBigPictureView getNavEndView() {
        return navEndView;
    }

    @Override
    public int getBigViewLeftEdge() {
        return panel.getLeft();
    }

    @Override
    public int getBigViewRightEdge() {
        return panel.getRight();
    }

    @Override
    public int getDetailHeight() {
        return panel.getHeight();
    }

    @Override
    public String getEtaText() {
        return etaText;
    }

    @Override
    public String getEdaText() {
        return edaText;
    }

    @Override
    public String getFormatEtaText() {
        return formatEtaText;
    }

    @Override
    public boolean isYawRoadShowing() {
        return yawRoadShowing;
    }

    @Override
    public void refresh() {
        invalidate();
    }

    @Override
    public void refreshNavView() {
        panel.invalidate();
    }

    @Override
    public void refreshBigView() {
        panel.invalidate();
    }

    @Override
    public void refreshMapLayout() {
        requestLayout();
    }

    @Override
    public void resetBestView() {
        carTracking = true;
    }

    @Override
    public void resetCamera() {
        carTracking = true;
    }

    @Override
    public void restoreBottomView() {
        panel.setVisibility(VISIBLE);
    }

    @Override
    public void onClose() {
        dismissRouteWindow();
        tipView.setVisibility(GONE);
    }

    @Override
    public void onCardReady() {
        voiceViewShown = true;
    }

    @Override
    public void onArriveBasicDest() {
        showTips(remainView.getText().toString());
    }

    @Override
    public void onDialogShow(boolean show, int dialogType, String source) {
        dialogShowing = show;
    }

    @Override
    public void onExploreCameraEvent(ArrayList<ExploreCameraEvent> events) {
        NavLog.d(TAG, "cameras:" + (events == null ? 0 : events.size()));
    }

    @Override
    public void onVoiceChooseDynamicRoute() {
        dismissRouteWindow();
    }

    @Override
    public void onVoiceCancelDynamicRoute() {
        dismissRouteWindow();
    }

    @Override
    public void onVoiceChooseFastRoad() {
        dismissRouteWindow();
    }

    @Override
    public void onVoiceCancelFastRoad() {
        dismissRouteWindow();
    }

    @Override
    public void showTips(String tips) {
        tipView.setText(tips);
        tipView.setVisibility(TextUtils.isEmpty(tips) ? GONE : VISIBLE);
    }

    @Override
    public void showAutoSwitchRoute(String msg, int type) {
        showTips(msg);
    }

    @Override
    public void showRapidRouteWindow(ViewGroup container, NavInfo navInfo, long eta, String tollMoney,
                                     String chooseNewMsg, int informationType, String pageTag, long time) {
        showWindow(container, chooseNewMsg);
    }

    @Override
    public void showRouteInfo(ViewGroup container, long id, String text, int lineType, int laneType,
                              boolean highlighted, int iconType, boolean showCrossing, boolean mapTypeZero, long time,
                              DynamicRouteListener.TextParam param) {
        showWindow(container, text);
    }

    @Override
    public void showRouteInfo(ViewGroup container, boolean highlighted, long id, String text, String routeTextParam,
                              int electronicIconType, String routeText, long time) {
        showWindow(container, text);
    }

    @Override
    public void dismissRouteWindow() {
        yawRoadShowing = false;
        windowView.setVisibility(GONE);
        if (windowContainer != null) {
            windowContainer.removeView(windowView);
            windowContainer = null;
        }
    }

    @Override
    public void showRoadYaw(ViewGroup container, NavigationData.ModeInfo modeInfo, boolean mapVisible, int naviType,
                            String sourceTag, String title, String subtitle, long time, int bottom) {
        showWindow(container, title);
        yawRoadShowing = true;
    }

    @Override
    public void showVoiceCard(View voiceView, String scene, AssistantCallback callback, boolean showTag,
                              AssistantOptions options, WakeScene wakeScene, boolean hasPermission) {
        voiceViewShown = true;
        if (callback != null) {
            VoiceCard card = new VoiceCard(scene);
            card.setShown(hasPermission);
            callback.onCardShown(card, hasPermission ? 0 : 1);
        }
    }

    @Override
    public void setVoiceViewShown(boolean shown) {
        voiceViewShown = shown;
    }

    @Override
    public void setVoiceAssistantEnabled(boolean enabled) {
        voiceAssistantEnabled = enabled;
    }

    @Override
    public void setVoiceAssistAllowed(boolean allowed) {
        voiceAssistAllowed = allowed;
    }

    @Override
    public void setAudioPermissionForbidden(boolean forbidden) {
        audioForbidden = forbidden;
    }

    @Override
    public void setAudioPermissionForbiddenInCallState(boolean inCallState) {
        audioForbidden = inCallState;
    }

    @Override
    public void setVoiceOpen(boolean open) {
        voiceOpen = open;
    }

    @Override
    public void showModifyDest() {
        dismissRouteWindow();
    }

    @Override
    public void showNoParkHint(String title, String subTitle) {
        showTips(TextUtils.isEmpty(subTitle) ? title : title + " " + subTitle);
    }

    @Override
    public void hideNoParkHint() {
        showTips("");
    }

    @Override
    public void hideIllegalParkingView() {
        showTips("");
    }

    @Override
    public void showTrafficCause(TrafficCauseInfo info) {
        trafficCauseInfo = info;
    }

    @Override
    public void setTrafficCauseInfo(TrafficCauseInfo info) {
        trafficCauseInfo = info;
    }

    @Override
    public void showTurnInfo(boolean show, String roadName, boolean effect) {
        turnView.setVisibility(show ? VISIBLE : GONE);
        if (show) {
            roadView.setText(roadName);
        }
    }

    @Override
    public void setTurnIcon(String iconName) {
        turnView.setTag(iconName);
    }

    @Override
    public void setTurnIcons(Bitmap small, Bitmap big) {
        turnView.setTag(big != null ? big : small);
    }

    @Override
    public void setTurnText(String text) {
        turnView.setText(text);
    }

    @Override
    public void setContinueTurn(Bitmap icon, String name, String directionText) {
        if (name == null) {
            turnView.setText("");
            return;
        }
        turnView.setText(directionText + " " + name);
    }

    @Override
    public void setRoadName(String roadName) {
        roadView.setText(roadName);
    }

    @Override
    public void setRemainingDistance(boolean near, String distance, String unit) {
        edaText = distance + unit;
        remainView.setText(edaText + (TextUtils.isEmpty(etaText) ? "" : " · " + etaText));
    }

    @Override
    public void setDistanceTotal(int minutes, int distance, int seconds) {
        etaText = minutes + " min";
        formatEtaText = MapUtils.formatDistance(distance) + " · " + etaText;
        remainView.setText(formatEtaText);
    }

    @Override
    public void setSpeedInfo(boolean show, NavSpeedInfo speedInfo) {
        this.speedInfo = show ? speedInfo : null;
    }

    @Override
    public void setSpeedIcon(int heading, int speed, float angle) {
        panel.setRotation(0);
    }

    @Override
    public void setSpeedIconSize(int size) {
        panel.setMinimumHeight(size);
    }

    @Override
    public void setUseAverageSpeed(boolean useAverageSpeed) {
        this.useAverageSpeed = useAverageSpeed;
    }

    @Override
    public void setLaneLine(int state, LaneInfo laneInfo, String orderTag) {
        this.laneInfo = laneInfo;
    }

    @Override
    public void setLanePicture(boolean show, LaneInfo laneInfo) {
        this.laneInfo = show ? laneInfo : null;
    }

    @Override
    public void setHighwayFacilities(ArrayList<NavHighwayFacility> facilities) {
        updateHighwayFacilities(facilities);
    }

    @Override
    public void updateHighwayFacilities(ArrayList<NavHighwayFacility> facilities) {
        highwayFacilities.clear();
        if (facilities != null) {
            highwayFacilities.addAll(facilities);
        }
    }

    @Override
    public void clearHighwayFacilities() {
        highwayFacilities.clear();
    }

    @Override
    public void setNearRoad(boolean nearRoad, boolean effect) {
        carTracking = nearRoad;
    }

    @Override
    public void setSnapFlag(boolean good) {
        panel.setAlpha(good ? 1f : 0.6f);
    }

    @Override
    public void setGpsType(int type) {
        gpsType = type;
    }

    @Override
    public void setDirectionVisible(boolean visible) {
        turnView.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setOperationMode(boolean operation, int mode) {
        panel.setVisibility(operation ? GONE : VISIBLE);
    }

    @Override
    public void setOperationState(boolean state, boolean effect) {
        panel.setVisibility(state ? GONE : VISIBLE);
    }

    @Override
    public void setParallelRoadState(boolean show, int type, boolean effect) {
        NavLog.d(TAG, "parallel road " + type + ":" + show);
    }

    @Override
    public void setMainSideRoadState(boolean show, int type, boolean effect) {
        NavLog.d(TAG, "main/side road " + type + ":" + show);
    }

    @Override
    public void setMapVisibility(boolean visible) {
        mapVisible = visible;
    }

    @Override
    public void setMapVisible(boolean visible) {
        mapVisible = visible;
    }

    @Override
    public void setMjoVisible(boolean visible) {
        if (visible) {
            roadConditionView.onMjoShow();
        } else {
            roadConditionView.onMjoHide();
        }
    }

    @Override
    public void setEnableMjo(boolean enabled) {
        mjoEnabled = enabled;
    }

    @Override
    public void setTrafficVisible(boolean visible) {
        roadConditionView.setVisible(visible);
    }

    @Override
    public void setTrafficOffset(int x, int y, float offset) {
        roadConditionView.setTranslationY(offset);
    }

    @Override
    public void setCarTracking(boolean tracking) {
        carTracking = tracking;
    }

    @Override
    public void setViewMode(boolean full, int mode) {
        panel.setVisibility(full ? VISIBLE : GONE);
    }

    @Override
    public void setViewState(int viewType) {
        viewState = viewType;
    }

    @Override
    public void setNaviMode(int mode) {
        naviMode = mode;
    }

    @Override
    public void updateNaviMode(boolean voiceEnabled, boolean fastNavi, boolean detailMode) {
        voiceOpen = voiceEnabled;
    }

    @Override
    public void setNavStatus(int status) {
        navStatus = status;
    }

    @Override
    public void setRouteState(int state, String routeId, String style) {
        NavLog.d(TAG, "route state " + state + ", " + routeId + ", " + style);
    }

    @Override
    public void setRouteOption(boolean show, RouteOption option) {
        routeOption = show ? option : null;
    }

    @Override
    public void setRouteOption(boolean show, boolean allowRefreshInLightNav) {
        if (!show) {
            routeOption = null;
        }
    }

    @Override
    public void setRouteSwitch(VoiceBroadcastItem item) {
        routeSwitching = item != null && item.needsRefresh();
    }

    @Override
    public void setRouteSwitching(boolean switching) {
        routeSwitching = switching;
    }

    @Override
    public void setBroadcastEvent(VoiceBroadcastEvent event) {
        if (event != null) {
            showTips(event.text);
        }
    }

    @Override
    public void setStyle(String styleName, boolean landscape) {
        panel.setOrientation(landscape ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
    }

    @Override
    public void setLayout(boolean full, int type) {
        panel.setVisibility(full ? VISIBLE : GONE);
    }

    @Override
    public void setLayoutVisible(boolean visible) {
        panel.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setAlternateLayout(boolean alternate) {
        alternateLayout = alternate;
    }

    @Override
    public void updateLayout(NavLayoutParam param) {
        requestLayout();
    }

    @Override
    public void setTopBarVisible(boolean visible, int height, boolean animate) {
        panel.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setBottomBarVisible(boolean visible, int height, boolean animate) {
        remainView.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setDialogShow(boolean show) {
        dialogShowing = show;
    }

    @Override
    public void setUiEvent(NavUiEvent event) {
        lastUiEvent = event;
        requestLayout();
    }

    @Override
    public void dismissBigPicture() {
        dismissRouteWindow();
    }

    @Override
    public void dismissNavEndBigPicture() {
        navEndView.setShown(false);
    }

    @Override
    public void clearNavEndPanel() {
        navEndView.setShown(false);
    }

    @Override
    public void showNavEndDrawable(NavEndInfo navEndInfo) {
        navEndView.setShown(navEndInfo != null && navEndInfo.getDrawable() != null);
    }

    @Override
    public void showNavEndInfo(NavEndRequest request) {
        navEndView.setShown(request != null);
    }

    private void showWindow(ViewGroup container, String text) {
        dismissRouteWindow();
        windowView.setText(text);
        windowView.setVisibility(VISIBLE);
        windowContainer = container != null ? container : this;
        windowContainer.addView(windowView);
    }
}
