/*
 * Wraps a PassengerController so that each IPassengerController call is written to HWLog under the
 * tag "hw" before it is forwarded. Each method logs one line with the class name, the method label
 * and its arguments, then calls the same-named method on the single wrapped controller and returns
 * that result unchanged. The wrapper keeps no navigation state of its own. Any order of calls,
 * threading rule or null handling comes from the wrapped controller. Because logging happens
 * before forwarding, a line is recorded even when the forwarded call then throws.
 */
package com.didi.hawiinav.passenger;

import android.content.Context;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.hundredthirtysixkfhbxuvo.PassengerController;
import com.didi.map.core.point.DoublePoint;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.BitmapDescriptor;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapElement;
import com.didi.map.outer.model.Marker;
import com.didi.map.passenger.IPassengerController;
import com.didi.map.hundredthirtysixseqtrsa.RouteData;
import com.didi.nav.sdk.common.context.NavContext;
import com.didi.navi.outer.json.TrafficPayload;
import com.didi.navi.outer.navigation.GpsLocation;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.common.navigation.data.OrderInfo;
import com.didi.common.navigation.callback.driver.RouteAttachCallback;

import java.util.List;

/**
 * Declared final, so the log-then-forward behaviour cannot be changed by subclassing. A new
 * interface method needs its own override here that follows the same pattern, or its calls will
 * not appear in the log.
 */
public final class PassengerControllerV3 implements IPassengerController {

    /**
     * The only collaborator. It is created once in the constructor and never reassigned, so every
     * method below acts on the same instance and shares whatever state it keeps between calls.
     */
    private final PassengerController controller;
    /**
     * Fixed at -1 for every instance. Because it is a final primitive field with a constant
     * initializer, Java treats it as a constant variable, and reads of it compile to the literal
     * -1.
     */
    public final int type = -1;

    /**
     * The context is handed straight to the wrapped controller. This wrapper does not keep its own
     * reference to it.
     */
    public PassengerControllerV3(Context context) {
        controller = new PassengerController(context);
        // Runs only after the wrapped controller is built, so if that constructor throws, no
        // creation line is logged. The context is rendered through string concatenation, which
        // calls its toString().
        HWLog.log("hw", "PassengerControllerV3: PassengerControllerV3 (" + context + ")");
    }

    @Override
    public void setMapView(MapView mapView) {
        HWLog.log("hw", "PassengerControllerV3: setMapView (" + mapView + ")");
        // Forwards the same view object. Later calls such as updateOverlayView may pass a
        // different MapView, and each is forwarded as given.
        controller.setMapView(mapView);
    }

    @Override
    public void changeNaviDestinationId() {
        HWLog.log("hw", "PassengerControllerV3: changeNaviDestinationId ()");
        controller.changeNaviDestinationId();
    }

    @Override
    public void arriveDestination() {
        HWLog.log("hw", "PassengerControllerV3: arriveDestination ()");
        controller.arriveDestination();
    }

    @Override
    public void simulateNavi() {
        HWLog.log("hw", "PassengerControllerV3: simulateNavi ()");
        controller.simulateNavi();
    }

    @Override
    public void stopSimulateNavi() {
        HWLog.log("hw", "PassengerControllerV3: stopSimulateNavi ()");
        controller.stopSimulateNavi();
    }

    @Override
    public void startNavi() {
        HWLog.log("hw", "PassengerControllerV3: startNavi ()");
        controller.startNavi();
    }

    @Override
    public void stopNavi() {
        HWLog.log("hw", "PassengerControllerV3: stopNavi ()");
        controller.stopNavi();
    }

    @Override
    public NaviRoute parseRouteData(RouteData data) {
        HWLog.log("hw", "PassengerControllerV3: parseRouteData (" + data + ")");
        // The NaviRoute built by the wrapped controller is returned as is. This wrapper adds no
        // null check and no copy, so callers see exactly what the delegate produced.
        return controller.parseRouteData(data);
    }

    @Override
    public void setTrafficData(TrafficPayload data) {
        HWLog.log("hw", "PassengerControllerV3: setTrafficData (" + data + ")");
        // String concatenation in the log line calls the payload's toString(), or prints "null"
        // for a null payload, before the data is forwarded.
        controller.setTrafficData(data);
    }

    @Override
    public void setTrafficConvertEnable(boolean b) {
        HWLog.log("hw", "PassengerControllerV3: setTrafficConvertEnable (" + b + ")");
        controller.setTrafficConvertEnable(b);
    }

    @Override
    public void setDriverPhoneNumber(String phoneNumber) {
        // The argument is masked in the log; only whether it is null is recorded by this wrapper.
        HWLog.log("hw", "PassengerControllerV3: setDriverPhoneNumber (" + (phoneNumber == null ? "null" : "***") + ")");
        controller.setDriverPhoneNumber(phoneNumber);
    }

    @Override
    public void setOrder(OrderInfo naviInfo) {
        HWLog.log("hw", "PassengerControllerV3: setOrder (" + naviInfo + ")");
        controller.setOrder(naviInfo);
    }

    @Override
    public void setRoute(NaviRoute route, boolean needAnalytics) {
        HWLog.log("hw", "PassengerControllerV3: setRoute (" + route + "," + needAnalytics + ")");
        // Both the route and the flag go to the wrapped controller in one call. The log shows the
        // route through its toString() followed by the boolean.
        controller.setRoute(route, needAnalytics);
    }

    @Override
    public long getCurrentRouteId() {
        HWLog.log("hw", "PassengerControllerV3: getCurrentRouteId ()");
        // Even a plain getter writes a log line, so code that polls the current route id produces
        // one line per poll.
        return controller.getCurrentRouteId();
    }

    @Override
    public void onStatusUpdate(String tag, int event, String status) {
        HWLog.log("hw", "PassengerControllerV3: onStatusUpdate (" + tag + "," + event + "," + status + ")");
        controller.onStatusUpdate(tag, event, status);
    }

    @Override
    public void onLocationChanged(GpsLocation location, int matchType, String routeId) {
        // This overload takes a matched GPS fix together with its match type and route id, and
        // forwards all three unchanged. Each location update therefore adds one log line.
        HWLog.log("hw", "PassengerControllerV3: onLocationChanged (" + location + "," + matchType + "," + routeId + ")");
        controller.onLocationChanged(location, matchType, routeId);
    }

    @Override
    public void onLocationChanged(LatLng passedPosition, int distanceToDestination, int passedLightNum,
                                  float lightTrafficStatus) {
        HWLog.log("hw", "PassengerControllerV3: onLocationChanged (" + passedPosition + "," + distanceToDestination
                + "," + passedLightNum + "," + lightTrafficStatus + ")");
        controller.onLocationChanged(passedPosition, distanceToDestination, passedLightNum, lightTrafficStatus);
    }

    @Override
    public void setGps4EraseLine(GpsLocation gpsLocation) {
        HWLog.log("hw", "PassengerControllerV3: setGps4EraseLine (" + gpsLocation + ")");
        controller.setGps4EraseLine(gpsLocation);
    }

    @Override
    public List<DoublePoint> getCarPosAndTruePolineClearPos() {
        HWLog.log("hw", "PassengerControllerV3: getCarPosAndTruePolineClearPos ()");
        // The list reference received from the delegate is returned without copying or wrapping,
        // so any change a caller makes acts on whatever object the delegate handed back.
        return controller.getCarPosAndTruePolineClearPos();
    }

    @Override
    public void clearRoute() {
        HWLog.log("hw", "PassengerControllerV3: clearRoute ()");
        controller.clearRoute();
    }

    @Override
    public boolean hasOverlay() {
        HWLog.log("hw", "PassengerControllerV3: hasOverlay ()");
        // This only reports what the wrapped controller answers. It does not create anything,
        // whereas createOverlay below forwards a request to create.
        return controller.hasOverlay();
    }

    @Override
    public void createOverlay() {
        HWLog.log("hw", "PassengerControllerV3: createOverlay ()");
        controller.createOverlay();
    }

    @Override
    public void onResume() {
        HWLog.log("hw", "PassengerControllerV3: onResume ()");
        controller.onResume();
    }

    @Override
    public void removeLineFromMap() {
        HWLog.log("hw", "PassengerControllerV3: removeLineFromMap ()");
        controller.removeLineFromMap();
    }

    @Override
    public boolean getCompassMode() {
        HWLog.log("hw", "PassengerControllerV3: getCompassMode ()");
        return controller.getCompassMode();
    }

    @Override
    public void setCompassMode(boolean show) {
        HWLog.log("hw", "PassengerControllerV3: setCompassMode (" + show + ")");
        controller.setCompassMode(show);
    }

    @Override
    public void updateOverlayView(MapView mapView) {
        HWLog.log("hw", "PassengerControllerV3: updateOverlayView (" + mapView + ")");
        controller.updateOverlayView(mapView);
    }

    @Override
    public void setCarAnimateDuration(int time) {
        HWLog.log("hw", "PassengerControllerV3: setCarAnimateDuration (" + time + ")");
        controller.setCarAnimateDuration(time);
    }

    @Override
    public boolean isNavigationLineNull() {
        HWLog.log("hw", "PassengerControllerV3: isNavigationLineNull ()");
        return controller.isNavigationLineNull();
    }

    @Override
    public void setUseDefaultRes(boolean b) {
        HWLog.log("hw", "PassengerControllerV3: setUseDefaultRes (" + b + ")");
        controller.setUseDefaultRes(b);
    }

    @Override
    public void setCarAnimateEnable(boolean enable) {
        HWLog.log("hw", "PassengerControllerV3: setCarAnimateEnable (" + enable + ")");
        controller.setCarAnimateEnable(enable);
    }

    @Override
    public void setShowNaviBar(boolean show) {
        HWLog.log("hw", "PassengerControllerV3: setShowNaviBar (" + show + ")");
        controller.setShowNaviBar(show);
    }

    @Override
    public void setCarMarkerBitmap(BitmapDescriptor bit) {
        HWLog.log("hw", "PassengerControllerV3: setCarMarkerBitmap (" + bit + ")");
        controller.setCarMarkerBitmap(bit);
    }

    @Override
    public void replaceCarMarkerBitmap(BitmapDescriptor bit) {
        HWLog.log("hw", "PassengerControllerV3: replaceCarMarkerBitmap (" + bit + ")");
        controller.replaceCarMarkerBitmap(bit);
    }

    @Override
    public void restoreCarMarkerBitmap() {
        HWLog.log("hw", "PassengerControllerV3: restoreCarMarkerBitmap ()");
        controller.restoreCarMarkerBitmap();
    }

    @Override
    public void addToMap(DidiMap didiMap, boolean isShowRouteLine) {
        HWLog.log("hw", "PassengerControllerV3: addToMap (" + didiMap + "," + isShowRouteLine + ")");
        // The map and the flag are forwarded together. The log line records which DidiMap instance
        // was used, through its toString().
        controller.addToMap(didiMap, isShowRouteLine);
    }

    @Override
    public boolean restoreHideRoute(String routeId) {
        // The log label reads "restroreHideRoute" rather than the method name, so a log search has
        // to use that spelling. The boolean from the delegate is returned unchanged.
        HWLog.log("hw", "PassengerControllerV3: restroreHideRoute (" + routeId + ")");
        return controller.restoreHideRoute(routeId);
    }

    @Override
    public void showMapLight(DidiMap didiMap, boolean isShowRouteLine) {
        HWLog.log("hw", "PassengerControllerV3: showMapLight (" + didiMap + "," + isShowRouteLine + ")");
        controller.showMapLight(didiMap, isShowRouteLine);
    }

    @Override
    public void setIsEraseLine(boolean isEraseLine) {
        HWLog.log("hw", "PassengerControllerV3: setIsEraseLine (" + isEraseLine + ")");
        controller.setIsEraseLine(isEraseLine);
    }

    @Override
    public void setMarkerOverlayVisible(boolean isShowMarker) {
        // The log label reads "setMarkerOvelayVisible", which differs from the method name, so log
        // searches must use that text.
        HWLog.log("hw", "PassengerControllerV3: setMarkerOvelayVisible (" + isShowMarker + ")");
        controller.setMarkerOverlayVisible(isShowMarker);
    }

    @Override
    public void setNavigationLineVisible(boolean isShowLine) {
        HWLog.log("hw", "PassengerControllerV3: setNavigationLineVisible (" + isShowLine + ")");
        controller.setNavigationLineVisible(isShowLine);
    }

    @Override
    public void setNaviBarHigh(int left, int right) {
        HWLog.log("hw", "PassengerControllerV3: setNaviBarHigh (" + left + "," + right + ")");
        // The two ints are forwarded in the order left, right, and logged in that order.
        controller.setNaviBarHigh(left, right);
    }

    @Override
    public void set3D(boolean is3D) {
        HWLog.log("hw", "PassengerControllerV3: set3D (" + is3D + ")");
        controller.set3D(is3D);
    }

    @Override
    public void setNavigationLineMargin(int top, int bottom, int left, int right) {
        HWLog.log("hw", "PassengerControllerV3: setNavigationLineMargin (" + top + "," + bottom + "," + left + "," + right + ")");
        // The margins are logged and forwarded in the order top, bottom, left, right. This differs
        // from the usual left-first layout, so callers must keep to this parameter order.
        controller.setNavigationLineMargin(top, bottom, left, right);
    }

    @Override
    public void zoomToNaviRoute() {
        HWLog.log("hw", "PassengerControllerV3: zoomToNaviRoute ()");
        controller.zoomToNaviRoute();
    }

    @Override
    public void zoomToLeftRoute(List<LatLng> jointPoints) {
        HWLog.log("hw", "PassengerControllerV3: zoomToLeftRoute (" + jointPoints + ")");
        // The list is logged through its toString(). For lists built on AbstractCollection, every
        // point is printed, so long routes give long log lines.
        controller.zoomToLeftRoute(jointPoints);
    }

    @Override
    public void zoomToLeftRoute(List<LatLng> pointsToDestination, List<MapElement> pointsToDriverStartPoint) {
        HWLog.log("hw", "PassengerControllerV3: zoomToLeftRoute (" + pointsToDestination + "," + pointsToDriverStartPoint + ")");
        // The same-named method with two lists is a separate overload. Overload resolution is done
        // by the compiler from the argument types.
        controller.zoomToLeftRoute(pointsToDestination, pointsToDriverStartPoint);
    }

    @Override
    public void moveToCarPosition(List<LatLng> processedPoints) {
        HWLog.log("hw", "PassengerControllerV3: moveToCarPosition (" + processedPoints + ")");
        controller.moveToCarPosition(processedPoints);
    }

    @Override
    public void removeFromMap() {
        HWLog.log("hw", "PassengerControllerV3: removeFromMap ()");
        controller.removeFromMap();
    }

    @Override
    public int getNaviBarHeight() {
        // The log label reads "getNaviBarHight", not the method name. The height comes straight
        // from the wrapped controller.
        HWLog.log("hw", "PassengerControllerV3: getNaviBarHight ()");
        return controller.getNaviBarHeight();
    }

    @Override
    public void setNavigationLineWidth(int width) {
        HWLog.log("hw", "PassengerControllerV3: setNavigationLineWidth (" + width + ")");
        controller.setNavigationLineWidth(width);
    }

    @Override
    public void setNavigationLineColor(int navigationLineColor) {
        HWLog.log("hw", "PassengerControllerV3: setNavigationLineColor (" + navigationLineColor + ")");
        controller.setNavigationLineColor(navigationLineColor);
    }

    @Override
    public void showNavigationLineArrow(boolean isShow) {
        HWLog.log("hw", "PassengerControllerV3: showNavigationLineArrow (" + isShow + ")");
        controller.showNavigationLineArrow(isShow);
    }

    @Override
    public LatLng getCarPosition() {
        HWLog.log("hw", "PassengerControllerV3: getCarPosition ()");
        return controller.getCarPosition();
    }

    @Override
    public Marker getCarMarker() {
        HWLog.log("hw", "PassengerControllerV3: getCarMarker ()");
        // The Marker object is returned as obtained from the delegate. No copy is made here, so
        // changes made through it act on the delegate's marker.
        return controller.getCarMarker();
    }

    @Override
    public void showDefaultPosition(DidiMap map, LatLng latLng1, float h) {
        HWLog.log("hw", "PassengerControllerV3: showDefaultPosition (" + map + "," + latLng1 + "," + h + ")");
        controller.showDefaultPosition(map, latLng1, h);
    }

    @Override
    public void updateDefaultPosition(LatLng latLng1, float h, int type) {
        HWLog.log("hw", "PassengerControllerV3: updateDefaultPosition (" + latLng1 + "," + h + "," + type + ")");
        controller.updateDefaultPosition(latLng1, h, type);
    }

    @Override
    public void updateDefaultPosition(LatLng latLng1, float h) {
        HWLog.log("hw", "PassengerControllerV3: updateDefaultPosition (" + latLng1 + "," + h + ")");
        // This overload has no type argument. It forwards to the delegate's two-argument form; it
        // does not pass the field's -1 to the three-argument form.
        controller.updateDefaultPosition(latLng1, h);
    }

    @Override
    public boolean isOutScreen(LatLng latLngOfCar) {
        HWLog.log("hw", "PassengerControllerV3: isOutScreen (" + latLngOfCar + ")");
        return controller.isOutScreen(latLngOfCar);
    }

    @Override
    public boolean isBubbleOutScreen() {
        HWLog.log("hw", "PassengerControllerV3: isBubbleOutScreen ()");
        return controller.isBubbleOutScreen();
    }

    @Override
    public float getDeltaZoomLevelCurTarget(List<LatLng> pointsToDestination, List<MapElement> pointsToDriverStartPoint) {
        HWLog.log("hw", "PassengerControllerV3: getDeltaZoomLevelCurTarget (" + pointsToDestination + "," + pointsToDriverStartPoint + ")");
        // The float result is the wrapped controller's answer for these two point sets, returned
        // unchanged.
        return controller.getDeltaZoomLevelCurTarget(pointsToDestination, pointsToDriverStartPoint);
    }

    @Override
    public float getDeltaZoomLevelCurTarget(List<LatLng> jointPoints) {
        HWLog.log("hw", "PassengerControllerV3: getDeltaZoomLevelCurTarget (" + jointPoints + ")");
        return controller.getDeltaZoomLevelCurTarget(jointPoints);
    }

    @Override
    public boolean isNavigation() {
        HWLog.log("hw", "PassengerControllerV3: isNavigation ()");
        return controller.isNavigation();
    }

    @Override
    public void setRouteAttachCallback(RouteAttachCallback routeAttachCallback) {
        HWLog.log("hw", "PassengerControllerV3: setRouteAttachCallback (" + routeAttachCallback + ")");
        // The callback object is forwarded as given. Its toString() appears in the log, which
        // shows only a class name and hash unless that class overrides toString().
        controller.setRouteAttachCallback(routeAttachCallback);
    }

    @Override
    public void setMultiRoute(NaviRoute currentRoute, List<NaviRoute> multiRoutes) {
        HWLog.log("hw", "PassengerControllerV3: setMultiRoute (" + currentRoute + "," + multiRoutes + ")");
        // The current route and the alternatives are forwarded together. Both are logged through
        // toString(), so a long list of routes gives one long log line.
        controller.setMultiRoute(currentRoute, multiRoutes);
    }

    @Override
    public void clearMultiRoute(List<String> list) {
        HWLog.log("hw", "PassengerControllerV3: clearMultiRoute (" + list + ")");
        // The list is forwarded unchanged. For a list built on AbstractCollection, the log prints
        // each id in it.
        controller.clearMultiRoute(list);
    }

    @Override
    public void chooseMultiRoute(String id) {
        HWLog.log("hw", "PassengerControllerV3: chooseMultiRoute (" + id + ")");
        controller.chooseMultiRoute(id);
    }

    @Override
    public void setMultiRouteClickListener(DidiMap.OnMultiRouteClickListener onMultiRouteClickListener) {
        HWLog.log("hw", "PassengerControllerV3: setMultiRouteClickListener (" + onMultiRouteClickListener + ")");
        // The listener is a DidiMap.OnMultiRouteClickListener and is forwarded as given, so click
        // handling is set up by the wrapped controller.
        controller.setMultiRouteClickListener(onMultiRouteClickListener);
    }

    @Override
    public void setNavContext(NavContext navContext) {
        HWLog.log("hw", "PassengerControllerV3: setNavContext (" + navContext + ")");
        // The navigation context is forwarded unchanged, and the log records it through its
        // toString().
        controller.setNavContext(navContext);
    }

    @Override
    public void setTrafficEventData(byte[] bytes) {
        HWLog.log("hw", "PassengerControllerV3: setTrafficEventData (" + bytes + ")");
        // Concatenating a byte array logs only its type and identity hash, not its length or
        // contents, or "null" for a null array. The log therefore cannot show what data was sent.
        controller.setTrafficEventData(bytes);
    }

    @Override
    public void setRouteTexture(String id, int type) {
        HWLog.log("hw", "PassengerControllerV3: setRouteTexture (" + id + "," + type + ")");
        // Here too the parameter type shadows the field. The caller's value is what gets logged
        // and forwarded to the wrapped controller.
        controller.setRouteTexture(id, type);
    }
}
