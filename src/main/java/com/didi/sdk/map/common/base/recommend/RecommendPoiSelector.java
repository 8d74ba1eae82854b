package com.didi.sdk.map.common.base.recommend;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.hundredthirtysixgazjqjmf.GeoUtils;
import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.didi.sdk.map.common.base.model.MapHost;
import com.didi.sdk.map.common.base.recommend.marker.RecommendMarker;
import com.didi.sdk.map.common.base.util.MapConstants;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.poi.FenceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommended points around a pin: their markers on the host's map (none on the point the pin
 * stands on), and the point a pin dropped near one snaps to.
 */
public class RecommendPoiSelector {
    private final MapHost mapHost;
    private final List<RecommendMarker> markers = new ArrayList<>();
    private LatLng center;

    public RecommendPoiSelector(MapHost mapHost) {
        this.mapHost = mapHost;
    }

    /** Where the pin stands now. */
    public void updateCenter(LatLng center) {
        this.center = center;
    }

    /** The nearest of the points within maxDistance meters of the centre, else null. */
    public RpcPoi findAbsorbPoi(LatLng center, List<RpcPoi> pois, int searchScene, String sensingType, float maxDistance) {
        if (center == null || pois == null) {
            return null;
        }
        RpcPoi nearest = null;
        double nearestDistance = maxDistance;
        for (RpcPoi poi : pois) {
            if (poi == null || poi.base_info == null) {
                continue;
            }
            double distance = GeoUtils.calculateDistance(center.longitude, center.latitude, poi.base_info.lng, poi.base_info.lat);
            if (distance <= nearestDistance) {
                nearest = poi;
                nearestDistance = distance;
            }
        }
        return nearest;
    }

    /** Marks each recommended point but the selected one; a tap on a mark goes to the listener. */
    public void showRecommendMarkers(List<RpcPoi> pois, RecommendMarker.Listener listener, RpcPoi selected, String source,
                                     FenceInfo fenceInfo, CommonAddressResult address, float maxDistance, boolean sensing) {
        hide();
        if (pois == null || mapHost.getMap() == null) {
            return;
        }
        for (RpcPoi poi : pois) {
            if (poi == null || poi.base_info == null || (selected != null && GeoUtils.isSameLocation(poi, selected))) {
                continue;
            }
            RecommendMarker marker = new RecommendMarker(mapHost.getContext(), mapHost.getMap(), MapConstants.requestOrder);
            marker.setName(poi.base_info.displayname);
            marker.setPoi(poi);
            marker.setListener(listener);
            marker.setLatLng(poi.base_info.lat, poi.base_info.lng);
            if (sensing) {
                marker.showSensingCircle(center);
            }
            markers.add(marker);
        }
    }

    public void hide() {
        for (RecommendMarker marker : markers) {
            marker.clear();
        }
        markers.clear();
    }
}
