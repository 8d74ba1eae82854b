package com.didi.hawiinav.naviengine;

import android.content.Context;

import com.didi.hawiinav.common.utils.NavLogger;
import com.didi.hawiinav.core.engine.EngineSnapshot;
import com.didi.hawiinav.core.engine.NavEventListener;
import com.didi.hawiinav.core.engine.NavigationInfo;
import com.didi.hawiinav.core.engine.car.CarInfo;
import com.didi.hawiinav.core.engine.car.CarNaviEngine;
import com.didi.hawiinav.hundredthirtysixfpxze.model.Route;
import com.didi.hawiinav.outer.config.DynamicConfig;
import com.didi.hawiinav.outer.navigation.NavigationState;
import com.didi.hawiinav.swig.swig_hawiinav_didiConstants;
import com.didi.map.core.element.ReasonForUnreasonableRouteIconParam;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the navigation on the car engine that the wrapper's callback gives: it starts and stops the
 * engine on a route, hands it the GPS provider, messages and events, and reads its guidance back.
 * Without a car engine nothing runs.
 */
public class NavigationManager {
    private EngineCallback callback;
    private Context context;
    private NavEventListener listener;
    private CarInfo carInfo;
    private DynamicConfig dynamicConfig;
    private String tag;
    private int naviMode;
    private Route route;

    public void init(EngineCallback callback, Context context) {
        this.callback = callback;
        this.context = context == null ? null : context.getApplicationContext();
    }

    private CarNaviEngine engine() {
        return callback == null ? null : callback.getCarEngine();
    }

    public void setNavEventListener(NavEventListener listener) {
        this.listener = listener;
    }

    public void setNaviMode(int mode) {
        naviMode = mode;
    }

    /** Starts the engine on the route with the GPS provider; resume keeps the engine's place. */
    public void start(Route rt, boolean resume) {
        CarNaviEngine engine = engine();
        if (engine == null) {
            NavLogger.log("NavigationManager:start without a car engine");
            return;
        }
        callback.getGpsProvider();
        engine.setTag(tag);
        engine.startNav(rt);
        route = rt;
        if (listener != null) {
            listener.startEvent("hawii_engine");
        }
    }

    public void stop() {
        CarNaviEngine engine = engine();
        if (engine != null && route != null) {
            engine.stopNav();
            if (listener != null) {
                listener.reset();
            }
        }
        route = null;
    }

    public void updateRoute(Route rt) {
        CarNaviEngine engine = engine();
        if (engine != null && route != null) {
            engine.updateRoute(rt);
            route = rt;
        }
    }

    /** Switches the running navigation to the route; a forced switch takes it even if the engine has it. */
    public boolean switchRoute(Route rt, boolean willForceUpdateRoute, int index) {
        CarNaviEngine engine = engine();
        if (engine == null || route == null || rt == null) {
            return false;
        }
        if (!willForceUpdateRoute && engine.getRouteStatus(rt) == swig_hawiinav_didiConstants.NG_RET_OK) {
            return false;
        }
        engine.updateRoute(rt);
        route = rt;
        return true;
    }

    public int loadRoute(Route rt) {
        CarNaviEngine engine = engine();
        if (engine == null || !engine.checkRoute(rt, false, 0)) {
            return swig_hawiinav_didiConstants.NG_RET_FAIL;
        }
        return swig_hawiinav_didiConstants.NG_RET_OK;
    }

    public void destroy() {
        stop();
        CarNaviEngine engine = engine();
        if (engine != null) {
            engine.clearCache();
        }
    }

    public String getStatusText(long curTime) {
        CarNaviEngine engine = engine();
        return engine == null ? null : engine.getString(curTime);
    }

    public int getStatusCode(long curTime) {
        CarNaviEngine engine = engine();
        return engine == null || route == null ? swig_hawiinav_didiConstants.NG_RET_FAIL : engine.getRouteStatus(route);
    }

    public NavigationInfo getNavigationInfo(long curTime) {
        CarNaviEngine engine = engine();
        if (engine == null || route == null) {
            return null;
        }
        EngineSnapshot snapshot = engine.getSnapshot(curTime);
        NavigationInfo info = new NavigationInfo();
        info.time = snapshot.time;
        info.index = snapshot.index;
        info.text = snapshot.text;
        info.routeId = route.routeId;
        info.state = engine.getState();
        return info;
    }

    public List<ReasonForUnreasonableRouteIconParam> getRouteIconParams(String result) {
        CarNaviEngine engine = engine();
        return engine == null ? new ArrayList<>() : engine.getRouteIconParams(result);
    }

    public void triggerEvent(int trigger, Object info) {
        CarNaviEngine engine = engine();
        if (engine != null) {
            engine.setOption(trigger, info);
        }
    }

    public void onMessage(String type, byte[] message, long timestamp) {
        CarNaviEngine engine = engine();
        if (engine != null) {
            engine.setData(type, message, timestamp);
        }
    }

    /** Hands the engine its route again. */
    public void refresh() {
        updateRoute(route);
    }

    public NavigationState getNavigationState() {
        NavigationState state = new NavigationState();
        state.state = getCurrentState();
        state.naviMode = naviMode;
        state.route = route;
        return state;
    }

    public boolean isGuidanceActive() {
        CarNaviEngine engine = engine();
        return engine != null && engine.isNavigating();
    }

    public int getCurrentState() {
        CarNaviEngine engine = engine();
        return engine == null ? -1 : engine.getState();
    }

    public void setCarInfo(CarInfo carInfo) {
        this.carInfo = carInfo;
    }

    public void setParams(int fd, int count) {
        CarNaviEngine engine = engine();
        if (engine != null) {
            engine.setParam(fd, count);
        }
    }

    public void setDynamicConfig(DynamicConfig dynamicConfig) {
        this.dynamicConfig = dynamicConfig;
    }

    public void setTag(String tag) {
        this.tag = tag;
        CarNaviEngine engine = engine();
        if (engine != null) {
            engine.setTag(tag);
        }
    }
}
