package com.didi.navi.outer.navigation.callback;

import android.graphics.drawable.Drawable;

import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.element.StreetViewOfDest;
import com.didi.map.core.element.TrafficEvent;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.core.model.ParallelRoadInfo;
import com.didi.navi.outer.navigation.ExploreCameraEvent;
import com.didi.navi.outer.navigation.LaneInfo;
import com.didi.navi.outer.navigation.NaviExtraInfo;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.NavigationTrafficResult;
import com.didi.navi.outer.navigation.RouteHintExtra;
import com.didi.navi.outer.navigation.RouteHintInfo;
import com.didi.navi.outer.navigation.TrafficCauseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Hears the navigation engine's guidance as it drives: turns and lanes, crossings and their
 * pictures, speed and cameras, traffic and its events, the remaining distance and time, arrival.
 */
public interface NaviListener {
    void onDisplayTrafficCause(TrafficCauseInfo trafficCauseInfo);

    void onFullScreen();

    void onScreenModeChanged(int code);

    void onHideTurnInfo();

    void onNearRoad(boolean nearRoad);

    void onArriveBasicRouteDest();

    void onRoadConditionChanged(String roadName, List<LatLng> roadPoint);

    void onGpsSnapChanged(boolean good);

    void onGpsSignalChange(int type);

    void onResetState();

    void onSubtitleChanged(String changeReason);

    void onExploreCameraEvent(ArrayList<ExploreCameraEvent> info);

    void onArrivedEvent(String roadName, NavArrivedEventBackInfo navArrivedEventBackInfo);

    void onMapVisibilityChanged(boolean isShow);

    void onHideCrossingEnlargement();

    void onTurnDirection(int currentIndex, long[] frontLines);

    void onContinueTurnDirection(long linkId, String iconName);

    void onShowCrossingEnlargement(String segmentID, Drawable icon, int remainDistance);

    void onShowLiveView(String url, Drawable icon);

    void onHideLiveView();

    void onSetDistanceToNextEvent(int remainDistance);

    void onHideLanePicture(int totalLaneNum, int emptyCount, long linkId);

    void onArriveDestination(NavArrivedEventBackInfo arrivedEventBackInfo);

    void onTrafficResult(NavigationTrafficResult result);

    void onTrafficEventListChanged(List<TrafficEvent> trafficEventList);

    void onOperationStatus(boolean state);

    void onSetTrafficEvent(List<Long> list);

    void onSetTrafficEventV2(List<TrafficEvent> eventList);

    void onSetDistanceTotalLeft(int distance);

    void onSetRemainingTime(int time);

    void onSetNextRoadName(String roadName);

    void onSetGotoNameV2(String name);

    void onSetGotoName(String name);

    void onParallelRoad(ParallelRoadInfo parallelRoadInfo);

    void onParallelRoadYaw(ParallelRoadInfo parallelRoadInfo);

    void onShowTurnInfo(String roadName);

    void onLaneLinePicture(int state, LaneInfo laneInfo);

    void onShowLanePicture(String url, LaneInfo laneInfo);

    void onDebugToast(int code, String msg);

    void onSetCarDirection(int heading, double v, float angle);

    void onShowSpeedIcon(NavSpeedInfo speedInfo);

    boolean isMJOReady();

    void onShowMJO();

    void onHideMJO();

    void onNavEndReady();

    void onNavEndHide();

    void onShowNoParkHint(String title, String subTitle);

    void onHideNoParkHint();

    void onAccidentBubbleShow(TrafficEvent event);

    void onShowHighwayFacility(ArrayList<NavHighwayFacility> data);

    void onUpdateHighwayFacility(ArrayList<NavHighwayFacility> data);

    void onHideHighwayFacility();

    void onRouteChangeNaviInner(NaviRoute route);

    void onCameraEvent(TrafficEvent event, boolean isRemoved);

    void onRouteSwitchTts(String msgContent);

    void onNotifyNewEnlargeMapShow();

    void onNotifyNewEnlargeMapHide();

    void onNotifyTrafficDialogEvent(ClickBlockBubbleParam clickBlockBubbleParam);

    int getDialogState();

    void onNotifyStreetViewOfDestShow(StreetViewOfDest dest);

    void onNotifyStreetViewOfDestHide();

    void onHideServiceArea();

    void onLeaveTunnel();

    void onHideLaneLine();

    void onShowVecEnlargement(String name, Drawable drawable);

    void onSatelliteValidChanged(boolean valid);

    void onOffRoute();

    void onTraverseTypeChanged(int traverseType);

    void onCarVisibleChanged(boolean isCarShow);

    void onDefaultPictureChanged(boolean isShowDefaultPicture);

    void onShowTurnDirection();

    void onRecalculateStart();

    void onTrafficLightCountdown(long id, int i, int i1);

    void onPassPoint(LatLng point);

    void onNaviExtraInfo(NaviExtraInfo info);

    void onRouteHint(String text, RouteHintInfo hintInfo, RouteHintExtra hintExtra);

    void onCameraEventList(String roadName, ArrayList<ExploreCameraEvent> events);

    void onHighlightSection(ArrayList<Integer> arrayList, ArrayList<LatLng> arrayList1);

    void onGreenWave(boolean greenWaveFlag);

    void onRecalculateEnd();

    void onStartNavi();

    void onStopNavi();

    void onSetMapStyle(String stylePath);

    void onMjoStateChanged(boolean state);

    void onShowLaneLine();

    void onCameraVisibleChanged(boolean isShow);

    void onHideTurnDirection();

    void onRouteRefreshed();

    void onSetAssistPaused(boolean paused);

    void onSetRerouteDistanceLeft(int distance);

    void onSetDistanceLeft(int distance);

    void onSetLaneIndex(int laneIndex, long[] segmentIds);

    void onSetLanes(List<LaneInfo> lanes, String laneFlags);

    void onSetSpeedInfo(NavSpeedInfo speedInfo);

    void onSetTurnIndex(int turnIndex);

    void onSetArrow(int arrowType, int arrowIndex);

    void onSetAlert(int alertType, int arrowIndex);

    void onSetTrafficFlag(int trafficFlag);

    void onSetFacilities(ArrayList<NavHighwayFacility> facilities);
}
