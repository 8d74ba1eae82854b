package com.didi.hawiinav.core.engine.car;

import com.didi.navi.outer.json.RouteEventJson;
import com.didi.navi.outer.json.TrafficResponse;
import com.didi.navi.outer.navigation.NavLocation;
import com.didi.navi.outer.navigation.NaviEvent;

import java.util.List;

/**
 * The car navigation's controller as its navigation manager and the push channel reach it: locations, traffic
 * (pulled, pushed or as bytes), route events and routes, guidance texts and events, a route chosen, and the
 * navigation's life (ready, resumed, paused, destroyed, its route stale or reset, replaced by a search, status).
 */
public interface CarController {
    void onLocationChanged(NavLocation location, int source, String provider);

    void onTrafficEvent(TrafficResponse traffic);

    void onPushTraffic(byte[] data);

    void onRouteEvent(RouteEventJson event);

    void onSetTrafficText(String traffic);

    void onNaviEvent(NaviEvent event);

    void onRouteBytes(byte[] data);

    void onSelectRoute(long id, List<Long> ids, int time);

    boolean isReady();

    void onNaviResume();

    void onNaviPause(boolean paused);

    void onNaviDestroy();

    void onRouteStale(boolean alive);

    void onRouteReset();

    void onSearchReplaceRoute(int type, String routeId, boolean success);

    void onStatusUpdate(String trafficText, int duration, String segment);
}
