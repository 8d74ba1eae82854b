/*
 * Map operations the destination page needs: markers, routes to park points, overlays, bubbles,
 * listeners, visibility and drag state.
 */
package com.didi.sdk.map.common.hundredthirtysixqveafzck;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MarkerType;
import com.didi.common.map.park.ParkPoint;
import com.sdk.poibase.model.RpcPoi;

import java.util.List;

public interface RdMapControl {
    void clearMarkers();

    void refreshMap();

    void hideOverlays();

    boolean isMapReady();

    void setMapInteractive(boolean interactive);

    void addMapListener(com.didi.sdk.map.common.base.MapChangeListener listener);

    <T extends com.didi.sdk.map.common.base.bubble.Bubble> T getBubble(Class<T> c, String poiBubbleId);

    /**
     * rotation is a boxed Float, so callers may pass null.
     */
    void showMarker(LatLng latLng, String animTheme, MarkerType type, boolean focus, boolean isAnim, Float rotation);

    /**
     * Draws a route from endPoint through the given park points, marked with parkType.
     */
    void showRoute(MarkerType parkType, LatLng endPoint, List<ParkPoint> parkPoint);

    void setMapStateListener(com.didi.sdk.map.common.base.MapChangeListener listener);

    void showDestination(RpcPoi poi);

    void showPoi(RpcPoi poi, String subCategoryId);

    void setTitle(String title);

    boolean isLatLngVisible(LatLng latLng);

    boolean isDragging();
}
