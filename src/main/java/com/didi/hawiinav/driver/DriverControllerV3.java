/*
 * Wraps a DriverControllerImpl so that calls made through the DriverController interface are first
 * written to the "hw" log and then handed to one delegate. The delegate is built in the
 * constructor from the given Context and kept in a final field, so each wrapper talks to exactly
 * one delegate for its whole lifetime. Almost every method writes a line of the form
 * "DriverControllerV3: name (arg1,arg2)" and then passes the same arguments on unchanged,
 * returning whatever the delegate returns. The wrapper holds no navigation state of its own;
 * route, marker, callback and flag state all live behind the delegate.
 */
package com.didi.hawiinav.driver;

import android.content.Context;

import com.didi.hawaii.log.HWLog;
import com.didi.map.navigation.DriverController;
import com.didi.navi.outer.navigation.NavigationCallbacks;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.BitmapDescriptor;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapElement;
import com.didi.map.outer.model.Marker;
import com.didi.navi.outer.json.RouteDownloader;
import com.didi.navi.outer.json.TrafficPayload;
import com.didi.navi.outer.navigation.NavLocation;
import com.didi.navi.outer.navigation.OnLocationChangedListener;
import com.didi.common.navigation.data.OrderInfo;
import com.didi.navi.outer.navigation.Route;
import com.didi.common.navigation.callback.navi.TrafficForPushListener;
import com.didi.common.navigation.callback.navi.TtsListener;

import java.util.List;

/**
 * Logs every call and forwards it to {@link DriverControllerImpl}.
 */
public final class DriverControllerV3 implements DriverController {

    /**
     * The single delegate that receives the forwarded calls. It is final and assigned only in the
     * constructor, so no method here ever switches delegates or has to check for a missing one.
     */
    private final DriverControllerImpl controller;

    /**
     * The delegate is created before the log line is written. If constructing DriverControllerImpl
     * throws, nothing is logged and no wrapper exists. The Context appears in the log through
     * string concatenation, that is, through its toString.
     */
    public DriverControllerV3(Context context) {
        controller = new DriverControllerImpl(context);
        HWLog.log("hw", "DriverControllerV3: DriverControllerV3 (" + context + ")");
    }

    /**
     * The methods below all log first and forward second. Because of that order, a line is written
     * even when the delegate then throws, so the last "hw" line names the call that failed. A null
     * argument does not break the log line, since concatenation writes the text null, and it is
     * then passed to the delegate as null.
     */
    @Override
    public void setNaviCallback(NavigationCallbacks.NaviCallback callback) {
        HWLog.log("hw", "DriverControllerV3: setNaviCallback (" + callback + ")");
        controller.setNaviCallback(callback);
    }

    @Override
    public void setMapView(MapView mapView) {
        HWLog.log("hw", "DriverControllerV3: setMapView (" + mapView + ")");
        controller.setMapView(mapView);
    }

    @Override
    public void setVehicle(String vehicle) {
        HWLog.log("hw", "DriverControllerV3: setVehicle (" + vehicle + ")");
        controller.setVehicle(vehicle);
    }

    @Override
    public void setTtsListener(TtsListener listener) {
        HWLog.log("hw", "DriverControllerV3: setTtsListener (" + listener + ")");
        controller.setTtsListener(listener);
    }

    @Override
    public void arriveDestination() {
        HWLog.log("hw", "DriverControllerV3: arriveDestination ()");
        controller.arriveDestination();
    }

    /**
     * Methods that return a value log only the call and never the result, because the line is
     * written before the delegate runs. The returned boolean comes straight from the delegate.
     */
    @Override
    public boolean calculateRoute() {
        HWLog.log("hw", "DriverControllerV3: calculateRoute ()");
        return controller.calculateRoute();
    }

    /**
     * The option is passed through unchecked and logged as a raw int. For example,
     * calculateRoute(2) writes "DriverControllerV3: calculateRoute (2)".
     */
    @Override
    public boolean calculateRoute(int option) {
        HWLog.log("hw", "DriverControllerV3: calculateRoute (" + option + ")");
        return controller.calculateRoute(option);
    }

    @Override
    public void simulateNavi() {
        HWLog.log("hw", "DriverControllerV3: simulateNavi ()");
        controller.simulateNavi();
    }

    /**
     * No running flag is kept here, so a stop without a prior simulateNavi still reaches the
     * delegate. Whether that is allowed is decided there.
     */
    @Override
    public void stopSimulateNavi() {
        HWLog.log("hw", "DriverControllerV3: stopSimulateNavi ()");
        controller.stopSimulateNavi();
    }

    @Override
    public void startNavi() {
        HWLog.log("hw", "DriverControllerV3: startNavi ()");
        controller.startNavi();
    }

    /**
     * Like stopSimulateNavi, this wrapper does not track whether navigation was started. Every
     * stopNavi call is logged and forwarded as is.
     */
    @Override
    public void stopNavi() {
        HWLog.log("hw", "DriverControllerV3: stopNavi ()");
        controller.stopNavi();
    }

    /**
     * The payload is logged through its toString before the delegate receives the same object.
     */
    @Override
    public void setTrafficData(TrafficPayload trafficData) {
        HWLog.log("hw", "DriverControllerV3: setTrafficData (" + trafficData + ")");
        controller.setTrafficData(trafficData);
    }

    @Override
    public void setRouteDownloader(RouteDownloader routeDownloader) {
        HWLog.log("hw", "DriverControllerV3: setRouteDownloader (" + routeDownloader + ")");
        controller.setRouteDownloader(routeDownloader);
    }

    /**
     * The number is masked in the "hw" log, before the delegate sees it.
     */
    @Override
    public void setDriverPhoneNumber(String phoneNumber) {
        // Only a null number is written as it is. Any non-null value, whatever its content, is
        // replaced by three asterisks in the log, while the real number is still passed to the
        // delegate unmasked.
        HWLog.log("hw", "DriverControllerV3: setDriverPhoneNumber (" + (phoneNumber == null ? "null" : "***") + ")");
        controller.setDriverPhoneNumber(phoneNumber);
    }

    @Override
    public void setOrder(OrderInfo order) {
        HWLog.log("hw", "DriverControllerV3: setOrder (" + order + ")");
        controller.setOrder(order);
    }

    /**
     * Both arguments are joined with a comma in parameter order, so a call with persistent set to
     * true ends its log line in ",true)".
     */
    @Override
    public void setRoute(Route route, boolean persistent) {
        HWLog.log("hw", "DriverControllerV3: setRoute (" + route + "," + persistent + ")");
        controller.setRoute(route, persistent);
    }

    /**
     * The route id is returned from the delegate without being logged, because the log line is
     * written before the call.
     */
    @Override
    public long getCurrentRouteId() {
        HWLog.log("hw", "DriverControllerV3: getCurrentRouteId ()");
        return controller.getCurrentRouteId();
    }

    @Override
    public Route getCurrentRoute() {
        HWLog.log("hw", "DriverControllerV3: getCurrentRoute ()");
        return controller.getCurrentRoute();
    }

    @Override
    public long getNaviDestinationId() {
        HWLog.log("hw", "DriverControllerV3: getNaviDestinationId ()");
        return controller.getNaviDestinationId();
    }

    @Override
    public boolean notifyResearchRouteFail() {
        HWLog.log("hw", "DriverControllerV3: notifyResearchRouteFail ()");
        return controller.notifyResearchRouteFail();
    }

    @Override
    public String getVersion() {
        HWLog.log("hw", "DriverControllerV3: getVersion ()");
        return controller.getVersion();
    }

    @Override
    public long getRemainTime() {
        HWLog.log("hw", "DriverControllerV3: getRemainTime ()");
        return controller.getRemainTime();
    }

    @Override
    public void setKeDaXunFei(boolean enabled) {
        HWLog.log("hw", "DriverControllerV3: setKeDaXunFei (" + enabled + ")");
        controller.setKeDaXunFei(enabled);
    }

    @Override
    public void setOnLocationChangedListener(OnLocationChangedListener listener) {
        HWLog.log("hw", "DriverControllerV3: setOnLocationChangedListener (" + listener + ")");
        controller.setOnLocationChangedListener(listener);
    }

    @Override
    public void setCrossingEnlargePictureEnable(boolean enabled) {
        HWLog.log("hw", "DriverControllerV3: setCrossingEnlargePictureEnable (" + enabled + ")");
        controller.setCrossingEnlargePictureEnable(enabled);
    }

    @Override
    public void setElectriEyesPictureEnable(boolean enable) {
        HWLog.log("hw", "DriverControllerV3: setElectriEyesPictureEnable (" + enable + ")");
        controller.setElectriEyesPictureEnable(enable);
    }

    /**
     * The three values are logged comma-separated in parameter order with no spaces. For example,
     * ("gps", 1, "ok") writes "onStatusUpdate (gps,1,ok)".
     */
    @Override
    public void onStatusUpdate(String provider, int status, String containString) {
        HWLog.log("hw", "DriverControllerV3: onStatusUpdate (" + provider + "," + status + "," + containString + ")");
        controller.onStatusUpdate(provider, status, containString);
    }

    @Override
    public void setAutoSwitch(boolean enable, boolean showConfirmSwitchToast) {
        HWLog.log("hw", "DriverControllerV3: setAutoSwitch (" + enable + "," + showConfirmSwitchToast + ")");
        controller.setAutoSwitch(enable, showConfirmSwitchToast);
    }

    /**
     * Each call writes one log line before forwarding, so the amount of "hw" output grows with how
     * often locations are delivered. The location is shown through NavLocation's toString.
     */
    @Override
    public void onLocationChanged(NavLocation location, int entranceType, String provider) {
        HWLog.log("hw", "DriverControllerV3: onLocationChanged (" + location + "," + entranceType + "," + provider + ")");
        controller.onLocationChanged(location, entranceType, provider);
    }

    @Override
    public void clearRoute() {
        HWLog.log("hw", "DriverControllerV3: clearRoute ()");
        controller.clearRoute();
    }

    /**
     * The list is logged through its toString. For lists built on the standard collections, that
     * writes every point, so a long point list produces a long log line.
     */
    @Override
    public void setBusUserPoints(List<LatLng> points) {
        HWLog.log("hw", "DriverControllerV3: setBusUserPoints (" + points + ")");
        controller.setBusUserPoints(points);
    }

    @Override
    public boolean hasOverlay() {
        HWLog.log("hw", "DriverControllerV3: hasOverlay ()");
        return controller.hasOverlay();
    }

    @Override
    public void createOverlay() {
        HWLog.log("hw", "DriverControllerV3: createOverlay ()");
        controller.createOverlay();
    }

    @Override
    public void removeLineFromMap() {
        HWLog.log("hw", "DriverControllerV3: removeLineFromMap ()");
        controller.removeLineFromMap();
    }

    @Override
    public boolean getCompassMode() {
        HWLog.log("hw", "DriverControllerV3: getCompassMode ()");
        return controller.getCompassMode();
    }

    @Override
    public void setCompassMode(boolean enabled) {
        HWLog.log("hw", "DriverControllerV3: setCompassMode (" + enabled + ")");
        controller.setCompassMode(enabled);
    }

    @Override
    public void setAsistCompassMode(boolean enabled) {
        HWLog.log("hw", "DriverControllerV3: setAsistCompassMode (" + enabled + ")");
        controller.setAsistCompassMode(enabled);
    }

    @Override
    public void updateOverlayView(MapView mapView) {
        HWLog.log("hw", "DriverControllerV3: updateOverlayView (" + mapView + ")");
        controller.updateOverlayView(mapView);
    }

    @Override
    public void setCarAnimateDuration(int duration) {
        HWLog.log("hw", "DriverControllerV3: setCarAnimateDuration (" + duration + ")");
        controller.setCarAnimateDuration(duration);
    }

    /**
     * This method writes two lines, one under "hw" and one under "nv". The "nv" line embeds a
     * value read from the delegate, and the returned value comes from a second call to the
     * delegate, so the logged and returned values are two separate reads.
     */
    @Override
    public boolean isMandatoryLocalNav() {
        HWLog.log("hw", "DriverControllerV3: IsMandatoryLocalNav ()");
        HWLog.log("nv", "drivercontrollerv3 nav  parse navi data mandatory ++++ " + controller.isMandatoryLocalNav());
        return controller.isMandatoryLocalNav();
    }

    @Override
    public boolean isNavigationLineNull() {
        HWLog.log("hw", "DriverControllerV3: isNavigationLineNull ()");
        return controller.isNavigationLineNull();
    }

    /**
     * The method is still logged and forwarded even though it is deprecated. The annotation only
     * makes the compiler warn callers; it does not change what happens at run time.
     */
    @Override
    @Deprecated
    public void setUseDefaultRes(boolean useDefault) {
        HWLog.log("hw", "DriverControllerV3: setUseDefaultRes (" + useDefault + ")");
        controller.setUseDefaultRes(useDefault);
    }

    @Override
    public void setCarAnimateEnable(boolean enable) {
        HWLog.log("hw", "DriverControllerV3: setCarAnimateEnable (" + enable + ")");
        controller.setCarAnimateEnable(enable);
    }

    @Override
    public void setShowNaviBar(boolean show) {
        HWLog.log("hw", "DriverControllerV3: setShowNaviBar (" + show + ")");
        controller.setShowNaviBar(show);
    }

    /**
     * The descriptor is logged by its toString and forwarded unchanged.
     */
    @Override
    public void setCarMarkerBitmap(BitmapDescriptor bitmapDescriptor) {
        HWLog.log("hw", "DriverControllerV3: setCarMarkerBitmap (" + bitmapDescriptor + ")");
        controller.setCarMarkerBitmap(bitmapDescriptor);
    }

    @Override
    public void replaceCarMarkerBitmap(BitmapDescriptor bitmapDescriptor) {
        HWLog.log("hw", "DriverControllerV3: replaceCarMarkerBitmap (" + bitmapDescriptor + ")");
        controller.replaceCarMarkerBitmap(bitmapDescriptor);
    }

    /**
     * This wrapper keeps no bitmap of its own, so replaceCarMarkerBitmap and
     * restoreCarMarkerBitmap depend entirely on state inside the delegate.
     */
    @Override
    public void restoreCarMarkerBitmap() {
        HWLog.log("hw", "DriverControllerV3: restoreCarMarkerBitmap ()");
        controller.restoreCarMarkerBitmap();
    }

    /**
     * Both the map and the focus flag are logged, then the delegate receives them in the same
     * order.
     */
    @Override
    public void addToMap(DidiMap map, boolean needFocusOn) {
        HWLog.log("hw", "DriverControllerV3: addToMap (" + map + "," + needFocusOn + ")");
        controller.addToMap(map, needFocusOn);
    }

    @Override
    public void setIsEraseLine(boolean isEraseLine) {
        HWLog.log("hw", "DriverControllerV3: setIsEraseLine (" + isEraseLine + ")");
        controller.setIsEraseLine(isEraseLine);
    }

    @Override
    public void setMarkerOvelayVisible(boolean visible) {
        HWLog.log("hw", "DriverControllerV3: setMarkerOvelayVisible (" + visible + ")");
        controller.setMarkerOvelayVisible(visible);
    }

    /**
     * Both ints are logged comma-separated in parameter order. For example, (120, 300) writes
     * "setNaviBarHigh (120,300)", with 120 as the height and 300 as focusY.
     */
    @Override
    public void setNaviBarHigh(int height, int focusY) {
        HWLog.log("hw", "DriverControllerV3: setNaviBarHigh (" + height + "," + focusY + ")");
        controller.setNaviBarHigh(height, focusY);
    }

    @Override
    public void set3D(boolean enabled) {
        HWLog.log("hw", "DriverControllerV3: set3D (" + enabled + ")");
        controller.set3D(enabled);
    }

    /**
     * The margins are logged and forwarded in the order top, left, right, bottom. For example,
     * (10, 20, 30, 40) writes "(10,20,30,40)", and the delegate receives 10 as top and 20 as left.
     */
    @Override
    public void setNavigationLineMargin(int top, int left, int right, int bottom) {
        HWLog.log("hw", "DriverControllerV3: setNavigationLineMargin (" + top + "," + left + "," + right + "," + bottom + ")");
        controller.setNavigationLineMargin(top, left, right, bottom);
    }

    @Override
    public void zoomToNaviRoute() {
        HWLog.log("hw", "DriverControllerV3: zoomToNaviRoute ()");
        controller.zoomToNaviRoute();
    }

    /**
     * Each zoomToLeftRoute overload forwards to the delegate overload with the same parameters.
     * This wrapper fills in no defaults for the shorter forms.
     */
    @Override
    public void zoomToLeftRoute(List<LatLng> points) {
        HWLog.log("hw", "DriverControllerV3: zoomToLeftRoute (" + points + ")");
        controller.zoomToLeftRoute(points);
    }

    @Override
    public void zoomToLeftRoute(List<LatLng> points, List<MapElement> elements) {
        HWLog.log("hw", "DriverControllerV3: zoomToLeftRoute (" + points + "," + elements + ")");
        controller.zoomToLeftRoute(points, elements);
    }

    @Override
    public void zoomToLeftRoute(List<LatLng> points, List<MapElement> elements, int distance) {
        HWLog.log("hw", "DriverControllerV3: zoomToLeftRoute (" + points + "," + elements + "," + distance + ")");
        controller.zoomToLeftRoute(points, elements, distance);
    }

    @Override
    public void moveToCarPosition(List<LatLng> points) {
        HWLog.log("hw", "DriverControllerV3: moveToCarPosition (" + points + ")");
        controller.moveToCarPosition(points);
    }

    @Override
    public void removeFromMap() {
        HWLog.log("hw", "DriverControllerV3: removeFromMap ()");
        controller.removeFromMap();
    }

    /**
     * The bar height comes from the delegate. It is not logged, because the line is written before
     * the call.
     */
    @Override
    public int getNaviBarHight() {
        HWLog.log("hw", "DriverControllerV3: getNaviBarHight ()");
        return controller.getNaviBarHight();
    }

    @Override
    public void setNavigationLineWidth(int width) {
        HWLog.log("hw", "DriverControllerV3: setNavigationLineWidth (" + width + ")");
        controller.setNavigationLineWidth(width);
    }

    @Override
    public LatLng getCarPosition() {
        HWLog.log("hw", "DriverControllerV3: getCarPosition ()");
        return controller.getCarPosition();
    }

    @Override
    public Marker getCarMarker() {
        HWLog.log("hw", "DriverControllerV3: getCarMarker ()");
        return controller.getCarMarker();
    }

    /**
     * The float zoom is written with Java's default float formatting, so 16.5f appears as "16.5"
     * and 15f appears as "15.0".
     */
    @Override
    public void showDefaultPosition(DidiMap map, LatLng destPoint, float zoomLevel) {
        HWLog.log("hw", "DriverControllerV3: showDefaultPosition (" + map + "," + destPoint + "," + zoomLevel + ")");
        controller.showDefaultPosition(map, destPoint, zoomLevel);
    }

    @Override
    public void updateDefaultPosition(LatLng destPoint, float zoomLevel) {
        HWLog.log("hw", "DriverControllerV3: updateDefaultPosition (" + destPoint + "," + zoomLevel + ")");
        controller.updateDefaultPosition(destPoint, zoomLevel);
    }

    /**
     * The point is logged, and the boolean answer comes unchanged from the delegate.
     */
    @Override
    public boolean isOutScreen(LatLng point) {
        HWLog.log("hw", "DriverControllerV3: isOutScreen (" + point + ")");
        return controller.isOutScreen(point);
    }

    @Override
    public boolean isBubbleOutScreen() {
        HWLog.log("hw", "DriverControllerV3: isBubbleOutScreen ()");
        return controller.isBubbleOutScreen();
    }

    @Override
    public void setCarMarkerZIndex(float zIndex) {
        HWLog.log("hw", "DriverControllerV3: setCarMarkerZIndex (" + zIndex + ")");
        controller.setCarMarkerZIndex(zIndex);
    }

    /**
     * As with zoomToLeftRoute, each getDeltaZoomLevelCurTarget overload maps one-to-one onto the
     * delegate overload with the same parameters. The float result is returned without being
     * logged.
     */
    @Override
    public float getDeltaZoomLevelCurTarget(List<LatLng> routePoints) {
        HWLog.log("hw", "DriverControllerV3: getDeltaZoomLevelCurTarget (" + routePoints + ")");
        return controller.getDeltaZoomLevelCurTarget(routePoints);
    }

    @Override
    public float getDeltaZoomLevelCurTarget(List<LatLng> routePoints, List<MapElement> elements) {
        HWLog.log("hw", "DriverControllerV3: getDeltaZoomLevelCurTarget (" + routePoints + "," + elements + ")");
        return controller.getDeltaZoomLevelCurTarget(routePoints, elements);
    }

    /**
     * This method returns nothing itself. Whatever the delegate computes reaches the caller only
     * through the callback, and the log line shows only the callback's toString.
     */
    @Override
    public void getDeltaZoomLevelCurTargetAsyns(List<LatLng> routePoints, List<MapElement> elements, int widthHeightRatio,
                                          DriverController.DeltaZoomLevelCallback callback) {
        HWLog.log("hw", "DriverControllerV3: getDeltaZoomLevelCurTargetAsyns (" + routePoints + "," + elements + "," + widthHeightRatio + "," + callback + ")");
        controller.getDeltaZoomLevelCurTargetAsyns(routePoints, elements, widthHeightRatio, callback);
    }

    @Override
    public float getDeltaZoomLevelCurTarget(List<LatLng> routePoints, List<MapElement> elements, int widthHeightRatio) {
        HWLog.log("hw", "DriverControllerV3: getDeltaZoomLevelCurTarget (" + routePoints + "," + elements + "," + widthHeightRatio + ")");
        return controller.getDeltaZoomLevelCurTarget(routePoints, elements, widthHeightRatio);
    }

    @Override
    public void setStartPosition(NavLocation start) {
        HWLog.log("hw", "DriverControllerV3: setStartPosition (" + start + ")");
        controller.setStartPosition(start);
    }

    @Override
    public void setDestinationPosition(LatLng destPoint) {
        HWLog.log("hw", "DriverControllerV3: setDestinationPosition (" + destPoint + ")");
        controller.setDestinationPosition(destPoint);
    }

    /**
     * The count is forwarded without a range check. Zero or negative values reach the delegate as
     * given.
     */
    @Override
    public void setRetryCount(int count) {
        HWLog.log("hw", "DriverControllerV3: setRetryCount (" + count + ")");
        controller.setRetryCount(count);
    }

    @Override
    public void setAutoChooseNaviRoute(boolean enable) {
        HWLog.log("hw", "DriverControllerV3: setAutoChooseNaviRoute (" + enable + ")");
        controller.setAutoChooseNaviRoute(enable);
    }

    /**
     * Callbacks are only forwarded to the delegate for registration. This wrapper keeps no
     * reference to them, so it never calls them itself.
     */
    @Override
    public void setSearchOffRouteCallback(NavigationCallbacks.SearchOffRouteCallback callback) {
        HWLog.log("hw", "DriverControllerV3: setSearchOffRouteCallback (" + callback + ")");
        controller.setSearchOffRouteCallback(callback);
    }

    @Override
    public void setSearchRouteCallbck(NavigationCallbacks.SearchRouteCallback callback) {
        HWLog.log("hw", "DriverControllerV3: setSearchRouteCallbck (" + callback + ")");
        controller.setSearchRouteCallbck(callback);
    }

    @Override
    public void setAutoChooseRouteCallback(DriverController.AutoChooseRouteCallback callback) {
        HWLog.log("hw", "DriverControllerV3: setAutoChooseRouteCallback (" + callback + ")");
        controller.setAutoChooseRouteCallback(callback);
    }

    @Override
    public void setOffRouteEnable(boolean enable) {
        HWLog.log("hw", "DriverControllerV3: setOffRouteEnable (" + enable + ")");
        controller.setOffRouteEnable(enable);
    }

    /**
     * This method and stopCalcuteRouteTask below are plain forwards. Any cancel flag they affect
     * lives in the delegate.
     */
    @Override
    public void resetCancelTaskFlag() {
        HWLog.log("hw", "DriverControllerV3: resetCancelTaskFlag ()");
        controller.resetCancelTaskFlag();
    }

    @Override
    public boolean isOffRouting() {
        HWLog.log("hw", "DriverControllerV3: isOffRouting ()");
        return controller.isOffRouting();
    }

    @Override
    public void stopCalcuteRouteTask() {
        HWLog.log("hw", "DriverControllerV3: stopCalcuteRouteTask ()");
        controller.stopCalcuteRouteTask();
    }

    /**
     * The way points are logged through the list's toString and then forwarded as the same list
     * object.
     */
    @Override
    public void setWayPoints(List<LatLng> points) {
        HWLog.log("hw", "DriverControllerV3: setWayPoints (" + points + ")");
        controller.setWayPoints(points);
    }

    /**
     * The error code is logged as a raw int and forwarded unchecked.
     */
    @Override
    public void setServiceErrorCode(int errorCode) {
        HWLog.log("hw", "DriverControllerV3: setServiceErrorCode (" + errorCode + ")");
        controller.setServiceErrorCode(errorCode);
    }

    /**
     * The delegate's boolean is returned directly. The log records only that the call happened,
     * not whether it succeeded.
     */
    @Override
    public boolean forcePassNext() {
        HWLog.log("hw", "DriverControllerV3: forcePassNext ()");
        return controller.forcePassNext();
    }

    @Override
    public int getRecentlyPassedIndex() {
        HWLog.log("hw", "DriverControllerV3: getRecentlyPassedIndex ()");
        return controller.getRecentlyPassedIndex();
    }

    /**
     * The index is not range-checked here. This method and getRemainingDistance pass it straight
     * to the delegate and return its int.
     */
    @Override
    public int getRemainingTime(int index) {
        HWLog.log("hw", "DriverControllerV3: getRemainingTime (" + index + ")");
        return controller.getRemainingTime(index);
    }

    @Override
    public int getRemainingDistance(int index) {
        HWLog.log("hw", "DriverControllerV3: getRemainingDistance (" + index + ")");
        return controller.getRemainingDistance(index);
    }

    @Override
    public boolean setPassPointNavMode(int navMode) {
        HWLog.log("hw", "DriverControllerV3: setPassPointNavMode (" + navMode + ")");
        return controller.setPassPointNavMode(navMode);
    }

    /**
     * Concatenating a byte array writes its type and identity hash, such as "[B@" followed by hex
     * digits, not its contents. So the log shows neither the bytes nor their length.
     */
    @Override
    public void setTestData(byte[] bytes) {
        HWLog.log("hw", "DriverControllerV3: setTestData (" + bytes + ")");
        controller.setTestData(bytes);
    }

    @Override
    public void setTrafficForPushListener(TrafficForPushListener listener) {
        HWLog.log("hw", "DriverControllerV3: setTrafficForPushListener (" + listener + ")");
        controller.setTrafficForPushListener(listener);
    }

    /**
     * As with setTestData, only the array's identity appears in the log, and the same array object
     * is passed to the delegate.
     */
    @Override
    public void setTrafficDataForPush(byte[] bytes) {
        HWLog.log("hw", "DriverControllerV3: setTrafficDataForPush (" + bytes + ")");
        controller.setTrafficDataForPush(bytes);
    }

    /**
     * The callback is handed to the delegate. stopNavDynamicUpdate below forwards independently,
     * with no started flag checked here.
     */
    @Override
    public void startNavDynamicUpdate(NavigationCallbacks.NavDynamicUpdateCallback callback) {
        HWLog.log("hw", "DriverControllerV3: startNavDynamicUpdate (" + callback + ")");
        controller.startNavDynamicUpdate(callback);

    }

    @Override
    public void stopNavDynamicUpdate() {
        HWLog.log("hw", "DriverControllerV3: stopNavDynamicUpdate ()");
        controller.stopNavDynamicUpdate();
    }

    /**
     * The flag is logged and forwarded unchanged.
     */
    @Override
    public void setDrawPolyline(boolean draw) {
        HWLog.log("hw", "DriverControllerV3: setDrawPolyline (" + draw + ")");
        controller.setDrawPolyline(draw);
    }

    @Override
    public void setMultipleRoutes(boolean multiple) {
        HWLog.log("hw", "DriverControllerV3: setMultipleRoutes (" + multiple + ")");
    }
}
