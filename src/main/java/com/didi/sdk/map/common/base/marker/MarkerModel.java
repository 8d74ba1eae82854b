package com.didi.sdk.map.common.base.marker;

import android.content.Context;
import android.graphics.Rect;

import com.didi.common.map.Map;
import com.didi.common.map.model.Marker;
import com.didi.sdk.map.common.base.bubble.model.FenceMarker;
import com.didi.sdk.map.common.base.recommend.marker.RecommendMarker;
import com.sdk.poibase.model.RpcPoi;

/** The POI marks around a map page's pin. */
public final class MarkerModel {
    private MarkerModel() {
    }

    /**
     * A POI's mark: its name beside its point, laid out among the others; the one the pin stands on
     * shows no name, and a tap on another tells the listener it was chosen.
     */
    public static class PoiMarker extends FenceMarker {
        public interface Listener {
            void onSelected(PoiMarker marker);
        }

        public PoiMarker(Context context, Map map, float density) {
            super(context, map, "poi_marker");
        }

        public void setListener(final Listener listener) {
            marker.setListener(new RecommendMarker.Listener() {
                @Override
                public void onMarkerChanged(RecommendMarker recommendMarker) {
                    if (listener != null) {
                        listener.onSelected(PoiMarker.this);
                    }
                }
            });
        }

        public void setPoi(RpcPoi poi) {
            marker.setPoi(poi);
        }

        public void setName(String name) {
            marker.setName(name);
        }

        public void setLatLng(double latitude, double longitude) {
            marker.setLatLng(latitude, longitude);
        }

        public boolean hasMarker() {
            return marker.hasMarker();
        }

        public Marker getMarker() {
            return marker.getMarker();
        }

        public double getLat() {
            return marker.getLatitude();
        }

        public double getLng() {
            return marker.getLongitude();
        }

        public void refresh() {
            marker.refreshScreenPoint();
        }

        /** The mark under the pin hides its name. */
        public void setInRange(boolean inRange) {
            marker.setLayoutVisible(!inRange);
        }

        public void setMarkerVisible(boolean visible) {
            marker.setMarkerVisible(visible);
        }

        public Rect getMarkerRect() {
            return marker.getMarkerRect();
        }

        public void redraw() {
            marker.refreshScreenPoint();
            update();
        }

        public void setSelected(boolean selected) {
            marker.setChecked(selected);
        }

        public void deselect() {
            setSelected(false);
        }
    }
}
