package com.didi.hawiinav.naviengine;

import com.didi.hawiinav.core.engine.NavEventListener;
import com.didi.hawiinav.core.engine.NavigationInfo;
import com.didi.hawiinav.core.engine.car.CarInfo;
import com.didi.hawiinav.core.engine.car.CarNaviEngine;
import com.didi.hawiinav.hundredthirtysixfpxze.model.Route;
import com.didi.hawiinav.outer.config.DynamicConfig;
import com.didi.hawiinav.outer.navigation.NavigationState;
import com.didi.map.core.element.ReasonForUnreasonableRouteIconParam;
import com.didi.navi.outer.navigation.NaviLocation;
import com.didi.navi.outer.navigation.NaviLocationListener;

import java.util.List;

/**
 * The navigation engine as the outer layer drives it: routes to follow, the locations it
 * follows them with, and what it tells back.
 */
public interface NavigationEngine {
    void setNaviMode(int mode);

    void startNavigation(Route route);

    void stopNavigation();

    void updateRoute(Route route);

    boolean switchRoute(Route route, boolean willForceUpdateRoute, int index);

    int loadRoute(Route route);

    void destroy();

    int getStatusCode(long curTime);

    NavigationInfo getNavigationInfo(long curTime);

    List<ReasonForUnreasonableRouteIconParam> getRouteIconParams(String result);

    void triggerEvent(int trigger, Object info);

    void onMessage(String type, byte[] message, long timestamp);

    void refresh();

    NavigationState getNavigationState();

    void setCarEngine(CarNaviEngine engine);

    void setNavEventListener(NavEventListener listener);

    Route getCurrentRoute();

    void setLocationListener(NaviLocationListener listener);

    void setMuted(boolean muted);

    void onLocationChanged(NaviLocation location, int eventCode, String msg);

    boolean isGuidanceActive();

    int getCurrentState();

    void setCarInfo(CarInfo carInfo);

    void setParams(int fd, int count);

    void setDynamicConfig(DynamicConfig dynamicConfig);

    void setNavMode(Route route);

    void setTag(String tag);
}
