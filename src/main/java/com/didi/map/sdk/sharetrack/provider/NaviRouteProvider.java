/*
 * Contract for requesting a navigation route, requesting a route distance with progress sent to a
 * NaviListener, and reading navigation speech text. RouteRequest bundles the endpoints, addresses,
 * route type, timeout, token, order info and an extra string.
 */
package com.didi.map.sdk.sharetrack.provider;

import com.didi.common.map.model.LatLng;
import com.didi.map.sdk.sharetrack.entity.OrderInfo;
import com.didi.map.sdk.sharetrack.callback.NaviListener;

public interface NaviRouteProvider {

    void reqestNaviRoute(RouteRequest request);

    void requestNaviRouteDistance(RouteRequest request, NaviListener listener);

    String getNavigationTTS();

    class RouteRequest{
        public int routeType;
        public LatLng startLatLng;
        public LatLng endLatLng;
        public long timeoutMillis;
        public String startAddress;
        public String endAddress;
        public String token;
        public String extra;
        public OrderInfo orderInfo;
    }
}
