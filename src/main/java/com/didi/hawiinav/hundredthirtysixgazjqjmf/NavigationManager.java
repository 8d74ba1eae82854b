/*
 * Wraps a single CarNavEngine behind manager-style calls. init builds a fresh NavEnvironment. The
 * first startNav creates the engine from that environment and reuses it on every later start. Each
 * start reapplies the stored NavConfig, the engine config and a new data source before starting
 * the route. Most other calls forward to the engine and return a fallback (null, 0, -1, false,
 * NG_RET_FAIL or an empty list) while no engine exists yet. Only the listener and config are
 * remembered for an engine created later; callback and tag are dropped if no engine exists.
 */
package com.didi.hawiinav.hundredthirtysixgazjqjmf;

import android.content.Context;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.core.NavSettings;
import com.didi.hawiinav.core.engine.car.CarNavEngine;
import com.didi.hawiinav.core.engine.car.CarNavListener;
import com.didi.hawiinav.core.source.SourceCallback;
import com.didi.hawiinav.outer.config.NavConfig;
import com.didi.hawiinav.outer.navigation.NavCallback;
import com.didi.hawiinav.outer.navigation.NavInfo;
import com.didi.hawiinav.hundredthirtysixfpxze.model.Route;
import com.didi.hawiinav.swig.swig_hawiinav_didiConstants;
import com.didi.map.core.element.ReasonForUnreasonableRouteIconParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装引擎内部逻辑，提供类似manager接口
 */
public class NavigationManager {

    /**
     * Null until the first startNav; stopNav does not clear it, so later starts reuse the same
     * engine.
     */
    private CarNavEngine carEngine;
    private NavEnvironment environment;
    private NavConfig config;
    /**
     * Kept here so an engine created later in startNav still receives the listener set before it.
     */
    private CarNavListener listener = null;

    public NavigationManager() {
    }

    public NavInfo getNavInfo() {
        if (null != carEngine) {
            return carEngine.getNavInfo();
        }
        return null;
    }

    /**
     * Each call replaces the environment, but an engine that already exists keeps the environment
     * it was built with.
     */
    public synchronized void init(NavOptions options, Context context) {
        environment = new NavEnvironment();
        environment.init(options, context);
    }

    /**
     * Config, engine config and source are set on every call, before carEngine.startNav, so a
     * restart picks up the latest setConfig value and options.
     */
    public synchronized void startNav(Route route, boolean resume) {
        HWLog.i("navsdk", "startNav ,this:" + this.toString());
        if (carEngine == null) {
            carEngine = new CarNavEngine(environment);
            carEngine.setListener(listener);
        }
        carEngine.setNavConfig(config);
        carEngine.setEngineConfig(environment.getEngineConfig());

        SourceCallback source = environment.createSource();
        carEngine.setSource(source);
        carEngine.startNav(route);
    }

    /**
     * Package-private; reports false while no engine has been created.
     */
    boolean isNavigating() {
        if (null != carEngine) {
            return carEngine.isNavigating();
        }
        return false;
    }

    /**
     * Returns -1 when no engine exists, so callers can tell this apart from an engine-reported
     * state.
     */
    int getState() {
        if (null != carEngine) {
            return carEngine.getState();
        }
        return -1;
    }

    public synchronized void setOption(int option, Object value) {
        if (null != carEngine) {
            carEngine.setOption(option, value);
        }
    }

    public synchronized void stopNav() {
        if (null != carEngine) {
            HWLog.i("navsdk", "stop nav ,this:" + this.toString());
            carEngine.stopNav();
        }
    }

    public synchronized void updateRoute(Route route) {
        if (carEngine != null) {
            carEngine.updateRoute(route);
        }
    }

    public synchronized int getStatusOf(Route route) {
        if (carEngine != null) {
            return carEngine.getRouteStatus(route);
        }
        return swig_hawiinav_didiConstants.NG_RET_FAIL;
    }

    /**
     * 检查route
     */
    public synchronized boolean checkRoute(Route route, boolean checkPriority, int mapLevel) {
        if (carEngine != null) {
            return carEngine.checkRoute(route, checkPriority, mapLevel);
        }
        return false;
    }

    /**
     * Unlike most forwarding methods, this one and getIndex and getSnapshot are not synchronized.
     */
    public String getString(long passedTime) {
        if (null == carEngine) {
            return null;
        }
        return carEngine.getString(passedTime);
    }

    public int getIndex(long passedTime) {
        if (null != carEngine) {
            return carEngine.getIndex(passedTime);
        }
        return 0;
    }

    public com.didi.hawiinav.core.engine.EngineSnapshot getSnapshot(long passedTime) {
        if (null != carEngine) {
            return carEngine.getSnapshot(passedTime);
        }
        return null;
    }

    /**
     * Any exception from the engine's cache clearing is caught and printed, so this call never
     * throws it to the caller.
     */
    public void clearCache() {
        try {
            if (null != carEngine) {
                carEngine.clearCache();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public synchronized void setData(String tag, byte[] data, long ts) {
        if (null != carEngine) {
            carEngine.setData(tag, data, ts);
        }
    }

    /**
     * Returns a new empty list rather than null without an engine, so callers can iterate the
     * result directly.
     */
    public synchronized List<ReasonForUnreasonableRouteIconParam> getRouteIconParams(String tag) {
        if (null == carEngine) {
            return new ArrayList<>();
        }
        return carEngine.getRouteIconParams(tag);
    }

    public void setParam(int key, int val) {
        if (carEngine != null) {
            carEngine.setParam(key, val);
        }
    }

    /**
     * 设置途径点导航模式
     *
     * @param mode
     */
    public void setPassPointNavMode(int mode) {
        // Writes a static field on NavSettings, so it applies whether or not an engine exists and
        // is shared by every manager.
        HWLog.i("hw", "setPassPointNavMode to " + mode);
        NavSettings.passPointNavMode = mode;
    }

    void setListener(CarNavListener listener) {
        this.listener = listener;
        if (carEngine != null) {
            carEngine.setListener(listener);
        }
    }

    public void pause() {
        if (carEngine != null) {
            carEngine.pause();
        }
    }

    /**
     * Stored for the next startNav; it reaches the environment only if init has already run,
     * otherwise only the engine gets it at start.
     */
    public void setConfig(NavConfig config) {
        this.config = config;
        if(environment != null ) environment.setNavConfig(config);
    }

    /**
     * Not stored: a callback set before the first startNav is lost, as is a tag passed to setTag.
     */
    public void setCallback(NavCallback callback) {
        if (carEngine != null) {
            carEngine.setCallback(callback);
        }
    }

    public void setTag(String tag) {
        if (carEngine != null) {
            carEngine.setTag(tag);
        }
    }
}
