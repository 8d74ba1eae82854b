/*
 * Shows a recommended point on the map as a marker whose icon is a bitmap rendered from an
 * inflated left- or right-facing label layout, and reports clicks through a Listener. setLatLng
 * builds the marker on its first call and only moves it after that. setSide rebuilds at once,
 * while setSideSilently followed by update() rebuilds only when side differs from appliedSide. The
 * bitmap's width and height, with screenPoint, give the screen geometry that getX, getY and
 * compareByX use to order side markers. inflateView reads name, poi, scene, layoutVisible and
 * pendingShow, so these should be set before the marker is built.
 */
package com.didi.sdk.map.common.base.recommend.marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapDescriptorFactory;
import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;
import com.didi.common.map.model.MarkerOptions;
import com.didi.sdk.map.common.R;
import com.didi.sdk.map.common.base.bubble.layout.LabelFormatter;
import com.didi.sdk.map.common.base.util.CommonUtil;
import com.didi.sdk.map.common.base.util.LanguageUtil;
import com.didi.sdk.map.common.base.util.MapDisplayUtil;
import com.didi.sdk.map.common.base.util.MapUtils;
import com.didi.sdk.map.common.base.widget.ripple.Ripple;
import com.didi.sdk.map.language.LocaleManager;
import com.sdk.poibase.model.ContentAndColor;
import com.sdk.poibase.model.RpcPoi;

public class RecommendMarker implements Map.OnMarkerClickListener, SideMarker {
    /**
     * Passed as the tag to map.addMarker for every marker this class creates.
     */
    private static final String TAG = "recommend_marker_tag";

    public interface Listener {
        void onMarkerChanged(RecommendMarker recommendMarker);
    }

    // 锚点偏移量，单位 dp
    protected final float widthUnit = 9f;
    /**
     * Anchor offsets in dp: multiplied by density and divided by the bitmap size in px, they give
     * a fractional anchor, e.g. density 3 and width 300 px gives 9*3/300 = 0.09.
     */
    protected final float heightUnit = 10f;

    protected Context context;
    protected Map map;

    protected Marker marker = null;
    protected LatLng latLng;

    protected Ripple sensingCircle;

    /**
     * 0 selects the left layout and a mirrored anchor, and any other value selects the right one;
     * both start at 1.
     */
    protected int side;
    /**
     * 内部更新View时记录的方向值
     */
    protected int appliedSide;
    protected float density;
    protected boolean checked;
    protected boolean enabled;
    protected boolean selectable;
    /**
     * Projection of latLng taken only in setLatLng or refreshScreenPoint, so it goes stale after
     * camera moves until refreshScreenPoint is called again.
     */
    protected PointF screenPoint = null;
    protected float width = 0f;
    protected float height = 0f;
    protected String name;
    protected RpcPoi poi;
    protected float anchorX = 0f;

    /**
     * Read at the end of inflateView to decide whether to start or stop the sensing circle.
     */
    protected boolean pendingShow = false;

    private String scene;
    private View view;
    /**
     * Kept so that a rebuild through inflateView shows the layout the same way as the last
     * setLayoutVisible call.
     */
    private boolean layoutVisible = true;
    private Listener listener;

    public RecommendMarker(Context context, Map map, String scene){
        this.context = context;
        this.map = map;
        this.scene = scene;
        enabled = true;
        selectable = true;
        side = 1;
        appliedSide = 1;
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setLatLng(double latitude, double longitude) {
        latLng = new LatLng(latitude, longitude);

        // Without a map, the screen point falls back to the origin, so getX and getY work from (0,
        // 0).
        if (map == null) {
            screenPoint = new PointF();
        } else {
            screenPoint = map.getProjection().toScreenLocation(latLng);
        }

        // The first call builds the marker, and later calls only move the existing marker.
        if (marker == null) {
            inflateView();
            // Marks the current side as applied so that update() does not rebuild again straight
            // after this inflate.
            appliedSide = side;
        } else {
            marker.setPosition(latLng);
        }
    }

    public void refreshScreenPoint(){
        if(latLng != null){
            // Unlike setLatLng, this calls map without a null check, so map must be set.
            screenPoint = map.getProjection().toScreenLocation(latLng);
        }
    }

    public void showSensingCircle(LatLng centerLatLng){
        if (centerLatLng == null){
            return;
        }

        // Stops any earlier circle first, so that at most one tracked circle runs.
        removeSensingCircle();
        sensingCircle = new Ripple(context, map);
        sensingCircle.start(centerLatLng);
    }

    public void showDestinationSensing(){
        if(latLng == null){
            return;
        }
        // This ripple is local and runs once, so removeSensingCircle and clear do not reach it.
        Ripple destinationCircle = new Ripple(context, map, R.color.destination_sensing_circle,
                Ripple.MAX_RADIUS, 25f);
        destinationCircle.startOnce(latLng);
    }

    public void removeSensingCircle(){
        if (sensingCircle != null && sensingCircle.isRunning()){
            sensingCircle.stop();
        }
        // The reference is dropped even when the circle had already stopped.
        sensingCircle = null;
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getSide() {
        return side;
    }

    @Override
    public void setSide(int side) {
        // Setting the same side does nothing. Otherwise clear also removes the sensing circle,
        // which inflateView then restarts only if pendingShow is set.
        if (this.side == side) {
            return;
        }

        this.side = side;
        clear();
        inflateView();
    }

    public Marker getMarker() {
        return marker;
    }

    public void clear() {
        if (marker != null) {
            if (map != null) {
                map.remove(marker);
            }
            marker = null;
        }
        removeSensingCircle();
    }

    /**
     * Unlike clear, this leaves the sensing circle running.
     */
    public void removeMarker() {
        if (marker != null) {
            if (map != null) {
                map.remove(marker);
            }
            marker = null;
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public RpcPoi getPoi() {
        return poi;
    }

    public void setPoi(RpcPoi poi) {
        this.poi = poi;
    }

    /**
     * With no marker yet, the value is only stored for the next inflateView. With a marker, hiding
     * or showing the layout changes the rendered size, so the bitmap, width, height and anchor are
     * all recomputed.
     */
    public void setLayoutVisible(boolean visible) {
        layoutVisible = visible;
        if(marker != null && view != null){
            LinearLayout layout = view.findViewById(R.id.recommend_layout);
            if(layout != null){
                layout.setVisibility(visible ? View.VISIBLE : View.GONE);

                Bitmap bitmap = MapUtils.viewToBitmap(view);
                if(bitmap == null) {
                    return;
                }
                width = bitmap.getWidth();
                height = bitmap.getHeight();
                anchorX = widthUnit * density / width;
                float anchorY = heightUnit * density / height;
                if (side == 0) {
                    anchorX = 1 - anchorX;
                }
                marker.setAnchor(anchorX, anchorY);
                marker.setIcon(layout.getContext(), BitmapDescriptorFactory.fromBitmap(bitmap));
            }
        }
    }

    /**
     * Builds the label view, renders it to a bitmap and adds it as a marker. If the bitmap is null
     * it returns before adding a marker or touching the sensing circle.
     */
    protected void inflateView() {
        boolean isLeft = side == 0;
        int layoutId;
        if (isLeft) {
            layoutId = R.layout.common_poi_select_v_recommend_left;
        } else {
            layoutId = R.layout.common_poi_select_v_recommend_right;
        }
        view = LayoutInflater.from(context).inflate(layoutId, null);
        LinearLayout layout = view.findViewById(R.id.recommend_layout);
        ImageView ivIcon = view.findViewById(R.id.recommend_poi_image);
        TextView tvName = view.findViewById(R.id.recommend_poi_name);
        TextView tvLabel = view.findViewById(R.id.recommend_poi_label);
        // Only this scene string gets the departure icon and font colour, and every other scene,
        // null included, gets the destination styling.
        if("order_after_start_poi_confirm".equals(scene)) { // 上车点推荐场景
            ivIcon.setImageResource(R.drawable.kf_mappoiselect_recommend_departure);
            tvName.setTextColor(ContextCompat.getColor(tvName.getContext(), R.color.departure_recommend_font));
        } else {
            ivIcon.setImageResource(R.drawable.kf_mappoiselect_recommend_destination);
            tvName.setTextColor(ContextCompat.getColor(tvName.getContext(), R.color.destination_recommend_font));
        }
        // label
        if(poi != null && poi.extend_info != null && poi.extend_info.startTagRecommendInfo != null){
            ContentAndColor startTagRecommendInfo = poi.extend_info.startTagRecommendInfo;
            tvLabel.setVisibility(View.VISIBLE);
            tvLabel.setText(startTagRecommendInfo.content);
            if(CommonUtil.isValidColor(startTagRecommendInfo.contentColor)){
                tvLabel.setTextColor(Color.parseColor(startTagRecommendInfo.contentColor));
            }
            if(CommonUtil.isValidColor(startTagRecommendInfo.backgroundColor)){
                // The cast assumes the label's background in the layout is a GradientDrawable.
                GradientDrawable drawable = (GradientDrawable) tvLabel.getBackground();
                drawable.setColor(Color.parseColor(startTagRecommendInfo.backgroundColor));
            }
        }else{
            tvLabel.setVisibility(View.GONE);
        }

        // The non-English path lets formatLabel report its line count through the one-element
        // array, and a label of more than one line is left-aligned.
        if (!LanguageUtil.isEnglish() &&
                !LocaleManager.getInstance().getLanguage().equals("en-US")) {
            int[] lineCount = new int[]{0};
            tvName.setText(LabelFormatter.formatLabel(name, lineCount));
            if (lineCount[0] > 1) {
                tvName.setGravity(Gravity.LEFT);
            } else {
                tvName.setGravity(Gravity.CENTER);
            }
        } else {
            // The English path: a null split gives empty text, and one part gets a fixed 94 dp
            // width. With two parts, a second part of "y" keeps the natural width, and anything
            // else gets 94 dp.
            String[] str = LabelFormatter.splitLabel(name);
            if (str == null) {
                tvName.setText("");
            } else if (str.length == 1) {
                tvName.setWidth(MapDisplayUtil.dip2px(tvName.getContext(), 94f));
                tvName.setText(str[0]);
                tvName.setGravity(Gravity.LEFT);
            } else {
                if (str[1].equals("y")) {
                    tvName.setText(str[0]);
                } else {
                    tvName.setWidth(MapDisplayUtil.dip2px(tvName.getContext(), 94f));
                    tvName.setText(str[0]);
                }
                tvName.setGravity(Gravity.LEFT);
            }
        }

        //visible
        if (layoutVisible) {
            layout.setVisibility(View.VISIBLE);
        }else{
            layout.setVisibility(View.GONE);
        }

        // The rendered bitmap size in px feeds width and height, which getX, getY and the anchor
        // below depend on.
        Bitmap bitmap = MapUtils.viewToBitmap(view);
        if (bitmap == null){
            return;
        }
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.draggable(false);
        markerOptions.position(latLng).
                icon(BitmapDescriptorFactory.fromBitmap(bitmap));

        // 1、调整显示层级
        markerOptions.zIndex(MapDisplayUtil.getZIndex(6));

        // 2、调整锚点
        anchorX = widthUnit * density / width;
        float anchorY = heightUnit * density / height;
        if (side == 0) {
            anchorX = 1 - anchorX;
        }
        markerOptions.anchor(anchorX, anchorY);

        if(map != null){
            // Registering this object as click listener routes taps on the marker to
            // onMarkerClick.
            marker = map.addMarker(TAG, markerOptions);
            if(marker != null){
                marker.setOnClickListener(this);
                marker.refresh();
            }
        }

        // Runs after the marker exists, so a pending circle starts at the new position and a
        // rebuild without pendingShow stops the old one.
        if(pendingShow){
            showSensingCircle(latLng);
        }else{
            removeSensingCircle();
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
        if(map == null) {
            return true;
        }
        CameraPosition cameraPosition = map.getCameraPosition();
        if(cameraPosition == null) {
            return true;
        }
        LatLng center = cameraPosition.target;
        if(center == null) {
            return true;
        }
        if(Double.compare(center.latitude, latLng.latitude) == 0
                && Double.compare(center.longitude, latLng.longitude) == 0) {
            return true;
        }
        if(listener != null) {
            listener.onMarkerChanged(this);
        }
        return true;
    }

    @Override
    public double getX() {
        // Gives the label's left edge: a left-side label extends leftward from the point, e.g. x
        // 500 with width 300 gives 200.
        if(screenPoint == null) {
            return 0;
        }
        if(side == 0) {
            return screenPoint.x - width;
        }
        return screenPoint.x;
    }

    @Override
    public double getY() {
        if(screenPoint == null) {
            return 0;
        }
        // Offsets the point by half the bitmap height, e.g. y 400 with height 120 gives 460.
        return screenPoint.y + height / 2;
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public float getHeight() {
        return height;
    }

    public double getLongitude(){
        if (latLng != null){
            return latLng.longitude;
        }
        return 0;
    }

    public double getLatitude(){
        if (latLng != null){
            return latLng.latitude;
        }
        return 0;
    }

    @Override
    public void setSideSilently(int side) {
        // Changes side without rebuilding, and update() applies it later.
        this.side = side;
    }

    @Override
    public void update() {
        // Rebuilds only when the requested side differs from the last one built, then records it
        // as applied.
        if(appliedSide == side) {
            return;
        }
        clear();
        inflateView();
        appliedSide = side;
    }

    @Override
    public int compareTo(Object o) {
        // A non-SideMarker argument throws ClassCastException from the cast.
        return compareByX((SideMarker) o);
    }

    /**
     * 升序
     */
    public int compareByX(SideMarker right) {
        // Null compares as equal.
        if(this == right
                || right == null) {
            // A null or identical argument compares as equal, and any other marker is compared by
            // getX, smallest first.
            return 0;
        }
        // Sorting is ascending by x; markers with equal x compare as equal.
        return Double.compare(getX(), right.getX());
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setPendingShow(boolean pendingShow) {
        this.pendingShow = pendingShow;
    }

    public boolean isPendingShow(){
        return pendingShow;
    }

    public void setMarkerVisible(boolean visible) {
        if (marker != null){
            marker.setVisible(visible);
        }
    }

    /**
     * Returns null when no marker has been built.
     */
    public Rect getMarkerRect(){
        return marker != null ? marker.getScreenRect() : null;
    }
}
