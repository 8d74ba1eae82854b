/*
 * Part of the plain backend stand-in (BackendServer): the route service (its request is the Wire message
 * MapNaviReq of com.didi.hawiinav.v2.pb.navi_api_proto; its answer an order route answer, DriverOrderRouteRes,
 * whose route pack is a guidance answer, RouteGuidanceInfos, as the navigation wrapper's route parser reads them).
 * It plans one route: straight lines from the start through the pass points to the end, its length by the
 * platform's Location.distanceBetween and its time at SPEED_MPS; each pass point and the end are marked as
 * destinations at their index on the line. A request without both ends is answered with no route and code 30011.
 */
package com.peltelin.driver.backend;

import android.location.Location;

import com.didi.hawiinav.v2.pb.navi_api_proto.MapNaviReq;
import com.didi.hawiinav.v2.pb.order_route_api_proto.DoublePoint;
import com.google.protobuf.CodedOutputStream;
import com.squareup.wire.Wire;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public final class RouteEndpoints {
    /** The driving speed a route's time is given at: 30 km/h (README). */
    public static final double SPEED_MPS = 30 / 3.6;
    private static final AtomicLong ROUTE_IDS = new AtomicLong(1000);

    private RouteEndpoints() {
    }

    static void register(BackendServer server) {
        for (String path : new String[] {"/navi/v1/driver/route", "/navi/v1/driver/route/alt", "/navi/v1/selfnavi/route",
                "/navi/v1/scene/route", "/navi/v1/driver/route/pack", "/navi/v1/selfnavi/route/pack"}) {
            server.routeBinary(path, RouteEndpoints::plan);
        }
    }

    /** The distance in metres between two places, as the platform's location measures it. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        float[] result = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, result);
        return result[0];
    }

    private static byte[] plan(byte[] body) {
        try {
            MapNaviReq request = new Wire().parseFrom(body, MapNaviReq.class);
            if (request.routeInfo == null || !known(request.routeInfo.startPoint) || !known(request.routeInfo.endPoint)) {
                return answer(30011, null);
            }
            List<DoublePoint> line = new ArrayList<>();
            line.add(request.routeInfo.startPoint);
            if (request.routeInfo.passPoint != null) {
                line.addAll(request.routeInfo.passPoint);
            }
            line.add(request.routeInfo.endPoint);
            return answer(0, guidance(line, request.routeInfo.passPoint == null ? 0 : request.routeInfo.passPoint.size()));
        } catch (IOException e) {
            return answer(30011, null);
        }
    }

    private static boolean known(DoublePoint point) {
        return point != null && point.lat != null && point.lng != null && (point.lat != 0 || point.lng != 0);
    }

    /** DriverOrderRouteRes: ret (1), route_engine_res_pack (2). */
    private static byte[] answer(int ret, byte[] pack) {
        return write(out -> {
            out.writeInt32(1, ret);
            if (pack != null) {
                out.writeByteArray(2, pack);
            }
        });
    }

    /** RouteGuidanceInfos: one route (rginfo, 1) and the pass points (passing_point, 2). */
    private static byte[] guidance(List<DoublePoint> line, int passCount) {
        double distance = 0;
        for (int i = 1; i < line.size(); i++) {
            distance += distance(line.get(i - 1).lat, line.get(i - 1).lng, line.get(i).lat, line.get(i).lng);
        }
        long meters = Math.round(distance);
        long seconds = Math.round(distance / SPEED_MPS);
        byte[] route = write(out -> {
            out.writeUInt64(1, ROUTE_IDS.incrementAndGet());
            out.writeInt32(2, (int) meters);
            out.writeInt32(3, (int) seconds);
            for (DoublePoint point : line) {
                out.writeByteArray(5, geoPoint(point));
            }
            for (int i = 1; i < line.size(); i++) {
                out.writeByteArray(6, destinationEvent(i - 1, i, line.get(i)));
            }
        });
        return write(out -> {
            out.writeByteArray(1, route);
            for (int i = 1; i <= passCount; i++) {
                DoublePoint pass = line.get(i);
                out.writeByteArray(2, write(poi -> {
                    poi.writeString(1, pass.name == null ? "" : pass.name);
                    poi.writeByteArray(3, geoPoint(pass));
                }));
            }
        });
    }

    /** Event (display, 1) with DIInfo (destination, 1) of DIDestination: its number and its point on the line. */
    private static byte[] destinationEvent(int destNo, int coorIdx, DoublePoint point) {
        byte[] target = write(out -> {
            out.writeInt32(1, coorIdx);
            out.writeByteArray(3, geoPoint(point));
        });
        byte[] destination = write(out -> {
            out.writeInt32(1, destNo);
            out.writeByteArray(2, target);
        });
        byte[] info = write(out -> {
            out.writeEnum(1, 1);
            out.writeByteArray(2, destination);
        });
        return write(out -> {
            out.writeEnum(1, 1);
            out.writeByteArray(2, info);
        });
    }

    /** GeoPoint: longitude (1), latitude (2) in millionths of a degree. */
    private static byte[] geoPoint(DoublePoint point) {
        return write(out -> {
            out.writeInt32(1, (int) Math.round(point.lng * 1E6));
            out.writeInt32(2, (int) Math.round(point.lat * 1E6));
        });
    }

    private interface Fields {
        void write(CodedOutputStream out) throws IOException;
    }

    private static byte[] write(Fields fields) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            fields.write(out);
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
