/*
 * Centers a map camera on a coordinate, either jumping at once or animating over 100 ms, and
 * defers selecting a POI marker until the map has come to rest. Each moveCamera overload returns
 * early on a null map or point and stops any running animation before moving. The overloads differ
 * only in the zoom they apply: unchanged, 18 for a start address, or a given level with 15 as
 * fallback. selectMarkerWhenReady instead runs later on the UI thread and selects the collision
 * helper's target POI only once the marker animation finishes with the camera still over that POI.
 */
package com.didi.sdk.map.common.base.util;

import com.didi.common.map.Map;
import com.didi.common.map.model.CameraUpdateFactory;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.log.LoggerFactory;
import com.didi.sdk.map.common.base.hundredthirtysixgazjqjmf.GeoUtils;
import com.didi.sdk.map.common.base.model.HpCommonPoiMarker;
import com.didi.sdk.map.common.base.poi.collision.PoiCollisionHelper;
import com.didi.sdk.map.common.base.widget.CommonPoiSelectMarkerView;
import com.didi.sdk.util.UiThreadHandler;
import com.sdk.poibase.PoiLogger2;

public class MapCameraUtil {
    
    private static final String TAG = "hundredthirtysixsocvf";
    
    /**
     * Shorthand for an animated move that keeps the current zoom, since it passes animate true and
     * isStartAddress false.
     */
    public static void moveCamera(final Map map, final LatLng latLng) {
        moveCamera(map, latLng, true, false);
    }
    
    /**
     * With isStartAddress set, the camera also zooms to level 18 in both branches; otherwise only
     * the center changes and the zoom stays as it was.
     */
    public static void moveCamera(Map map, LatLng latLng, boolean animate, boolean isStartAddress) {
        if (latLng == null) {
            return;
        }
        if (map == null) {
            return;
        }
        // Stopping first means a camera animation still in progress cannot carry on after, or
        // against, this move.
        map.stopAnimation();
        if (!animate) {
            if (isStartAddress) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
            } else {
                map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            }
            return;
        }
        LoggerFactory.getLogger(TAG).info("animateCamera " + latLng);
        LatLng curTarget = map.getCameraPosition().target;
        LoggerFactory.getLogger(TAG).info("map center before moveCamera:" + curTarget);
        if (isStartAddress) {
            // Animations run for 100 ms with no completion callback, so nothing here waits for
            // them to end.
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18), 100, null);
        } else {
            map.animateCamera(CameraUpdateFactory.newLatLng(latLng), 100, null);
        }
        LoggerFactory.getLogger(TAG).info("map center after moveCamera:" + map.getCameraPosition().target);
    }
    
    /**
     * 选中点位, 可能在滑动Map过程中，需要等地图稳定之后再选中点位
     *
     * @param delayMillis 延时时间, 当onFinish()回调后再选中标记
     */
    public static void selectMarkerWhenReady(final Map map, final HpCommonPoiMarker markerView,
                                             final PoiCollisionHelper collisionHelper, long delayMillis) {
        // The whole body runs only after delayMillis on the UI thread, and a null markerView makes
        // it a no-op with no listener set.
        UiThreadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (markerView != null) {
                    markerView.setOnAnimationFinishListener(new CommonPoiSelectMarkerView.OnAnimationFinishListener() {
                        
                        @Override
                        public void onFinish() {
                            // On finish, the target POI's latitude and longitude are compared with
                            // the camera center, and the POI is selected only when GeoUtils
                            // reports the same location and the helper still allows selection; a
                            // null camera target skips selection.
                            LatLng center = new LatLng(collisionHelper.getTargetPoi().base_info.lat
                                    , collisionHelper.getTargetPoi().base_info.lng);
                            LatLng mapCenter = map.getCameraPosition().target;
                            if (null != mapCenter
                                    && GeoUtils.isSameLocation(center, mapCenter)) {
                                if (collisionHelper.canSelect()) {
                                    collisionHelper.selectTargetPoi();
                                }
                            }
                        }
                    });
                }
            }
        }, delayMillis);
    }
    
    public static void moveCamera(Map map, LatLng latLng, boolean animate, float level) {
        if (latLng == null) {
            return;
        }
        if (map == null) {
            return;
        }
        map.stopAnimation();
        if (!animate) {
            // With no animation, a positive level sets the zoom directly and a non-positive level
            // uses the same default zoom as the animated branch.
            if (level > 0) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, level));
            } else {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, MapLevelConfig.poiZoomLevel));
            }
            return;
        }
        LatLng curTarget = map.getCameraPosition().target;
        // A level of 0 or less falls back to MapLevelConfig.poiZoomLevel, so level 0 animates to
        // zoom 15 while 16.5 animates to 16.5.
        if (level > 0) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, level), 100, null);
        } else {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, MapLevelConfig.poiZoomLevel), 100, null);
        }
        PoiLogger2.logInfo(TAG,
                "map center before moveCamera--target："
                        + curTarget
                        + "--- latLng：" + latLng);
    }
    
    /**
     * Unlike the start-address overload, neither branch changes the zoom; only the center moves.
     */
    public static void moveCamera(Map map, LatLng latLng, boolean animate) {
        if (latLng == null) {
            return;
        }
        if (map == null) {
            return;
        }
        map.stopAnimation();
        if (!animate) {
            map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            return;
        }
        LatLng curTarget = map.getCameraPosition().target;
        map.animateCamera(CameraUpdateFactory.newLatLng(latLng), 100, null);
        PoiLogger2.logInfo(TAG,
                "map center before moveCamera--target："
                        + curTarget
                        + "--- latLng：" + latLng);
    }
}
