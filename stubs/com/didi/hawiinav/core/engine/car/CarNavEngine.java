/*
 * Plain stand-in for the native car navigation engine: it keeps what it is given and follows the
 * route it is started on; it computes no guidance.
 */
package com.didi.hawiinav.core.engine.car;

import com.didi.hawiinav.core.engine.EngineSnapshot;
import com.didi.hawiinav.core.source.SourceCallback;
import com.didi.hawiinav.hundredthirtysixfpxze.model.Route;
import com.didi.hawiinav.hundredthirtysixgazjqjmf.NavEnvironment;
import com.didi.hawiinav.outer.config.NavConfig;
import com.didi.hawiinav.outer.navigation.NavCallback;
import com.didi.hawiinav.outer.navigation.NavInfo;
import com.didi.hawiinav.swig.swig_hawiinav_didiConstants;
import com.didi.map.core.element.ReasonForUnreasonableRouteIconParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarNavEngine {
    public static final int STATE_IDLE = 0;
    public static final int STATE_NAVIGATING = 1;
    public static final int STATE_PAUSED = 2;

    private final NavEnvironment environment;
    private final Map<Integer, Object> options = new HashMap<>();
    private final Map<String, byte[]> data = new HashMap<>();
    private CarNavListener listener;
    private NavConfig navConfig;
    private Config engineConfig;
    private SourceCallback source;
    private NavCallback callback;
    private String tag;
    private Route route;
    private int state = STATE_IDLE;

    public CarNavEngine(NavEnvironment environment) {
        this.environment = environment;
    }

    public void setListener(CarNavListener listener) {
        this.listener = listener;
    }

    public void setNavConfig(NavConfig navConfig) {
        this.navConfig = navConfig;
    }

    public void setEngineConfig(Config engineConfig) {
        this.engineConfig = engineConfig;
    }

    public void setSource(SourceCallback source) {
        this.source = source;
    }

    public void startNav(Route route) {
        this.route = route;
        state = route == null ? STATE_IDLE : STATE_NAVIGATING;
    }

    public void stopNav() {
        route = null;
        state = STATE_IDLE;
    }

    public void pause() {
        if (state == STATE_NAVIGATING) {
            state = STATE_PAUSED;
        }
    }

    public void updateRoute(Route route) {
        if (state != STATE_IDLE && route != null) {
            this.route = route;
        }
    }

    public boolean isNavigating() {
        return state == STATE_NAVIGATING;
    }

    public int getState() {
        return state;
    }

    public NavInfo getNavInfo() {
        if (route == null) {
            return null;
        }
        NavInfo info = new NavInfo();
        info.routeId = route.routeId;
        info.routeName = route.routeName;
        return info;
    }

    /** Where the engine stands on the route of this id: the point it reached on the route it follows; none for another route. */
    public com.didi.hawiinav.core.engine.NaviInfo getNaviInfo(long routeId) {
        if (route == null || !String.valueOf(routeId).equals(route.getRouteId())) {
            return null;
        }
        com.didi.hawiinav.core.engine.NaviInfo info = new com.didi.hawiinav.core.engine.NaviInfo();
        info.prePointIndex = route.segmentIndex;
        return info;
    }

    public int getRouteStatus(Route route) {
        return route != null && route == this.route ? swig_hawiinav_didiConstants.NG_RET_OK
                : swig_hawiinav_didiConstants.NG_RET_FAIL;
    }

    public boolean checkRoute(Route route, boolean checkPriority, int mapLevel) {
        return route != null && route.points.size() > 1;
    }

    public String getString(long passedTime) {
        return route == null ? null : route.routeName;
    }

    public int getIndex(long passedTime) {
        return route == null ? 0 : route.segmentIndex;
    }

    public EngineSnapshot getSnapshot(long passedTime) {
        EngineSnapshot snapshot = new EngineSnapshot();
        snapshot.time = passedTime;
        snapshot.index = getIndex(passedTime);
        snapshot.text = getString(passedTime);
        return snapshot;
    }

    public void clearCache() {
        data.clear();
    }

    public void setData(String tag, byte[] bytes, long ts) {
        data.put(tag, bytes);
    }

    public List<ReasonForUnreasonableRouteIconParam> getRouteIconParams(String tag) {
        return route != null && route.unreasonableIcons != null ? new ArrayList<>(route.unreasonableIcons)
                : new ArrayList<>();
    }

    public void setOption(int option, Object value) {
        options.put(option, value);
    }

    public void setParam(int key, int val) {
        options.put(key, val);
    }

    public void setCallback(NavCallback callback) {
        this.callback = callback;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
