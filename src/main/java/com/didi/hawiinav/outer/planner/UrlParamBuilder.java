package com.didi.hawiinav.outer.planner;

import com.didi.hawaii.utils.StringUtils;
import com.didi.hawiinav.outer.hundredthirtysixqveafzck.NaviUrlBuilder;
import com.didi.hawiinav.pass.PassNode;
import com.didi.hawiinav.route.model.RoutePoint;
import com.didi.hawiinav.waypoint.Waypoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes a route plan's query parameters; places go as the navigation URL builder writes them
 * (NaviUrlBuilder: origin "start"/"src", destination "dest"/"dst", pass points "pass").
 */
final class UrlParamBuilder {
    private UrlParamBuilder() {
    }

    static void appendPrefix(StringBuffer buf, String prefix) {
        if (!StringUtils.isEmpty(prefix)) {
            buf.append(prefix);
        }
    }

    static void appendDestination(StringBuffer buf, RoutePoint point, int carType) {
        NaviUrlBuilder.appendDstPoint(buf, toNaviPoint(point.location, point.name, point.poiId), carType);
    }

    static void appendOrigin(StringBuffer buf, RoutePoint point, int carType) {
        NaviUrlBuilder.appendSrcPoint(buf, toNaviPoint(point.location, point.name, point.poiId), carType);
    }

    /** The client's platform code (6, as the route requests give it). */
    static void appendHeader(StringBuffer buf) {
        buf.append("&platform=6");
    }

    static void appendRouteType(StringBuffer buf, int routeType, int routeOption) {
        buf.append("&route_type=").append(routeType).append("&route_option=").append(routeOption);
    }

    static void appendWaypoints(StringBuffer buf, List<Waypoint> waypoints, int carType) {
        if (waypoints == null || waypoints.isEmpty()) {
            return;
        }
        List<PassNode> nodes = new ArrayList<>();
        for (Waypoint waypoint : waypoints) {
            if (waypoint == null) {
                continue;
            }
            PassNode node = new PassNode();
            node.point = toNaviPoint(waypoint.location, waypoint.name, "");
            nodes.add(node);
        }
        NaviUrlBuilder.appendPass(buf, nodes, carType);
    }

    static void appendOptions(StringBuffer buf, float distance, int naviMode, float direction) {
        buf.append("&dis=").append((int) distance).append("&navi_mode=").append(naviMode).append("&dir=").append(direction);
    }

    static void appendExtraParam(StringBuffer buf, String extraParam) {
        if (!StringUtils.isEmpty(extraParam)) {
            buf.append("&extra=").append(StringUtils.encode(extraParam));
        }
    }

    static void appendDdfp(StringBuffer buf, String ddfp) {
        NaviUrlBuilder.appendDdfp(buf, ddfp);
    }

    private static com.didi.hawiinav.data.route.RoutePoint toNaviPoint(com.didi.map.outer.model.LatLng location, String name, String poiId) {
        com.didi.hawiinav.data.route.RoutePoint point = new com.didi.hawiinav.data.route.RoutePoint();
        point.position = location;
        point.name = name == null ? "" : name;
        point.poiId = poiId == null ? "" : poiId;
        return point;
    }
}
