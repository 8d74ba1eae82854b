package com.didi.sdk.map.common.base.marker;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.sdk.map.common.base.recommend.marker.RecommendMarker;
import com.didi.sdk.map.common.base.recommend.marker.SideMarker;

/** The POI marks around a map page's pin. */
public final class MarkerModel {
    private MarkerModel() {
    }

    /** A mark laid out by its screen box beside its point. */
    public interface Bounds extends SideMarker {
    }

    /**
     * A POI's mark: its name beside its point, as a recommended point is shown; the one the pin stands on
     * shows no name, and a tap on another tells the listener it was chosen.
     */
    public static class PoiMarker extends RecommendMarker implements Bounds {
        public interface Listener {
            void onSelected(PoiMarker marker);
        }

        private Listener poiListener;

        public PoiMarker(Context context, Map map, float density) {
            super(context, map, "poi_marker");
            this.density = density;
            super.setListener(new RecommendMarker.Listener() {
                @Override
                public void onMarkerChanged(RecommendMarker recommendMarker) {
                    if (poiListener != null) {
                        poiListener.onSelected(PoiMarker.this);
                    }
                }
            });
        }

        public void setListener(Listener listener) {
            poiListener = listener;
        }

        public double getLat() {
            return getLatitude();
        }

        public double getLng() {
            return getLongitude();
        }

        public void refresh() {
            refreshScreenPoint();
        }

        /** The mark under the pin hides its name. */
        public void setInRange(boolean inRange) {
            setLayoutVisible(!inRange);
        }

        public void redraw() {
            refreshScreenPoint();
            update();
        }

        public void setSelected(boolean selected) {
            setChecked(selected);
        }

        public void deselect() {
            setSelected(false);
        }
    }
}
