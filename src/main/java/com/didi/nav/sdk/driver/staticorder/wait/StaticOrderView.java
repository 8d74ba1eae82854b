package com.didi.nav.sdk.driver.staticorder.wait;

/** The static order waiting page's view roles: what the view tells its presenter, and its zoom button. */
public interface StaticOrderView {
    /** What the page's view tells the presenter. */
    interface ViewCallback {
        /** The zoom button was tapped; its status says which way it zooms. */
        void onZoomClick();

        /** The room (px) the view's top keeps over the map. */
        void setTopPadding(int padding);

        /** The room (px) the panel's bottom takes from the map. */
        void setBottomMargin(int margin);

        /** The view closes the order's route. */
        void clearRoute();
    }

    /**
     * The view's zoom button: status 1 zooms in on the pick-up point's surroundings, 2 back out to the
     * whole waiting area.
     */
    interface ZoomOperator {
        void updateZoomStatus(boolean enabled, int status);

        int getZoomStatus();

        void setZoomVisible(boolean visible);

        /** The first times the button shows, a hint tells what it does. */
        void showZoomGuide();

        /** Stops what the button is doing (its hint) while the user moves the map. */
        void onPause();

        /** The button makes room for (or takes back) the message view shown beside it. */
        void showOperation();

        void hideOperation();

        /** Resets the button when the page ends. */
        void clearZoom();
    }
}
