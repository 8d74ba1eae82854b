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
 * A navigation listener that hears nothing: a page overrides only the guidance it shows. It
 * answers that no junction overview is ready and that no dialog shows (state 0).
 */
public class NaviListenerAdapter implements NaviListener {
    @Override
    public void onDisplayTrafficCause(TrafficCauseInfo trafficCauseInfo) {
    }

    @Override
    public void onFullScreen() {
    }

    @Override
    public void onScreenModeChanged(int code) {
    }

    @Override
    public void onHideTurnInfo() {
    }

    @Override
    public void onNearRoad(boolean nearRoad) {
    }

    @Override
    public void onArriveBasicRouteDest() {
    }

    @Override
    public void onRoadConditionChanged(String roadName, List<LatLng> roadPoint) {
    }

    @Override
    public void onGpsSnapChanged(boolean good) {
    }

    @Override
    public void onGpsSignalChange(int type) {
    }

    @Override
    public void onResetState() {
    }

    @Override
    public void onSubtitleChanged(String changeReason) {
    }

    @Override
    public void onExploreCameraEvent(ArrayList<ExploreCameraEvent> info) {
    }

    @Override
    public void onArrivedEvent(String roadName, NavArrivedEventBackInfo navArrivedEventBackInfo) {
    }

    @Override
    public void onMapVisibilityChanged(boolean isShow) {
    }

    @Override
    public void onHideCrossingEnlargement() {
    }

    @Override
    public void onTurnDirection(int currentIndex, long[] frontLines) {
    }

    @Override
    public void onContinueTurnDirection(long linkId, String iconName) {
    }

    @Override
    public void onShowCrossingEnlargement(String segmentID, Drawable icon, int remainDistance) {
    }

    @Override
    public void onShowLiveView(String url, Drawable icon) {
    }

    @Override
    public void onHideLiveView() {
    }

    @Override
    public void onSetDistanceToNextEvent(int remainDistance) {
    }

    @Override
    public void onHideLanePicture(int totalLaneNum, int emptyCount, long linkId) {
    }

    @Override
    public void onArriveDestination(NavArrivedEventBackInfo arrivedEventBackInfo) {
    }

    @Override
    public void onTrafficResult(NavigationTrafficResult result) {
    }

    @Override
    public void onTrafficEventListChanged(List<TrafficEvent> trafficEventList) {
    }

    @Override
    public void onOperationStatus(boolean state) {
    }

    @Override
    public void onSetTrafficEvent(List<Long> list) {
    }

    @Override
    public void onSetTrafficEventV2(List<TrafficEvent> eventList) {
    }

    @Override
    public void onSetDistanceTotalLeft(int distance) {
    }

    @Override
    public void onSetRemainingTime(int time) {
    }

    @Override
    public void onSetNextRoadName(String roadName) {
    }

    @Override
    public void onSetGotoNameV2(String name) {
    }

    @Override
    public void onSetGotoName(String name) {
    }

    @Override
    public void onParallelRoad(ParallelRoadInfo parallelRoadInfo) {
    }

    @Override
    public void onParallelRoadYaw(ParallelRoadInfo parallelRoadInfo) {
    }

    @Override
    public void onShowTurnInfo(String roadName) {
    }

    @Override
    public void onLaneLinePicture(int state, LaneInfo laneInfo) {
    }

    @Override
    public void onShowLanePicture(String url, LaneInfo laneInfo) {
    }

    @Override
    public void onDebugToast(int code, String msg) {
    }

    @Override
    public void onSetCarDirection(int heading, double v, float angle) {
    }

    @Override
    public void onShowSpeedIcon(NavSpeedInfo speedInfo) {
    }

    @Override
    public boolean isMJOReady() {
        return false;
    }

    @Override
    public void onShowMJO() {
    }

    @Override
    public void onHideMJO() {
    }

    @Override
    public void onNavEndReady() {
    }

    @Override
    public void onNavEndHide() {
    }

    @Override
    public void onShowNoParkHint(String title, String subTitle) {
    }

    @Override
    public void onHideNoParkHint() {
    }

    @Override
    public void onAccidentBubbleShow(TrafficEvent event) {
    }

    @Override
    public void onShowHighwayFacility(ArrayList<NavHighwayFacility> data) {
    }

    @Override
    public void onUpdateHighwayFacility(ArrayList<NavHighwayFacility> data) {
    }

    @Override
    public void onHideHighwayFacility() {
    }

    @Override
    public void onRouteChangeNaviInner(NaviRoute route) {
    }

    @Override
    public void onCameraEvent(TrafficEvent event, boolean isRemoved) {
    }

    @Override
    public void onRouteSwitchTts(String msgContent) {
    }

    @Override
    public void onNotifyNewEnlargeMapShow() {
    }

    @Override
    public void onNotifyNewEnlargeMapHide() {
    }

    @Override
    public void onNotifyTrafficDialogEvent(ClickBlockBubbleParam clickBlockBubbleParam) {
    }

    @Override
    public int getDialogState() {
        return 0;
    }

    @Override
    public void onNotifyStreetViewOfDestShow(StreetViewOfDest dest) {
    }

    @Override
    public void onNotifyStreetViewOfDestHide() {
    }

    @Override
    public void onHideServiceArea() {
    }

    @Override
    public void onLeaveTunnel() {
    }

    @Override
    public void onHideLaneLine() {
    }

    @Override
    public void onShowVecEnlargement(String name, Drawable drawable) {
    }

    @Override
    public void onSatelliteValidChanged(boolean valid) {
    }

    @Override
    public void onOffRoute() {
    }

    @Override
    public void onTraverseTypeChanged(int traverseType) {
    }

    @Override
    public void onCarVisibleChanged(boolean isCarShow) {
    }

    @Override
    public void onDefaultPictureChanged(boolean isShowDefaultPicture) {
    }

    @Override
    public void onShowTurnDirection() {
    }

    @Override
    public void onRecalculateStart() {
    }

    @Override
    public void onTrafficLightCountdown(long id, int i, int i1) {
    }

    @Override
    public void onPassPoint(LatLng point) {
    }

    @Override
    public void onNaviExtraInfo(NaviExtraInfo info) {
    }

    @Override
    public void onRouteHint(String text, RouteHintInfo hintInfo, RouteHintExtra hintExtra) {
    }

    @Override
    public void onCameraEventList(String roadName, ArrayList<ExploreCameraEvent> events) {
    }

    @Override
    public void onHighlightSection(ArrayList<Integer> arrayList, ArrayList<LatLng> arrayList1) {
    }

    @Override
    public void onGreenWave(boolean greenWaveFlag) {
    }

    @Override
    public void onRecalculateEnd() {
    }

    @Override
    public void onStartNavi() {
    }

    @Override
    public void onStopNavi() {
    }

    @Override
    public void onSetMapStyle(String stylePath) {
    }

    @Override
    public void onMjoStateChanged(boolean state) {
    }

    @Override
    public void onShowLaneLine() {
    }

    @Override
    public void onCameraVisibleChanged(boolean isShow) {
    }

    @Override
    public void onHideTurnDirection() {
    }

    @Override
    public void onRouteRefreshed() {
    }

    @Override
    public void onSetAssistPaused(boolean paused) {
    }

    @Override
    public void onSetRerouteDistanceLeft(int distance) {
    }

    @Override
    public void onSetDistanceLeft(int distance) {
    }

    @Override
    public void onSetLaneIndex(int laneIndex, long[] segmentIds) {
    }

    @Override
    public void onSetLanes(List<LaneInfo> lanes, String laneFlags) {
    }

    @Override
    public void onSetSpeedInfo(NavSpeedInfo speedInfo) {
    }

    @Override
    public void onSetTurnIndex(int turnIndex) {
    }

    @Override
    public void onSetArrow(int arrowType, int arrowIndex) {
    }

    @Override
    public void onSetAlert(int alertType, int arrowIndex) {
    }

    @Override
    public void onSetTrafficFlag(int trafficFlag) {
    }

    @Override
    public void onSetFacilities(ArrayList<NavHighwayFacility> facilities) {
    }
}
