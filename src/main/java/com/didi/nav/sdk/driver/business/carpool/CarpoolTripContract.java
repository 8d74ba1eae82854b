package com.didi.nav.sdk.driver.business.carpool;

/** What a carpool trip page tells its presenter. */
public interface CarpoolTripContract {
    interface Presenter {
        /** The driver picked how the map is fitted: 1 the whole route, 2 back to the car and the next pass point. */
        void onZoomModeChanged(int mode);

        /** The page expanded (or collapsed) the map. */
        void setMapExpanded(boolean expanded);

        /** The panels' margins over the map (px). */
        void setMargins(int left, int top, int right, int bottom);
    }
}
