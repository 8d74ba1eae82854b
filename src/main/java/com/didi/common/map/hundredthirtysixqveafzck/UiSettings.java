package com.didi.common.map.hundredthirtysixqveafzck;

import android.widget.RelativeLayout;

import com.didi.common.map.model.throwable.MapNotExistApiException;

/**
 * Gesture, control and layout switches for the map. Only some methods declare
 * MapNotExistApiException, so check each signature before assuming a handler is needed.
 */
public interface UiSettings {

    /**
     * Enables or disables all the gestures of map.
     */
    void setAllGesturesEnabled(boolean enabled) throws MapNotExistApiException;

    /**
     * Sets whether zoom controls should be visible.
     */
    void setZoomControlsEnabled(boolean enabled) throws MapNotExistApiException;

    /**
     * Sets whether zoom gestures are enabled.
     */
    void setZoomGesturesEnabled(boolean enabled) throws MapNotExistApiException;

    /**
     * Sets whether scroll gestures are enabled.
     */
    void setScrollEnabled(boolean enabled) throws MapNotExistApiException;

    /**
     * Sets double tap and two finger zoom enable state.
     */
    void setDoubleTapEnabled(boolean enabled) throws MapNotExistApiException;

    /**
     * Sets whether tilt gestures are enabled.
     */
    void setTiltEnabled(boolean enabled) throws MapNotExistApiException;

    /**
     * Sets whether rotate gestures are enabled.
     */
    void setRotateEnabled(boolean enabled) throws MapNotExistApiException;

    /**
     * Gets whether zoom controls are visible.
     */
    boolean isZoomControlsEnabled() throws MapNotExistApiException;

    /**
     * Gets whether zoom gestures are enabled.
     */
    boolean isZoomGesturesEnabled() throws MapNotExistApiException;

    /**
     * Gets whether scroll gestures are enabled.
     */
    boolean isScrollEnabled() throws MapNotExistApiException;

    /**
     * Gets whether tilt gestures are enabled.
     */
    boolean isTiltEnabled() throws MapNotExistApiException;

    /**
     * Gets whether rotate gestures are enabled.
     */
    boolean isRotateEnabled() throws MapNotExistApiException;

    /**
     * Sets the compass enable state.
     */
    void setCompassEnabled(boolean enabled) throws MapNotExistApiException;

    /**
     * Sets whether the map toolbar is enabled.
     */
    void setMapToolbarEnabled(boolean enabled) throws MapNotExistApiException;

    /**
     * Gets whether the map toolbar is enabled.
     */
    boolean isMapToolbarEnabled();

    /**
     * Sets the compass layout params.
     */
    void setCompassLayoutParams(RelativeLayout.LayoutParams params);

    /**
     * Enable or Disable the indoor map switch.
     */
    void setIndoorEnabled(boolean enabled) throws MapNotExistApiException;

    /**
     * Sets whether the logo is shown.
     */
    void setLogoEnabled(boolean enable) throws MapNotExistApiException;

    /**
     * This margin and padding setter declares no exception, unlike setPadding and setMargins
     * below.
     */
    void setTopPadding(int topMargin);

    void setLeftMargin(int leftMargin);

    void setBottomMargin(int zoomMargin);

    void setRightMargin(int rightMargin);

    void setTiltTopMargin(int topMargin);

    void setLogoPosition(int position, int index) throws MapNotExistApiException;

    void setOverlookEnabled(boolean enabled) throws MapNotExistApiException;


    void setLogoMargin(int width) throws MapNotExistApiException;

    /**
     * One call sets all four edges plus a type, so a caller cannot change one side alone here.
     */
    void setPadding(int left, int top, int right, int bottom, int type) throws MapNotExistApiException;


    void setBottomPadding(int bottom);

    /**
     * Same shape as setPadding: four edges plus a type, all set together in one call.
     */
    void setMargins(int left, int top, int right, int bottom, int type) throws MapNotExistApiException;

    void setTopMargin(int statusBarHeight) throws MapNotExistApiException;

    void setScaleControlsEnabled(boolean enable) throws MapNotExistApiException;
}
