/*
 * Declares both sides of a presenter–view split for turn-by-turn navigation. NavPresenter holds
 * lifecycle commands, map-camera and overlay controls, trip identifiers, and setters that register
 * callback objects. NavView holds the screen operations the presenter drives. The presenter
 * returns its view through getView and receives one, with a container, through attachView; NavView
 * extends BaseView parameterised with NavPresenter, which ties each view to this presenter type.
 * Ten members carry default bodies, five in each interface; every other method must be
 * implemented.
 */
package com.didi.nav.sdk.common.contract;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapElement;
import com.didi.map.sdk.assistant.AssistantOptions;
import com.didi.map.sdk.assistant.ui.WakeScene;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavLostVoicesInfo;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.NaviMissionListener;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.TrafficCauseInfo;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract between the navigation presenter and its view.
 */
public interface NavContract {
    /**
     * Interface fields are implicitly public static final. These four run from 1 to 4 but are
     * declared out of numeric order: MODE_NAVI=1, MODE_LIGHT_NAVI=2, MODE_FULL_NAVI=3,
     * MODE_CRUISE=4. NavPresenter's ROUTE_TYPE_NORMAL, LIGHT, FULL and CRUISE reuse the same four
     * values with matching name stems, so a raw int alone cannot show which set it came from.
     */
    int MODE_LIGHT_NAVI = 2;
    int MODE_CRUISE = 4;
    int MODE_NAVI = 1;
    int MODE_FULL_NAVI = 3;

    /**
     * Lifecycle, camera and padding control, overlay toggles, identifiers and listener
     * registration all share one interface. Methods returning boolean (isNavigating, isPaused,
     * isReady, isDestroyed, isArrived, isOffRoute) are the only way the contract exposes session
     * state.
     */
    interface NavPresenter {
        int ROUTE_TYPE_LIGHT = 2;
        /**
         * The only String constant among the presenter's constants, so callers must compare it
         * with equals rather than ==.
         */
        String DEFAULT_CODE = "999";
        int ROUTE_TYPE_CRUISE = 4;
        /**
         * LEVEL_LOW=1, LEVEL_MEDIUM=2, LEVEL_HIGH=3 rise in value with their names and are
         * interleaved with the ROUTE_TYPE values, which share the numbers 1 to 3.
         */
        int LEVEL_HIGH = 3;
        int LEVEL_MEDIUM = 2;
        int ROUTE_TYPE_NORMAL = 1;
        int ROUTE_TYPE_FULL = 3;
        int LEVEL_LOW = 1;

        /**
         * The interface declares these lifecycle calls but enforces no order among them; any
         * ordering rules live in the implementation.
         */
        void start();

        void stop();

        void pause();

        void resume();

        boolean isNavigating();

        void release();

        String getTraceId();

        com.didi.navi.outer.navigation.route.RouteSnapshot getRouteSnapshot();

        int getNavMode();

        String getRouteId();

        void setNightMode(boolean enabled);

        void refreshView();

        /**
         * The default body is a no-op, so an implementation that does not override it silently
         * ignores mute requests. setVoiceEnabled and setVoiceVolume below are abstract and must be
         * implemented.
         */
        default void setVoiceMuted(boolean muted) {}

        void showOverview();

        void setMapScene(int scene);

        void setDestinationName(String name);

        void setOverviewEnabled(boolean enabled);

        /**
         * Takes and returns int, while getZoomLevel returns float, so mixing the two needs an
         * explicit conversion.
         */
        int convertZoomLevel(int level);

        void hideOverview();

        void setTrafficEnabled(boolean enabled);

        String getDriverId();

        /**
         * Default no-op. By contrast, setCompassEnabled here and NavView.setCompassVisible are
         * abstract, so only this presenter-level toggle can be left unimplemented.
         */
        default void setCompassVisible(boolean visible) {}

        String getPassengerId();

        void setLocked(boolean locked);

        void showRoadCondition();

        void setRemainTime(int remainTime);

        void setRoadConditionVisible(boolean visible);

        /**
         * Route identity is typed two ways in this contract. getRouteId, isRouteMatched and
         * containsRoute use String, while getNaviData, getRouteIds and robustTrafficEvent use
         * long. Callers moving between them must convert.
         */
        boolean isRouteMatched(String routeId);

        void resetCamera();

        boolean updateLockState(boolean locked);

        void setFollowMode(boolean enabled);

        boolean isFollowMode();

        void setBottomPadding(int padding);

        void setFullScreen(boolean fullScreen);

        boolean isFullScreen();

        NavContract.NavView getView();

        void setTopPadding(int padding);

        /**
         * Sides are always given as left, top, right, bottom. setRoutePadding, zoomToBounds,
         * showBounds, zoomToElements and zoomToAll all use this order.
         */
        void setMapPadding(int left, int top, int right, int bottom);

        void setArriveTime(long time);

        /**
         * The ETA appears both as a long with a refresh flag here and as a preformatted String in
         * setEta. updateTripTime and updateArriveTime follow the same long-plus-boolean shape.
         */
        void setDestinationEta(long eta, boolean refresh);

        void setAssistantSettingClickListener(View.OnClickListener listener);

        void setStartPoint(LatLng point);

        void setViewMode(NavigationAdapter.ViewMode viewMode);

        void setEta(String eta);

        void setNavigationNodes(List<NavigationNodeDescriptor> nodes);

        /**
         * Has exactly the same signature as showBounds. In both, duration is the trailing int
         * after the four padding sides, so a positional mix-up compiles without error.
         */
        void zoomToBounds(List<DidiMap.ViewBounds> bounds, int left, int top, int right, int bottom, int duration);

        void setMapVisible(boolean visible);

        void onAssistantStateChanged(boolean active, String text);

        void setAutoZoom(boolean enabled);

        boolean isAutoZoom();

        void showTrafficEvents();

        void setOrderId(String orderId);

        void setTrafficEventsVisible(boolean visible);

        boolean isStateActive(int state);

        int getRemainTime();

        void setMultiRouteEnabled(boolean enabled);

        boolean isMultiRouteEnabled();

        String getCityId();

        void setVoiceEnabled(boolean enabled);

        boolean isVoiceEnabled();

        LatLng getDestination();

        void setDestinationVisible(boolean visible);

        /**
         * Keyed by a long route id, unlike the String id returned by getRouteId.
         */
        com.didi.navi.outer.data.NaviData getNaviData(long routeId);

        void hideRoadCondition();

        void setTripId(String tripId);

        void setSatelliteEnabled(boolean enabled);

        boolean hasFeature(int feature);

        List<Long> getRouteIds();

        float getZoomLevel();

        void setZoomControlsVisible(boolean visible);

        void showExitInfo();

        void setNavStatus(int status);

        void setTravelId(String travelId);

        void setExitInfoVisible(boolean visible);

        void showLaneInfo();

        void setVoiceVolume(int volume);

        void setLaneInfoVisible(boolean visible);

        com.didi.nav.sdk.common.entity.NavInfo findNavInfo(String key);

        void showSpeedInfo();

        void setSpeedLimit(int speedLimit);

        void setSpeedInfoVisible(boolean visible);

        /**
         * Implementations that do not override this return 3. The value coincides numerically with
         * MODE_FULL_NAVI and ROUTE_TYPE_FULL, but nothing in this contract links them.
         */
        default int getNavStyle() {
            return 3;
        }

        void animateCamera(double scale, PointF from, PointF to, double rotation);

        void setNavType(int type);

        void setRoutePadding(int left, int top, int right, int bottom);

        /**
         * Returns void; the outcome arrives only through the supplied callback, so callers cannot
         * read a result synchronously.
         */
        void requestRoute(int type,
                com.didi.navi.outer.navigation.route.RouteRequestCallback callback);

        void setRouteStartTime(long time);

        void updateTripTime(long time, boolean refresh);

        void setBackOnRouteClickListener(View.OnClickListener listener);

        void attachContainer(ViewGroup container);

        /**
         * Supplies the container and the view together, whereas attachContainer supplies only the
         * container. getView returns the view so the presenter can drive it.
         */
        void attachView(ViewGroup container, NavContract.NavView view);

        void setDestinationPoi(NaviPoi poi);

        void setDestinationWithOption(NaviPoi poi,
                com.didi.navi.outer.navigation.route.RouteOption option);

        void updateDestination(NaviPoi poi, String name);

        /**
         * Default no-op. TrafficEventListener.onElementClick takes the same MapClickElement type,
         * so a click left unhandled here can still reach a registered listener only if the
         * implementation forwards it.
         */
        default void onMapElementClick(com.didi.map.core.element.MapClickElement element) {}

        void setOpenGlSurfaceView(com.didi.map.outer.map.MapSurfaceView surfaceView);

        void setCurrentPoint(LatLng point);

        /**
         * Three entry points change the view mode: setViewMode, switchViewMode and changeViewMode,
         * and only the last takes an animate flag. getViewMode reads the current value back.
         */
        void switchViewMode(NavigationAdapter.ViewMode viewMode);

        void changeViewMode(NavigationAdapter.ViewMode viewMode, boolean animate);

        /**
         * Every setter in this run takes one object rather than adding to a collection. Each
         * nested interface below is wired in through exactly one of these setters.
         */
        void setViewActionListener(NavContract.NavView.ActionListener listener);

        void setRouteChangeListener(RouteChangeListener listener);

        void setNavInfoListener(NavInfoListener listener);

        void setVisibilityListener(VisibilityListener listener);

        void setLockListener(LockListener listener);

        void setTrafficEventListener(TrafficEventListener listener);

        void setArriveListener(ArriveListener listener);

        void setMapElementProvider(MapElementProvider provider);

        void setStateChecker(StateChecker checker);

        void setExitListener(ExitListener listener);

        void setHeightProvider(HeightProvider provider);

        void setMessageListener(MessageListener listener);

        void setSizeListener(SizeListener listener);

        void setNavProvider(NavProvider provider);

        void setModeProvider(ModeProvider provider);

        void setRouteSelectListener(RouteSelectListener listener);

        void setVoiceListener(VoiceListener listener);

        void setDynamicRouteListener(DynamicRouteListener listener);

        void setNaviMissionListener(NaviMissionListener listener);

        /**
         * Takes the same route-and-reason pair that RouteChangeListener.onRouteChanged receives.
         */
        void selectRoute(com.didi.navi.outer.navigation.NaviRoute route, String reason);

        void setRouteStrategy(com.didi.navi.outer.navigation.route.RouteStrategy strategy);

        void onLocationChanged(DIDILocation location);

        void setSceneName(String sceneName);

        void setRouteParams(List<DriverRouteParamReq.RouteParam> params);

        void zoomToElements(List<MapElement> elements, int left, int top, int right, int bottom);

        void showBounds(List<DidiMap.ViewBounds> bounds, int left, int top, int right, int bottom, int duration);

        /**
         * Uses one padding value for all sides instead of the four-sided form used elsewhere.
         */
        void zoomToElementsAndPoints(List<MapElement> elements, List<LatLng> points, int padding);

        /**
         * Combines the parameters of zoomToElementsAndPoints (elements, points, single padding)
         * with the bounds list and four sides of showBounds. It has no duration argument.
         */
        void zoomToAll(List<MapElement> elements, List<LatLng> points, int padding,
                List<DidiMap.ViewBounds> bounds, int left, int top, int right, int bottom);

        void setRouteVisible(boolean visible);

        void onRouteResult(boolean success, int code, String message);

        void onVoiceStateChanged(boolean playing, String text);

        /**
         * Six unnamed boolean flags are told apart only by position, so argument order must match
         * what the implementation expects.
         */
        void setLayerVisibility(boolean first, boolean second, boolean third, boolean fourth, boolean fifth,
                boolean sixth);

        boolean isCurrentRoute(com.didi.navi.outer.navigation.NaviRoute route);

        /**
         * The trailing fromVoice, options, scene and silent parameters appear again, in the same
         * order, in NavView.notifyNavigationResult.
         */
        boolean handleAssistantCommand(String command, boolean fromVoice, AssistantOptions options, WakeScene scene,
                boolean silent);

        void showEndMarker();

        void setRouteColor(int color);

        void setEndMarkerVisible(boolean visible);

        void showStartMarker();

        void setStartMarkerIcon(int icon);

        void setStartMarkerVisible(boolean visible);

        void resetMapState();

        void setBroadcastEnabled(boolean enabled);

        boolean isBroadcastEnabled();

        int getTrafficLevel(int index);

        void hideTrafficEvents();

        void setJamBubbleVisible(boolean visible);

        void setLightNavEnabled(boolean enabled);

        boolean isLightNavEnabled();

        /**
         * Keyed by a long route id; returns the route points of traffic events as a List.
         */
        List<TrafficEventRoutePoint> robustTrafficEvent(long routeId);

        void hideExitInfo();

        void setMapStyle(int style);

        void updateArriveTime(long time, boolean refresh);

        void setRouteLabel(String label);

        void setAutoReroute(boolean enabled);

        void showSafetyTip();

        void setSafetyLevel(int level);

        void setSafetyTipVisible(boolean visible);

        boolean containsRoute(String routeId);

        void hideLaneInfo();

        void setProductId(String productId);

        void setCompassEnabled(boolean enabled);

        boolean isSceneSupported(int scene);

        String getVersionName();

        boolean isOffRoute();

        void hideSpeedInfo();

        void setCarIcon(int icon);

        void setCarIconUrl(String url);

        void setCarVisible(boolean visible);

        void setOnlineMode(boolean online);

        boolean isOnlineMode();

        void setPreload(boolean preload);

        boolean isPreload();

        boolean isArrived();

        String getStartName();

        void setHighwayMode(boolean enabled);

        boolean isHighwayMode();

        com.didi.nav.sdk.common.contract.NavSession getNavSession();

        void setSessionActive(boolean active);

        NavigationAdapter.ViewMode getViewMode();

        void setPanelExpanded(boolean expanded);

        String getEndName();

        String getRouteTag();

        void clearRoutes();

        boolean isRouteReady();

        void hideSafetyTip();

        void setTripState(int state);

        void setTrafficLightVisible(boolean visible);

        boolean isPaused();

        int getRouteCount();

        boolean isReady();

        boolean isDestroyed();

        /**
         * Implementations that do not override this return -1, which is never a valid list index.
         * Callers must check for it before indexing.
         */
        default int getSelectedIndex() {
            return -1;
        }

        TrafficCauseInfo getTrafficCauseInfo();

        void onBackPressed();

        int getPageState();

        interface MessageListener {
            void onMessage(String message);
        }

        /**
         * Receives map element clicks, selection changes with a selected flag, traffic-layer
         * visibility changes, and ClickBlockBubbleParam payloads. It is registered through
         * setTrafficEventListener.
         */
        interface TrafficEventListener {
            void onElementClick(com.didi.map.core.element.MapClickElement element);

            void onElementSelected(com.didi.map.core.element.MapClickElement element, boolean selected);

            void onTrafficVisibilityChanged(boolean visible);

            void onNotifyTrafficDialogEvent(ClickBlockBubbleParam param);
        }

        interface RouteSelectListener {
            void onRouteSelected(com.didi.navi.outer.navigation.NaviRoute route);
        }

        interface MapElementProvider {
            List<MapElement> getElements();
        }

        /**
         * onVoiceText passes two unnamed strings told apart only by position. onLostVoices carries
         * a NavLostVoicesInfo rather than raw text.
         */
        interface VoiceListener {
            void onVoiceFinished();

            void onLostVoices(NavLostVoicesInfo info);

            void onVoice(com.didi.navi.outer.navigation.NaviVoiceInfo info);

            void onVoiceText(String first, String second);
        }

        /**
         * Success carries the new route plus a reason; failure carries only a reason string.
         */
        interface RouteChangeListener {
            void onRouteChanged(com.didi.navi.outer.navigation.NaviRoute route, String reason);

            void onRouteFailed(String reason);
        }

        /**
         * Its onArrived takes an order id and arrival info. ArriveListener.onArrived takes the
         * info plus a confirmed flag, so arrival can reach two separately registered listeners
         * with different data.
         */
        interface NavProvider {
            void onNavStop();

            void onNavStart();

            void onArrived(String orderId, NavArrivedEventBackInfo info);
        }

        interface VisibilityListener {
            void onVisibilityChanged(boolean visible);
        }

        interface HeightProvider {
            int getHeight();
        }

        interface ExitListener {
            void onExit();
        }

        interface SizeListener {
            void onSizeChanged(int width, int height);
        }

        interface LockListener {
            void onLockChanged(boolean locked);
        }

        /**
         * Mixes query methods (isLightMode, isDarkMode, isMuted, isEnabled, isVisible) with
         * commands (enterLightMode, exitLightMode, toggle) in one provider.
         */
        interface ModeProvider {
            boolean isLightMode();

            boolean isDarkMode();

            boolean isMuted();

            void enterLightMode();

            void exitLightMode();

            boolean isEnabled();

            boolean isVisible();

            void toggle();
        }

        /**
         * Three boolean gates for zoom, move and rotate, plus a reset, behind one registered
         * checker.
         */
        interface StateChecker {
            boolean canZoom();

            void reset();

            boolean canMove();

            boolean canRotate();
        }

        interface NavInfoListener {
            void onNavInfo(com.didi.nav.sdk.common.entity.NavInfoDetail detail);

            void onNavInfoError(String message);
        }

        /**
         * Separates cancel and confirm callbacks from the arrival notice itself, which also
         * reports whether it was confirmed.
         */
        interface ArriveListener {
            void onArriveCancel();

            void onArriveConfirm();

            void onArrived(NavArrivedEventBackInfo info, boolean confirmed);
        }
    }

    /**
     * Extends BaseView typed with NavPresenter, so any implementation is bound to this presenter
     * type.
     */
    interface NavView
            extends com.didi.nav.sdk.common.BaseView<NavContract.NavPresenter> {
        /**
         * Panel sizes 1 to 3, card states 1 to 3 and styles 1 to 2 overlap in value. An int alone
         * does not reveal which group it came from.
         */
        int PANEL_MEDIUM = 2;
        int PANEL_LARGE = 3;
        int CARD_HALF = 2;
        int CARD_EXPANDED = 3;
        int STYLE_NIGHT = 2;
        int PANEL_SMALL = 1;
        int CARD_COLLAPSED = 1;
        int STYLE_DAY = 1;

        void showLoading();

        int getPanelHeight();

        void hideLoading();

        void showGuide();

        void setGuideVisible(boolean visible);

        void hideGuide();

        void setSpeedVisible(boolean visible);

        void showAssistant();

        void hideAssistant();

        View getContentView();

        void setTrafficButtonVisible(boolean visible);

        void showExitPanel();

        void hideExitPanel();

        void showLaneView();

        /**
         * Returns a View built from the one passed in; the contract does not say whether it is the
         * same instance.
         */
        View wrapView(View view);

        String getEtaText();

        void setBottomMargin(int margin);

        void setRoadName(String roadName);

        void showHighwayFacilities(ArrayList<NavHighwayFacility> facilities);

        void setRoadNameVisible(boolean visible);

        /**
         * Like setCameraTip, setLimitSpeed, setWarning and setLaneState, the visibility flag comes
         * first and the payload after it.
         */
        void setTrafficLight(boolean visible, int state);

        void setCameraTip(boolean visible, int distance, boolean animate);

        void setFullScreenState(boolean fullScreen, boolean animate);

        void hideLaneView();

        void setCompassVisible(boolean visible);

        boolean isCompassVisible();

        void showEnlargeMap();

        void hideEnlargeMap();

        void showDestinationCard();

        void hideDestinationCard();

        void setDistanceText(String text);

        void setZoomButtonsVisible(boolean visible);

        boolean isZoomButtonsVisible();

        void showSafetyPanel();

        void hideSafetyPanel();

        void setSafetyPanelVisible(boolean visible);

        com.didi.nav.sdk.common.widget.roadcondition.RoadConditionBar getRoadConditionBar();

        void setRoadConditionBarVisible(boolean visible);

        void showServiceArea();

        void setServiceAreaVisible(boolean visible);

        String getRemainText();

        void setTopMargin(int margin);

        /**
         * The ratio is passed separately from current and total, so nothing in the contract
         * derives it from them. The caller supplies all three.
         */
        void updateProgress(int current, int total, float ratio);

        void updateRemain(int distance, int time, int lights);

        /**
         * Default no-op, as are showSignImage, onNaviEventChanged and setSubTitle below. Views may
         * ignore these events without overriding them.
         */
        default void onNaviEvent(int type,
                com.didi.navi.outer.navigation.NaviEventInfo eventInfo, String text) {}

        void showEnlargeImages(Bitmap background, Bitmap arrow);

        default void showSignImage(Bitmap bitmap, String title, String subTitle) {}

        void addCustomView(View view);

        /**
         * Eleven positional parameters, including adjacent booleans such as showButton and
         * highlight and a long routeId and timestamp, which makes argument swaps easy to miss.
         */
        void showDynamicRoute(ViewGroup container, long routeId, String text, int type, int duration,
                boolean autoSelect, int countdown, boolean showButton, boolean highlight, long timestamp,
                DynamicRouteListener.TextParam textParam);

        /**
         * Takes nine parameters, with routeId and index last. showRouteBubble places routeId right
         * after visible and ends with a timestamp, so the two similar calls order their arguments
         * differently.
         */
        void showRouteCard(ViewGroup container,
                com.didi.nav.sdk.common.entity.RouteCard.CardData cardData,
                boolean visible, int type, String title, String subTitle, String extra, long routeId, int index);

        void showRouteBubble(ViewGroup container, boolean visible, long routeId, String title, String subTitle,
                int type, String extra, long timestamp);

        void updateGuideInfo(com.didi.nav.sdk.common.entity.GuideInfo guideInfo);

        void updateLaneInfo(com.didi.nav.sdk.common.entity.LaneInfo laneInfo);

        void updateCameraInfo(com.didi.nav.sdk.common.entity.CameraInfo cameraInfo);

        void setActionListener(ActionListener listener);

        void showTrafficCause(TrafficCauseInfo info);

        void setNextRoadName(String roadName);

        void showToast(String text, int duration);

        void setTitles(String title, String subTitle);

        void setTip(String tip, boolean visible);

        void updateHighwayFacilities(ArrayList<NavHighwayFacility> facilities);

        void setPanelVisible(boolean visible);

        void setLimitSpeed(boolean visible, int speed);

        void setWarning(boolean visible, int type, String text);

        void setLaneState(boolean visible, int state, boolean animate);

        void updateSpeed(boolean overSpeed, NavSpeedInfo speedInfo);

        default void onNaviEventChanged(boolean visible,
                com.didi.navi.outer.navigation.NaviEventInfo eventInfo) {}

        /**
         * Mirrors NavPresenter.handleAssistantCommand. It adds a success flag, a text and the
         * AssistantCommand ahead of the shared fromVoice, options, scene and silent parameters.
         */
        void notifyNavigationResult(boolean success, String text,
                com.didi.nav.sdk.common.assistant.AssistantCommand command, boolean fromVoice, AssistantOptions options,
                WakeScene scene, boolean silent);

        void setAssistantText(boolean visible, String title, String subTitle);

        void setAssistantTip(boolean visible, String tip, boolean animate);

        void setNightStyle(boolean night, boolean animate);

        void setButtonsState(boolean first, boolean second, boolean third);

        boolean onKeyDown(int keyCode, KeyEvent event);

        void showReportButton();

        void setReportButtonVisible(boolean visible);

        void hideReportButton();

        void setExitVisible(boolean visible);

        void showTrafficPanel();

        void hideTrafficPanel();

        void refreshPanel();

        String getTimeText();

        void setPanelStyle(int style);

        default void setSubTitle(String subTitle) {}

        void setLoadingVisible(boolean visible);

        void showVoicePanel();

        void setVoicePanelVisible(boolean visible);

        void hideVoicePanel();

        void setMuteIconVisible(boolean visible);

        /**
         * Defaults to 0, while getTopOffset is abstract and must be implemented.
         */
        default int getBottomOffset() {
            return 0;
        }

        void showOverviewButton();

        void setOverviewButtonVisible(boolean visible);

        int getTopOffset();

        void hideOverviewButton();

        boolean isPanelVisible();

        void resetPanel();

        void showBackOnRoute();

        void hideBackOnRoute();

        int getPanelState();

        void clearPanel();

        void setCameraVisible(boolean visible);

        boolean isCameraVisible();

        void onExploreCameraEvent(List<com.didi.navi.outer.navigation.ExploreCamera> cameras);

        /**
         * The view's action callbacks are registered through setActionListener here and through
         * NavPresenter.setViewActionListener. onButtonClick receives an int id and onItemSelected
         * an int index.
         */
        interface ActionListener {
            void onButtonClick(int id);

            void onDismiss();

            void onItemSelected(int index);
        }
    }
}
