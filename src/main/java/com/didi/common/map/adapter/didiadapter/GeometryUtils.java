package com.didi.common.map.adapter.didiadapter;

import com.didi.common.map.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The map kit's geometry helpers: the points of a circle on the ground, and the overlap of a polygon
 * with a convex one (the circle), clipped edge by edge.
 */
public final class GeometryUtils {
    private static final int CIRCLE_POINTS = 72;
    private static final double METERS_PER_DEGREE = 111_320d;

    private GeometryUtils() {
    }

    /** Points around a centre at a radius in meters, counter-clockwise from the east. */
    public static List<LatLng> circlePoints(LatLng center, float radius) {
        List<LatLng> points = new ArrayList<>(CIRCLE_POINTS);
        double latRadius = radius / METERS_PER_DEGREE;
        double lngRadius = latRadius / Math.cos(Math.toRadians(center.latitude));
        for (int i = 0; i < CIRCLE_POINTS; i++) {
            double angle = 2 * Math.PI * i / CIRCLE_POINTS;
            points.add(new LatLng(center.latitude + latRadius * Math.sin(angle),
                    center.longitude + lngRadius * Math.cos(angle)));
        }
        return points;
    }

    /**
     * The part of a polygon inside a convex, counter-clockwise clip polygon (none when they don't
     * overlap); the last argument is the kit's mode, plain overlap here.
     */
    public static List<List<LatLng>> intersect(List<LatLng> convexClip, List<LatLng> polygon, int mode) {
        List<List<LatLng>> result = new ArrayList<>();
        if (convexClip == null || polygon == null || convexClip.size() < 3 || polygon.size() < 3) {
            return result;
        }
        List<LatLng> output = new ArrayList<>(polygon);
        for (int i = 0; i < convexClip.size() && !output.isEmpty(); i++) {
            LatLng a = convexClip.get(i);
            LatLng b = convexClip.get((i + 1) % convexClip.size());
            List<LatLng> input = output;
            output = new ArrayList<>();
            LatLng previous = input.get(input.size() - 1);
            for (LatLng current : input) {
                boolean currentIn = side(a, b, current) >= 0;
                boolean previousIn = side(a, b, previous) >= 0;
                if (currentIn != previousIn) {
                    output.add(crossing(a, b, previous, current));
                }
                if (currentIn) {
                    output.add(current);
                }
                previous = current;
            }
        }
        if (output.size() >= 3) {
            result.add(output);
        }
        return result;
    }

    private static double side(LatLng a, LatLng b, LatLng p) {
        return (b.longitude - a.longitude) * (p.latitude - a.latitude) - (b.latitude - a.latitude) * (p.longitude - a.longitude);
    }

    private static LatLng crossing(LatLng a, LatLng b, LatLng p, LatLng q) {
        double sp = side(a, b, p);
        double sq = side(a, b, q);
        double t = sp / (sp - sq);
        return new LatLng(p.latitude + t * (q.latitude - p.latitude), p.longitude + t * (q.longitude - p.longitude));
    }
}
