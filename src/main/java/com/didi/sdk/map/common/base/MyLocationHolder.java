package com.didi.sdk.map.common.base;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.location.UserLocationMarker;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;

/** The user's own place on a map page. */
public final class MyLocationHolder {

    private MyLocationHolder() {
    }

    /**
     * The user's location marker (arrow, avatar, accuracy circle) on a page's map, moved to each fix
     * the page hands it; a tap on it goes to the page's listener, if it gives one.
     */
    public static class Helper {
        private final Context context;
        private final Map map;
        private final Map.OnMarkerClickListener listener;
        private UserLocationMarker marker;

        public Helper(Context context, Map map, Map.OnMarkerClickListener listener) {
            this.context = context;
            this.map = map;
            this.listener = listener;
        }

        /** Puts the marker at the last known fix. */
        public void start() {
            if (marker == null) {
                marker = new UserLocationMarker(context, map);
            }
            onLocationChanged(DIDILocationManager.getInstance(context).getLastKnownLocation());
        }

        public void onLocationChanged(DIDILocation location) {
            if (marker == null || location == null) {
                return;
            }
            marker.updatePosition(new LatLng(location.getLatitude(), location.getLongitude()), location.getAccuracy());
            if (listener != null) {
                marker.setOnMarkerClickListener(listener);
            }
        }

        /** Takes the marker off the map; the next fix puts it back. */
        public void stop() {
            if (marker != null) {
                marker.removeMarkers();
            }
        }

        public void destroy() {
            stop();
            marker = null;
        }
    }
}
