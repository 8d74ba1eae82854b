/*
 * Connects a passenger-side navigation manager and a route overlay to an Android map view, behind
 * the IPassengerController interface. Route, traffic and location calls go to the
 * PassengerNaviManager built in the constructor. Drawing and camera calls go to a
 * NavigationEasyOverlay, which exists only after clearRouteLayer; before that they do nothing or
 * return a default. setMapView attaches touch, gesture and scale listeners: user panning turns
 * follow mode off, and a delayed task on the main handler turns it back on. The members at the end
 * keep car-marker, route-list and display settings, and mostly pass on to the members above. Many
 * public methods require the main thread through MainThreadChecker.
 */
package com.didi.hawiinav.hundredthirtysixkfhbxuvo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import com.didi.hawaii.log.HWLog;
import com.didi.common.navigation.callback.driver.RouteAttachCallback;
import com.didi.common.navigation.data.OrderInfo;
import com.didi.map.outer.model.BitmapDescriptor;
import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.MapElement;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MarkerOptions;
import com.didi.nav.sdk.common.context.NavContext;
import com.didi.navi.outer.json.TrafficPayload;
import com.didi.navi.outer.navigation.GpsLocation;
import com.didi.hawiinav.common.utils.NavLogger;
import com.didi.hawiinav.outer.navigation.NavigationEasyOverlay;
import com.didi.hawiinav.outer.navigation.PassengerNaviManager;
import com.didi.hawiinav.outer.navigation.RouteResult;
import com.didi.map.core.base.OnMapScaleChangedListener;
import com.didi.map.core.point.DoublePoint;
import com.didi.map.navigation.IPassengerController;
import com.didi.map.hundredthirtysixseqtrsa.RouteData;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.map.outer.model.LocationMarker;
import com.didi.map.outer.model.MainThreadChecker;
import com.didi.map.outer.model.StrokeWidthInfo;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.outer.NaviCallback;
import com.didi.navi.outer.navigation.NaviConfig;
import com.didi.navi.outer.navigation.NaviEventAdapter;
import com.didi.navi.outer.navigation.NaviEventListener;
import com.didi.navi.outer.navigation.NaviLocation;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.NaviRouteModel;
import com.didi.navi.outer.navigation.RouteCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PassengerController implements IPassengerController {
    LocationMarker location;
    private PassengerNaviManager naviManager = null;
    private NavigationEasyOverlay naviOverlay = null;
    private MapView mapView = null;
    /**
     * Counts ACTION_MOVE events since the last ACTION_DOWN; the touch listener treats a count
     * above 2 as a drag.
     */
    private int touchCount = 0;
    /**
     * Captured from isSectionEnabled at each gesture; resumeTask restores follow mode only when it
     * is true.
     */
    private boolean needResume = false;
    /**
     * Bound to the main looper: it carries location fixes posted from other threads,
     * horizontal-mode changes and the delayed resumeTask.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Delay in milliseconds after the last gesture before resumeTask runs; 5000 gives five seconds
     * of free view after the finger stops.
     */
    private int timeoutMs = 5000;
    /**
     * Passed as both center ratios on arrival, which puts the map's center point in the middle of
     * the view.
     */
    final float halfRatio = 0.5f;

    /**
     * Set true by startNavigation, startMultiRouteNavigation and a loadRoute that reaches an
     * overlay; set false by stopNavigation and onArrived. isRouteLoaded and isNavigation both
     * return it.
     */
    private boolean navigating = false;

    // 图层未创建时暂存的参数，创建图层后再应用
    private boolean hasPendingBounds = false;
    /**
     * Written only by setRouteBounds when no overlay exists and read by clearRouteLayer.
     * hasPendingBounds is never set back to false, so the stored margins go to every overlay
     * created later.
     */
    private int pendingLeft = 0;
    private int pendingTop = 0;
    private int pendingRight = 0;
    private int pendingBottom = 0;
    /**
     * Receives route info from eventListener's onRouteInfoUpdated; while it is null, those updates
     * are dropped.
     */
    private com.didi.navi.outer.navigation.RouteInfoListener routeListener;
    /**
     * Scale level taken at addToMap, then updated by scaleListener; comparing it with the current
     * level shows whether zoom crossed level 15.
     */
    private int lastZoomLevel = 0;

    /**
     * Field initializers run before this body, so eventListener is already non-null when it is
     * registered. The manager is created only here and never replaced.
     */
    public PassengerController(Context ctx) {
        this.naviManager = new PassengerNaviManager(ctx);
        this.naviManager.setNaviEventListener(eventListener);
    }
    @Override
    public void setTrafficData(byte[] trafficEnlargedData ) {
        DidiMap map = getDidiMap();
        if (map != null) {
            map.setTrafficData(trafficEnlargedData);
        }
    }

    /**
     * The overlay is destroyed but the reference is kept. The hasOverlay check in setMapView
     * therefore still sees it and removes it from the old view.
     */
    private void releaseOverlay() {
        // 销毁上一个导航路段图层管理器实例
        if (naviOverlay == null)
            return;
        naviOverlay.destroy();
    }

    @Override
    public void setMapView(MapView mapView) {
        MainThreadChecker.checkMainThread("nav_sdk");
        releaseOverlay();
        if (this.mapView != null) {
            SurfaceView surfaceView = null;
            // Only the first SurfaceView child was given the touch listener, so only that child is
            // cleared.
            for (int i=0; i < this.mapView.getChildCount(); i++) {
                View v = this.mapView.getChildAt(i);
                if (v instanceof SurfaceView) {
                    surfaceView = (SurfaceView) v;
                    break;
                }
            }
            if (surfaceView != null) {
                surfaceView.setOnTouchListener(null);
            }
        }
        DidiMap map = getDidiMap();
        if (map != null) {
            map.setMapGestureListener((DidiMap.MapGestureListener) null);
            if (map instanceof DidiMapExt) {
                ((DidiMapExt) map).setOnMapScaleChangedListener((OnMapScaleChangedListener) null);
            }
        }
        if (this.mapView != null && hasOverlay()) {
            removeFromMap(this.mapView);
            this.mapView = null;
        }
        this.mapView = mapView;
        // A null view leaves everything detached and attaches nothing.
        if (mapView == null) {
            return;
        }

        SurfaceView surfaceView = null;
        for (int i=0; i < mapView.getChildCount(); i++) {
            View v = mapView.getChildAt(i);
            if (v instanceof SurfaceView) {
                surfaceView = (SurfaceView) v;
                break;
            }
        }
        // Listeners are attached only when a SurfaceView child is found; a view without one gets
        // no gesture handling of follow mode.
        if (surfaceView != null) {
            surfaceView.setOnTouchListener(touchListener);

            DidiMap map1 = getDidiMap();
            if (map1 != null) {
                map1.setMapGestureListener(mapGestureListener);
                ((DidiMapExt)map1).setOnMapScaleChangedListener(scaleListener);
            }
        }
    }

    /**
     * Passes straight to the manager, with no main-thread check.
     */
    public void attachRouteCallback(RouteCallback callback) {
        naviManager.setRouteCallback(callback);
    }

    @Override
    public void setRouteInfoListener(com.didi.navi.outer.navigation.RouteInfoListener routeLister) {
        MainThreadChecker.checkMainThread("nav_sdk");
        this.routeListener = routeLister;
    }

    @Override
    public void finishNavigation() {
        MainThreadChecker.checkMainThread("nav_sdk");
        naviManager.finishNavigation();
    }

    @Override
    public void calculateRoute() {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviManager != null) {
            naviManager.calculateRoute();
        }
    }

    @Override
    public void startNavigation() {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviManager != null) {
            naviManager.startNavigation();
            if (naviOverlay != null) {
                naviOverlay.onNaviStarted();
            }
        }
        navigating = true;
    }

    @Override
    public void startSingleRoute() {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviManager != null) {
            naviManager.startSingleRoute();
        }
    }

    @Override
    public void startMultiRouteNavigation() {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviManager != null) {
            naviManager.startMultiRouteNavigation();
            if (naviOverlay != null) {
                naviOverlay.onNaviStarted();
            } else {
                NavLogger.log("PassengerController:naviOverlay == null");
            }
        } else {
            NavLogger.log("PassengerController:naviManager == null");
        }
        navigating = true;
    }

    @Override
    public void stopNavigation() {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviManager != null) {
            naviManager.stopNavigation();
            if (naviOverlay != null) {
                naviOverlay.onNaviStopped();
            }
        }
        navigating = false;
    }

    @Override
    public NaviRoute buildRoute(RouteData routeData) {
        MainThreadChecker.checkMainThread("nav_sdk");
        return PassengerNaviManager.buildRoute(routeData);
    }

    @Override
    public void setRouteJson(com.didi.navi.outer.json.RouteJsonData json) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (json == null) {
            return;
        }
        applyRouteJson(json);
        if (json.hasTraffic) {
            if(json.trafficData == null){
                HWLog.i("keepnv","PassengerController_V2 TrafficEvent setTrafficData \u8c03\u7528 size = 0");
            }else{
                HWLog.i("keepnv","PassengerController_V2 TrafficEvent setTrafficData \u8c03\u7528 size = " + json.trafficData.length);
            }
            setTrafficData(json.trafficData);
        }
    }

    @Override
    public void setRouteEnabled(boolean routeEnabled) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            naviOverlay.setRouteEnabled(routeEnabled);
        }
    }

    /**
     * Sends traffic bytes to the manager; setTrafficData(byte[]) sends them to the map instead.
     */
    public void forwardTraffic(byte[] trafficData) {
        if (naviManager != null) {
            naviManager.updateTraffic(trafficData);
        }
    }

    private void applyRouteJson(com.didi.navi.outer.json.RouteJsonData json) {
        if(naviManager != null && json != null)
            naviManager.updateTraffic(json.routeTraffic);
    }

    @Override
    public void setRouteId(String routeId) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviManager != null) {
            naviManager.setRouteId(routeId);
        }
    }

    @Override
    public void setNavigationCallback(com.didi.navi.outer.navigation.NavigationCallback listener) {
        MainThreadChecker.checkMainThread("nav_sdk");
        naviManager.setNavigationCallback(listener);
    }

    @Override
    public void setRoute(NaviRoute routeResult, boolean isTrafficEnlarge) {
        MainThreadChecker.checkMainThread("nav_sdk");
        naviManager.setRoute((RouteResult) routeResult, isTrafficEnlarge);
    }

    @Override
    public long getNaviId() {
        MainThreadChecker.checkMainThread("nav_sdk");
        return naviManager.getNaviId();
    }

    /**
     * No main-thread check; getCurrentRouteId and setGps4EraseLine read it.
     */
    public String getRouteId() {
        return naviManager.getRouteId();
    }

    @Override
    public void onStatusUpdate(String name, int errno, String errmsg) {
        naviManager.onStatusUpdate(name,errno,errmsg);
    }

    @Override
    public void onLocationChanged(final NaviLocation location, final int src, final String provider) {
        if (naviManager != null) {
            if(Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
                HWLog.i("passengerController","onLocationChanged : "+ location);
                naviManager.onLocationChanged(location,src, provider);
            }
            else{
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        HWLog.i("passengerController","onLocationChanged : "+ location);
                        naviManager.onLocationChanged(location, src, provider);
                    }
                });
            }
        }
    }
    @Override
    public void onLocationChanged(final LatLng position, final int index, final int offset, final float speed) {
        if (naviManager != null) {
            if(Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
                HWLog.i("passengerController","onLocationChanged : "+ position + " ,index="+index + ",offset=" +offset);
                naviManager.onLocationChanged(position, index, offset, speed);
            }
            else{
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        HWLog.i("passengerController","onLocationChanged : "+ position + " ,index="+index + ",offset=" +offset);
                        naviManager.onLocationChanged(position, index, offset, speed);
                    }
                });
            }
        }
    }

    @Override
    public void updateLocation(NaviLocation location) {
        if (naviOverlay != null) {
            naviOverlay.updateLocation(location);
        }
    }

    @Override
    public List<DoublePoint> getRoutePoints() {
        if (naviOverlay != null) {
            return naviOverlay.getRoutePoints();
        }
        return null;
    }

    @Override
    public void showRouteByName(String routeName, int isRealRoute) {
        if (naviOverlay != null) {
            naviOverlay.showRouteByName(routeName, isRealRoute);
        }
    }

    @Override
    public void resetNavigation() {
        MainThreadChecker.checkMainThread("nav_sdk");
        naviManager.reset();
    }

    @Override
    public boolean hasOverlay() {
        MainThreadChecker.checkMainThread("nav_sdk");
        return naviOverlay != null;
    }

    @Override
    public void clearRouteLayer() {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            naviOverlay.destroy();
        }

        naviOverlay = new NavigationEasyOverlay();
        naviOverlay.setNaviManager(naviManager);

        if (hasPendingBounds) {
            naviOverlay.setRouteBounds(pendingLeft, pendingTop, pendingRight, pendingBottom);
        }
    }

    @Override
    public void reload() {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            naviOverlay.reload();
        }
    }

    @Override
    public void clearOverlay() {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            naviOverlay.clear();
        }
    }

    @Override
    public boolean isSectionEnabled() {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            return naviOverlay.isSectionEnabled();
        }
        return false;
    }

    @Override
    public void setOverlayEnabled(boolean enable) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            naviOverlay.setOverlayEnabled(enable);
        }
    }

    /**
     * No main-thread check; the touch listener, gesture listener and resumeTask call it, all from
     * the main thread.
     */
    public void setFollowMode(boolean follow) {
        if (naviOverlay != null) {
            naviOverlay.setFollowMode(follow);
        }
    }

    @Override
    public void removeFromMap(MapView mapView) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            naviOverlay.removeFromMap(mapView);
        }
    }

    @Override
    public void setRoutePosition(int pos) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            naviOverlay.setRoutePosition(pos);
        }
    }

    @Override
    public boolean isBestViewEnabled() {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            return naviOverlay.isBestViewEnabled();
        }
        return true;
    }

    @Override
    public void setShadowVisible(boolean showShadow) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            naviOverlay.setShadowVisible(showShadow);
        }
    }

    @Override
    public void setRouteVisible(boolean visible) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            naviOverlay.setRouteVisible(visible);
        }
    }

    @Override
    public void setMarkerVisible(boolean visible) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            naviOverlay.setMarkerVisible(visible);
        }
    }

    @Override
    public void addBounds(LatLngBounds bounds) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            naviOverlay.addBounds(bounds);
        }
    }

    @Override
    public void removeBounds(LatLngBounds bounds) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            naviOverlay.removeBounds(bounds);
        }
    }


    @Override
    public void zoomToRoute() {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            naviOverlay.zoomToRoute();
        }
    }

    @Override
    public void addToMap(DidiMap map, boolean showLog) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            naviOverlay.addToMap(map, showLog);
            lastZoomLevel = map.getScaleLevel();
        }
    }

    @Override
    public boolean containsSegment(String segmentId) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            return naviOverlay.containsSegment(segmentId);
        }
        return false;
    }

    @Override
    public void setHorizontalMode(final DidiMap map, final boolean horizontal) {
        MainThreadChecker.checkMainThread("nav_sdk");
        handler.post(new Runnable() {

            @Override
            public void run() {
                if (map != null) {
                    map.setHorizontalMode(horizontal);
                }
            }
        });
    }

    @Override
    public void showTrafficLights(boolean isShow) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            naviOverlay.showTrafficLights(isShow);
        }
    }

    @Override
    public void showCameras(boolean isShow) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            naviOverlay.showCameras(isShow);
        }
    }

    @Override
    public void setPassedIndex(int indexEnd, int indexMax) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            naviOverlay.setPassedIndex(indexEnd, indexMax);
        }
    }

    @Override
    public void setUpdateEnabled(boolean isUpdate) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            naviOverlay.setUpdateEnabled(isUpdate);
        }
    }

    @Override
    public void setRouteBounds(int left, int top, int right, int bottom) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            naviOverlay.setRouteBounds(left, top, right, bottom);
        } else {
            pendingLeft = left;
            pendingTop = top;
            pendingRight = right;
            pendingBottom = bottom;
            hasPendingBounds = true;
        }
    }

    @Override
    public void resetView() {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            naviOverlay.resetView();
        }
    }


    @Override
    public void zoomToPoints(List<LatLng> latLngList) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            naviOverlay.zoomToPoints(latLngList);
        }
    }

    @Override
    public void zoomToPoints(List<LatLng> latLngList, List<StrokeWidthInfo> strokeWidthList) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            naviOverlay.zoomToPoints(latLngList, false, strokeWidthList);
        }
    }

    @Override
    public void moveToPoints(List<LatLng> latLngList) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            naviOverlay.moveToPoints(latLngList);
        }
    }

    @Override
    public void destroyOverlay() {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            naviOverlay.destroy();
        }
    }

    @Override
    public int getRouteCount() {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null)
            return naviOverlay.getRouteCount();
        return 0;
    }

    @Override
    public void selectRoute(final int index) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null && index > 0) {
            naviOverlay.selectRoute(index);
        }
    }

    @Override
    public void setArrowVisible(boolean isShow) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            naviOverlay.setArrowVisible(isShow);
        }
    }

    @Override
    public void setRouteType(int type) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            naviOverlay.setRouteType(type);
        }
    }

    @Override
    public void setLabelVisible(boolean isShow) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            naviOverlay.setLabelVisible(isShow);
        }
    }

    @Override
    public LatLng getCurrentLocation() {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            return naviOverlay.getCurrentLocation();
        }
        return null;
    }

    @Override
    public LocationMarker getLocationMarker() {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            return naviOverlay.getLocationMarker();
        }
        return null;
    }

    @Override
    public void moveCamera(DidiMap map, LatLng position, float radius) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            naviOverlay.moveCamera(map, position, radius);
        }
    }

    @Override
    public void updateCarPosition(LatLng position, float romuAngle, int status) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            naviOverlay.updateCarPosition(position, romuAngle, status);
        }
    }

    @Override
    public void updateCarPosition(LatLng position, float romuAngle) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            naviOverlay.updateCarPosition(position, romuAngle, 10000);
        }
    }

    @Override
    public boolean isOnRoute(LatLng point) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            return naviOverlay.isOnRoute(point);
        }
        return false;
    }

    @Override
    public boolean isRouteShown() {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            return naviOverlay.isRouteShown();
        }
        return false;
    }

    @Override
    public float calculateZoom(List<LatLng> latLngList, List<StrokeWidthInfo> strokeWidthList) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            return naviOverlay.calculateZoom(latLngList, strokeWidthList);
        }
        return 0;
    }

    @Override
    public float calculateZoom(List<LatLng> latLngList) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            return naviOverlay.calculateZoom(latLngList);
        }
        return 0;
    }

    @Override
    public boolean isRouteLoaded() {
        MainThreadChecker.checkMainThread("nav_sdk");
        return navigating;
    }

    /**
     * Null when there is no view or the view has no map; callers skip their work in that case.
     */
    private DidiMap getDidiMap(){
        if(mapView != null && mapView.getMap() != null){
            return mapView.getMap();
        }else{
            return null;
        }
    }

    @Override
    public void setRoutes(NaviRoute routeResult, List<NaviRoute> enlargedRoutes) {
        MainThreadChecker.checkMainThread("nav_sdk");

        if (naviOverlay != null) {
            naviOverlay.setRoutes(routeResult, enlargedRoutes);
        }
    }

    @Override
    public void setLayerIds(List<String> layerIds) {
        MainThreadChecker.checkMainThread("nav_sdk");

        if (naviOverlay != null) {
            naviOverlay.setLayerIds(layerIds);
        }
    }

    @Override
    public void loadRoute(String appName) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            naviOverlay.loadRoute(appName);
            navigating = true;
        }
    }

    @Override
    public void setRouteEventListener(DidiMap.RouteEventListener listener) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            naviOverlay.setRouteEventListener(listener);
        }
    }

    @Override
    public void setNaviCallback(NaviCallback listener) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            naviOverlay.setNaviCallback(listener);
        }
    }

    /**
     * Acts only on SCALE_CHANGED events with an overlay that needsZoomUpdate, a nonzero current
     * level and a level different from the last one. Example: last 16, now 14 calls onZoomedOut;
     * last 14, now 15 calls onZoomedIn; last 16, now 17 calls neither but stores 17. While
     * needsZoomUpdate is false, the baseline is not updated.
     */
    private final OnMapScaleChangedListener scaleListener = new OnMapScaleChangedListener() {
        @Override
        public void onScaleChanged(ScaleChangedType scaleChangedType) {
            DidiMap map = getDidiMap();
            if(map != null){
                int currentZoomLevel = map.getScaleLevel();
                if(scaleChangedType == ScaleChangedType.SCALE_CHANGED && naviOverlay != null){
                    if(naviOverlay.needsZoomUpdate()
                            && currentZoomLevel != 0
                            && lastZoomLevel != currentZoomLevel
                    ){
                        // 缩放级别跨越 15 级时通知图层
                        if(currentZoomLevel < 15){
                            if (lastZoomLevel >= 15) {
                                naviOverlay.onZoomedOut();
                            }
                        }else{
                            if (lastZoomLevel < 15){
                                naviOverlay.onZoomedIn();
                            }
                        }
                        lastZoomLevel = currentZoomLevel;
                    }
                }
            }
        }
    };

    /**
     * Registered with the manager in the constructor; only arrival and route-info events are
     * handled.
     */
    private NaviEventListener eventListener = new NaviEventAdapter() {
        @Override
        public void onArrived(NavArrivedEventBackInfo info) {
            DidiMap map = getDidiMap();
            if(map != null){
                // The center is reset unless NaviConfig.naviMode is 2.
                if(NaviConfig.naviMode != 2){
                    map.setCenterRatio(halfRatio, halfRatio);
                }
            }
            // Flag first, then the manager's finish, then the overlay is cleared; the overlay
            // object remains, so hasOverlay stays true.
            navigating = false;
            finishNavigation();
            clearOverlay();
        }

        @Override
        public void onRouteInfoUpdated(String routeId, com.didi.navi.outer.navigation.NaviRouteInfo info, NaviRouteModel model) {
            if (routeListener != null) {
                routeListener.onRouteInfo(info);
            }
        }
    };

    /**
     * Returns false, so the map still gets every touch event. DOWN resets the count and each MOVE
     * adds one. From the third MOVE on, every event while the count stays above 2, including the
     * final UP, turns follow mode off and restarts the five-second timer.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchCount = 0;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                ++touchCount;
            }
            if (touchCount > 2 && hasOverlay()) {
                // 处于导航生命周期，且手势干预则变更为自由视野状态
                needResume = isSectionEnabled();
                setFollowMode(false);
                // Removing before posting keeps at most one pending resumeTask, so follow mode
                // returns timeoutMs after the last gesture event, not the first.
                handler.removeCallbacks(resumeTask);
                handler.postDelayed(resumeTask, timeoutMs);
            }
            return false;
        }
    };

    // 延时后恢复跟随模式
    private Runnable resumeTask = new Runnable() {

        @Override
        public void run() {
            // A gesture may be followed by the overlay going away, or by needResume being false;
            // in either case follow mode stays off.
            if (!hasOverlay())
                return;
            if (!needResume)
                return;
            setFollowMode(true);
        }
    };

    private DidiMap.MapGestureListener mapGestureListener = new DidiMap.MapGestureListener() {

        // The map's own gesture callback needs no move count: each call turns follow mode off and
        // restarts the timer, as the touch listener does.
        @Override
        public void onMapGesture() {
            if (hasOverlay()) {
                // 处于导航生命周期，且手势干预则变更为自由视野状态
                needResume = isSectionEnabled();
                setFollowMode(false);
                handler.removeCallbacks(resumeTask);
                handler.postDelayed(resumeTask, timeoutMs);
            }
        }
    };

    // ---- The members the passenger controller's V3 wrapper calls (the other version's names): each hands to the
    // member above that does the same, or keeps the setting the map's route and car drawing read.
    private OrderInfo order;
    private String driverPhoneNumber;
    /**
     * Starts true; while false, setTrafficData(TrafficPayload) drops every payload.
     */
    private boolean trafficConvertEnabled = true;
    /**
     * Set by simulateNavi and checked by stopSimulateNavi; stopNavi leaves it unchanged.
     */
    private boolean simulating;
    private boolean compassMode;
    /**
     * While false, setGps4EraseLine ignores fixes.
     */
    private boolean eraseLine;
    private boolean useDefaultRes = true;
    private boolean showNaviBar;
    private boolean is3D;
    private boolean carAnimateEnabled = true;
    private int carAnimateDuration;
    private int naviBarHeight;
    private int naviBarHeightLandscape;
    private int navigationLineWidth;
    private int navigationLineColor;
    /**
     * Created on first showDefaultPosition on the map passed there. getCarPosition prefers its
     * position to the overlay's current location.
     */
    private Marker carMarker;
    private BitmapDescriptor carBitmap;
    /**
     * Holds one earlier icon for restoreCarMarkerBitmap, and is null when nothing is saved.
     */
    private BitmapDescriptor savedCarBitmap;
    private NaviRoute currentRoute;
    /**
     * The alternative routes, owned here; setRoutes is given a new ArrayList each time, so later
     * edits to this list do not change what was passed.
     */
    private final List<NaviRoute> multiRoutes = new ArrayList<>();
    /**
     * Latest texture type per route id; a repeated id overwrites the older entry.
     */
    private final Map<String, Integer> routeTextures = new HashMap<>();
    private DidiMap.OnMultiRouteClickListener multiRouteClickListener;
    private RouteAttachCallback routeAttachCallback;
    private NavContext navContext;

    /** The destination changed: the route is asked again. */
    public void changeNaviDestinationId() {
        calculateRoute();
    }

    /** Arrived: the navigation finishes. */
    public void arriveDestination() {
        finishNavigation();
    }

    /** A navigation run on the route without the car's fixes (the engine follows the route by itself). */
    public void simulateNavi() {
        // The flag is set before starting, so stopSimulateNavi can tell this run from one begun by
        // startNavi.
        simulating = true;
        startNavigation();
    }

    public void stopSimulateNavi() {
        // Stops only a simulated run and clears the flag; without one, nothing happens.
        if (simulating) {
            simulating = false;
            stopNavigation();
        }
    }

    public void startNavi() {
        startNavigation();
    }

    public void stopNavi() {
        stopNavigation();
    }

    public NaviRoute parseRouteData(RouteData data) {
        return buildRoute(data);
    }

    /** A route's traffic given as a payload: its bytes, while traffic is converted for the map. */
    public void setTrafficData(TrafficPayload data) {
        // Ignored when the payload or its bytes are null, or while conversion is off; otherwise
        // the bytes go to the map.
        if (data != null && data.bytes != null && trafficConvertEnabled) {
            setTrafficData(data.bytes);
        }
    }

    public void setTrafficConvertEnable(boolean enable) {
        trafficConvertEnabled = enable;
    }

    public void setDriverPhoneNumber(String phoneNumber) {
        driverPhoneNumber = phoneNumber;
    }

    public void setOrder(OrderInfo order) {
        this.order = order;
    }

    /** The route followed's id as a number (0 none or not the route service's). */
    public long getCurrentRouteId() {
        try {
            String id = getRouteId();
            return id != null && !id.isEmpty() ? Long.parseLong(id) : 0L;
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** A GPS fix matched (its kind) on the route named. */
    public void onLocationChanged(GpsLocation location, int matchType, String routeId) {
        if (location != null) {
            onLocationChanged(toNaviLocation(location, routeId), matchType, routeId);
        }
    }

    /** The fix the route line is erased up to, while the line is erased. */
    public void setGps4EraseLine(GpsLocation location) {
        // Uses the manager's current route id as the location's route; skipped while erasing is
        // off.
        if (eraseLine && location != null) {
            updateLocation(toNaviLocation(location, getRouteId()));
        }
    }

    public void setIsEraseLine(boolean isEraseLine) {
        eraseLine = isEraseLine;
    }

    /** The car's place, then the route's points (from where the line is cleared on). */
    public List<DoublePoint> getCarPosAndTruePolineClearPos() {
        List<DoublePoint> points = new ArrayList<>();
        LatLng car = getCarPosition();
        if (car != null) {
            points.add(new DoublePoint(car.longitude, car.latitude));
        }
        List<DoublePoint> route = getRoutePoints();
        if (route != null) {
            points.addAll(route);
        }
        return points;
    }

    public void clearRoute() {
        if (naviOverlay != null) {
            naviOverlay.clear();
        }
    }

    public void createOverlay() {
        clearRouteLayer();
    }

    public void onResume() {
        reload();
    }

    public void removeLineFromMap() {
        setRouteVisible(false);
    }

    public boolean getCompassMode() {
        return compassMode;
    }

    public void setCompassMode(boolean show) {
        compassMode = show;
    }

    public void updateOverlayView(MapView mapView) {
        setMapView(mapView);
    }

    public void setCarAnimateDuration(int time) {
        carAnimateDuration = time;
    }

    public void setCarAnimateEnable(boolean enable) {
        carAnimateEnabled = enable;
    }

    /**
     * True both when no overlay exists and when the overlay has no routes, since getRouteCount
     * returns 0 in both cases.
     */
    public boolean isNavigationLineNull() {
        return getRouteCount() == 0;
    }

    public void setUseDefaultRes(boolean useDefault) {
        useDefaultRes = useDefault;
    }

    public void setShowNaviBar(boolean show) {
        showNaviBar = show;
    }

    /**
     * Kept for a marker that showDefaultPosition creates later, and applied at once to a marker
     * that already exists.
     */
    public void setCarMarkerBitmap(BitmapDescriptor bitmap) {
        carBitmap = bitmap;
        if (carMarker != null) {
            carMarker.setIcon(bitmap);
        }
    }

    /** Another car icon for a while; restoreCarMarkerBitmap puts the one before back. */
    public void replaceCarMarkerBitmap(BitmapDescriptor bitmap) {
        savedCarBitmap = carBitmap;
        setCarMarkerBitmap(bitmap);
    }

    public void restoreCarMarkerBitmap() {
        if (savedCarBitmap != null) {
            setCarMarkerBitmap(savedCarBitmap);
            savedCarBitmap = null;
        }
    }

    /** Shows a hidden route again, if it is drawn. */
    public boolean restoreHideRoute(String routeId) {
        // The id is only checked against the drawn segments; the visibility call that follows
        // takes no id.
        if (routeId == null || !containsSegment(routeId)) {
            return false;
        }
        setRouteVisible(true);
        return true;
    }

    /** Puts the route on the map with its traffic lights. */
    public void showMapLight(DidiMap didiMap, boolean isShowRouteLine) {
        // addToMap does nothing without an overlay, and traffic lights are turned on either way.
        addToMap(didiMap, isShowRouteLine);
        showTrafficLights(true);
    }

    public void setMarkerOverlayVisible(boolean visible) {
        setMarkerVisible(visible);
    }

    public void setNavigationLineVisible(boolean visible) {
        setRouteVisible(visible);
    }

    /** The navigation bar's height, upright and lying. */
    public void setNaviBarHigh(int height, int landscapeHeight) {
        naviBarHeight = height;
        naviBarHeightLandscape = landscapeHeight;
    }

    public int getNaviBarHeight() {
        return naviBarHeight;
    }

    public void set3D(boolean is3D) {
        this.is3D = is3D;
    }

    public void setNavigationLineMargin(int top, int bottom, int left, int right) {
        // Reorders top, bottom, left, right into setRouteBounds' left, top, right, bottom.
        setRouteBounds(left, top, right, bottom);
    }

    public void zoomToNaviRoute() {
        zoomToRoute();
    }

    public void zoomToLeftRoute(List<LatLng> jointPoints) {
        zoomToPoints(jointPoints);
    }

    /** Zooms to the route left and the markers on the way to the driver's start. */
    public void zoomToLeftRoute(List<LatLng> pointsToDestination, List<MapElement> pointsToDriverStartPoint) {
        zoomToPoints(withMarkers(pointsToDestination, pointsToDriverStartPoint));
    }

    public void moveToCarPosition(List<LatLng> points) {
        moveToPoints(points);
    }

    /**
     * Uses the current view field, which may be null.
     */
    public void removeFromMap() {
        removeFromMap(mapView);
    }

    public void setNavigationLineWidth(int width) {
        navigationLineWidth = width;
    }

    public void setNavigationLineColor(int color) {
        navigationLineColor = color;
    }

    public void showNavigationLineArrow(boolean show) {
        setArrowVisible(show);
    }

    /**
     * Falls back to the overlay's current location, which is null without an overlay.
     */
    public LatLng getCarPosition() {
        if (carMarker != null) {
            return carMarker.getPosition();
        }
        return getCurrentLocation();
    }

    public Marker getCarMarker() {
        return carMarker;
    }

    /** Shows the car at a place with its heading, before any navigation. */
    public void showDefaultPosition(DidiMap map, LatLng position, float heading) {
        // The marker is added once, to the map given on the first call; later calls move and
        // rotate that same marker, even if another map is passed.
        if (map == null || position == null) {
            return;
        }
        if (carMarker == null) {
            MarkerOptions options = new MarkerOptions(position);
            if (carBitmap != null) {
                options.icon(carBitmap);
            }
            carMarker = map.addMarker(options);
        }
        carMarker.setPosition(position);
        carMarker.setRotation(heading);
    }

    public void updateDefaultPosition(LatLng position, float heading, int status) {
        // Moves this class's own marker, if any, and also passes the position to the overlay's
        // car.
        moveCar(position, heading);
        updateCarPosition(position, heading, status);
    }

    public void updateDefaultPosition(LatLng position, float heading) {
        moveCar(position, heading);
        updateCarPosition(position, heading);
    }

    /**
     * Whether the place is off the map's view: farther from the camera's target than half the view's width or
     * height at the camera's zoom (256 pixels show 360 degrees at zoom 0); off it when nothing is shown.
     */
    public boolean isOutScreen(LatLng position) {
        DidiMap map = getDidiMap();
        CameraPosition camera = map != null ? map.getCameraPosition() : null;
        if (camera == null || camera.target == null || position == null || mapView == null) {
            return true;
        }
        // Example: at zoom 15, 360 / (256 × 32768) ≈ 0.0000429 degrees per pixel; for a view 1080
        // pixels wide, half is 540 pixels, about 0.0232 degrees of longitude. The same factor is
        // used for latitude, so the test is a rectangle in degrees.
        double degreesPerPixel = 360.0 / (256.0 * Math.pow(2, camera.zoom));
        return Math.abs(position.longitude - camera.target.longitude) > mapView.getWidth() / 2.0 * degreesPerPixel
                || Math.abs(position.latitude - camera.target.latitude) > mapView.getHeight() / 2.0 * degreesPerPixel;
    }

    public boolean isBubbleOutScreen() {
        // A null car position counts as off screen, because isOutScreen returns true for a null
        // place.
        return isOutScreen(getCarPosition());
    }

    public float getDeltaZoomLevelCurTarget(List<LatLng> pointsToDestination, List<MapElement> pointsToDriverStartPoint) {
        return getDeltaZoomLevelCurTarget(withMarkers(pointsToDestination, pointsToDriverStartPoint));
    }

    /** How far the zoom that shows the points is from the map's zoom now. */
    public float getDeltaZoomLevelCurTarget(List<LatLng> points) {
        DidiMap map = getDidiMap();
        CameraPosition camera = map != null ? map.getCameraPosition() : null;
        // Example: calculateZoom gives 16.5 and the camera sits at 14, so the result is 2.5.
        // Without a camera, the current zoom is taken as 0.
        return calculateZoom(points) - (camera != null ? (float) camera.zoom : 0f);
    }

    public boolean isNavigation() {
        return navigating;
    }

    public void setRouteAttachCallback(RouteAttachCallback callback) {
        routeAttachCallback = callback;
    }

    /** The route followed and the others shown beside it. */
    public void setMultiRoute(NaviRoute route, List<NaviRoute> routes) {
        // The followed route is kept apart from the list so that clearMultiRoute can pass it again
        // after removing alternatives.
        currentRoute = route;
        multiRoutes.clear();
        if (routes != null) {
            multiRoutes.addAll(routes);
        }
        setRoutes(route, new ArrayList<>(multiRoutes));
    }

    /** Takes the routes named off the map. */
    public void clearMultiRoute(List<String> routeIds) {
        if (routeIds == null) {
            return;
        }
        // Runs backwards so that removing an entry does not skip the next one. Ids [a, c] on
        // routes [a, b, c] leave [b]. The followed route is never removed.
        for (int i = multiRoutes.size() - 1; i >= 0; i--) {
            if (routeIds.contains(multiRoutes.get(i).getRouteId())) {
                multiRoutes.remove(i);
            }
        }
        setRoutes(currentRoute, new ArrayList<>(multiRoutes));
    }

    /** Chooses the route of that id among those shown, which the overlay keeps after the followed one. */
    public void chooseMultiRoute(String routeId) {
        for (int i = 0; i < multiRoutes.size(); i++) {
            // Routes with a null id are skipped; with no match, nothing is selected.
            if (multiRoutes.get(i).getRouteId() != null && multiRoutes.get(i).getRouteId().equals(routeId)) {
                selectRoute(i + 1);
                return;
            }
        }
    }

    public void setMultiRouteClickListener(DidiMap.OnMultiRouteClickListener listener) {
        multiRouteClickListener = listener;
    }

    public void setNavContext(NavContext navContext) {
        this.navContext = navContext;
    }

    /** The traffic events on the route, for the engine. */
    public void setTrafficEventData(byte[] bytes) {
        // Sent to the manager, not to the map.
        forwardTraffic(bytes);
    }

    /** The texture a route is drawn with. */
    public void setRouteTexture(String routeId, int type) {
        routeTextures.put(routeId, type);
    }

    private void moveCar(LatLng position, float heading) {
        // Skipped until showDefaultPosition has created the marker, and for a null position.
        if (carMarker != null && position != null) {
            carMarker.setPosition(position);
            carMarker.setRotation(heading);
        }
    }

    /**
     * Points come first, then the positions of Marker elements; other elements and markers without
     * a position are skipped. Three points plus one Marker and one other element give four.
     */
    private static List<LatLng> withMarkers(List<LatLng> points, List<MapElement> elements) {
        List<LatLng> all = new ArrayList<>();
        if (points != null) {
            all.addAll(points);
        }
        if (elements != null) {
            for (MapElement element : elements) {
                if (element instanceof Marker && ((Marker) element).getPosition() != null) {
                    all.add(((Marker) element).getPosition());
                }
            }
        }
        return all;
    }

    /**
     * The GPS time becomes the timestamp, and a null provider becomes an empty string.
     */
    private static NaviLocation toNaviLocation(GpsLocation gps, String routeId) {
        NaviLocation location = new NaviLocation();
        location.latitude = gps.latitude;
        location.longitude = gps.longitude;
        location.bearing = gps.bearing;
        location.speed = gps.speed;
        location.altitude = gps.altitude;
        location.timestamp = gps.time;
        location.provider = gps.provider != null ? gps.provider : "";
        location.routeId = routeId;
        return location;
    }
}
