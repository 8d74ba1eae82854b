package com.didi.sdk.walknavigationline;

import android.content.Context;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Polyline;
import com.didi.map.outer.model.PolylineOptions;
import com.didi.sdk.walknavigationline.util.WalkNavigationConstant;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import java.util.ArrayList;
import java.util.List;

/**
 * A walking line on the driver's map, from the passenger to the pick-up point. The walking-route
 * request's messages (OrderWalkingReq/Res) are in no file, so a fetch can't get a route: it goes the
 * way the kit goes when its requests fail, drawing the straight line between the two ends (when the
 * params ask for it and the ends lie within the kit's distance bounds) and telling the callback it
 * failed.
 */
public class WalkNavLine {
    /** The walking route could not be asked for. */
    public static final int ERROR_NO_ROUTE = 3;

    private final Context context;
    private final WalkNavParams params;
    private final String entranceSource;
    private DidiMap map;
    private Polyline line;
    private boolean visible = true;

    public WalkNavLine(Context context, com.didi.common.map.Map commonMap, WalkNavParams params, String entranceSource) {
        this.context = context;
        this.params = params;
        this.entranceSource = entranceSource;
    }

    public void setMap(DidiMap map) {
        this.map = map;
    }

    public void fetchAndDraw() {
        clearLine();
        if (visible) {
            drawStraightLine();
        }
        if (params != null && params.callback != null) {
            params.callback.onFail(ERROR_NO_ROUTE);
        }
    }

    private void drawStraightLine() {
        if (map == null || params == null || !params.needDrawStraightLine || !params.isShowLine()
                || params.start == null || params.end == null) {
            return;
        }
        double distance = DIDILocation.distanceBetween(params.start.latitude, params.start.longitude,
                params.end.latitude, params.end.longitude);
        if (distance < WalkNavigationConstant.DISTANCE_MIN || distance > WalkNavigationConstant.DISTANCE_MAX) {
            return;
        }
        List<LatLng> points = new ArrayList<>();
        points.add(new LatLng(params.start.latitude, params.start.longitude));
        points.add(new LatLng(params.end.latitude, params.end.longitude));
        PolylineOptions options = new PolylineOptions().points(points).width((float) params.getLineWidth());
        if (params.getLineImage() != null) {
            options.texture(params.getLineImage(), null, 1);
        }
        line = map.addPolyline(options);
    }

    /** Takes the line off the map. */
    public void clearLine() {
        if (line != null) {
            line.remove();
            line = null;
        }
    }

    /** Hides the line, or draws it again when shown. */
    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) {
            clearLine();
        } else if (line == null) {
            drawStraightLine();
        }
    }

    public void destroy() {
        clearLine();
        map = null;
    }
}
