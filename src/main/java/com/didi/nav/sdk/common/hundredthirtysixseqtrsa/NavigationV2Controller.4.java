package com.didi.nav.sdk.common.hundredthirtysixseqtrsa;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.didi.hawiinav.core.model.CrossingPicDrawable;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.element.StreetViewOfDest;
import com.didi.map.core.element.TrafficEvent;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.NavigationBaseController;
import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.model.EnlargeImageHolder;
import com.didi.nav.sdk.common.model.NavTextState;
import com.didi.nav.sdk.common.model.NavUiEvent;
import com.didi.nav.sdk.common.model.StreetViewHolder;
import com.didi.nav.sdk.common.navigation.contract.Lifecycle;
import com.didi.nav.sdk.common.navigation.contract.NavView;
import com.didi.nav.sdk.common.hundredthirtysixkfhbxuvo.NavStatusManager;
import com.didi.nav.sdk.common.state.NavWindowManager;
import com.didi.nav.sdk.common.utils.DeviceUtils;
import com.didi.nav.sdk.common.utils.DynamicRouteManager;
import com.didi.nav.sdk.common.utils.LogUtils;
import com.didi.nav.sdk.common.utils.MapUtils;
import com.didi.nav.sdk.common.utils.NaviStatUtils;
import com.didi.nav.sdk.common.utils.ToastUtils;
import com.didi.nav.sdk.common.widget.roadcondition.RoadConditionView;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.core.model.ParallelRoadInfo;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.ExploreCameraEvent;
import com.didi.navi.outer.navigation.LaneInfo;
import com.didi.navi.outer.navigation.NaviExtraInfo;
import com.didi.navi.outer.navigation.NaviMissionListener;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.NavigationTrafficResult;
import com.didi.navi.outer.navigation.RouteHintExtra;
import com.didi.navi.outer.navigation.RouteHintInfo;
import com.didi.navi.outer.navigation.TrafficCauseInfo;
import com.didi.navi.outer.navigation.TtsTextInfo;
import com.didi.navi.outer.navigation.callback.NaviListener;
import com.didi.navi.outer.navigation.callback.NaviListenerAdapter;

import java.util.ArrayList;
import java.util.List;

public class NavigationV2Controller extends NavigationBaseController implements Lifecycle {
    public static final int LANE_STATE_SHOW_FIXED = 2;
    private static final String LOG_TAG = "DiDiNavigationV2";
    public static final int LANE_STATE_SHOW = 0;
    private static final long LANE_TIMEOUT_MS = 12000L;
    private int bigModeTopMargin;
    private int avoidJamState;
    private int defaultBottom;
    private int laneMarginTop;
    private boolean allowLineOffset;
    private ArrayList<Lifecycle.VisibilityListener> enlargeListeners;
    private Lifecycle.ArriveListener arriveDestinationListener;
    private Lifecycle.AmapUploader amapUploaderListener;
    private Lifecycle.CameraListener cameraListener;
    private NavSpeedInfo lastSpeedInfo;
    private NaviMissionListener missionListener;
    private Lifecycle.RouteChangeListener routeChangeListener;
    private Lifecycle.RouteSwitchHolder routeSwitchHolder;
    private boolean carpool;
    private NavView navView;
    private DynamicRouteManager dynamicRouteManager;
    private Lifecycle.ExtraListener extraListener;
    private DynamicRouteListener.TextParam textParam;
    private float lastAngle;
    private long lastTimestamp;
    private Lifecycle.DistanceTotalListener distanceTotalListener;
    private RouteSwitchOrAvoidJamTts routeSwitchTts;
    private List<TrafficEvent> trafficEvents;
    private Lifecycle.CarpoolListener carpoolListener;
    private NavigationTrafficResult trafficResult;
    private List<LatLng> roadConditionPoints;
    private NaviPoi naviPoi;
    private int remainTotalDistance;
    private int remainText;
    private EnlargeImageHolder enlargeHolder;
    private StreetViewHolder streetViewHolder;
    private boolean isAssistPaused;
    private boolean isFullAllMode;
    private boolean isDetailMode;
    private boolean fastNavi;
    private boolean fastNavi2_0;
    private NavTextState navTextState = new NavTextState();
    private boolean isDisplayingEta = false;
    private String routeId = "";
    private String noParkTitle = "";
    private String subtitleText = "";
    private boolean allowTrafficCause = false;
    private TrafficCauseInfo trafficCauseInfo = null;
    private boolean isGpsSignalGood = false;
    private int gpsType = 0;
    private int nextPointIndex = -1;
    private String orderTag = "";
    private boolean autoHideEnabled = true;
    private int mapType = 3;
    private NavigationAdapter.ViewMode viewMode = NavigationAdapter.ViewMode.LIGHT;
    private int lastState = -1;
    private long elapsedTime = 0L;
    private boolean isAutoZoom = true;
    private boolean illegalParkingShown = false;// 是否显示了非违停框
    private boolean isAllowRefreshWhenLightNav = false;
    private boolean demoEnabled = false;
    private CountDownTimer countDownTimer = null;
    public boolean routeSwitching = false;
    private boolean useSdkDefaultEda = true;
    protected NavigationAdapter navigationAdapter;
    private NavStatusManager navStatusManager;
    private NavWindowManager windowManager;

    /**
     * Pairs a route switch or avoid-jam TTS text with the time it was saved.
     */
    private class RouteSwitchOrAvoidJamTts {
        TtsTextInfo ttsTextInfo;
        long savedTime;

        public RouteSwitchOrAvoidJamTts(TtsTextInfo ttsTextInfo, long savedTime) {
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

    private NaviMissionListener missionListenerInner = new NaviMissionListener() {
        @Override
        public void needShowMission(NaviMissionListener.NaviMissionInfo naviMissionInfo) {
            LogUtils.d(LOG_TAG, "needShowMission naviMissionInfo:" + naviMissionInfo);
            // Missions reach the outer listener only when both the window and the nav state allow
            // them. A refusal is reported as a show with the "other" reason, and the id becomes
            // empty when the info is null.
            if (windowManager.isMissionWindowAllowed() && navStatusManager.isMissionStateAllowed()) {
                if (missionListener != null) {
                    LogUtils.d(LOG_TAG, "needShowMission to out");
                    missionListener.needShowMission(naviMissionInfo);
                }
            } else {
                NaviStatUtils.reportMissionShow(getNaviTitle(), naviMissionInfo != null ? String.valueOf(naviMissionInfo.missionId) : "", true, "other");
                LogUtils.d(LOG_TAG, "needShowMission but return !");
            }
        }

        @Override
        public void needHideMission() {
            LogUtils.d(LOG_TAG, "needHideMission call back");
            if (missionListener != null) {
                missionListener.needHideMission();
            }
        }
    };
    private StringBuilder speedLog = new StringBuilder();
    /**
     * Sentinels start at values no real formatter output or minute count can equal, so the first
     * real update always differs and is pushed to the view.
     */
    private String lastDistanceText = "-103";
    private StringBuilder distanceLog = new StringBuilder();
    private int lastTimeValue = -101;
    private String lastTimeText = "-102";

    private NaviListener naviListener = new NaviListenerAdapter() {

                @Override
                public void onDisplayTrafficCause(TrafficCauseInfo trafficCauseInfo) {
                    if (trafficCauseInfo == null) {
                        return;
                    }
                    LogUtils.d(LOG_TAG, "onDisplayTrafficCause " + "trafficCauseInfo = "
                            + trafficCauseInfo + " isShow = " + trafficCauseInfo.isShow() +
                            "id = " + trafficCauseInfo.getMessageId() + " json=" + trafficCauseInfo.getJsonStr());
                    if (allowTrafficCause == false) {
                        LogUtils.d(LOG_TAG, " not allow show traffic cause");
                        return;
                    }
                    // Outside full navigation any pending cause is dropped and the view is not
                    // told, so a stale cause cannot reappear later.
                    if (!isInFullNav()) {
                        LogUtils.d(LOG_TAG, "onDisplayTrafficCause is not isInFullNav return:");
                        NavigationV2Controller.this.trafficCauseInfo = null;
                        return;
                    }
                    if (trafficCauseInfo.isShow()) {
                        NavigationV2Controller.this.trafficCauseInfo = trafficCauseInfo;
                    } else {
                        NavigationV2Controller.this.trafficCauseInfo = null;
                    }
                    navView.showTrafficCause(trafficCauseInfo);
                }

                @Override
                public void onFullScreen() {
                    if (!isInFullNav()) {
                        LogUtils.d(LOG_TAG, "onFullScreen is not isInFullNav return:");
                        return;
                    }
                    LogUtils.d(LOG_TAG, "onFullScreen is in Nav:" + isInFullNav());
                    // When auto-hide is on, the timeout is 13 s while a board shows. Otherwise a
                    // positive lastState is reused as milliseconds, with 8 s as the fallback.
                    // lastState starts at -1, which selects 8 s.
                    if (autoHideEnabled) {
                        if (windowManager.isBoardShowing()) {
                            startTimeoutTimer(13000L);
                        } else if (lastState > 0) {
                            startTimeoutTimer((long) lastState);
                        } else {
                            startTimeoutTimer(8000L);
                        }
                    }
                    if (navigationAdapter != null) {
                        updateBigViewLayout(getSmallViewLeft(), getAverSpeedIconSize(), laneMarginTop, defaultBottom);
                    }
                }

                @Override
                public void onScreenModeChanged(int code) {
                    if (isInFullNav()) {
                        NaviStatUtils.reportFullScreenIn(orderTag, getNaviTitle());
                    } else {
                        NaviStatUtils.reportFullScreenOut(orderTag, getNaviTitle());
                    }
                }

                @Override
                public void onHideTurnInfo() {
                    if (navView != null) {
                        navView.showTurnInfo(false, "", isEffectButtonAllowed());
                    }
                }

                @Override
                public void onNearRoad(boolean nearRoad) {
                    // Repeated calls with an unchanged value are ignored, so off-road handling
                    // runs once per transition to false.
                    if (isAutoZoom == nearRoad) {
                        return;
                    }
                    LogUtils.d(LOG_TAG, "onNearRoad:nearRoad:" + nearRoad);
                    isAutoZoom = nearRoad;
                    if (navView != null) {
                        navView.setNearRoad(isAutoZoom, isEffectButtonAllowed());
                    }
                    if (!isAutoZoom) {
                        handleOffRoad();
                    }
                }

                @Override
                public void onArriveBasicRouteDest() {
                    LogUtils.d(LOG_TAG, "onArriveBasicRouteDest");
                    if (navView != null) {
                        navView.onArriveBasicDest();
                    }
                }

                @Override
                public void onRoadConditionChanged(String roadName, List<LatLng> roadPoint) {
                    if (navView != null) {
                        RoadConditionView rcv = navView.getRoadConditionView();
                        if (rcv != null) {
                            rcv.updateRoadCondition(roadName, roadPoint);
                        }
                        roadConditionPoints = roadPoint;
                    }
                }

                @Override
                public void onGpsSnapChanged(boolean good) {
                    isGpsSignalGood = good;
                    if (navView != null) {
                        navView.setSnapFlag(good);
                    }
                }

                @Override
                public void onGpsSignalChange(int type) {
                    LogUtils.d(LOG_TAG, "onGpsSignalChange-gpsType:" + type);
                    // Only type 1 counts as good signal; every other type, including 0, is treated
                    // as poor.
                    boolean good = type == 1;
                    isGpsSignalGood = good;
                    gpsType = type;
                    if (navView != null) {
                        navView.setSnapFlag(good);
                        navView.setGpsType(type);
                    }
                }

                @Override
                public void onResetState() {
                    if (navView != null && isInFullNav()) {
                        LogUtils.d(LOG_TAG, "onResetState is in Nav:" + isInFullNav());
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                        isFullAllMode = false;
                        // The road condition view is cleared unless a board shows, then shown
                        // again for POI select or mission. Both can run, leaving it shown.
                        if (!windowManager.isBoardShowing()) {
                            if (navView.getRoadConditionView() != null) {
                                navView.getRoadConditionView().clearAll();
                            }
                        }
                        if (navStatusManager.isPoiSelectOrMission()) {
                            if (navView.getRoadConditionView() != null) {
                                navView.getRoadConditionView().showAll();
                            }
                        }
                    } else {
                        LogUtils.d(LOG_TAG, "onResetState return, is not isInFullNav or navView is null ?: " + String.valueOf(navView));
                    }
                }

                @Override
                public void onSubtitleChanged(String changeReason) {
                    subtitleText = changeReason;
                }

                @Override
                public void onExploreCameraEvent(ArrayList<ExploreCameraEvent> info) {
                    // Explore camera events reach the view only outside full navigation.
                    if (navView != null && !isInFullNav()) {
                        navView.onExploreCameraEvent(info);
                    }
                }

                @Override
                public void onArrivedEvent(String roadName, NavArrivedEventBackInfo navArrivedEventBackInfo) {
                    NaviStatUtils.reportNavEvent(orderTag, roadName);
                    if (extraListener != null) {
                        extraListener.onArrivedEvent(roadName, navArrivedEventBackInfo);
                    }
                }

                @Override
                public void onMapVisibilityChanged(boolean isShow) {
                    if (navView != null) {
                        navView.setMapVisibility(isShow);
                    }
                    if (enlargeListeners != null) {
                        for (Lifecycle.VisibilityListener listener : enlargeListeners) {
                            listener.onVisibilityChanged(isShow);
                        }
                    }
                }

                @Override
                public void onHideCrossingEnlargement() {
                    LogUtils.d(LOG_TAG, "onHideCrossingEnlargement");
                    // Clearing the holder first means the next show starts a fresh holder with
                    // oldChange false.
                    enlargeHolder = null;
                    if (amapUploaderListener != null) {
                        amapUploaderListener.upload();
                    }
                    // In big mode the crossing view is refreshed immediately. Otherwise the
                    // adapter is only marked for refresh. The UI event is then sent in both cases,
                    // so navView must be non-null here even though big mode checks it.
                    if (navStatusManager.isBigMode() && navView != null) {
                        navView.clearNavEndPanel();
                        refreshCrossingView(false, true);
                    } else {
                        navigationAdapter.setNeedRefresh(true);
                    }
                    NavUiEvent g = new NavUiEvent();
                    g.value = 0.0F;
                    g.tag = "onHideCrossingEnlargement";
                    navView.setUiEvent(g);
                }

                @Override
                public void onTurnDirection(int currentIndex, long[] frontLines) {
                    navTextState.setSectionIndex(currentIndex);
                    navTextState.setSegmentIds(frontLines);
                    if (navView == null || mapConfig == null) {
                        return;
                    }

                    // The first front line id wins when present; otherwise the section index is
                    // used. The long is narrowed to int, so ids beyond int range wrap.
                    int segmentId = frontLines != null && frontLines.length > 0 ? (int) frontLines[0] : currentIndex;
                    String key = String.valueOf(segmentId);
                    // Ids 60, 61 and 62 share the end icon key and, below, the arrive text. The
                    // same mapping is repeated in onContinueTurnDirection and must stay in step.
                    if (segmentId == 60 || segmentId == 61 || segmentId == 62) {
                        key = "nav_icon_end";
                    }

                    //大小图标
                    Bitmap smallBitmap = mapConfig.getSmallTurnIcon(key);
                    Bitmap bigBitmap = mapConfig.getBigTurnIcon(key);
                    // Icons are set only when both sizes resolve. A missing pair leaves the
                    // previous icons on screen.
                    if (smallBitmap != null && bigBitmap != null && navView != null) {
                        navView.setTurnIcons(smallBitmap, bigBitmap);
                    }

                    boolean isFullScreen = isInFullNav();

                    // Outside full navigation the key is also passed as a plain icon name.
                    if (!isFullScreen) {
                        navView.setTurnIcon(key);
                        LogUtils.d(LOG_TAG, "onTurnDirection light " + segmentId + ", key:" + key);
                    }

                    //文本
                    String directionText;
                    switch (segmentId) {
                        case 60:
                        case 61:
                        case 62:
                            directionText = context.getResources().getString(R.string.nav_arrive_string);
                            break;
                        default:
                            if (demoEnabled) {
                                directionText = context.getResources().getString(R.string.nav_goto_string);
                            } else {
                                directionText = context.getResources().getString(R.string.nav_in_string);
                            }
                    }

                    //打印
                    String log = "onTurnDirection";
                    log += " all " + segmentId + " normalBitmap" + smallBitmap +
                            " bigBitmap " + bigBitmap +
                            ", key:" + key + ", directionText:" + directionText;
                    LogUtils.d(LOG_TAG, log);
                    navView.setTurnText(directionText);
                }

                @Override
                public void onContinueTurnDirection(long linkId, String iconName) {
                    String log = "onContinueTurnDirection, index:" + linkId + ", name:" + iconName;
                    if (navView == null || navigationAdapter == null || mapConfig == null) {
                        LogUtils.w(LOG_TAG, log + ", navView == null || navigation == null || turnIcon == null, return");
                        return;
                    }
                    navTextState.setNextPointIndex(linkId);
                    navTextState.setContinueName(iconName);
                    // A link id of -1 means there is no continuing turn: the card is cleared and
                    // hidden, and nothing else is computed.
                    if (linkId == -1) {
                        LogUtils.d(LOG_TAG, log + ", do hide");
                        navView.setContinueTurn(null, null, null);
                        setNavCardVisible(false);
                        return;
                    }
                    int index = (int) linkId;
                    String key = String.valueOf(index);
                    if (index == 60 || index == 61 || index == 62) {
                        key = "nav_icon_end";
                    }
                    log += ", key:" + key;
                    Bitmap bitmap = mapConfig.getBigTurnIcon(key);
                    log += ", bitmap:" + bitmap;
                    String directionText = context.getResources().getString(R.string.nav_in_string);
                    log += ", directionText:" + directionText;
                    LogUtils.d(LOG_TAG, log);
                    navView.setContinueTurn(bitmap, iconName, directionText);
                    setNavCardVisible(true);
                }

                @Override
                public void onShowCrossingEnlargement(String segmentID, Drawable icon, int remainDistance) {
                    LogUtils.d(LOG_TAG, "onShowCrossingEnlargement");
                    if (icon == null) {
                        LogUtils.d(LOG_TAG, "onShowCrossingEnlargement, drawable is null");
                        return;
                    }
                    // oldChange records the holder's changed flag before the new drawable is
                    // applied, so showEnlargeImage can compare the earlier state with the current
                    // one.
                    boolean oldChange = false;
                    // The holder is updated even when display is then refused below. A later show
                    // can then use the latest drawable, and a hide callback clears it.
                    if (enlargeHolder == null) {
                        enlargeHolder = new EnlargeImageHolder(icon);
                    } else {
                        oldChange = enlargeHolder.isChanged();
                        enlargeHolder.setDrawable(icon);
                    }
                    if (!isNeedEffectCrossingEnlargement("onShowCrossingEnlargement")) {
                        return;
                    }
                    // Only CrossingPicDrawable carries front and back picture URLs; other
                    // drawables skip the upload.
                    if (amapUploaderListener != null && icon instanceof CrossingPicDrawable) {
                        CrossingPicDrawable drawable = (CrossingPicDrawable) icon;
                        String frontUrl = drawable.getFrontPicUrl();
                        String backUrl = drawable.getBackPicUrl();
                        amapUploaderListener.upload(frontUrl, backUrl);
                    }
                    if (DeviceUtils.isTraceEnabled()) {
                        NaviStatUtils.reportTrace("2");
                    }
                    if (DeviceUtils.isLaneLogEnabled()) {
                        NaviStatUtils.reportCrossing(orderTag, remainDistance);
                    }
                    showEnlargeImage("onShowCrossingEnlargement", enlargeHolder, oldChange);
                }

                @Override
                public void onShowLiveView(String url, Drawable icon) {
                    LogUtils.d(LOG_TAG, "onShowLiveView");
                    // Both a drawable and a non-empty URL are needed. A failure here reports
                    // reason 1, and a refusal by the display check reports reason 2.
                    if (icon != null && !TextUtils.isEmpty(url)) {
                        boolean oldChange = false;
                        if (enlargeHolder == null) {
                            enlargeHolder = new EnlargeImageHolder(icon);
                        } else {
                            oldChange = enlargeHolder.isChanged();
                            enlargeHolder.setDrawable(icon);
                        }
                        if (!isNeedEffectCrossingEnlargement("onShowLiveView")) {
                            NaviStatUtils.reportLiveViewFail(orderTag, url, 2);
                            return;
                        }
                        if (amapUploaderListener != null && icon instanceof CrossingPicDrawable) {
                            CrossingPicDrawable drawable = (CrossingPicDrawable) icon;
                            String frontUrl = drawable.getFrontPicUrl();
                            String backUrl = drawable.getBackPicUrl();
                            amapUploaderListener.upload(frontUrl, backUrl);
                        }
                        showEnlargeImage("onShowLiveView", enlargeHolder, oldChange);
                        NaviStatUtils.reportLiveViewShow(orderTag, remainTotalDistance, url);
                        return;
                    }
                    LogUtils.d(LOG_TAG, "onShowLiveView, drawable or url is null");
                    NaviStatUtils.reportLiveViewFail(orderTag, url, 1);
                }

                @Override
                public void onHideLiveView() {
                    LogUtils.d(LOG_TAG, "onHideLiveView");
                    // A live view hide is handled exactly like a crossing enlargement hide.
                    onHideCrossingEnlargement();
                }

                @Override
                public void onSetDistanceToNextEvent(int remainDistance) {
                    navTextState.setDistanceToNext(remainDistance);
                    String dist;
                    String scale;
                    // Below 1000 the raw metre count is shown; 999 stays "999" with the metre
                    // suffix, and 1000 switches to the kilometre suffix as "1".
                    if (remainDistance < 1000) {
                        dist = String.valueOf(remainDistance);
                        scale = "米后";
                    } else {
                        // Split into whole kilometres and the leftover metres; e.g. 2350 gives km
                        // 2 and remain 350.
                        int km = remainDistance / 1000;
                        int remain = remainDistance - km * 1000;
                        // Only the first decimal is kept and it is truncated, not rounded: 2350
                        // becomes "2.3", 2999 becomes "2.9", and 3050 becomes "3" because the
                        // tenths digit is 0.
                        int m = remain / 100;
                        if (m > 0) {
                            dist = km + "" + "." + m;
                        } else {
                            dist = String.valueOf(km);
                        }
                        scale = "公里后";
                    }
                    if (navView != null) {
                        // The view is refreshed only when the formatted text changes, so in
                        // kilometre mode a move from 2350 to 2310 (both "2.3") makes no UI call.
                        // The initial "-103" never matches real output, so the first value is
                        // always pushed.
                        if (!lastDistanceText.equalsIgnoreCase(dist)) {
                            lastDistanceText = dist;
                            // The first flag is true only under 10 metres.
                            navView.setRemainingDistance(remainDistance < 10, dist, scale);
                            if (remainDistance < 1000) {
                                // Sub-kilometre values are batched into one log line; once the
                                // buffer passes 60 characters it is flushed and cleared. The value
                                // that triggers the flush is not appended, so it does not appear
                                // in any log.
                                if (distanceLog.length() > 60) {
                                    LogUtils.d(LOG_TAG, "onSetDistanceToNextEvent distance " + distanceLog.toString());
                                    distanceLog.delete(0, distanceLog.length());
                                } else {
                                    distanceLog.append(dist).append(scale).append(",");
                                }
                            } else {
                                // Leaving the sub-kilometre range flushes whatever was batched, so
                                // metre readings are not lost when the distance jumps back above
                                // 1000.
                                if (distanceLog.length() > 0) {
                                    LogUtils.d(LOG_TAG, "onSetDistanceToNextEvent distance " + distanceLog.toString());
                                    distanceLog.delete(0, distanceLog.length());
                                }
                                LogUtils.d(LOG_TAG, "onSetDistanceToNextEvent distance " + dist + scale);
                            }
                        }
                    }
                    // This runs on every callback, even when the text did not change. navView is
                    // not null-checked here, unlike above.
                    if (shouldUpdateNextDistance() || navStatusManager.isMjoShowing()) {
                        NavUiEvent g = new NavUiEvent();
                        g.tag = "onSetDistanceToNextEvent";
                        g.value = navigationAdapter.getDistanceScale();
                        navView.setUiEvent(g);
                    }
                }

                @Override
                public void onHideLanePicture(int totalLaneNum, int emptyCount, long linkId) {
                    navTextState.setLaneInfo(null);
                    navTextState.setLaneText(null);
                    LogUtils.d(LOG_TAG, "onHideLanePicture: totalLaneNum=" + totalLaneNum + ", emptyCount=" + emptyCount
                            + ", linkId = " + linkId);
                    if (navView != null) {
                        navView.setLanePicture(false, null);
                    }
                    // Empty-lane statistics are reported only when at least one lane was empty.
                    if (emptyCount > 0) {
                        NaviStatUtils.reportLaneEmpty(orderTag, linkId, totalLaneNum, emptyCount);
                    }
                    // allowLineOffset follows whether lane guidance is on screen: true on show
                    // (states 0 and 2, and the picture), false on hide. The lane timer restarts on
                    // show and hide, but not for state 2.
                    allowLineOffset = false;
                    startLaneTimer("onHideLanePicture");
                    // When everything is hidden in full navigation, a lane change re-enters full
                    // screen so the layout accounts for the lane area.
                    if (isFullAllMode && isInFullNav()) {
                        fullScreen(1);
                    }
                }

                @Override
                public void onArriveDestination(NavArrivedEventBackInfo arrivedEventBackInfo) {
                    NaviStatUtils.reportArrivalStart(orderTag);
                    LogUtils.d(LOG_TAG, "onArriveDestination >>>>>>:");
                    // Outside full navigation the arrival is dropped when the adapter exists but
                    // has no route, which avoids reporting arrival for a finished or absent route.
                    // Otherwise the totals are zeroed. In full navigation neither step runs.
                    if (!isInFullNav()) {
                        if (navigationAdapter != null && navigationAdapter.getNaviRoute() == null) {
                            return;
                        }
                        if (navView != null) {
                            navView.setDistanceTotal(0, 0, 0);
                        }
                    }
                    if (navigationAdapter != null) {
                        navigationAdapter.clearRouteCache();
                    }
                    if (arriveDestinationListener != null) {
                        arriveDestinationListener.onArrive(arrivedEventBackInfo, isInFullNav());
                    }
                    // The auto-hide timer is cancelled on arrival so it cannot fire after the trip
                    // ends.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                }

                @Override
                public void onTrafficResult(NavigationTrafficResult result) {
                    if (navView != null) {
                        trafficResult = result;
                        RoadConditionView rcv = navView.getRoadConditionView();
                        if (rcv != null) {
                            rcv.updateTrafficResult(result);
                        }
                    }
                }

                @Override
                public void onTrafficEventListChanged(List<TrafficEvent> trafficEventList) {
                    trafficEvents = trafficEventList;
                    // navView is used without a null check, unlike onTrafficResult.
                    RoadConditionView rcv = navView.getRoadConditionView();
                    if (rcv != null) {
                        rcv.setTrafficEvents(trafficEventList, "onTrafficEventListChanged");
                    }
                }

                @Override
                public void onOperationStatus(boolean state) {
                    if (isInFullNav()) {
                        if (navView == null) {
                            return;
                        }
                        // When the big view is allowed the operation state is not recorded at all,
                        // so isAssistPaused keeps its old value.
                        if (isBigViewAllowed()) {
                            LogUtils.d(LOG_TAG, "onOperationStatus return for isInModifyScene");
                            return;
                        }
                        isAssistPaused = state;
                        // Entering operation leaves the all-hidden mode and closes the
                        // enlargement, the street view and the no-park hint, so none of them stay
                        // over the operation UI.
                        if (state) {
                            isFullAllMode = false;
                            if (navStatusManager.isBigMode()) {
                                updateCrossingView(false, "onOperationStatus-True");
                            }
                            if (navStatusManager.isMjoShowing()) {
                                setStreetViewVisible(false, "onOperationStatus-True");
                            }
                            if (illegalParkingShown) {
                                clickIllegalParkingView();
                            }
                        }
                        // POI select, mission and big mode use operation mode 2 for paused and 1
                        // for resumed. Other states use the plain operation state.
                        if (navStatusManager.isPoiSelectOrMission() || navStatusManager.isBigMode()) {
                            if (state) {
                                navView.setOperationMode(false, 2);
                            } else {
                                navView.setOperationMode(false, 1);
                            }
                        } else {
                            navView.setOperationState(state, isNeedEffect());
                        }
                        navView.setDirectionVisible(!state);
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                        if (navView.getRoadConditionView() != null) {
                            navView.getRoadConditionView().setVisible(state);
                        }
                        // Ending operation always resets the view mode to full 3D.
                        if (!state) {
                            viewMode = NavigationAdapter.ViewMode.FULL_3D;
                        }
                        LogUtils.d(LOG_TAG, "onOperationStatus " + "operation:" + state);
                    } else {
                        if (carpoolListener != null) {
                            carpoolListener.onOperationChanged(state);
                        }
                    }
                }

                @Override
                public void onSetTrafficEvent(List<Long> list) {
                    LogUtils.d(LOG_TAG, "onSetTrafficEvent:" + list);
                }

                @Override
                public void onSetTrafficEventV2(List<TrafficEvent> eventList) {
                    LogUtils.d(LOG_TAG, "onSetTrafficEventV2:" + (eventList == null ? "null" : eventList.size()));
                    if (dynamicRouteManager != null) {
                        dynamicRouteManager.onSetTrafficEvent(eventList, orderTag, getRemainText(), isInFullNav(),
                                mapType == 0 ? 1 : 2);
                    }
                }

                @Override
                public void onSetDistanceTotalLeft(int distance) {
                    navTextState.setTotalDistance(distance);
                    if (navigationAdapter != null && navigationAdapter.getNaviRoute() != null) {
                        // The engine's distance is replaced by the adapter's own value whenever
                        // the default is turned off or a next point index is set. The view and
                        // listeners then see the adapter figure, not the callback argument.
                        if (!useSdkDefaultEda || nextPointIndex != -1) {
                            distance = navigationAdapter.getRemainDistance(nextPointIndex);
                        }
                        remainTotalDistance = distance;
                        String distanceText = MapUtils.formatDistance(distance);
                        int finalTimeSecond = navigationAdapter.getRemainTime(nextPointIndex);
                        int finalTime = MapUtils.toMinutes((long) finalTimeSecond);
                        // The view updates only when the minute value or the formatted distance
                        // text changes. Second-level changes within the same minute and text are
                        // not pushed, but the listener below still receives every call.
                        if (navView != null && (lastTimeValue != finalTime || !lastTimeText.equalsIgnoreCase(distanceText))) {
                            lastTimeValue = finalTime;
                            lastTimeText = distanceText;
                            navView.setDistanceTotal(finalTime, distance, finalTimeSecond);
                            LogUtils.d(LOG_TAG, "onSetDistanceTotalLeft time $finalTime dist " + distanceText +
                                    "  finalTime:" + finalTime + ", finalTimeSecond:" + finalTimeSecond + ", finalDist:" + distance
                                    + ", nextPointIndex:" + nextPointIndex);
                        }
                        if (distanceTotalListener != null) {
                            distanceTotalListener.onDistanceChanged(distance, finalTimeSecond);
                        }
                    }
                }

                @Override
                public void onSetRemainingTime(int time) {
                    navTextState.setRemainingTime(time);
                    if (navView != null) {
                        navView.setSpeedIconSize(time);
                    }
                }

                @Override
                public void onSetNextRoadName(String roadName) {
                    navTextState.setNextRoadName(roadName);
                    if (!TextUtils.isEmpty(roadName) && navView != null) {
                        navView.setRoadName(roadName);
                    }
                    LogUtils.d(LOG_TAG, "onSetNextRoadName " + roadName);
                }

                @Override
                public void onSetGotoNameV2(String name) {
                    navTextState.setGotoFlag(true);
                    navTextState.setGotoName(name);
                    fastNavi2_0 = true;
                    // A non-null name turns demo mode on. Turn text then uses the goto string
                    // instead of the in string for non-arrival segments.
                    demoEnabled = name != null;
                    if (navView != null) {
                        navView.setOperationState(demoEnabled, MapUtils.isFastNavi(fastNavi, fastNavi2_0));
                        if (context != null && context.getResources() != null) {
                            navView.setTurnText(context.getResources().getString(R.string.nav_goto_string));
                        }
                    }
                }

                @Override
                public void onSetGotoName(String name) {
                    navTextState.setGotoFlag(false);
                    navTextState.setGotoName(name);
                    fastNavi2_0 = false;
                    demoEnabled = name != null;
                    if (navView != null) {
                        navView.setOperationState(demoEnabled, MapUtils.isFastNavi(fastNavi, fastNavi2_0));
                        if (context != null && context.getResources() != null) {
                            navView.setTurnText(context.getResources().getString(R.string.nav_goto_string));
                        }
                    }
                }

                @Override
                public void onParallelRoad(ParallelRoadInfo parallelRoadInfo) {
                    navTextState.setParallelRoadInfo(parallelRoadInfo);
                    if (navView == null || navigationAdapter == null) {
                        return;
                    }

                    if (isInFullNav() && parallelRoadInfo != null) {
                        boolean isShow = parallelRoadInfo.isShow();
                        boolean isNeedEffect = isNeedEffect();
                        LogUtils.d(LOG_TAG, "onParallelRoad, " + parallelRoadInfo.toString()
                                + ",isNeedEffect:" + isNeedEffect + ", isCarpool:" + carpool);
                        // Types 1 and 2 set the avoid-jam state to the type when shown and 0 when
                        // hidden. Types 3 and 4 do the same for bigModeTopMargin. Other types are
                        // ignored.
                        switch (parallelRoadInfo.getRoadType()) {
                            case 1:
                                if (isShow) {
                                    avoidJamState = 1;
                                } else {
                                    avoidJamState = 0;
                                }
                                NaviStatUtils.reportParallelRoad(context, isShow, orderTag, getNoParkTitle(), true, carpool);
                                NaviStatUtils.reportParallelRoadYaw(context, isShow && isNeedEffect, orderTag, getNoParkTitle(), true);
                                navView.setParallelRoadState(isShow, 1, isNeedEffect);
                                break;
                            case 2:
                                if (isShow) {
                                    avoidJamState = 2;
                                } else {
                                    avoidJamState = 0;
                                }
                                NaviStatUtils.reportParallelRoad(context, isShow, orderTag, getNoParkTitle(), false, carpool);
                                NaviStatUtils.reportParallelRoadYaw(context, isShow && isNeedEffect, orderTag, getNoParkTitle(), false);
                                navView.setParallelRoadState(isShow, 2, isNeedEffect);
                                break;
                            case 3:
                                if (isShow) {
                                    bigModeTopMargin = 1;
                                } else {
                                    bigModeTopMargin = 0;
                                }
                                navView.setMainSideRoadState(isShow, 1, isNeedEffect);
                                break;
                            case 4:
                                if (isShow) {
                                    bigModeTopMargin = 2;
                                } else {
                                    bigModeTopMargin = 0;
                                }
                                navView.setMainSideRoadState(isShow, 2, isNeedEffect);
                                break;
                            default:
                                break;
                        }
                    }
                }

                @Override
                public void onParallelRoadYaw(ParallelRoadInfo parallelRoadInfo) {
                    LogUtils.d(LOG_TAG, "onParallelRoadYaw:" + parallelRoadInfo + ", isCarpool:" + carpool);
                    // Yaw handling is skipped for carpool. Types 3 and 6 are passed as true and
                    // types 4 and 7 as false; every other type is ignored.
                    if (parallelRoadInfo != null && isInFullNav() && !carpool) {
                        int roadType = parallelRoadInfo.getRoadType();
                        if (roadType == 3 || roadType == 6) {
                            handleParallelRoadYaw(parallelRoadInfo.getConfidence(), true,
                                    parallelRoadInfo.getMainSideYawType());
                        } else if (roadType == 4 || roadType == 7) {
                            handleParallelRoadYaw(parallelRoadInfo.getConfidence(), false,
                                    parallelRoadInfo.getMainSideYawType());
                        }
                    }
                }

                @Override
                public void onShowTurnInfo(String roadName) {
                    if (navView != null) {
                        navView.showTurnInfo(true, roadName, isEffectButtonAllowed());
                    }
                    NaviStatUtils.reportRoadNotice(orderTag, roadName, context);
                }

                @Override
                public void onLaneLinePicture(int state, LaneInfo laneInfo) {
                    LogUtils.d(LOG_TAG, "onLaneLinePicture state:" + state + ", laneInfo\uff1a" + laneInfo);
                    if (laneInfo == null) {
                        return;
                    }
                    // State 0 shows lanes (needs a view), state 1 hides them but keeps the raw
                    // info out of the text state, and state 2 shows without starting the timer or
                    // re-entering full screen. Other values are ignored.
                    if (state == 0) {
                        navTextState.setLaneState(state);
                        navTextState.setLaneInfo(laneInfo);
                        if (navView == null) {
                            return;
                        }
                        if (DeviceUtils.isTraceEnabled()) {
                            NaviStatUtils.reportTrace("1");
                        }
                        navView.setLaneLine(state, laneInfo, orderTag);
                        allowLineOffset = true;
                        startLaneTimer("onLaneLinePicture STATE_LANE_LINE_SHOW");
                        if (isFullAllMode && isInFullNav()) {
                            fullScreen(1);
                        }
                    } else if (state == 1) {
                        navTextState.setLaneState(state);
                        navTextState.setLaneInfo(null);
                        if (navView != null) {
                            navView.setLaneLine(state, laneInfo, orderTag);
                        }
                        allowLineOffset = false;
                        startLaneTimer("onLaneLinePicture STATE_LANE_LINE_HIDE");
                        if (isFullAllMode && isInFullNav()) {
                            fullScreen(1);
                        }
                    } else if (state == 2) {
                        navTextState.setLaneState(state);
                        navTextState.setLaneInfo(laneInfo);
                        allowLineOffset = true;
                        if (navView != null) {
                            navView.setLaneLine(state, laneInfo, orderTag);
                        }
                    }
                }

                @Override
                public void onShowLanePicture(String url, LaneInfo laneInfo) {
                    navTextState.setLaneText(url);
                    navTextState.setLaneInfo(laneInfo);
                    if (navView == null) {
                        return;
                    }
                    if (DeviceUtils.isTraceEnabled()) {
                        NaviStatUtils.reportTrace("1");
                    }
                    // A null laneInfo only logs. The text state already holds the URL and null
                    // info set above.
                    if (laneInfo != null) {
                        StringBuilder log = new StringBuilder("LaneInfo:");
                        log.append("startIndex=").append(laneInfo.startIndex).append(',')
                                .append("mapPoint=").append(laneInfo.mapPoint).append(',')
                                .append("flag=").append(laneInfo.flag).append(',')
                                .append("lane=").append(laneInfo.lane).append(',')
                                .append("laneBitmap=").append(laneInfo.laneBitmap != null).append(',')
                                .append("laneCount=").append(laneInfo.laneCount).append(',')
                                .append("emptyCount=").append(laneInfo.emptyCount);
                        String laneLog = log.toString();
                        LogUtils.d(LOG_TAG, "onShowLanePicture " + laneLog);
                        navView.setLanePicture(true, laneInfo);
                        allowLineOffset = true;
                        startLaneTimer("onLaneLinePicture onShowLanePicture");
                        if (isFullAllMode && isInFullNav()) {
                            fullScreen(1);
                        }
                    } else {
                        LogUtils.d(LOG_TAG, "onShowLanePicture laneInfo:null");
                    }
                }

                @Override
                public void onDebugToast(int code, String msg) {
                    // Codes 1 and -1 both show the message; every other code is ignored.
                    if (code == 1 && context != null) {
                        ToastUtils.show(context, msg);
                    }
                    if (code == -1 && context != null) {
                        ToastUtils.show(context, msg);
                    }
                }

                // The last angle is stored only while a view exists, and the speed is truncated to
                // int.
                @Override
                public void onSetCarDirection(int heading, double v, float angle) {
                    if (navView == null) {
                        return;
                    }
                    lastAngle = angle;
                    navView.setSpeedIcon(heading, (int) v, angle);
                }

                @Override
                public void onShowSpeedIcon(NavSpeedInfo speedInfo) {
                    navTextState.setSpeedInfo(speedInfo);
                    if (navView == null) {
                        return;
                    }
                    if (speedInfo != null) {
                        // The view is pushed only when the speed info differs from the last one.
                        // The GPS speed log still grows on every call and flushes after 60
                        // characters, dropping the value that triggers the flush.
                        if (!isSameSpeedInfo(lastSpeedInfo, speedInfo)) {
                            lastSpeedInfo = speedInfo;
                            navView.setSpeedInfo(true, speedInfo);
                        }
                        if (speedLog.length() > 60) {
                            LogUtils.d(LOG_TAG, "onShowSpeedIcon speed:" + speedLog.toString());
                            speedLog.delete(0, speedLog.length());
                        } else {
                            speedLog.append(speedInfo.getGpsSpeed()).append(",");
                        }
                    }
                }

                @Override
                public boolean isMJOReady() {
                    // MJO is ready only when the window and state allow it, no operation pause is
                    // active and the view is not fully hidden. isFullAllMode must be kept false in
                    // the paths that reset it, or MJO stays blocked.
                    if (windowManager.isMjoAllowed() && navStatusManager.isVoiceAssistMode() && !isAssistPaused && !isFullAllMode) {
                        LogUtils.d(LOG_TAG, "isMJOReady, return true");
                        return true;
                    }
                    LogUtils.d(LOG_TAG, "isMJOReady, return false, " + "window allow:" + windowManager.isMjoAllowed() +
                            ", state allow:" + navStatusManager.isVoiceAssistMode() +
                            ", isOperation:" + isAssistPaused + ", isFullAllMode:" + isFullAllMode);
                    return false;
                }

                @Override
                public void onShowMJO() {
                    LogUtils.d(LOG_TAG, "onShowMJO," + "in-" + String.valueOf(viewMode)
                            + ", isBigMode:" + navStatusManager.isBigMode());
                    // Big mode ignores MJO show and hide entirely.
                    if (navStatusManager.isBigMode()) {
                        return;
                    }
                    onMjoVisibilityChanged(true);
                }

                @Override
                public void onHideMJO() {
                    LogUtils.d(LOG_TAG, "onHideMJO," + "in-" + String.valueOf(viewMode)
                            + ", isBigMode:" + navStatusManager.isBigMode());
                    if (navStatusManager.isBigMode()) {
                        return;
                    }
                    onMjoVisibilityChanged(false);
                }

                @Override
                public void onNavEndReady() {
                    if (extraListener != null) {
                        extraListener.onNavEndReady();
                    }
                }

                @Override
                public void onNavEndHide() {
                    if (extraListener != null) {
                        extraListener.onNavEndHide();
                    }
                }

                @Override
                public void onShowNoParkHint(String title, String subTitle) {
                    LogUtils.d(LOG_TAG, "onShowNoParkHint title:" + title + " subTitle:" + subTitle);
                    illegalParkingShown = true;
                    noParkTitle = title;
                    if (navView != null) {
                        navView.showNoParkHint(title, subTitle);
                    }
                    if (isInFullNav()) {
                        NaviStatUtils.reportNoParkShow(orderTag, getNoParkTitle(), noParkTitle, remainText);
                    }
                }

                @Override
                public void onHideNoParkHint() {
                    LogUtils.d(LOG_TAG, "onHideNoParkHint");
                    // Hide acts only after a matching show, so repeated hides report once. The
                    // title is cleared only in full navigation, so outside it the old title
                    // survives into the next hide report.
                    if (illegalParkingShown) {
                        illegalParkingShown = false;
                        if (navView != null) {
                            navView.hideNoParkHint();
                        }
                        if (isInFullNav()) {
                            NaviStatUtils.reportNoParkHide(orderTag, getNoParkTitle(), remainText, noParkTitle, "turn");
                            noParkTitle = "";
                        }
                    }
                }

                @Override
                public void onAccidentBubbleShow(TrafficEvent event) {
                    LogUtils.d(LOG_TAG, "onAccidentBubbleShow:" + event);
                    if (event != null) {
                        // 2: video, 1: picture, 0: neither
                        int mediaType;
                        if (!TextUtils.isEmpty(event.getVideoUrl())) {
                            mediaType = 2;
                        } else if (!TextUtils.isEmpty(event.getPictureUrl())) {
                            mediaType = 1;
                        } else {
                            mediaType = 0;
                        }
                        // Bubble type 0 reports without a sub type and type 1 with one. Other
                        // types are logged only.
                        if (event.getBubbleType() == 0) {
                            NaviStatUtils.reportAccidentBubble(mapType == 0 ? 1 : 2, isInFullNav() ? 3 : 4,
                                    event.getEventType(), event.getEventId(), getRemainText(), mediaType);
                        } else if (event.getBubbleType() == 1) {
                            NaviStatUtils.reportAccidentBubbleWithSub(mapType == 0 ? 1 : 2, isInFullNav() ? 3 : 4,
                                    event.getEventType(), event.getEventId(), getRemainText(), event.getSubType(),
                                    mediaType);
                        }
                    }
                }

                @Override
                public void onShowHighwayFacility(ArrayList<NavHighwayFacility> data) {
                    // Facilities are stored in the text state only when a view exists, so a null
                    // view leaves the stored state unchanged.
                    if (navView != null) {
                        navView.setHighwayFacilities(data);
                        navTextState.setFacilities(data);
                    }
                }

                @Override
                public void onUpdateHighwayFacility(ArrayList<NavHighwayFacility> data) {
                    if (navView != null) {
                        navView.updateHighwayFacilities(data);
                        navTextState.setFacilities(data);
                    }
                }

                @Override
                public void onHideHighwayFacility() {
                    if (navView != null) {
                        navView.clearHighwayFacilities();
                        navTextState.setFacilities(null);
                    }
                }

                @Override
                public void onRouteChangeNaviInner(NaviRoute route) {
                    if (routeChangeListener != null) {
                        routeChangeListener.onRouteChanged(route);
                    }
                    // The outer listener hears about the new route before the controller refreshes
                    // its own state from it.
                    refreshRouteAfterChange(route, "onRouteChangeNaviInner");
                }

                @Override
                public void onCameraEvent(TrafficEvent event, boolean isRemoved) {
                    if (cameraListener != null) {
                        cameraListener.onCameraEvent(event, isRemoved);
                    }
                }

                @Override
                public void onRouteSwitchTts(String msgContent) {
                    super.onRouteSwitchTts(msgContent);
                    if (routeSwitchHolder != null) {
                        routeSwitchHolder.onRouteSwitch(msgContent);
                    }
                }

                @Override
                public void onNotifyNewEnlargeMapShow() {
                    LogUtils.d(LOG_TAG, "onNotifyNewEnlargeMapShow");
                    boolean oldChange;
                    // The holder is created in new-map mode. oldChange is false when no earlier
                    // holder existed.
                    if (enlargeHolder == null) {
                        enlargeHolder = new EnlargeImageHolder(true);
                        oldChange = false;
                    } else {
                        oldChange = enlargeHolder.isChanged();
                        enlargeHolder.markNewEnlargeMap();
                    }
                    if (!isNeedEffectCrossingEnlargement("onNotifyNewEnlargeMapShow")) {
                        return;
                    }
                    showEnlargeImage("onNotifyNewEnlargeMapShow", enlargeHolder, oldChange);
                }

                @Override
                public void onNotifyNewEnlargeMapHide() {
                    LogUtils.d(LOG_TAG, "onNotifyNewEnlargeMapHide");
                    // Unlike the crossing hide, the UI event here is sent only in big mode, and
                    // nothing is uploaded.
                    enlargeHolder = null;
                    if (navStatusManager.isBigMode() && navView != null) {
                        navView.clearNavEndPanel();
                        refreshCrossingView(false, true);
                        NavUiEvent g = new NavUiEvent();
                        g.value = 0.0F;
                        g.tag = "onNotifyNewEnlargeMapHide";
                        navView.setUiEvent(g);
                    } else {
                        navigationAdapter.setNeedRefresh(true);
                    }
                }

                @Override
                public void onNotifyTrafficDialogEvent(ClickBlockBubbleParam clickBlockBubbleParam) {
                    if (cameraListener != null) {
                        cameraListener.onNotifyTrafficDialogEvent(clickBlockBubbleParam);
                    }
                }

                @Override
                public int getDialogState() {
                    if (windowManager.isPasswayDialogShow()) {
                        LogUtils.w(LOG_TAG, "OnDynamicRouteFound isPasswayDialogShow is true, return");
                        if (DeviceUtils.isDebugToastEnabled() && context != null) {
                            ToastUtils.show(context, "Conflict state 0");
                        }
                        LogUtils.d(LOG_TAG, "getDialogState, " + 0);
                        return 0;
                    }
                    if (windowManager.isSettingOrOneKeyReportWindowShowing()) {
                        LogUtils.d(LOG_TAG, "OnDynamicRouteFound butback cause isSettingOrOneKeyReportWindowShowing");
                        if (DeviceUtils.isDebugToastEnabled() && context != null) {
                            ToastUtils.show(context, "Conflict state 3");
                        }
                        LogUtils.d(LOG_TAG, "getDialogState, " + 3);
                        return 3;
                    }
                    if (isFullAllMode) {
                        if (DeviceUtils.isDebugToastEnabled() && context != null) {
                            ToastUtils.show(context, "Conflict state 4");
                        }
                        LogUtils.d(LOG_TAG, "getDialogState, " + 4);
                        return 4;
                    }
                    if (!navStatusManager.isNormalState()) {
                        if (navStatusManager.isBigMode()) {
                            if (DeviceUtils.isDebugToastEnabled() && context != null) {
                                ToastUtils.show(context, "Conflict state 2");
                            }
                            LogUtils.d(LOG_TAG, "getDialogState, " + 2);
                            return 2;
                        }
                        if (navStatusManager.isMissionMode()) {
                            if (DeviceUtils.isDebugToastEnabled() && context != null) {
                                ToastUtils.show(context, "Conflict state 1");
                            }
                            LogUtils.d(LOG_TAG, "getDialogState, " + 1);
                            return 1;
                        }
                        if (DeviceUtils.isDebugToastEnabled() && context != null) {
                            ToastUtils.show(context, "Conflict state 0");
                        }
                        LogUtils.d(LOG_TAG, "getDialogState, " + 0);
                        return 0;
                    }
                    if (DeviceUtils.isDebugToastEnabled() && context != null) {
                        ToastUtils.show(context, "No Conflict state 10000");
                    }
                    LogUtils.d(LOG_TAG, "getDialogState, " + 10000);
                    return 10000;
                }

                @Override
                public void onNotifyStreetViewOfDestShow(StreetViewOfDest dest) {
                    // A destination street view needs to be active and to carry an image. The
                    // holder keeps the image even when display is refused, so it can be shown
                    // later.
                    if (dest != null && dest.isActive() && dest.getImg() != null) {
                        LogUtils.d(LOG_TAG, "onNotifyStreetViewOfDestShow : " + dest);
                        if (streetViewHolder == null) {
                            streetViewHolder = new StreetViewHolder(dest.getImg());
                        } else {
                            streetViewHolder.setImage(dest.getImg());
                        }
                        if (!isStreetViewAllowed("showNavEnd")) {
                            LogUtils.w(LOG_TAG, "onNotifyStreetViewOfDestShow, not allow");
                            return;
                        }
                        showStreetViewOfDest(dest.getImg(), "onNotifyStreetViewOfDestShow");
                        NaviStatUtils.reportStreetViewShow(getRemainText(), isStreetViewExpanded() ? 1 : 0,
                                naviPoi != null ? naviPoi.uid : "");
                        return;
                    }
                    LogUtils.w(LOG_TAG, "onNotifyStreetViewOfDestShow : " + dest + ", date fail");
                }

                @Override
                public void onNotifyStreetViewOfDestHide() {
                    LogUtils.d(LOG_TAG, "onNotifyStreetViewOfDestHide");
                    // Dropping the holder before restoring visibility means a later show builds a
                    // fresh holder.
                    streetViewHolder = null;
                    setStreetViewVisible(true, "onNotifyStreetViewOfDestHide");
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

            };
}
