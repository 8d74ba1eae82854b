package com.peltelin.driver.navengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.didi.hawiinav.hundredthirtysixfpxze.model.Route;
import com.didi.hawiinav.route.match.RouteMatcher;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.core.model.route.RouteNode;

import org.junit.Test;

import java.util.List;

/** Guidance's route matching: the engine's nodes give the matched points and links of the route driven on. */
public class RouteMatcherTest {

    @Test
    public void theNodesGiveTheMatchedPointsAndLinks() {
        LatLng a = new LatLng(40.000, 116.3);
        LatLng b = new LatLng(40.001, 116.3);
        LatLng c = new LatLng(40.002, 116.3);
        Route route = new Route(10, 500);
        route.setRouteId("r1");
        route.points.addAll(List.of(a, b, c));
        RouteMatcher matcher = new RouteMatcher();

        RouteMatcher.MatchResult result = matcher.match(route, List.of(node(b, 3, 0, 1), node(c, 4, 1, 2)));

        assertEquals("r1", result.routeId);
        assertEquals(List.of(b, c), result.points);
        assertEquals(List.of(3, 0, 1, 4, 1, 2), result.indexes);
        assertEquals(1, matcher.adjust("r2", 1, a));
        assertEquals(0, matcher.adjust(result.routeId, 1, null));

        Route single = new Route(10, 500);
        single.points.add(a);
        assertNull(matcher.match(single, List.of(node(a, 1, 0, 0))));
    }

    private static RouteNode node(LatLng point, int link, int start, int end) {
        RouteNode node = new RouteNode();
        node.point = point;
        node.linkIndex = link;
        node.startIndex = start;
        node.endIndex = end;
        return node;
    }
}
