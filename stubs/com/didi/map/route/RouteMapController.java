package com.didi.map.route;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapIcon;
import com.didi.map.outer.model.MapPoint;
import com.didi.map.outer.model.MapRegion;
import com.didi.navi.outer.navigation.NavLocation;
import com.didi.navi.outer.navigation.NaviOptions;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.NaviSettings;
import com.didi.navi.outer.navigation.RouteInfoBase;
import com.didi.navi.outer.navigation.TrafficDataListener;

import java.util.List;

/**
 * Stand-in for the map kit's route map controller contract: a navigation controller on a map view (its listeners,
 * the route requests and the route followed, the navigation's options and run, and the navigation overlay it
 * draws the route with).
 */
public interface RouteMapController {
    /** Hears a route result: whether it came from polling, and the route. */
    interface ResultListener {
        void onRouteResult(boolean poll, NaviRoute route);
    }

    /** Told when the overlay has drawn a route given. */
    interface OverlayCallback {
        void onOverlayDrawn();
    }

    void setGuideListener(RouteMap.GuideListener listener);

    void setMapView(MapView view);

    void setTravelMode(String mode);

    void setNaviOptions(NaviOptions options);

    void pauseEngine();

    boolean requestRoute();

    boolean requestRoute(int mode);

    void startNavi();

    void stopNavi();

    void setNaviRoute(RouteInfoBase route, boolean offRoute);

    long getTotalDuration();

    RouteInfoBase getCurrentRoute();

    long getRouteLength();

    String getTag();

    long getStartTime();

    void setAutoRestart(boolean autoRestart);

    void setSettings(NaviSettings settings);

    void setVoiceEnabled(boolean enabled);

    void setTrafficEnabled(boolean enabled);

    void setFollowMode(boolean enabled, boolean follow);

    void clearCurrentRoute();

    void setRoutePoints(List<LatLng> points);

    boolean hasOverlay();

    void createOverlay();

    void hideOverlay();

    boolean isOverlayVisible();

    void setOverlayVisible(boolean visible);

    void setOverlayLocked(boolean locked);

    void detachOverlay(MapView mapView);

    void setOverlayMode(int mode);

    boolean isNaviMandatory();

    boolean isOverlayReady();

    void setOverlayRefresh(boolean refresh);

    void setOverlayDraw(boolean draw);

    void setStartIcon(MapIcon icon);

    void setEndIcon(MapIcon icon);

    void releaseOverlayCache();

    void bindMap(DidiMap map, boolean routeMap);

    void setOverlayTraffic(boolean traffic);

    void setOverlayNight(boolean night);

    void setOverlaySize(int width, int height);

    void setOverlayDirection(boolean direction);

    void setOverlayPadding(int left, int top, int right, int bottom);

    void refreshOverlay();

    void setOverlayPoints(List<LatLng> points);

    void setOverlayRoute(List<LatLng> latlngs, List<MapPoint> mapPoints);

    void setOverlayRouteAt(List<LatLng> latlngs, List<MapPoint> mapPoints, int position);

    void setOverlayLine(List<LatLng> latlngs);

    void resetOverlay();

    int getOverlayZoom();

    void setOverlayZoom(int zoom);

    LatLng getOverlayCenter();

    MapRegion getOverlayRegion();

    void moveOverlay(DidiMap map, LatLng location, float speed);

    void setOverlayAnchor(LatLng anchor, float zoom);

    boolean isOverlayAt(LatLng location);

    boolean isOverlayAnimating();

    void setOverlayAlpha(float alpha);

    float computeOverlayLength(List<LatLng> latlngs);

    float computeOverlayLengthWith(List<LatLng> latlngs, List<MapPoint> mappoints);

    void setOverlayRouteAtWith(List<LatLng> latlngs, List<MapPoint> mappoints, int position, OverlayCallback callback);

    float computeOverlayLengthAt(List<LatLng> latlngs, List<MapPoint> mappoints, int position);

    void updateLastLocation(NavLocation location);

    void setDestination(LatLng destination);

    void setMaxRetryCount(int count);

    void setAutoRetry(boolean auto);

    void setRequestCallback(RouteMap.RequestCallback callback);

    void setRouteListener(RouteMap.RouteListener listener);

    void setResultListener(ResultListener listener);

    void setRefreshEnabled(boolean enabled);

    void unlockMap();

    boolean isRouteLoading();

    void cancelRoute();

    void setViaPoints(List<LatLng> points);

    void setErrorCode(int code);

    boolean isRouteRunning();

    int getRouteIndex();

    int getStepDistance(int index);

    int getStepDuration(int index);

    boolean setSpeedLevel(int speed);

    void setTrafficDataListener(TrafficDataListener listener);

    void setSelectCallback(RouteMap.SelectCallback callback);

    void setOverlayInteractive(boolean interactive);
}
