/*
 * Draws a dotted two-point line on the map from a start point to a target, and moves the start
 * point as location fixes arrive. update sets both ends and creates or moves the line. After
 * startLocationUpdates, each fix goes through onLocationUpdate, which shifts the start point and
 * redraws once the device has moved far enough on screen. The listening flag gates those fixes:
 * each drawLine sets it to true, and hideRoute and destroy set it to false. removeRoute takes the
 * line off the map but leaves the location listener registered; destroy also unregisters the
 * listener.
 */
package com.sdk.address.address.confirm.departure;

import android.graphics.PointF;

import com.didi.common.map.MapView;
import com.didi.common.map.internal.IMapElement;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.LineOptions;
import com.didi.common.map.model.Line;
import com.didi.sdk.tools.utils.DensityUtil;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.LocationError;
import com.didichuxing.bigdata.dp.locsdk.LocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WalkRouteDrawer {
    private LocationListener locationListener;
    /**
     * Checked on each fix before anything is redrawn, so fixes still arriving after the route is
     * hidden are dropped.
     */
    private boolean listening = true;

    private MapView mapView;
    private Line routeLine;
    private DIDILocationUpdateOption updateOption;
    private LatLng startPoint, endPoint;

    public WalkRouteDrawer(MapView mapView, String tag) {
        this.mapView = mapView;
        this.locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(DIDILocation didiLocation) {
                // Null fixes are skipped, and error and status callbacks are ignored.
                if (WalkRouteDrawer.this.listening && didiLocation != null) {
                    onLocationUpdate(new LatLng(didiLocation.getLatitude(), didiLocation.getLongitude()));
                }
            }

            @Override
            public void onLocationError(int i, LocationError locationError) {
            }

            @Override
            public void onStatusUpdate(String s, int i, String s1) {
            }
        };
        // The default option is taken from the location manager and given its own tag; for
        // example, the tag "confirm" becomes "confirmwalkroute".
        this.updateOption = DIDILocationManager.getInstance(this.mapView.getContext()).getDefaultLocationUpdateOption();
        this.updateOption.setTag(tag + "walkroute");
    }

    public void update(LatLng from, LatLng to) {
        startPoint = from;
        endPoint = to;
        drawLine(to);
    }

    public void removeRoute() {
        hideRoute();
        // Clearing the line makes the next update build a new line instead of moving the removed
        // one, and onLocationUpdate does nothing until then.
        routeLine = null;
    }

    // Redraws the route only when the new position is more than 5 screen pixels away from the start point.
    void onLocationUpdate(LatLng latLng) {
        if (routeLine != null && mapView != null && mapView.getMap() != null && mapView.getMap().getProjection() != null) {
            PointF startScreenPoint = mapView.getMap().getProjection().toScreenLocation(startPoint);
            PointF currentScreenPoint = mapView.getMap().getProjection().toScreenLocation(latLng);
            // For example, a start at screen point (100,200) and a fix at (103,204) are exactly 5
            // apart, so nothing is redrawn; a fix at (104,204) is about 5.66 away and triggers a
            // redraw.
            if (Math.sqrt(Math.pow((double) (startScreenPoint.x - currentScreenPoint.x), 2.0d) + Math.pow((double) (startScreenPoint.y - currentScreenPoint.y), 2.0d)) > 5.0d) {
                // Only the start point follows the device; endPoint keeps the target last passed
                // to update.
                startPoint = latLng;
                drawLine(endPoint);
            }
        }
    }

    public void startLocationUpdates() {
        DIDILocationManager.getInstance(this.mapView.getContext()).requestLocationUpdates(this.locationListener, this.updateOption);
    }

    public void stopLocationUpdates() {
        DIDILocationManager.getInstance(this.mapView.getContext()).removeLocationUpdates(this.locationListener);
    }

    public void destroy() {
        listening = false;
        // The listener is unregistered before its reference is dropped; a second destroy call
        // skips this step because the listener is then null.
        if (this.locationListener != null) {
            stopLocationUpdates();
            this.locationListener = null;
        }
        if (this.routeLine != null) {
            removeRoute();
            this.routeLine = null;
        }
    }

    private void drawLine(LatLng endPoint) {
        // Drawing turns listening back on, so an update after hideRoute makes location fixes move
        // the line again.
        listening = true;
        // The first call builds the line with its look and layering; later calls only replace its
        // two points.
        if (this.routeLine == null) {
            LineOptions lineOptions = new LineOptions();
            lineOptions.setLineType(2);
            List<LatLng> list = new ArrayList<>(2);
            list.add(startPoint);
            list.add(endPoint);
            lineOptions.setPoints(list);
            lineOptions.setWidth(DensityUtil.dp2px(8));
            lineOptions.setZIndex(1);
            lineOptions.setLayer(3);
            lineOptions.setTexture("color_point_texture_didi_start.png");
            lineOptions.setDotted(true);
            lineOptions.setDashGap(20.0d);
            lineOptions.setDashLength(5.0f);
            this.routeLine = this.mapView.getMap().addLine(lineOptions);
            return;
        }
        List<LatLng> points = new ArrayList<>(2);
        points.add(startPoint);
        points.add(endPoint);
        routeLine.setPoints(points);
    }

    private void hideRoute() {
        if (this.routeLine != null) {
            this.listening = false;
            // The routeLine field is kept here; removeRoute is the method that clears it.
            this.mapView.getMap().removeLine(routeLine);
        }
    }

    public List<IMapElement> getRouteOverlays() {
        // Callers get a one-element list while a line exists and null otherwise, so they must
        // handle null.
        if (this.routeLine != null) {
            return Arrays.<IMapElement>asList(this.routeLine);
        }
        return null;
    }
}
