/*
 * Adapts the NavigationEngine interface onto a single NavigationManager created with the wrapper,
 * forwarding route, state, event and config calls to it. The wrapper keeps its own copy of the
 * current route, the car engine, the location listener and a notify flag, and exposes the last
 * three to the manager through an EngineCallback handed over at construction. GPS fixes enter
 * through onLocationChanged and reach a GpsProvider that only exists once the manager has asked
 * the callback for it. Route changes update the stored route alongside the manager call, so
 * getCurrentRoute reflects the last route given to start, update or setNavMode.
 */
package com.didi.hawiinav.naviengine;

import android.content.Context;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.common.utils.NavLogger;
import com.didi.hawiinav.core.engine.NavigationInfo;
import com.didi.hawiinav.core.engine.car.CarInfo;
import com.didi.hawiinav.core.engine.car.CarNaviEngine;
import com.didi.hawiinav.core.location.LocationProvider;
import com.didi.hawiinav.outer.config.DynamicConfig;
import com.didi.hawiinav.core.engine.NavEventListener;
import com.didi.hawiinav.outer.navigation.NavigationState;
import com.didi.hawiinav.hundredthirtysixfpxze.model.Route;
import com.didi.hawiinav.swig.swig_hawiinav_didiConstants;
import com.didi.map.core.element.ReasonForUnreasonableRouteIconParam;
import com.didi.navi.outer.navigation.NaviLocation;
import com.didi.navi.outer.navigation.NaviLocationListener;
import com.didi.util.ExceptionReporter;

import java.util.ArrayList;
import java.util.List;

public class NavigationEngineWrapper implements NavigationEngine {
    private CarNaviEngine carEngine = null;
    private NavEventListener navEventListener = null;
    private Route route = null;
    private NaviLocationListener listener = null;
    private GpsProvider gpsProvider = null;
    private boolean notifyEnabled = false;

    // Gives the engine the car engine, a lazily created GPS provider and the notify flag.
    private final EngineCallback engineCallback = new EngineCallback() {
        @Override
        public CarNaviEngine getCarEngine() {
            return carEngine;
        }

        @Override
        public LocationProvider getGpsProvider() {
            // The provider is created on first request and reused afterwards; until then
            // onLocationChanged has nowhere to deliver fixes.
            if (gpsProvider == null) {
                gpsProvider = new GpsProvider();
            }
            // Re-applied on every request, so a listener set after the provider exists is attached
            // the next time the manager asks for the provider.
            if (listener != null) {
                gpsProvider.setLocationListener(listener);
            }
            return gpsProvider;
        }

        @Override
        public boolean isNotifyEnabled() {
            return notifyEnabled;
        }
    };

    private final NavigationManager navigationManager = new NavigationManager();


    public NavigationEngineWrapper(Context context){
        // The callback must be ready before init, since it is the manager's only route to the car
        // engine and the GPS provider.
        navigationManager.init(engineCallback, context);
        // At this point navEventListener is still its initial null; a real listener reaches the
        // manager through setNavEventListener.
        navigationManager.setNavEventListener(navEventListener);
    }

    @Override
    public void setNaviMode(int mode) {
        if (navigationManager != null){
            navigationManager.setNaviMode(mode);
        }
    }

    @Override
    public void startNavigation(Route rt) {
        if (rt == null) {
            NavLogger.log("NavigationEngineWrapper:rt == null");
            return;
        }

        if (navigationManager == null){
            NavLogger.log("NavigationEngineWrapper:this.naviEnginer == null");
            return;
        }
        // Any running session is stopped before the new route is stored and started, so a restart
        // never overlaps the previous guidance.
        navigationManager.stop();
        this.route = rt;
        navigationManager.start(rt, false);
        // The listener is passed again after start, so the manager holds the wrapper's latest
        // listener for the new session.
        navigationManager.setNavEventListener(navEventListener);
    }

    @Override
    public void stopNavigation(){
        if (this.navigationManager == null) {
            return;
        }
        this.navigationManager.stop();
        // Clearing the route makes getCurrentRoute return null once guidance stops.
        this.route = null;
    }

    @Override
    public void updateRoute(Route rt) {
        if (rt == null) {
            return;
        }

        if (this.navigationManager == null) {
            return;
        }

        // Unlike startNavigation, the session is not stopped; the stored route and the manager's
        // route are replaced in place.
        this.route = rt;
        this.navigationManager.updateRoute(rt);
    }

    @Override
    public synchronized boolean switchRoute(Route rt, boolean willForceUpdateRoute, int index){
        if (navigationManager != null){
            return navigationManager.switchRoute(rt, willForceUpdateRoute, index);
        }
        return false;
    }

    @Override
    public int loadRoute(Route rt){
        if (rt == null) {
            // A null route yields the engine's failure constant rather than reaching the manager.
            return swig_hawiinav_didiConstants.NG_RET_FAIL;
        }
        if (navigationManager == null) {
            return swig_hawiinav_didiConstants.NG_RET_FAIL;
        }
        return navigationManager.loadRoute(rt);
    }

    @Override
    public void destroy(){
        // Any exception from the manager's teardown is reported and swallowed, so destroy never
        // throws; the stored route and provider are left as they are.
        try {
            if (navigationManager != null){
                navigationManager.destroy();
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    public String getStatusText(long curTime){
        if (this.navigationManager == null) {
            return null;
        }
        return this.navigationManager.getStatusText(curTime);
    }

    @Override
    public int getStatusCode(long curTime) {
        if (navigationManager != null){
            return navigationManager.getStatusCode(curTime);
        }
        // 0 and -1 in getCurrentState are the fallbacks returned when there is no manager to ask.
        return 0;
    }

    @Override
    public NavigationInfo getNavigationInfo(long curTime) {
        if (navigationManager != null){
            return navigationManager.getNavigationInfo(curTime);
        }
        return null;
    }

    @Override
    public List<ReasonForUnreasonableRouteIconParam> getRouteIconParams(String result) {
        if (navigationManager == null){
            // A fresh empty list is returned instead of null, so callers can iterate the result
            // without a null check.
            return new ArrayList<>();
        }
        return navigationManager.getRouteIconParams(result);
    }

    @Override
    public void triggerEvent(int trigger, Object info){
        if (navigationManager != null){
            navigationManager.triggerEvent(trigger, info);
        }
    }

    @Override
    public void onMessage(String type, byte[] message, long timestamp){
        if (this.navigationManager == null) {
            return;
        }
        this.navigationManager.onMessage(type, message, timestamp);
    }

    @Override
    public void refresh(){
        if (navigationManager != null){
            navigationManager.refresh();
        }
    }

    @Override
    public NavigationState getNavigationState() {
        if (navigationManager != null){
            return navigationManager.getNavigationState();
        }
        return null;
    }

    @Override
    public void setCarEngine(CarNaviEngine engine) {
        this.carEngine = engine;
    }

    @Override
    public void setNavEventListener(NavEventListener listener) {
        // Stored as well as forwarded so that startNavigation can hand the same listener to the
        // manager on every restart.
        this.navEventListener = listener;
        if (navigationManager != null){
            navigationManager.setNavEventListener(listener);
        }
    }

    @Override
    public Route getCurrentRoute(){
        return this.route;
    }

    @Override
    public void setLocationListener(NaviLocationListener gpsChangedListener) {
        // Only stored here; it reaches the provider through the callback's getGpsProvider.
        this.listener = gpsChangedListener;
    }

    @Override
    public void setMuted(boolean muted) {
        // The given value becomes what the callback's isNotifyEnabled reports to the manager.
        this.notifyEnabled = muted;
    }

    @Override
    public void onLocationChanged(NaviLocation location, int eventCode, String msg) {
        // Fixes arriving before the manager has requested the provider are logged and dropped.
        if (gpsProvider != null) {
            gpsProvider.onLocationChanged(location, eventCode, msg);
        } else {
            HWLog.log("hw", "realGpsProvider == null");
        }
    }

    @Override
    public boolean isGuidanceActive() {
        if (navigationManager != null){
            return navigationManager.isGuidanceActive();
        }
        return false;
    }

    @Override
    public int getCurrentState() {
        if (navigationManager != null){
            return navigationManager.getCurrentState();
        }
        return -1;
    }

    @Override
    public void setCarInfo(CarInfo carInfo) {
        if (navigationManager != null){
            navigationManager.setCarInfo(carInfo);
        }
    }

    @Override
    public void setParams(int fd, int count) {
        if (navigationManager != null){
            navigationManager.setParams(fd, count);
        }
    }

    @Override
    public void setDynamicConfig(DynamicConfig dynamicConfig) {
        if (navigationManager != null){
            navigationManager.setDynamicConfig(dynamicConfig);
        }
    }

    @Override
    public void setNavMode(Route mapMode) {
        // Only the stored route is replaced; the manager is not told, so guidance continues on its
        // own route.
        this.route = mapMode;
    }


    @Override
    public void setTag(String tag) {
        if (navigationManager != null){
            navigationManager.setTag(tag);
        }
    }
}
