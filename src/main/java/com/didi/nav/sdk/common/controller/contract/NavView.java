package com.didi.nav.sdk.common.controller.contract;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.didi.map.sdk.assistant.AssistantOptions;
import com.didi.map.sdk.assistant.ui.WakeScene;
import com.didi.nav.sdk.common.assistant.AssistantCallback;
import com.didi.nav.sdk.common.data.NavigationData;
import com.didi.nav.sdk.common.model.NavEndBigPictureView;
import com.didi.nav.sdk.common.model.NavEndInfo;
import com.didi.nav.sdk.common.model.NavEndRequest;
import com.didi.nav.sdk.common.model.NavInfo;
import com.didi.nav.sdk.common.model.NavLayoutParam;
import com.didi.nav.sdk.common.model.NavUiEvent;
import com.didi.nav.sdk.common.model.VoiceBroadcastEvent;
import com.didi.nav.sdk.common.model.VoiceBroadcastItem;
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
 * The navigation page's view as its presenter drives it: the guidance panel (turns, lanes, speed,
 * remaining distance and time), the windows over the map (dynamic routes, road yaw, the voice
 * card, the end-of-navigation panel) and the view's modes.
 */
public interface NavView {

    /** Hears the clicks on the navigation view. */
    interface EventListener {
    }

    /** Hears the windows the view opens and closes. */
    interface WindowListener {
    }

    void init();

    void release();

    void destroy();

    View getView();

    View getNavView();

    void setPresenter(NavPresenter presenter);

    void setEventListener(EventListener listener);

    void setNavigationClickListener(EventListener listener);

    RoadConditionView getRoadConditionView();

    boolean isRoadConditionVisible();

    NavEndBigPictureView getNavEndView();

    int getBigViewLeftEdge();

    int getBigViewRightEdge();

    int getDetailHeight();

    String getEtaText();

    String getEdaText();

    String getFormatEtaText();

    boolean isYawRoadShowing();

    void refresh();

    void refreshNavView();

    void refreshBigView();

    void refreshMapLayout();

    void resetBestView();

    void resetCamera();

    void restoreBottomView();

    void onClose();

    void onCardReady();

    void onArriveBasicDest();

    void onDialogShow(boolean show, int dialogType, String source);

    void onExploreCameraEvent(ArrayList<ExploreCameraEvent> events);

    void onVoiceChooseDynamicRoute();

    void onVoiceCancelDynamicRoute();

    void onVoiceChooseFastRoad();

    void onVoiceCancelFastRoad();

    void showTips(String tips);

    void showAutoSwitchRoute(String msg, int type);

    void showRapidRouteWindow(ViewGroup container, NavInfo navInfo, long eta, String tollMoney, String chooseNewMsg,
                              int informationType, String pageTag, long time);

    void showRouteInfo(ViewGroup container, long id, String text, int lineType, int laneType, boolean highlighted,
                       int iconType, boolean showCrossing, boolean mapTypeZero, long time,
                       DynamicRouteListener.TextParam param);

    void showRouteInfo(ViewGroup container, boolean highlighted, long id, String text, String routeTextParam,
                       int electronicIconType, String routeText, long time);

    void dismissRouteWindow();

    void showRoadYaw(ViewGroup container, NavigationData.ModeInfo modeInfo, boolean mapVisible, int naviType,
                     String sourceTag, String title, String subtitle, long time, int bottom);

    void showVoiceCard(View voiceView, String scene, AssistantCallback callback, boolean showTag,
                       AssistantOptions options, WakeScene wakeScene, boolean hasPermission);

    void setVoiceViewShown(boolean shown);

    void setVoiceAssistantEnabled(boolean enabled);

    void setVoiceAssistAllowed(boolean allowed);

    void setAudioPermissionForbidden(boolean forbidden);

    void setAudioPermissionForbiddenInCallState(boolean inCallState);

    void setVoiceOpen(boolean open);

    void showModifyDest();

    void showNoParkHint(String title, String subTitle);

    void hideNoParkHint();

    void hideIllegalParkingView();

    void showTrafficCause(TrafficCauseInfo info);

    void setTrafficCauseInfo(TrafficCauseInfo info);

    void showTurnInfo(boolean show, String roadName, boolean effect);

    void setTurnIcon(String iconName);

    void setTurnIcons(Bitmap small, Bitmap big);

    void setTurnText(String text);

    void setContinueTurn(Bitmap icon, String name, String directionText);

    void setRoadName(String roadName);

    void setRemainingDistance(boolean near, String distance, String unit);

    void setDistanceTotal(int minutes, int distance, int seconds);

    void setSpeedInfo(boolean show, NavSpeedInfo speedInfo);

    void setSpeedIcon(int heading, int speed, float angle);

    void setSpeedIconSize(int size);

    void setUseAverageSpeed(boolean useAverageSpeed);

    void setLaneLine(int state, LaneInfo laneInfo, String orderTag);

    void setLanePicture(boolean show, LaneInfo laneInfo);

    void setHighwayFacilities(ArrayList<NavHighwayFacility> facilities);

    void updateHighwayFacilities(ArrayList<NavHighwayFacility> facilities);

    void clearHighwayFacilities();

    void setNearRoad(boolean nearRoad, boolean effect);

    void setSnapFlag(boolean good);

    void setGpsType(int type);

    void setDirectionVisible(boolean visible);

    void setOperationMode(boolean operation, int mode);

    void setOperationState(boolean state, boolean effect);

    void setParallelRoadState(boolean show, int type, boolean effect);

    void setMainSideRoadState(boolean show, int type, boolean effect);

    void setMapVisibility(boolean visible);

    void setMapVisible(boolean visible);

    void setMjoVisible(boolean visible);

    void setEnableMjo(boolean enabled);

    void setTrafficVisible(boolean visible);

    void setTrafficOffset(int x, int y, float offset);

    void setCarTracking(boolean tracking);

    void setViewMode(boolean full, int mode);

    void setViewState(int viewType);

    void setNaviMode(int mode);

    void updateNaviMode(boolean voiceEnabled, boolean fastNavi, boolean detailMode);

    void setNavStatus(int status);

    void setRouteState(int state, String routeId, String style);

    void setRouteOption(boolean show, RouteOption option);

    /** Shows the route option button, and whether it may refresh the route in light navigation. */
    void setRouteOption(boolean show, boolean allowRefreshInLightNav);

    void setRouteSwitch(VoiceBroadcastItem item);

    void setRouteSwitching(boolean switching);

    void setBroadcastEvent(VoiceBroadcastEvent event);

    void setStyle(String styleName, boolean landscape);

    void setLayout(boolean full, int type);

    void setLayoutVisible(boolean visible);

    void setAlternateLayout(boolean alternate);

    void updateLayout(NavLayoutParam param);

    void setTopBarVisible(boolean visible, int height, boolean animate);

    void setBottomBarVisible(boolean visible, int height, boolean animate);

    void setVisible(boolean visible);

    void setDialogShow(boolean show);

    void setUiEvent(NavUiEvent event);

    void dismissBigPicture();

    void dismissNavEndBigPicture();

    void clearNavEndPanel();

    void showNavEndDrawable(NavEndInfo navEndInfo);

    void showNavEndInfo(NavEndRequest request);
}
