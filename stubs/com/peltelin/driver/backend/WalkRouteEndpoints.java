/*
 * Part of the plain backend stand-in (BackendServer): the walking route service of the walk navigation line (its
 * request the Wire message OrderWalkingReq, its answer OrderWalkingRes of com.didi.sdk.walknavigationline.model).
 * It walks from the rider's place along the street grid to the pick-up point: first along the rider's latitude to
 * the pick-up's longitude, then along that longitude; its length by the platform's Location.distanceBetween and
 * its time at SPEED_MPS. A request without both ends is answered -9, no walking route.
 */
package com.peltelin.driver.backend;

import com.didi.sdk.walknavigationline.model.DoubleGeo;
import com.didi.sdk.walknavigationline.model.OrderWalkingReq;
import com.didi.sdk.walknavigationline.model.OrderWalkingRes;
import com.squareup.wire.Wire;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public final class WalkRouteEndpoints {
    /** The walking speed a route's time is given at: 1.2 m/s (README). */
    public static final double SPEED_MPS = 1.2;

    private WalkRouteEndpoints() {
    }

    static void register(BackendServer server) {
        server.routeBinary("/navi/v1/order/walking/", WalkRouteEndpoints::walk);
    }

    private static byte[] walk(byte[] body) {
        OrderWalkingReq request;
        try {
            request = new Wire().parseFrom(body, OrderWalkingReq.class);
        } catch (IOException e) {
            request = null;
        }
        if (request == null || !known(request.srcGeo) || !known(request.dstGeo)) {
            return new OrderWalkingRes.Builder().ret(-9).build().toByteArray();
        }
        DoubleGeo corner = new DoubleGeo(request.dstGeo.lng, request.srcGeo.lat);
        List<DoubleGeo> geos = Arrays.asList(request.srcGeo, corner, request.dstGeo);
        double meters = 0;
        for (int i = 1; i < geos.size(); i++) {
            meters += RouteEndpoints.distance(geos.get(i - 1).lat, geos.get(i - 1).lng, geos.get(i).lat, geos.get(i).lng);
        }
        return new OrderWalkingRes.Builder().ret(0).geos(geos).distM((int) Math.round(meters))
                .etaS((int) Math.round(meters / SPEED_MPS)).build().toByteArray();
    }

    private static boolean known(DoubleGeo point) {
        return point != null && point.lat != null && point.lng != null && (point.lat != 0 || point.lng != 0);
    }
}
