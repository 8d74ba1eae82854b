package com.didi.sdk.map.common.base.drag;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.fence.FenceDrawer;
import com.didi.sdk.map.common.base.model.MapHost;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.poi.FenceInfo;

import java.util.List;

/**
 * A pin dragged in a drop-off fence whose stations it must snap to: tests a point against the fence,
 * finds the station to snap to, and draws the line from the pin to that station while it is dragged.
 */
public class DragHandler {
    private final FenceDrawer fenceDrawer;
    private boolean released;

    public DragHandler(MapHost mapHost) {
        this.fenceDrawer = new FenceDrawer(mapHost);
    }

    public boolean isEnabled() {
        return !released && fenceDrawer.isEnabled();
    }

    public boolean isInFence(FenceInfo fenceInfo, LatLng latLng) {
        return latLng != null && fenceDrawer.containsPoint(fenceInfo, latLng);
    }

    /** The station nearest to the point. */
    public RpcPoi findPoiAt(LatLng latLng, List<RpcPoi> pois) {
        return latLng == null ? null : fenceDrawer.findNearestPoi(latLng, pois);
    }

    /** The line from where the pin stands to the station it will snap to. */
    public void setCenter(LatLng target, LatLng from) {
        fenceDrawer.drawLine(from, target);
    }

    public void reset() {
        fenceDrawer.clearLine();
    }

    /** Takes the line to the station off the map. */
    public void hide() {
        reset();
    }

    /** Draws the drop-off fence an answer gives; none clears it. */
    public void setDropOffFence(FenceInfo fenceInfo) {
        fenceDrawer.showFence(fenceInfo);
    }

    public void release() {
        reset();
        released = true;
    }
}
