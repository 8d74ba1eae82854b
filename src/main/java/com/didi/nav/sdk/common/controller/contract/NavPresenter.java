package com.didi.nav.sdk.common.controller.contract;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.element.MapElement;
import com.didi.map.core.element.TrafficEvent;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.Projection;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.PolylineOptions;
import com.didi.map.sdk.assistant.AssistantOptions;
import com.didi.map.sdk.assistant.ui.WakeScene;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.NavigationAdapter.ViewMode;
import com.didi.nav.sdk.common.RoutePlanner;
import com.didi.nav.sdk.common.dialog.DialogContract.Window.DialogView;
import com.didi.nav.sdk.common.hundredthirtysixfpxze.VoiceBroadcastData;
import com.didi.nav.sdk.common.model.EtaEdaInfo;
import com.didi.nav.sdk.common.navigation.contract.INavigation;
import com.didi.nav.sdk.common.navigation.contract.NavigationContract;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.outer.model.RemainTrafficInfo;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.NavRoute;
import com.didi.navi.outer.navigation.NaviMissionListener;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.NaviRouteParam;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.OffRouteResult;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;
import com.didi.navi.outer.navigation.TrafficCauseInfo;
import com.didi.navi.outer.navigation.TrafficInfoHolder;
import com.didi.navi.outer.navigation.TtsTextInfo;
import com.didi.navi.outer.navigation.route.CalculateRouteCallback;
import com.didi.navi.outer.navigation.route.ChangeDestinationOption;
import com.didi.navi.outer.navigation.route.RouteOption;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import java.util.List;

/**
 * The navigation page's presenter as its pages and views drive it: starting and stopping guidance,
 * the view modes, the windows over the map, the voice assistant and the listeners it tells.
 */
public interface NavPresenter {
    boolean getNavigationRequestLoadingStatus();
    void onMapOperation(boolean moved);
    void setGuidelineDest(LatLng lng);
    boolean isNavigationStarted();
    void setNavTtsCallback(INavigation.NavTtsCallback navTtsCallback);
    void setNavCloseCallback(INavigation.NavCloseCallback navCloseCallback);
    void setEtaEdaInfoCallback(INavigation.EtaEdaInfoCallback etaEdaInfoCallback);
    void setCloseClickCallBack(CloseClickCallback closeClickCallback);
    void forcePassNext();
    void sendActionToNG(int action);
    void setParallelOffRouteEnable(boolean enable);
    void setNextPointIndex(int nextPointIndex);
    void isUseSdkDefaultEda(boolean useSdkDefaultEda);
    void setPassengerTraceId(String passengerPhone);
    void addDayNightChangeListener(EnlargeListener listener);
    void setOrderPoints(List<DriverRouteParamReq.OrderPoint> points);
    void setNavMissionListener(NaviMissionListener listener);
    void naviMissionDialogShow(long mapLineId);
    void naviMissionDialogDismiss();
    void setNavPassPointListener(PassPointListener listener);
    void setSpecialLightMode(boolean special);
    void selectMapLine(long id);
    void setDynamicRouteListener(DynamicRouteListener listener);
    void setDestinationPosition(LatLng position);
    void setEndNaviPoi(NaviPoi naviPoi);
    EtaEdaInfo getMultiRouteEtaEdaInfo(String mapLineId);
    void setOnOrderTravel(boolean onOrderTravel);
    List<Long> getRouteIds();
    void setMapOperationCallback(MapOperationCallback callback);
    void setNavReportClickCallback(View.OnClickListener clickCallback);
    void setMapSettingWindowCallBack(DialogView mapSettingWindowCallBack);
    void setMapReportWindowCallBack(MapReportCallback mapReportWindowCallBack);
    void setNavQuickSettingClickCallback(View.OnClickListener clickCallback);
    void setNavVoiceOpen(boolean isOpen);
    void setOrderId(String orderId);
    void setNaviType(int type);
    void setIsDolphin(boolean isDolphin);
    int getNaviType();
    void setOrderStage(int orderStage);
    void updateSendOffStatus(boolean status);
    NavView getView();
    void setUseOperationAutoBack(boolean on);
    void setVoicePlayMode(int mode);
    void setDynamicDependenciesView(ViewGroup navContainer);
    void setNavView(ViewGroup container, NavView view);
    void playManualVoice();
    void clickIllegalParkingView();
    void setMapView(Projection projection);
    void hideBigPicture(boolean clearCache, String reason);
    void hideNavEndBigPicture(boolean clearCache, String reason);
    void voiceChooseDynamicRoute();
    void voiceCancelDynamicRoute();
    void changeDestination(NaviPoi naviPoi, ChangeDestinationOption changeDestinationRouteOption);
    void zoomAndOverView(List<MapElement> coordinateList, int topLeftBottomPadding, int topLeftRightPadding, int rightBottomTopPadding, int rightBottomLeftPadding);
    void quitModifyDest();
    boolean voiceEnterModifyDest();
    void voiceChooseFastRoad();
    void voiceCancelFastRoad();
    void chooseDynamicRoute(String ttsText);
    void cancelDynamicRoute(String ttsText);
    void switchToYawRoadType(boolean needDetour);
    void jumpToPay(String ttsText);
    boolean switchBridge(int type);
    boolean switchMainRoad(int type);
    void showAdvantageRoute();
    void setShowFullScreenTimeAtOnce(int duration);
    void fullScreen(int state);
    void fullScreenByAssistant(int state);
    void resetToDefaltZoomBack();
    void setNavigationViewBottomMargin(int marginBottom);
    void onCloseClick();
    void onDataRetryClick();
    void onClickReport();
    void setAudioPermissionForbidden(boolean isDeny);
    void setAudioPermissionForbiddenInCallState(boolean isInCallState);
    void onClickVoiceAssistIcon();
    boolean showVoiceAssistCard(String scene, boolean showTag, AssistantOptions assistOption, WakeScene wakeScene, boolean hasPermission);
    void resumeVoiceAssist(String scene);
    void pauseQuitVoiceAssistView();
    void onClickQuickSetting();
    void onClickMjoQuitBtn();
    void setRoadConditionsVisible(boolean isVisible);
    void setMapLayerEnabled(boolean isVisible);
    void setLineMargins(int settingTop, int bottom, int right, int jamLevelValue);
    void initFullScreenViewBounds(List<DidiMap.ViewBounds> viewBoundsList, int left, int topMargin, int zoom, int tilt, int bearing);
    void initFullScreenViewBoundsInBigInfo(List<DidiMap.ViewBounds> viewBoundsList, int left, int top, int right, int bottom, int extra);
    boolean startNav(NaviRouteParam routeParam);
    boolean startNavigationWithStatus(int status);
    void setNavigationModel(ViewMode viewModeParam);
    void setNavigationModel(ViewMode viewModeParam, boolean showWindow);
    void changeToLightNav();
    void setIsNorthMode(boolean isNorth);
    void stopNav();
    void stopSDKNav();
    void onMapVisibility(boolean visible);
    void setRoadConditionsSettingAllow(boolean isSettingAllow);
    void showRoadConditionView(boolean show);
    void changeToFullNav(NavigationAdapter.ViewMode mode);
    void exchangePortrailAndLandscape();
    void setAllowVoiceAssist(boolean flag);
    void setAllowRefreshWhenLightNav(boolean flag);
    void onReceiveSettingsChanged();
    boolean isAdapterActive();
    void setDynamicRouteState(boolean state);
    boolean isVoiceAssistEnabled();
    boolean isWindowAllowed();
    boolean isRouteSwitching();
    boolean isNavigating();
    RoutePlanner getPlanner();
    void setMapPadding(int left, int top, int right, int bottom);
    void zoomToLeftRoute(List<PolylineOptions> polylineOptionsList, List<LatLng> points, int specialTopPadding);
    void zoomToLeftRoute(List<PolylineOptions> polylineOptionsList, List<LatLng> points, int specialTopPadding, List<DidiMap.ViewBounds> boundsList, int top, int bottom, int left, int right);
    float getMapZoom();
    boolean isAllowVoiceAssist();
    void setPassPointNavMode(int type);
    void setEnableMjo(boolean enabled);
    void updateDefaultPosition(DIDILocation location);
    boolean isNonLightViewMode();
    NavigationAdapter.ViewMode getViewMode();
    String getNaviTitleText();
    String getETAText();
    String getTrafficText();
    String getFormatETAText();
    boolean isFullAllMode();
    String getNextBroadcast();
    String getFirstVoiceContent();
    int getMainSideParallelRoad();
    int getBridgeParallelRoad();
    void setOffRouteListener(NavPresenter.OffRouteListener listener);
    void setAmapUploaderListener(TtsUploadListener listener);
    void setKeepTrafficEvent(boolean flag);
    void setCarpool(boolean carpool);
    void setZoomToBestParamsGetter(NavPresenter.ZoomToBestParamsGetter getter);
    void setNavigationClickListener(NavView.EventListener listener);
    void setLocalNavigationListener(NavPresenter.CameraListener listener);
    void setSafeNotifyJsonData(String jsonData);
    boolean onClickNaviModeChange();
    void initFastNavi(boolean isFastNavi);
    boolean isFastNavi();
    void onNaviModeChanged(boolean isFastNavi);
    void setUseAverageSpeed(boolean isUseSpeedAvg);
    void refreshRoute(int scene);
    void refreshRoute(int scene, RouteOption option);
    void rejectChargeRoute();
    void setNaviScene(int scene);
    void setCalculateRouteCallback(CalculateRouteCallback callback);
    void showSelfDrivingBingRoadStartMarker(NaviRoute route, String bubbleText);
    void setRouteStrategy(boolean isAvoidTrafficStrategy, boolean isEnableDiDiRoute, boolean isRefuseMotorRoute, boolean isOrderPageForRoute, boolean isAvoidChargeStrategy, boolean isAtoBOverview);
    void testShowDialog(int dialogType);
    void setTripId(String trip_id);
    String getRemainText();
    void notifyTrafficDialogShow(long duration, boolean isBizDialog);
    void doPassPointChangedRequest(List<NavigationNodeDescriptor> passPoints);
    int getRemainTime(int formatType);
    int getRemainDistance(int xOffset);
    void forceCloseAllWindows(boolean isNeedAnimation);
    void onPasswayDialogShow(boolean show);
    void setOuterDialogShow(boolean show);
    void setOnRouteChangeNaviInnerListener(NavPresenter.RouteChangeListener listener);
    void setOnServerErrorListener(NavigationContract.ServerErrorListener listener);
    void setOrderViewCallBack(NavigationContract.OrderViewCallback callback);
    int getBottomWindowHeight();
    String getCachedSource();
    LatLng getDestination();
    boolean checkIfShowCrossCEOnBack(String logText);
    void setAccidentDialogState(long eventId, boolean state);
    void setTrafficDialogState(long eventId, boolean state);
    boolean allowShowEventReportWindow(boolean show);
    void setMp3PkgDirName(String dirName);
    void setAutoSetNaviMode(boolean autoSet);
    void setCurRoadNameVisible(boolean visible);
    int getMapMode();
    void setCurNavViewType(int viewType);
    boolean isLandscape();
    boolean isOperation();
    void onDialogShow(boolean show, int dialogType, String source);
    void setLandScapeView(boolean landscape);
    String getCurRoadName();
    void setTrafficGuideBarn(double angle, PointF startPoint, PointF endPoint, double distance);
    void setTrafficGuideIconState(boolean visible);
    TrafficInfoHolder.TrafficInfo getTrafficInfo();
    boolean changeBetterRoute();
    List<TrafficEventRoutePoint> findTrafficDataByEventId(long eventId);
    boolean isBigViewAllowed();
    boolean checkNeedShowNavEndOnBack(String eventSource);
    void onClickTrafficIcon(MapElement mapElement);
    void setIsAllowNaviOverspeedAnim(boolean isAllow);
    void setIsAllowTrafficCause(boolean isAllow);
    TrafficCauseInfo getTrafficCauseInfo();
    void clearTrafficCauseInfo();
    int getDistanceToNextEvent();
    void setGuideInfo(NaviPoi endPoi, String recommendInfo);
    RemainTrafficInfo getRemainTrafficInfo(long time);
    void onSettingWindowChanged();

    /** Told when the crossing enlargement or the map under it shows or hides (also the day/night listeners' list). */
    interface EnlargeListener {
        void onVisibilityChanged(boolean visible);

        void onEnlargeChanged(boolean visible);
    }

    /** Told when the car arrives at the destination, and when the arrival panel is reset or retried. */
    interface ArriveDestinationListener {
        void onArrive(NavArrivedEventBackInfo info, boolean inFullNav);

        void onArriveDestination();

        void reset();

        void retry();
    }

    interface TrafficListener {
    }

    /** Hears what the navigation wants spoken. */
    interface MessageListener {
        void onVoiceBroadcast(VoiceBroadcastData data);

        void onVoiceHint(String hint);
    }

    /** Hears how an off-route search ended. */
    interface OffRouteListener {
        void onOffRouteSuccess(OffRouteResult result, String reason);

        void onOffRouteFailed(String reason);
    }

    interface UploadListener {
    }

    interface ZoomToBestParamsGetter {
    }

    /** Hears the camera-related changes of the navigation page. */
    interface CameraListener {
        void onBigModeChanged(boolean isBig);

        void onBigViewChanged(boolean shown);

        void onCameraEvent(TrafficEvent event, boolean isRemoved);

        void onNotifyTrafficDialogEvent(ClickBlockBubbleParam param);

        void onTrafficIconClick(MapElement mapElement);
    }

    /** Hears a route the engine changed to by itself. */
    interface RouteChangeListener {
        void onRouteChanged(NaviRoute route);
    }

    interface RouteSwitchListener {
    }

    interface ViewStateListener {
    }

    /** Hears the remaining distance (metres) and time (seconds). */
    interface DistanceListener {
        void onDistanceChanged(int distance, int timeSecond);
    }

    interface NavStateListener {
    }

    /** Told when the navigation page's close button is pressed. */
    interface CloseClickCallback {
        void onClose();
    }

    interface MapOperationCallback {
    }

    interface MapReportCallback {
    }

    interface PassPointListener {
    }

    /** Hears the spoken texts and the crossing pictures shown, to upload them. */
    interface TtsUploadListener {
        void onTtsInfo(TtsTextInfo ttsTextInfo);

        void upload();

        void upload(String frontUrl, String backUrl);
    }

    /** Searches a route between two places. */
    interface RouteSearcher extends RoutePlanner {
        void searchRoute(NaviPoi startPoi, NaviPoi endPoi, List<DriverRouteParamReq.WayPoint> wayPoints, RouteCallback callback);

        void searchRoute(NaviPoi startPoi, NaviPoi endPoi, List<DriverRouteParamReq.WayPoint> wayPoints, SearchCallback callback);

        /** Hears the found route with its recommendation. */
        interface RouteCallback {
            void onSearchSuccess(NavRoute route, String recommendInfo);

            void onSearchFailed(String message);

            void onSearchError();
        }

        /** Hears the search's whole answer. */
        interface SearchCallback {
            void onSearchSuccess(SearchRouteResultWrapper wrapper);

            void onSearchFailed(String message);

            void onSearchError();
        }
    }
}
