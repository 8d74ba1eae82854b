/*
 * Moves the map camera to a point, either at once or as a short animation, optionally zooming to
 * level 18 at the same time. It also schedules a delayed check that shows a departure marker only
 * after a POI marker's animation ends and the map is still centred on the marker's POI.
 */
package com.didi.sdk.map.mappoiselect.util;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.CameraUpdateFactory;
import com.didi.sdk.log.LoggerFactory;
import com.didi.sdk.map.common.base.model.HpCommonPoiMarker;
import com.didi.sdk.map.common.base.widget.CommonPoiSelectMarkerView;
import com.didi.sdk.map.mappoiselect.recommend.marker.DepartureMarker;
import com.didi.sdk.util.UiThreadHandler;

public class MapCameraHelper {

    private static final String TAG = "hundredthirtysixgazjqjmf";

    public static void moveCamera(Map map, LatLng latLng) {
        // Defaults to animated movement that keeps the current zoom.
        moveCamera(map, latLng, true, false);
    }
    
    public static void moveCamera(Map map, LatLng latLng, boolean isAnim, boolean isInitMap18) {
        // A null map or a null point makes the call do nothing.
        if(latLng == null || map == null) {
            return;
        }
        map.stopAnimation();
        // isInitMap18 时将地图zoom level设为18
        if (!isAnim) {
            //同步移动
            if(isInitMap18) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,18f));
            } else {
                map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            }
        } else {
            LoggerFactory.getLogger(TAG).info("animateCamera "+latLng);
            // Camera targets are logged before and after the call for tracing only.
            LatLng centerLng = map.getCameraPosition().target;
            LoggerFactory.getLogger(TAG).info("map center before moveCamera:" + centerLng);
            if(isInitMap18) {
                // 100 is the animation duration argument, and no completion callback is passed.
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng,18f), 100, null);
            } else {
                map.animateCamera(CameraUpdateFactory.newLatLng(latLng), 100, null);
            }
            centerLng = map.getCameraPosition().target;
            LoggerFactory.getLogger(TAG).info("map center after moveCamera:" + centerLng);
        }
    }


    public static void showMarkerWhenReady(final Map map, final HpCommonPoiMarker departureMarker, final DepartureMarker holder, long delay) {
       // Nothing runs until the delay has passed on the UI thread handler, and the listener is
       // attached only then. A null departureMarker means the holder is never shown.
       UiThreadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (departureMarker != null) {
                    departureMarker.setOnAnimationFinishListener(new CommonPoiSelectMarkerView.OnAnimationFinishListener() {
                        @Override
                        public void onFinish() {
                            // The holder's POI and the map centre are read when the animation
                            // finishes. If the map has moved away by more than the 0.00001-degree
                            // tolerance, the holder stays hidden.
                            LatLng latLng = new LatLng(holder.getPoi().base_info.lat, holder.getPoi().base_info.lng);
                            LatLng mapCenterDotLatLng = map.getCameraPosition().target;
                            if (mapCenterDotLatLng != null
                                    && GeoUtils.isSameLocation(latLng, mapCenterDotLatLng)
                                    && holder.hasMarker()) {
                                holder.show();
                            }
                        }
                    });
                }
            }
        },delay);
    }

}
