package com.didi.sdk.map.common.base.location;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;

/**
 * The user's own place on a map page: the location marker (UserLocationMarker) put at the last
 * known fix when started and moved to each fix the page hands it; a tap on it goes to the page's
 * listener, if it gives one.
 */
public class MyLocationController {
    private final Context context;
    private final Map map;
    private final Map.OnMarkerClickListener listener;
    private UserLocationMarker marker;

    public MyLocationController(Context context, Map map, Map.OnMarkerClickListener listener) {
        this.context = context;
        this.map = map;
        this.listener = listener;
    }

    public void start() {
        if (marker == null) {
            marker = new UserLocationMarker(context, map);
        }
        updateLocation(DIDILocationManager.getInstance(context).getLastKnownLocation());
    }

    public void updateLocation(DIDILocation location) {
        if (marker == null || location == null) {
            return;
        }
        marker.updatePosition(new LatLng(location.getLatitude(), location.getLongitude()), location.getAccuracy());
        if (listener != null) {
            marker.setOnMarkerClickListener(listener);
        }
    }
}
