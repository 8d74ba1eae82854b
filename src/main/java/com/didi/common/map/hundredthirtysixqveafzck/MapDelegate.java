/*
 * Declares the operations on one map: listeners and info-window adapters paired with a Marker,
 * center, zoom, rotation, scrolling and padding, style, type, language and layer switches, and
 * adding markers and info windows. Through MapElement the same object also has an id, tag,
 * visibility and z-index. All the methods but one declare MapNotExistApiException.
 */
package com.didi.common.map.hundredthirtysixqveafzck;

import com.didi.common.map.element.MapElement;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;

import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.IconOptions;
import com.didi.common.map.model.InfoWindow;
import com.didi.common.map.model.InfoWindowView;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;
import com.didi.common.map.model.MarkerOptions;
import com.didi.common.map.model.animation.Animation;
import com.didi.common.map.model.animation.AnimationSet;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.List;

/**
 * Delegate for the underlying map.
 */
public interface MapDelegate extends MapElement {

    /**
     * Each of the four listener setters takes the Marker it applies to; getMarkerInfo and
     * getInfoWindow below read two of these back by Marker.
     */
    public void setOnMarkerClickListener(Map.OnMarkerClickListener markerClickListener, Marker marker) throws MapNotExistApiException;

    public void setOnInfoWindowClickListener(Map.OnInfoWindowClickListener infoWindowClickListener, Marker marker) throws MapNotExistApiException;

    public void setOnMarkerEventListener(Map.OnMarkerEventListener listener, Marker marker) throws MapNotExistApiException;

    public void setOnMarkerStateListener(Map.OnMarkerStateListener listener, Marker marker) throws MapNotExistApiException;

    public void clearMap() throws MapNotExistApiException;

    public PointF getCenterPoint() throws MapNotExistApiException;

    public void setCenter(LatLng center) throws MapNotExistApiException;

    /**
     * Sets the center as a PointF, where setCenter above takes a LatLng; getCenterPoint returns
     * the same PointF form.
     */
    public void setCenterPoint(PointF anchor) throws MapNotExistApiException;

    public Rect getBounds() throws MapNotExistApiException;

    /**
     * The one method here without MapNotExistApiException; it pairs IconOptions with a
     * BitmapDescriptor.
     */
    public void setBitmap(IconOptions descriptor, BitmapDescriptor bitmap);

    /**
     * Only a float zoom is declared here, beside setZoomLevel(int) below; an int argument such as
     * setZoom(15) widens to this float overload.
     */
    public void setZoom(float zoomLevel) throws MapNotExistApiException;

    /**
     * The overload is chosen by the argument's static type, Animation or AnimationSet.
     */
    public void startAnimation(Animation animation) throws MapNotExistApiException;

    public void startAnimation(AnimationSet animation) throws MapNotExistApiException;

    /**
     * A style is given either as its content string or, through setStyleUrl, as a URL.
     */
    public void setMapStyle(String content) throws MapNotExistApiException;

    public void setStyleUrl(String url) throws MapNotExistApiException;

    public void setMapType(int mapType) throws MapNotExistApiException;

    public void addMarker(MarkerOptions marker) throws MapNotExistApiException;

    public void setMyLocationEnabled(boolean myLocationEnabled) throws MapNotExistApiException;

    public void addInfoWindow(InfoWindow infoWindow) throws MapNotExistApiException;

    public List<LatLng> getVertices() throws MapNotExistApiException;

    public void setMapLanguage(String language) throws MapNotExistApiException;

    public void setRotation(float rotation) throws MapNotExistApiException;

    public void setZoomBy(float zoom, float scale) throws MapNotExistApiException;

    public void setScrollBy(float dx, float dy) throws MapNotExistApiException;

    public boolean isAnimating() throws MapNotExistApiException;

    public InfoWindowView getInfoWindowView() throws MapNotExistApiException;

    public void setZoomLevel(int level) throws MapNotExistApiException;

    public void setLogoVisible(boolean visisble) throws MapNotExistApiException;

    /**
     * Takes two values, a horizontal and a bottom padding, unlike CameraDelegate.setPadding, which
     * takes only the bottom one.
     */
    public void setPadding(int paddingH, int paddingBottom) throws MapNotExistApiException;

    /**
     * Needs a Context besides the icon descriptor.
     */
    public void setMyLocationIcon(Context context, BitmapDescriptor descriptor) throws MapNotExistApiException;

    public void setSatelliteEnabled(boolean visible) throws MapNotExistApiException;

    public boolean isSatelliteEnabled() throws MapNotExistApiException;

    public boolean isMapLoaded() throws MapNotExistApiException;

    public void setCenterOffset(PointF center) throws MapNotExistApiException;

    public Map.OnMarkerClickListener getMarkerInfo(Marker markerId) throws MapNotExistApiException;

    /**
     * Returns an InfoWindowView chosen by a Map.InfoWindowAdapter.Position, while
     * getInfoWindowView above takes no argument.
     */
    public InfoWindowView getInfoWindowPosition(Map.InfoWindowAdapter.Position position) throws MapNotExistApiException;

    public void setInfoWindowAdapter(Map.InfoWindowAdapter adapter, Marker markerId) throws MapNotExistApiException;

    public Map.OnInfoWindowClickListener getInfoWindow(Marker markerId) throws MapNotExistApiException;

    public void setMyLocationVisible(boolean visible) throws MapNotExistApiException;


    /**
     * Base map visibility and satellite mode each have a setter and matching getter; building and
     * traffic have setters only.
     */
    void setBaseMapVisible(boolean visible) throws MapNotExistApiException;

    boolean isBaseMapVisible() throws MapNotExistApiException;

    void setBuildingEnabled(boolean enabled) throws MapNotExistApiException;

    void setTrafficEnabled(boolean enabled) throws MapNotExistApiException;

    Rect getVisibleRect() throws MapNotExistApiException;

}
