package com.didi.common.map;

import android.graphics.PointF;

import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.LatLng;

/**
 * Stand-in for the map kit's projection (part of the map renderer): web-mercator pixels around the
 * camera target, the target at the middle of the map's view.
 */
public class Projection implements noticeLayout {
    private static final double TILE = 256;
    private final Map map;

    Projection(Map map) {
        this.map = map;
    }

    @Override
    public PointF toScreenLocation(LatLng latLng) {
        CameraPosition camera = map.getCameraPosition();
        double scale = TILE * Math.pow(2, camera.zoom);
        double[] c = world(camera.target);
        double[] p = world(latLng);
        return new PointF((float) ((p[0] - c[0]) * scale + map.getWidth() / 2.0),
                (float) ((p[1] - c[1]) * scale + map.getHeight() / 2.0));
    }

    public LatLng fromScreenLocation(PointF point) {
        CameraPosition camera = map.getCameraPosition();
        double scale = TILE * Math.pow(2, camera.zoom);
        double[] c = world(camera.target);
        double x = c[0] + (point.x - map.getWidth() / 2.0) / scale;
        double y = c[1] + (point.y - map.getHeight() / 2.0) / scale;
        double lng = x * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(lat, lng);
    }

    /** Ground meters one screen pixel spans at the given latitude and the camera's zoom. */
    public double metersPerPixel(double latitude) {
        double earthCircumference = 2 * Math.PI * 6378137;
        return earthCircumference * Math.cos(Math.toRadians(latitude))
                / (TILE * Math.pow(2, map.getCameraPosition().zoom));
    }

    private static double[] world(LatLng latLng) {
        if (latLng == null) {
            return new double[]{0.5, 0.5};
        }
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        double x = (latLng.longitude + 180) / 360;
        double y = 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
        return new double[]{x, y};
    }
}
