package com.didi.hawiinav.outer.navigation;

import android.content.Context;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.HWSystem;
import com.didi.hawiinav.core.engine.RouteLocation;
import com.didi.hawiinav.core.engine.car.CarController;
import com.didi.hawiinav.core.engine.car.CarEngineOptions;
import com.didi.hawiinav.core.engine.car.CarRouteHelper;
import com.didi.hawiinav.core.engine.car.Config;
import com.didi.hawiinav.core.locator.MapLocationProvider;
import com.didi.hawiinav.data.route.RouteContext;
import com.didi.hawiinav.hundredthirtysixfpxze.model.Route;
import com.didi.hawiinav.hundredthirtysixgazjqjmf.NavDataSource;
import com.didi.hawiinav.hundredthirtysixgazjqjmf.NavLocationTracker;
import com.didi.hawiinav.hundredthirtysixgazjqjmf.NavOptions;
import com.didi.hawiinav.hundredthirtysixgazjqjmf.NavigationManager;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.core.model.RouteModel;
import com.didi.navi.outer.json.RouteEventJson;
import com.didi.navi.outer.navigation.GpsLocation;
import com.didi.navi.outer.navigation.NavLocation;
import com.didi.navi.outer.navigation.NaviEvent;
import com.didi.navi.outer.navigation.NaviEventInfo;
import com.didi.navi.outer.navigation.NaviEventListener;
import com.didi.navi.outer.navigation.NaviLocation;
import com.didi.navi.outer.navigation.NaviOptions;
import com.didi.navi.outer.navigation.NaviSettings;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The driver's navigation on the navigation engine: it follows the route set (fed with the locations it is
 * given), keeps the routes the requests gave (by id), the car's place on each, the traffic, ETAs and events the
 * controller hands it, and tells the controller's listeners when the navigation starts, pauses and stops, when
 * the route model or the traffic text changes, and when a route event asks the route again.
 */
public class NaviManager implements NavDataSource {
    private static final int OPTION_VOICE = 1;
    private static final int OPTION_TRAFFIC = 2;
    private static final int OPTION_SPEED_LEVEL = 3;
    private static final int OPTION_AUTO_RESTART = 4;

    private final NavigationManager navigation = new NavigationManager();
    private final NavLocationTracker locationTracker = new NavLocationTracker();
    private final CarEngineOptions carOptions = new CarEngineOptions();
    private final Config config;
    private final Map<Long, RouteResult> routes = new LinkedHashMap<>();
    private final HashMap<Long, RouteLocation> routeLocations = new HashMap<>();
    private CarController listener;
    private RouteRefreshListener refreshListener;
    private NaviEventListener naviListener;
    private NaviOptions options = new NaviOptions();
    private NaviSettings settings;
    private RouteContext routeContext;
    private RouteModel routeModel;
    private RouteResult route;
    private int[] etas;
    private String trafficText;
    private NavLocation lastLocation;
    private long startTime;
    private boolean running;
    private boolean started;

    public NaviManager(Context context, Config engineConfig) {
        this.config = engineConfig != null ? engineConfig : new Config();
        navigation.init(new NavOptions(this, config), context);
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public MapLocationProvider getLocationProvider() {
        return locationTracker;
    }

    @Override
    public CarEngineOptions getCarOptions() {
        return carOptions;
    }

    public void setListener(CarController listener) {
        this.listener = listener;
    }

    public void setNaviListener(RouteRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setNaviListenerAdapter(NaviEventListener listener) {
        this.naviListener = listener;
    }

    public void setNaviOptions(NaviOptions options) {
        this.options = options != null ? options : new NaviOptions();
    }

    public void setSettings(NaviSettings settings) {
        this.settings = settings;
    }

    public NaviSettings getSettings() {
        return settings;
    }

    public Config getConfig() {
        return config;
    }

    /** The route the traffic is asked for. */
    public void setRouteInfo(Route routeInfo) {
        config.setRouteInfo(routeInfo);
    }

    public void setRouteContext(RouteContext routeContext) {
        this.routeContext = routeContext;
    }

    public RouteContext getRouteContext() {
        return routeContext;
    }

    /** Routes a request gave: they can be found and chosen by id. */
    public synchronized void addRoutes(List<RouteResult> newRoutes) {
        if (newRoutes == null) {
            return;
        }
        for (RouteResult result : newRoutes) {
            Long id = toId(result.getRouteId());
            if (id != null) {
                routes.put(id, result);
            }
        }
    }

    public synchronized RouteResult findRoute(long routeId) {
        return routes.get(routeId);
    }

    /** The route to follow (off route: a reroute's); a navigation under way moves onto it. */
    public synchronized void setRoute(RouteResult newRoute, boolean offRoute) {
        HWLog.i("navsdk", "NaviManager setRoute " + newRoute.getRouteId() + " offRoute=" + offRoute);
        route = newRoute;
        Long id = toId(newRoute.getRouteId());
        if (id != null) {
            routes.put(id, newRoute);
        }
        if (newRoute.routeInfo != null) {
            config.setRouteInfo(newRoute.routeInfo);
            if (running && started) {
                navigation.updateRoute(newRoute.routeInfo);
            } else if (running) {
                navigation.startNav(newRoute.routeInfo, false);
                started = true;
            }
        }
    }

    public synchronized RouteResult getRoute() {
        return route;
    }

    public synchronized String getRouteId() {
        return route != null ? route.getRouteId() : null;
    }

    public synchronized void clearRoute() {
        route = null;
        etas = null;
    }

    /** A new destination: the routes to the old one go. */
    public synchronized void clearDestination() {
        clearRoute();
        routes.clear();
        routeLocations.clear();
    }

    /** Starts following the route set (or the next one set). */
    public synchronized void start() {
        running = true;
        startTime = HWSystem.currentTime();
        if (route != null && route.routeInfo != null) {
            navigation.startNav(route.routeInfo, false);
            started = true;
        }
        if (listener != null) {
            listener.onNaviResume();
        }
        if (naviListener != null) {
            naviListener.onNaviStart();
        }
    }

    public synchronized void pause() {
        navigation.pause();
        if (listener != null) {
            listener.onNaviPause(true);
        }
    }

    public synchronized void stop() {
        navigation.stopNav();
        running = false;
        started = false;
        if (naviListener != null) {
            naviListener.onNaviStop();
        }
        if (listener != null) {
            listener.onNaviDestroy();
        }
    }

    public synchronized boolean isRunning() {
        return running;
    }

    /** How long the navigation has run (ms); 0 when it doesn't. */
    public synchronized long getElapsed() {
        return running ? HWSystem.currentTime() - startTime : 0L;
    }

    /** The route's time (s). */
    public synchronized long getDuration() {
        return route != null && route.routeInfo != null ? route.routeInfo.windowMinutes * 60L : 0L;
    }

    /** The route's length (m). */
    public synchronized long getDistance() {
        return route != null && route.routeInfo != null ? route.routeInfo.windowDistance : 0L;
    }

    /** The time left (s): the last ETA given, else the route's time less the time run. */
    public synchronized long getRemain() {
        if (etas != null && etas.length > 0) {
            return etas[0];
        }
        return Math.max(0L, getDuration() - getElapsed() / 1000L);
    }

    /** The index of the route point the car has passed, as the engine follows it. */
    public synchronized int getIndex() {
        return started ? navigation.getIndex(getElapsed()) : -1;
    }

    public synchronized int getRouteType() {
        return options.routeType;
    }

    public synchronized int getTravelType() {
        return options.travelType;
    }

    /** Whether several routes are shown (their traffic is asked too). */
    public synchronized boolean getDataType() {
        return routes.size() > 1;
    }

    /** The car's place on each route shown, by route id. */
    public synchronized HashMap<Long, RouteLocation> getUnit() {
        return new HashMap<>(routeLocations);
    }

    public String getTag() {
        String id = getRouteId();
        return id != null ? id : "";
    }

    public synchronized void setEtas(int[] etas) {
        this.etas = etas;
    }

    /** Traffic data for the engine, with the time it was kept. */
    public void feedTraffic(byte[] data, long dataTime) {
        navigation.setData("traffic", data, dataTime);
    }

    /** A route event: the engine takes its data, and the route is asked again. */
    public void onRouteEvent(RouteEventJson event) {
        if (event == null) {
            return;
        }
        if (event.data != null) {
            navigation.setData("route_event", event.data, HWSystem.currentTime());
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(new CarRouteHelper.RefreshEvent(event.routeId));
        }
    }

    public void setTrafficText(String text) {
        trafficText = text;
        if (naviListener != null) {
            naviListener.onTextRefresh(text);
        }
    }

    public String getTrafficText() {
        return trafficText;
    }

    /** A navigation event from the host: the guidance is refreshed. */
    public void onNaviEvent(NaviEvent event) {
        if (event != null && naviListener != null) {
            naviListener.onNaviRefresh(new NaviEventInfo());
        }
    }

    public void setRouteModel(RouteModel model) {
        routeModel = model;
        if (naviListener != null) {
            naviListener.onRouteModel(model);
        }
    }

    public RouteModel getRouteModel() {
        return routeModel;
    }

    public void setAutoRestart(boolean autoRestart) {
        navigation.setOption(OPTION_AUTO_RESTART, autoRestart);
    }

    public void setVoiceEnabled(boolean enabled) {
        navigation.setOption(OPTION_VOICE, enabled);
    }

    public void setTrafficEnabled(boolean enabled) {
        navigation.setOption(OPTION_TRAFFIC, enabled);
    }

    public void setSpeedLevel(int level) {
        navigation.setOption(OPTION_SPEED_LEVEL, level);
    }

    /**
     * A location fix: the engine takes it, the route planner keeps it among the recent fixes, and it is the car's
     * place on the route followed.
     */
    public void onLocation(NavLocation location, int source, String provider) {
        if (location == null) {
            return;
        }
        NaviLocation fix = new NaviLocation();
        fix.latitude = location.latitude;
        fix.longitude = location.longitude;
        fix.bearing = location.bearing;
        fix.speed = location.speed;
        fix.timestamp = location.time;
        fix.provider = provider != null ? provider : "";
        locationTracker.onLocationChanged(fix, source, provider);

        GpsLocation gps = new GpsLocation();
        gps.latitude = location.latitude;
        gps.longitude = location.longitude;
        gps.bearing = location.bearing;
        gps.speed = location.speed;
        gps.accuracy = location.accuracy;
        gps.time = location.time;
        gps.provider = location.provider != null ? location.provider : provider;
        gps.source = location.source;
        NavigationGlobal.cacheGpsPoint(gps);

        synchronized (this) {
            lastLocation = location;
            Long id = route != null ? toId(route.getRouteId()) : null;
            if (id != null) {
                RouteLocation place = new RouteLocation();
                place.position = new LatLng(location.latitude, location.longitude);
                place.accuracy = location.accuracy;
                place.angle = location.bearing;
                place.speed = location.speed;
                place.prePointIndex = Math.max(getIndex(), 0);
                routeLocations.put(id, place);
            }
        }
    }

    public synchronized NavLocation getLastLocation() {
        return lastLocation;
    }

    private static Long toId(String routeId) {
        try {
            return routeId != null ? Long.valueOf(routeId) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
