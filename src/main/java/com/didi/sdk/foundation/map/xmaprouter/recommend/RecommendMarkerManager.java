/*
 * Keeps the recommendation markers on the map in step with the latest list of recommended points.
 * addRecommendMarkers reuses any marker whose position equals a point's coordinates and creates
 * the rest through RecommendMarkerFactory. It then removes the markers no longer listed and makes
 * the new set current. markerPoints ties each marker to its latest point, so a click reports the
 * current name and dispatch id even on a reused marker. hideRecommendMarkers and
 * showRecommendMarkers treat the first marker's visibility as the state of the whole set. After
 * destroy, markers is null and clear, hide and show do nothing.
 */
package com.didi.sdk.foundation.map.xmaprouter.recommend;

import android.content.Context;

import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.nav.sdk.common.utils.LogUtils;
import com.didi.sdk.foundation.map.xmaprouter.base.BaseMapRouter;
import com.didi.sdk.foundation.map.xmaprouter.data.HeatInfoResult;
import com.didi.sdk.foundation.map.xmaprouter.hundredthirtysixpvnpdkl.HmiTracker;
import com.didi.sdk.foundation.map.xmaprouter.hundredthirtysixpvnpdkl.XMapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendMarkerManager extends BaseMapRouter {
    private static final String TAG = "XRecommendMarker";
    /**
     * Passed through XMapUtils.convertZoomLevel into each new marker's Builder.
     */
    private float zoomLevel = 7.0f;
    /**
     * Markers of the current set, in list order; element 0 stands for the visibility of all of
     * them.
     */
    private List<Marker> markers = new ArrayList<>();
    /**
     * Needed because a reused marker's click listener still holds the builder from its creation,
     * with the old name and dispatchId.
     */
    private Map<Marker, HeatInfoResult.RecommendPoint> markerPoints = new HashMap<>();
    private RecommendMarkerFactory.RecommendSelectedCallback callback;

    public RecommendMarkerManager(Context context, BaseMapRouter.MapProvider mapProvider) {
        super(context, mapProvider);
    }

    public void setZoomLevel(float zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    public void addRecommendMarkers(List<HeatInfoResult.RecommendPoint> list, RecommendMarkerFactory.RecommendSelectedCallback callback) {
        // Replaced before the input is checked, so even a null or empty list swaps the callback
        // while leaving the markers unchanged.
        this.callback = callback;
        List<Marker> newMarkers = new ArrayList<>();
        Map<Marker, HeatInfoResult.RecommendPoint> newPoints = new HashMap<>();
        if (list != null && list.size() > 0 && mapProvider != null && mapProvider.getMap() != null) {
            // New markers take the set's visibility, so the first marker keeps standing for the whole set.
            boolean shown = markers.size() > 0 && markers.get(0).isVisible();
            StringBuilder logStrb = new StringBuilder();
            for (HeatInfoResult.RecommendPoint point : list) {
                logStrb.append(point.name);
                Marker marker = findMarker(point.geoPoint);
                if (marker != null) {
                    newMarkers.add(marker);
                    newPoints.put(marker, point);
                    // Taking reused markers out of the old list means the clear below removes only
                    // stale ones; e.g. old [A,B] and points at A's spot and a new spot C leave B
                    // removed and the result [A,C].
                    this.markers.remove(marker);
                } else {
                    marker = new RecommendMarkerFactory.Builder()
                            .name(point.name)
                            .context(context)
                            .map(mapProvider.getMap())
                            .dispatchId(point.dispatchId)
                            .selected(shown)
                            .zoomLevel(XMapUtils.convertZoomLevel(zoomLevel))
                            .position(point.geoPoint == null ? null : new LatLng(point.geoPoint.latitude, point.geoPoint.longitude))
                            .clickListener(new RecommendMarkerFactory.RecommendClickListener() {
                                @Override
                                public void onClick(Marker marker, String pointName, String dispatchId) {
                                    HeatInfoResult.RecommendPoint current = markerPoints.get(marker);
                                    if (current != null) {
                                        pointName = current.name;
                                        dispatchId = current.dispatchId;
                                    }
                                    // Read through the outer instance at click time, so markers
                                    // from earlier calls report to the newest callback.
                                    if (RecommendMarkerManager.this.callback != null) {
                                        RecommendMarkerManager.this.callback.onSelected(marker.getPosition(), dispatchId);
                                    }
                                    HmiTracker.trackRecPoiClick(pointName);
                                }
                            })
                            .build()
                            .create();
                    // create returns null when it fails; such points are dropped without a marker.
                    if (marker != null) {
                        newMarkers.add(marker);
                        newPoints.put(marker, point);
                    }
                }
            }
            // Names are joined with no separator, and include points whose marker could not be
            // created.
            HmiTracker.trackRecPoiExposure(logStrb.toString());
            //直接去掉旧的
            clearRecommendMarkers();
            LogUtils.log(TAG,
                    "add all mNewRecommendMarkers :" + newMarkers.size());
            this.markers.addAll(newMarkers);
            markerPoints.putAll(newPoints);
        }
    }

    private Marker findMarker(HeatInfoResult.GeoPoint geoPoint) {
        if (markers != null && markers.size() > 0 && geoPoint != null) {
            for (Marker marker: markers) {
                // Relies on LatLng.equals against the point's coordinates; a point whose
                // coordinates differ gets a new marker.
                if (marker.getPosition().equals(new LatLng(geoPoint.latitude, geoPoint.longitude))) {
                    return marker;
                }
            }
        }
        return null;
    }

    /**
     * 清除所有推荐marker
     */
    public void clearRecommendMarkers() {
        LogUtils.log(TAG, "clearRecommendMarker ");
        if (markers != null && markers.size() > 0) {
            for (Marker marker : markers) {
                removeMarker(marker);
            }
            markers.clear();
            markerPoints.clear();
        }
    }

    private void removeMarker(Marker marker) {
        if (marker != null) {
            // Takes the marker off the map; the lists are emptied by the caller afterwards.
            marker.remove();
        }
    }

    public void destroy() {
        if (markers != null) {
            clearRecommendMarkers();
            // Nulling the list is what makes later clear, hide and show calls no-ops.
            markers = null;
            callback = null;
        }
    }

    public void hideRecommendMarkers() {
        if (markers != null && markers.size() > 0) {
            LogUtils.log(TAG, "hideRecommendMarker size " + markers.size());
            // If the first marker is already hidden the whole set is treated as hidden and left
            // alone.
            if (markers.get(0) != null && !markers.get(0).isVisible()) {
                return;
            }
            for (Marker marker : markers) {
                marker.setVisible(false);
            }
        }
    }

    public void showRecommendMarkers() {
        if (markers != null && markers.size() > 0) {
            // If the first marker is already visible the whole set is treated as shown, so no
            // marker is touched.
            if (markers.get(0) != null && markers.get(0).isVisible()) {
                return;
            }
            LogUtils.log(TAG, "showRecommendMarker size " + markers.size());
            for (Marker marker : markers) {
                if (marker != null) {
                    marker.setVisible(true);
                }
            }
        }
    }
}
