package com.didi.hawiinav.outer.navigation;

import android.content.Context;

import com.didi.hawiinav.core.engine.RouteLocation;
import com.didi.hawiinav.hundredthirtysixfpxze.model.Route;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.json.RouteEventJson;
import com.didi.navi.outer.json.TrafficResponse;
import com.didi.navi.outer.navigation.NaviEventListener;

import java.util.HashMap;
import java.util.List;

/** The driver navigation's route service requests. */
public final class RequestApi {
    private RequestApi() {
    }

    /**
     * A route service client: routes searched or asked again for the route followed, route answers read, the
     * traffic of the route asked or read, route events, the via points, and a request given up.
     */
    public interface Client {
        void setRequestListener(NaviEventListener listener);

        void setViaPoints(List<LatLng> points);

        RouteResponse searchRoute(Context context, LatLng from, LatLng to, float accuracy, boolean tolls,
                boolean highway, boolean traffic, boolean pushed, List<LatLng> via, int direction, float speed,
                String mode, int type, int retry, long duration) throws Exception;

        RouteResponse refreshRoute(int isGuidance, int retryCount, int switchType, long duration, int routeType,
                int travelType, String location, int passedIndex);

        RouteResponse parseRouteResponse(byte[] data);

        TrafficResponse fetchTraffic(String routeId, boolean needRainbow, boolean isMultiRoute,
                HashMap<Long, RouteLocation> routeLocations);

        TrafficResponse parseTraffic(Route route, byte[] data);

        void onRouteEvent(RouteEventJson event);

        void cancel();
    }
}
