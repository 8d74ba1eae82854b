package com.didi.hawiinav.hundredthirtysixgazjqjmf;

import com.didi.hawiinav.core.engine.EngineLocation;
import com.didi.hawiinav.core.engine.car.CarEngineOptions;
import com.didi.hawiinav.core.engine.car.CarEngineSettings;
import com.didi.hawiinav.hundredthirtysixfpxze.hundredthirtysixqveafzck.Route;
import com.didi.hawiinav.outer.session.NavSessionState;
import com.didi.hawiinav.outer.navigation.NavCallback;
import com.didi.hawiinav.outer.navigation.NavEventSource;
import com.didi.map.core.element.ReasonForUnreasonableRouteIconParam;
import com.didi.navi.outer.navigation.NaviLocation;
import com.didi.navi.outer.navigation.NavLocationSource;

import java.util.List;

/**
 * Contract for the navigation environment; callers set the source, route and callbacks before
 * start and call release when done.
 */
public interface NavEnvironment {

    NavEventSource getEventSource();

    Route getState();
    
    int getCurrentIndex();
    
    EngineLocation getEngineLocation(long time);

    boolean isGuidanceActive();

    int getStatusOf(Route route);

    List<ReasonForUnreasonableRouteIconParam> getRouteIconParams(String routeId);

    void setActiveRoute(Route route);

    void setMuted(boolean muted);

    void reset();

    void setTag(String tag);

    void start();

    int findIndexAt(long time);

    void setProgress(int progress);

    void setRange(int oldEta, int oldDis);

    void setExtra(int dis, Object o);

    void setCarOptions(CarEngineOptions options);

    void setCarSettings(CarEngineSettings settings);

    void setRoute(Route route);

    void setSessionState(NavSessionState state);

    void setNavCallback(NavCallback navCallback);

    void setLocationSource(NavLocationSource locationSource);

    /**
     * A nonzero err makes an implementation backed by NavLocationTracker ignore the location.
     */
    void onLocationUpdate(NaviLocation location, int err, String fits);

    void setNavMode(Route route);

    /**
     * The crc32 accompanies the bytes so the stored data can be checked against it.
     */
    void saveBytes(String version, byte[] bytes, long crc32);

    boolean isRouteValid(Route route, boolean match, int mode);

    void release();
}
