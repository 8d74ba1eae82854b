package com.didi.sdk.walknavigationline;

import android.content.Context;

import com.didi.common.navigation.data.NaviRoute;
import com.didi.common.navigation.data.NavRouteResult;
import com.didi.map.outer.map.DidiMap;
import com.didi.sdk.walknavigationline.hundredthirtysixfpxze.WalkNetUtil;

/**
 * A walking line on the driver's map, from the passenger to the pick-up point, drawn by the kit's
 * walking-line controller: the walking route asked of the walk route server, no line for a passenger
 * too far away, else the straight line between the two ends (when the params ask for it). The callback
 * hears the line drawn (its length in metres and time in seconds, -1 unknown) or why none was
 * (1 it could not be drawn, 2 too far).
 */
public class WalkNavLine {
    private final Context context;
    private final WalkNavParams params;
    private final String entranceSource;
    private DidiMap map;
    private WalkNavigationController controller;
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
        if (controller != null) {
            controller.onDestroy();
        }
        if (params == null) {
            return;
        }
        if (!WalkNetUtil.isInitialized()) {
            WalkNetUtil.init(context);
        }
        controller = new WalkNavigationController(context, null, toRecord(params), entranceSource);
        if (map != null) {
            controller.setDidiMap(map);
        }
        if (visible) {
            controller.drawWalkNavigationLine();
        }
    }

    private static RecordResult2 toRecord(final WalkNavParams params) {
        RecordResult2 record = new RecordResult2();
        record.uid = params.userId;
        record.token = params.token;
        record.srcLatLng = params.start;
        record.dstLatLng = params.end;
        record.needDrawStraightLine = params.needDrawStraightLine && params.isShowLine();
        record.dayTexture = params.getLineImage();
        record.listener = new WalkNavigationListener() {
            @Override
            public void onStatusChanged(int currentStatus) {
            }

            @Override
            public void onRouteDrawnWithEta(NaviRoute route, int distance, int eta) {
                if (params.callback != null) {
                    params.callback.onSuccess(new NavRouteResult(), distance, eta);
                }
            }

            @Override
            public void onDrawFailed(int reason) {
                if (params.callback != null) {
                    params.callback.onFail(reason);
                }
            }
        };
        return record;
    }

    /** Takes the line off the map. */
    public void clearLine() {
        if (controller != null) {
            controller.removeWalkNavigationLine();
        }
    }

    /** Hides the line, or draws it again when shown. */
    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) {
            clearLine();
        } else if (controller != null) {
            controller.drawWalkNavigationLine();
        }
    }

    public void destroy() {
        if (controller != null) {
            controller.onDestroy();
            controller = null;
        }
        map = null;
    }
}
