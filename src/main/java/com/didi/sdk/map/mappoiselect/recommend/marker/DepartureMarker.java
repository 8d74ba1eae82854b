/*
 * Places a recommended pickup point on the map as a marker whose icon is a layout view rendered to
 * a bitmap, facing left or right. setPosition stores the coordinate and its pixel point and builds
 * the marker on first use. A facing change rebuilds it through removeMarker then createMarker,
 * either at once (setDirection) or deferred (setDirectionOnly then refreshDirection), with
 * lastDirection holding the facing last drawn. The cached pixel point and bitmap size feed getX,
 * getY and the X ordering. A click on a marker away from the camera centre notifies the listener
 * and is tracked.
 */
package com.didi.sdk.map.mappoiselect.recommend.marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapDescriptorFactory;
import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;
import com.didi.common.map.model.MarkerOptions;
import com.didi.sdk.map.mappoiselect.R;
import com.didi.sdk.map.common.base.bubble.layout.LabelFormatter;
import com.didi.sdk.map.mappoiselect.tracking.DepartureTracker;
import com.didi.sdk.map.common.base.util.MapUtils;
import com.didi.sdk.map.common.base.util.LanguageUtil;
import com.didi.sdk.map.common.base.util.MapConstants;
import com.didi.sdk.map.mappoiselect.widget.circle.SensingCircle;
import com.didi.sdk.map.language.LocaleManager;
import com.sdk.poibase.model.RpcPoi;

public class DepartureMarker implements Map.OnMarkerClickListener, DepartureItem {

    @Override
    public int compareTo(DepartureItem departureItem) {
      // Orders only against other DepartureMarkers, by getX.
      return   compareDeparture(departureItem);
    }

    public interface OnChangeListener {
        void onChange(DepartureMarker marker);
    }

    private static final String MARKER_TAG = "recommend_marker_tag";
    /**
     * Horizontal distance in dp from the icon's near edge to the pin; multiplied by density and
     * divided by the bitmap width, it becomes an anchor fraction.
     */
    protected final float offsetDp = 6f;
    private OnChangeListener listener;
    protected Context context;
    protected Map map;
    protected RpcPoi poi;
    protected String poiName;
    protected LatLng latLng;
    /**
     * Pixel position of latLng, cached so getX and getY need no projection call; while null both
     * return 0.
     */
    protected PointF screenPoint = null;
    protected Marker marker;
    protected int direction;
    /**
     * Facing of the marker last built, compared with direction by refreshDirection to decide
     * whether a rebuild is needed.
     */
    protected int lastDirection;
    /**
     * Stay 0 until a bitmap has been rendered, so getX and the anchor maths only hold after a
     * successful build.
     */
    protected float markerWidth = 0f;
    protected float markerHeight = 0f;
    protected float density;
    protected boolean enabled = true;
    protected float offsetX = 0f;
    protected SensingCircle rippleCircle;
    private View markerView;
    protected boolean autoShow;
    /**
     * Read only inside createMarker: true draws a ripple at the point after each build, false
     * clears it.
     */
    protected boolean pendingShow = false;
    private boolean textVisible = true;
    protected boolean rippleEnabled;

    public DepartureMarker(Context context, Map map) {
        this.context = context;
        this.map = map;
        this.autoShow = true;
        this.direction = DIRECTION_RIGHT;
        this.lastDirection = DIRECTION_RIGHT;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public void setPosition(double lat, double lng) {
        latLng = new LatLng(lat, lng);
        // With no map the point falls back to a new PointF at (0, 0).
        if (map == null) {
            screenPoint = new PointF();
        } else {
            screenPoint = map.getProjection().toScreenLocation(latLng);
        }
        // The first call builds the marker and syncs lastDirection so a following refreshDirection
        // does nothing. If the build fails, marker stays null and the next call tries again.
        if (marker == null) {
            createMarker();
            lastDirection = direction;
        } else {
            marker.setPosition(latLng);
        }
        // Tracked on every call, including moves of an existing marker.
        DepartureTracker.trackRecommendSwitch(getPoi());
    }

    public void updateScreenPoint() {
        if (latLng != null) {
            // Recomputes the cached point from the current projection; getX, getY and the ordering
            // read it. Relies on map being set.
            screenPoint = map.getProjection().toScreenLocation(latLng);
        }
    }

    public void showRipple(LatLng point) {
        if (point == null) {
            return;
        }

        // Stops any earlier ripple first, so at most one is held in rippleCircle.
        clearRipple();

        rippleCircle = new SensingCircle(context, map);
        rippleCircle.show(point);
    }

    public void startRipple() {
        if (latLng == null) {
            return;
        }
        // This circle is local and not stored in rippleCircle, so clearRipple does not reach it.
        SensingCircle rippleCircle1 = new SensingCircle(context, map, R.color.mappoiselect_departure_sensing_circle);
        rippleCircle1.showSingle(latLng);
    }

    public void clearRipple() {
        // Stops only a running ripple but drops the reference in every case.
        if (rippleCircle != null && rippleCircle.isRunning()) {
            rippleCircle.stop();
        }
        rippleCircle = null;
    }

    public OnChangeListener getListener() {
        return listener;
    }

    public void setListener(OnChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getDirection() {
        return direction;
    }

    @Override
    public void setDirection(int direction) {
        // Same facing returns early, avoiding a needless remove and rebuild.
        if (this.direction == direction) {
            return;
        }
        this.direction = direction;
        // removeMarker also clears the ripple; createMarker redraws it if pendingShow is set.
        removeMarker();
        createMarker();
        lastDirection = direction;
    }

    public Marker getMarker() {
        return marker;
    }

    public void removeMarker() {
        if (marker != null) {
            if (map != null) {
                map.remove(marker);
            }
            marker = null;
        }
        clearRipple();
    }

    /**
     * Unlike removeMarker, leaves any ripple in place.
     */
    public void clearMarker() {
        if (marker != null) {
            if (map != null) {
                map.remove(marker);
            }
            marker = null;
        }
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public RpcPoi getPoi() {
        return poi;
    }

    public void setPoi(RpcPoi poi) {
        this.poi = poi;
    }

    /**
     * The flag is kept for later builds. If a marker exists, the same view is re-rendered and the
     * anchor recomputed, because hiding the text with GONE changes the bitmap size.
     */
    public void setTextVisible(boolean textVisible) {
        this.textVisible = textVisible;
        if (marker == null || markerView == null) {
            return;
        }
        TextView mName = markerView.findViewById(R.id.recommend_poi_name);
        if (mName == null) {
            return;
        }
        mName.setVisibility(textVisible ? View.VISIBLE : View.GONE);
        Bitmap bitmap = MapUtils.viewToBitmap(markerView);
        if (bitmap == null) {
            return;
        }
        markerWidth = bitmap.getWidth();
        markerHeight = bitmap.getHeight();

        // Anchor at the pin point; the left-facing layout is mirrored horizontally.
        float offsetY = 7.2f * density / markerHeight;
        offsetX = offsetDp * density / markerWidth;
        if (direction == DIRECTION_LEFT) {
            offsetX = 1 - offsetX;
        }
        marker.setAnchor(offsetX, offsetY);
        marker.setIcon(mName.getContext(), BitmapDescriptorFactory.fromBitmap(bitmap));
    }

    protected void createMarker() {
        boolean isLeft = direction == DIRECTION_LEFT;
        // The left and right layouts are separate resources; a fresh view is inflated on each
        // build.
        markerView = LayoutInflater.from(context).inflate(isLeft ? R.layout.common_poi_select_v_recommend_left
                : R.layout.common_poi_select_v_recommend_right, null);
        ImageView imageView = markerView.findViewById(R.id.recommend_poi_image);
        TextView mName = markerView.findViewById(R.id.recommend_poi_name);
        // splitLabel decides the layout: null gives empty text; one part gets a fixed 94 dp width;
        // two parts get that width only when the second part is not "y".
        if (LanguageUtil.isChinese()) {
            String[] spits = LabelFormatter.splitLabel(poiName);
            if (spits == null) {
                mName.setText("");
            } else if (spits.length == 1) {
                mName.setWidth(MapUtils.dp2px(mName.getContext(), 94));
                mName.setText(spits[0]);
                mName.setGravity(Gravity.LEFT);
            } else {
                if(spits[1].equals("y")){
                    mName.setText(spits[0]);
                } else {
                    mName.setWidth(MapUtils.dp2px(mName.getContext(), 94));
                    mName.setText(spits[0]);
                }
                mName.setGravity(Gravity.LEFT);
            }
        } else {
            // One-element array used as an out parameter: formatLabel writes the line count, and
            // multi-line text is left-aligned while single-line text is centred.
            int[] outLines = new int[]{0};
            mName.setText(LabelFormatter.formatLabel(poiName, outLines));
            if (outLines[0] > 1) {
                mName.setGravity(Gravity.LEFT);
            } else {
                mName.setGravity(Gravity.CENTER);
            }
        }
        
        // Hidden text takes precedence: GONE drops its space, while the en-US locale uses
        // INVISIBLE, which keeps the space but draws nothing.
        if (!textVisible) {
            mName.setVisibility(View.GONE);
        } else if (LocaleManager.getInstance().getLanguage().equals("en-US")) {
            mName.setVisibility(View.INVISIBLE);
        } else {
            mName.setVisibility(View.VISIBLE);
        }
        
        // A null bitmap aborts the build: no marker is added, sizes stay as before and ripples are
        // left untouched.
        Bitmap bitmap = MapUtils.viewToBitmap(markerView);
        if (bitmap == null) {
            return;
        }
        markerWidth = bitmap.getWidth();
        markerHeight = bitmap.getHeight();
        MarkerOptions options = new MarkerOptions();
        options.draggable(false);
        options.position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        options.zIndex(MapConstants.dp(6));
        // Anchor at the pin point; the left-facing layout is mirrored horizontally.
        float offsetY = 7.2f * density / markerHeight;
        offsetX = offsetDp * density / markerWidth;
        if (direction == DIRECTION_LEFT) {
            offsetX = 1 - offsetX;
        }
        options.anchor(offsetX, offsetY);
        // Without a map, marker stays null, yet the ripple step below still runs.
        if (map != null) {
            marker = map.addMarker(MARKER_TAG, options);
            if (marker != null) {
                // This object handles clicks through onMarkerClick.
                marker.setOnClickListener(this);
                marker.bringToFront();
            }
        }
        if (pendingShow) {
            showRipple(latLng);
        } else {
            clearRipple();
        }
    }

    public boolean hasMarker() {
        return marker != null;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Every path returns true, so each click on this marker is reported as handled.
        if (map == null) {
            return true;
        }
        CameraPosition mapStatus = map.getCameraPosition();
        if (mapStatus == null) {
            return true;
        }
        LatLng loc = mapStatus.target;
        if (loc == null) {
            return true;
        }
        // The camera is already centred on this marker: nothing to change.
        if (Double.compare(loc.latitude, latLng.latitude) == 0 && Double.compare(loc.longitude, latLng.longitude) == 0) {
            return true;
        }
        if (listener != null) {
            listener.onChange(this);
        }
        DepartureTracker.trackRecommendClick(getPoi());
        return true;
    }

    @Override
    public double getX() {
        // A left-facing icon extends left of the pin, so its width is subtracted and X compares
        // the icon's left side. Example: x 500, width 300 gives 200.
        return screenPoint == null ? 0
                : direction == DepartureMarker.DIRECTION_LEFT ? screenPoint.x - markerWidth
                : screenPoint.x;
    }

    @Override
    public double getY() {
        return screenPoint == null ? 0 : screenPoint.y;
    }

    @Override
    public float getWidth() {
        return markerWidth;
    }

    @Override
    public float getHeight() {
        return markerHeight;
    }

    public double getLng() {
        return latLng == null ? 0 : latLng.longitude;
    }

    public double getLat() {
        return latLng == null ? 0 : latLng.latitude;
    }

    @Override
    public void setDirectionOnly(int direction) {
        // Records the facing without rebuilding; refreshDirection applies it later.
        this.direction = direction;
    }

    @Override
    public void refreshDirection() {
        // Compares against the facing last drawn, so several setDirectionOnly calls cause at most
        // one rebuild.
        if (lastDirection == direction) {
            return;
        }
        removeMarker();
        createMarker();
        lastDirection = direction;
    }

    /**
     * Orders DepartureMarkers by getX(). Equal X values compare as equal. Other DepartureItem
     * types compare as equal.
     */
    public int compareDeparture(DepartureItem another) {
        // Self and null also compare as equal.
        if (this == another || another == null) {
            return 0;
        }
        if (another instanceof DepartureMarker) {
            return Double.compare(getX(), another.getX());
        }
        return 0;
    }

    public boolean isRippleEnabled() {
        return rippleEnabled;
    }

    public void setRippleEnabled(boolean rippleEnabled) {
        this.rippleEnabled = rippleEnabled;
    }

    /**
     * Takes effect only at the next createMarker; an existing marker's ripple is not changed.
     */
    public void setPendingShow(boolean show) {
        this.pendingShow = show;
    }

    public boolean isPendingShow() {
        return pendingShow;
    }

    /** Shows the marker (once it is made). */
    public void show() {
        setMarkerVisible(true);
    }

    public void setMarkerVisible(boolean visible) {
        if (marker != null) {
            marker.setVisible(visible);
        }
    }

    public Rect getBounds() {
        // Null while no marker exists.
        return marker != null ? marker.getScreenRect() : null;
    }
}
