package com.didi.nav.sdk.common.navview;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.didi.map.sdk.assistant.AssistantOptions;
import com.didi.map.sdk.assistant.ui.WakeScene;
import com.didi.nav.sdk.common.assistant.AssistantHandler;
import com.didi.nav.sdk.common.entity.GuideInfo;
import com.didi.nav.sdk.common.model.FormatInfo;
import com.didi.nav.sdk.common.model.HighlightData;
import com.didi.nav.sdk.common.model.TripInfo;
import com.didi.nav.sdk.common.widget.roadcondition.RoadConditionHolder;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.ExploreCamera;
import com.didi.navi.outer.navigation.RoadEventType;
import com.didi.navi.outer.navigation.TrafficCauseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigation page's guidance view as its navigation drives it: turn and road, distance and
 * time, the bars, cards and panels over the map, the big and play modes, and the voice assistant.
 */
public interface NavView {

    /** Who drives the view. */
    interface Controller {
    }

    /** The view's buttons. */
    interface Navigation {
        /** Hears the view's buttons. */
        interface ClickListener {
        }
    }

    int getExtraViewHeight();

    void showGuideTips();

    void hideGuideTips();

    void hideExitInfo();

    void showExitInfo();

    void hideOperationView();

    void clearOperationView();

    void clearOverlays();

    void onExploreCameraEvent(List<ExploreCamera> cameras);

    void updateTurnInfo(int turnIconId, int distance, int extra);

    void updateFormatInfo(FormatInfo fmt);

    String getEtaText();

    String getEdaText();

    String getFormatEtaText();

    void updateRoadName(String roadName);

    void setGuideExpanded(boolean expand, int anim);

    void updateGuideImage(Bitmap bitmap, Bitmap background);

    void updateDistance(boolean expand, String distance, String distanceUnit);

    void showPanel(boolean isSpace);

    void showBottomPanel(boolean isFull);

    void setTrafficBarVisible(boolean expand, int anim, boolean expandOnlyCollapsed);

    boolean isTrafficBarVisible();

    void pause();

    void resume();

    void setSpeedBarVisible(boolean isUp, int anim, boolean expandOnlyCollapsed);

    boolean isSpeedBarVisible();

    void setRoadConditionBarVisible(boolean isUp, int anim);

    void setNaviCardVisible(boolean expand, String toast, boolean expandOnlyCollapsed);

    void updateTrafficEvent(int dc, RoadEventType type, String cp);

    void setNightMode(boolean night);

    void updateSpeedInfo(boolean bDay, NavSpeedInfo per);

    void refreshSpeedInfo();

    void updateTripInfo(TripInfo pet);

    void setController(NavView.Controller manager);

    View getView();

    void showNavNormalCardView(int navStatus);

    void setPlayMode(boolean isPlayMode, boolean navSucBigMode);

    boolean onKeyDown(int keyCode, KeyEvent event);

    void updateView(boolean changed);

    boolean isExpandedViewShowing();

    void changeBigToNormal();

    void updateGuideInfo(GuideInfo info);

    void exitBigMode();

    void showNavBars(boolean expanded, boolean restoreBars);

    void setTopViewVisible(boolean isVisible);

    void showTrafficTip(boolean isShow);

    void showToast(String hint);

    void setRouteInfoVisible(boolean isShow);

    void dismissDynamicRoute();

    void changeBigVoiceToNormal();

    RoadConditionHolder getRoadConditionHolder();

    void setIsAllowVoiceAssist(boolean isAllow);

    void restoreNormalMode();

    void restoreBars();

    void expandRoadCondition();

    void collapseRoadCondition();

    void hideBars();

    void refreshView();

    void restoreLayout();

    void showCompactBar();

    int getBigModeTopMargin();

    void hideRoadConditionBar();

    void setPlayStatus(boolean isPlayMode);

    void restoreAfterBigMode();

    void setOverlayVisible(boolean visible);

    void updateProgress(int current, int total, float ratio);

    void updateHighwayName(String highway);

    void showEndingButton(String buttonText, int endingStatus);

    void showRouteSummary(ViewGroup v, boolean isRecalculate, long sumRemainMeter, String sumRemainTime, String arriveTime, int arriveTimeColor, String recmdReason, long highSpeedInfo);

    void setNavigationClickListener(NavView.Navigation.ClickListener listener);

    void attachView(View view);

    void detachView();

    View replaceView(View view);

    void resetView();

    void showMessage(String title, String content);

    void hideMessage();

    boolean isExpandable();

    void setScheduleVisible(boolean isShowSchdule);

    void setMjoVisible(boolean isShow);

    void setButtonsVisible(boolean isShow);

    void cancelOverspeedAnim();

    void setIsAllowNaviOverspeedAnim(boolean isAllowNaviOverspeedAnim);

    void updateTrafficCause(TrafficCauseInfo trafficCauseInfo);

    void updateHighwayFacilities(ArrayList<NavHighwayFacility> facilities);

    void showHighwayFacilities(ArrayList<NavHighwayFacility> facilities);

    void setScreenMode(int screen);

    int getExtraBottomHeight();

    void updateRouteStyle(boolean isTipVisible, boolean isCompleteShow, boolean noInterruptDownloadRouteRequest);

    void release();

    void onCloseRequested(boolean isClose);

    void setDisplayType(int type);

    void setAutoZoom(boolean enabled);

    void showDynamicRoute(ViewGroup v, long etaTimestamp, String endPoiName, int navigationScene, int routeIconId, boolean showHighLight, int highlightType, boolean closable, boolean shouldLazyShow, long roadNameInfoTrafficLight, DynamicRouteListener.TextParam dynamicRouteNightConfig);

    void setHighlightViewVisible(boolean showHighLightView);

    void showHighlightView(ViewGroup v, HighlightData.Content content, boolean isUpdate, int highLightIconId, String carNumber, String dispatchTime, String durationTime, long etaTimestamp, int smallIconId);

    void updateWakeState(String wakeScene, boolean isWakeOn);

    void showNotice(boolean visible, int type, String text);

    void updateAssistant(boolean isWaking, String wakeScene, AssistantHandler handler, boolean enable, AssistantOptions generalOption, WakeScene sceneEnum, boolean playAudio);

    void showOperationView();
}
