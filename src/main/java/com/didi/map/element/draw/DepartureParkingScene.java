/*
 * Draws a departure parking area and its parking markers on a map, and refreshes them when the
 * request parameters change. Setting parameters through onParkLineParamChanged starts a fetch; a
 * successful response clears the previous drawing, passes the decoded park-area bytes to the map
 * and adds an icon and/or text marker at the returned position. Every marker goes into one map
 * group, so removeAllElements can take them all off with a single call. Image markers load
 * asynchronously, and a generation counter drops loads that finish after the drawing was cleared.
 * Zoom changes show or hide the markers against the minimum level from the response.
 */
package com.didi.map.element.draw;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.didi.common.map.Map;
import com.didi.common.map.element.MapElement;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.BitmapDescriptorFactory;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;
import com.didi.common.map.model.MarkerOptions;
import com.didi.common.map.model.animation.Animation;
import com.didi.common.map.model.animation.ScaleAnimation;
import com.didi.map.element.draw.model.ParkParam;
import com.didi.map.element.draw.track.VioLinkTracker;
import com.didi.map.element.draw.util.ViewUtil;
import com.didi.map.element.draw.view.WalkGuideMarkerView;
import com.sdk.poibase.DepartureParkingApi;
import com.sdk.poibase.PoiBaseFactory;
import com.sdk.poibase.PoiLogger2;
import com.sdk.poibase.model.ResultCallback;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.parkline.ParkLineInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 车辆上车点、停车点，及引导线绘制场景
 */
public class DepartureParkingScene implements Map.OnZoomChangeListener, DepartureParkListener {

    private static final String TAG = "MapElementDrawScene";

    private static final String PARKING_GROUP_ID = "departure_parking_group";

    private String source;

    public Map map;

    public ParkParam parkParam;

    private Marker iconMarker;
    private Marker textMarker;

    /**
     * Minimum zoom from the last response; -1 after a clear, so any zoom above -1 passes the check
     * in onZoomChanged.
     */
    private int iconMinLevel = -1;

    /**
     * User-requested icon visibility; it is applied to new icon markers, and onZoomChanged only
     * reveals the icon while it is true.
     */
    private boolean markerVisible = true;

    /**
     * When true, loaded icon bitmaps are shrunk to two thirds of their size before use.
     */
    private boolean use2X = false;

    /**
     * When true, no fetch is started, and a response that still arrives clears the map instead of
     * drawing.
     */
    private boolean destroyed = false;

    /**
     * Bumped on every clear; pending image loads compare it with the value they captured to detect
     * that they are stale.
     */
    private int drawGeneration = 0;

    /**
     * Markers handed to the overlay listener on success; emptied with the group in
     * removeAllElements.
     */
    List<MapElement> poiMarkers = new ArrayList<>();

    public DepartureParkingScene(Map map, String source) {
        this.map = map;
        this.source = source;
    }

    private void fetchParkingElements() {
        if (destroyed) {
            return;
        }

        // Requires parkParam to be set; onParkingChanged checks this before calling.
        DepartureParkingApi departureParkingStation = PoiBaseFactory.getDepartureParkingApi(parkParam.context, false);
        // Copies the order id into the line parameters so the request carries it.
        parkParam.parkLineParam.orderId = parkParam.orderId;
        departureParkingStation.fetchParkLine(parkParam.parkLineParam, new ResultCallback<ParkLineInfo>() {
            @Override
            public void onSuccess(ParkLineInfo parkLineInfo) {
                PoiLogger2.log(TAG, "featchParkingDisplayElements()--onSuccess--isDestroy"
                        + destroyed + "---(parkLineInfo==null)" + (parkLineInfo == null));

                // A null response or a destroyed scene clears the previous drawing rather than
                // leaving a stale park area.
                if (destroyed || parkLineInfo == null) {
                    removeAllElements();
                    return;
                }

                handleParkLineInfo(parkLineInfo);
                if (parkParam.overlayListener != null) {
                    parkParam.overlayListener.onParkingElementsAdded(poiMarkers);
                }
            }

            @Override
            public void onFailure(IOException e) {
                PoiLogger2.log(TAG, "featchParkingDisplayElements()--onFail--e==" +
                        (e == null ? "null" : e.toString()));
                // A failure also clears the earlier drawing before the listener is told.
                removeAllElements();
                if (parkParam.overlayListener != null) {
                    parkParam.overlayListener.onParkingElementsFailed();
                }
            }
        });
    }

    private void handleParkLineInfo(ParkLineInfo parkLineInfo) {
        if (parkLineInfo == null) {
            return;
        }

        // Clearing first also bumps drawGeneration, so image loads from an earlier response are
        // discarded.
        removeAllElements();

        //处理引导线与停车点
        if (!TextUtils.isEmpty(parkLineInfo.parkArea)) {
            // parkArea arrives as Base64 text; the decoded bytes and their length go straight to
            // the map.
            byte[] pbData = Base64.decode(parkLineInfo.parkArea.getBytes(), Base64.DEFAULT);
            if (com.didi.sdk.util.common.CollectionUtil.isArrayEmpty(pbData)) {
                // An empty decode result clears the area data instead of sending zero bytes.
                map.setParkAreaData(null, 0);
            } else {
                PoiLogger2.log(TAG, "  handleSucessResult---pbData.length==" + pbData.length
                        + "+parkLineInfo.parkArea==" + parkLineInfo.parkArea);

                map.setParkAreaData(pbData, pbData.length);
                // Tracking happens only when area data was actually set; main_page sources get an
                // extra event.
                VioLinkTracker.trackVioLink(source, parkLineInfo.searchId, parkParam, String.valueOf(parkLineInfo.lineType));
                if("main_page".equalsIgnoreCase(source)){
                    VioLinkTracker.trackSixFiveVioLink(source, parkLineInfo.searchId, parkParam);
                }
            }
        }

        // Markers are drawn only for a valid icon position; without one, only the park area is
        // shown.
        if(parkLineInfo.iconPosition != null && parkLineInfo.iconPosition.isBaseInfoValid()) {

            this.iconMinLevel = parkLineInfo.iconMinLevel;

            // With no icon URL only a text marker is added; otherwise the image is loaded first
            // and the text follows it.
            if(TextUtils.isEmpty(parkLineInfo.iconUrl)) {
                addTextMarker(new LatLng(parkLineInfo.iconPosition.base_info.lat,
                        parkLineInfo.iconPosition.base_info.lng), parkLineInfo.iconText);

            } else {
                addImageAndTextMarker(new LatLng(parkLineInfo.iconPosition.base_info.lat,
                        parkLineInfo.iconPosition.base_info.lng), parkLineInfo.iconUrl, parkLineInfo.iconText);
            }
        }
    }

    /**
     * Returns false for an empty source; otherwise true unless the source is main_page in any
     * letter case.
     */
    private boolean isNotMainPage() {
        if(TextUtils.isEmpty(source)) {
            return false;
        }

        return !source.equalsIgnoreCase("main_page");
    }

    private void addImageAndTextMarker(final LatLng position, final String url, final String text) {

        if(TextUtils.isEmpty(url) || position == null) {
            PoiLogger2.log(TAG, "addImgAndTextMarker----return");
            return;
        }

        // Loading is asynchronous, so the markers appear later than the park area; a response that
        // arrives meanwhile may clear the group first, and the late markers are then not added.
        final int generation = drawGeneration;
        Glide.with(this.map.getContext().getApplicationContext()).asBitmap().load(url).into(new SimpleTarget() {

            @Override
            public void onResourceReady(Object resource, Transition transition) {
                applyBitmap((Bitmap) resource, transition);
            }

            public void applyBitmap(Bitmap resource,
                                    Transition<? super Bitmap> transition) {
                // Ignores the result if the drawing was cleared after this load started.
                if (generation != drawGeneration) {
                    return;
                }
                BitmapDescriptor bitmapDes;
                if (resource != null) {
                    PoiLogger2.log(TAG, " onResourceReady--isUse2X=" + use2X +
                            "---resource.getWidth()==" + resource.getWidth());
                    // For example, a 90x60 bitmap is scaled to 60x40.
                    if (use2X && resource.getWidth() > 0) {
                        resource = com.didi.map.element.util.ElementUtil.scaleBitmap(resource,
                                resource.getWidth() * 2 / 3, resource.getHeight() * 2 / 3);
                    }
                    bitmapDes = BitmapDescriptorFactory.fromBitmap(resource);
                } else {
                    // A null resource falls back to the bundled default parking icon.
                    if (map != null && map.getContext() != null) {
                        bitmapDes = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(map.getContext().getResources(), R.drawable.map_departure_parking_default));
                    } else {
                        bitmapDes = null;
                    }
                }
                addIconMarker(position, text, bitmapDes);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                PoiLogger2.log(TAG, " addImgAndTextMarker--onLoadFailed--error");
                // Applies the same staleness check before using the fallback icon.
                if (generation == drawGeneration && map != null && map.getContext() != null) {
                    BitmapDescriptor bitmapDes = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(map.getContext().getResources(), R.drawable.map_departure_parking_default));
                    addIconMarker(position, text, bitmapDes);
                }
            }
        });
    }

    private Animation createFadeAnimation() {
        // Grows the marker from zero to full size over 300 ms, easing in and out.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1.0f, 0, 1.0f);
        scaleAnimation.setDuration(300L);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        return scaleAnimation;
    }

    private void addIconMarker(LatLng position, String text, BitmapDescriptor bitmapDes) {
        // With no descriptor neither the icon nor the text is added.
        if (bitmapDes == null) {
            return;
        }

        MarkerOptions options = new MarkerOptions();
        options.position(position);
        options.icon(bitmapDes);
        options.visible(markerVisible);
        // A bottom-centre anchor puts the tip of the icon on the position.
        options.anchor(0.5f, 1.0f);
        if (map != null) {
            iconMarker = map.addMarker(PARKING_GROUP_ID, options);
            if (iconMarker != null) {
                iconMarker.setAnimation(createFadeAnimation());
            }
        }

        // The text is added after the icon so its left margin can use the icon's width.
        addTextMarker(position, text);
    }

    private void addTextMarker(LatLng position, String text) {

        if (TextUtils.isEmpty(text)) {
            PoiLogger2.log(TAG, "   addTextMarker--text is empty--return");
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(map.getContext());
        View poiView = inflater.inflate(R.layout.map_element_draw_v_gray_poi_layout, null);
        final TextView tv = poiView.findViewById(R.id.gray_marker_text);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tv.getLayoutParams();
        // Default width used when there is no icon bitmap; the margin is then 24 px plus the 2 dp
        // offset converted to pixels.
        int left = 48;
        if (iconMarker != null && iconMarker.getIcon() != null && iconMarker.getIcon().getBitmap() != null) {
            left = iconMarker.getIcon().getBitmap().getWidth();
        }

        int offset = com.didi.map.element.util.ElementUtil.dpToPx(map.getContext(), 2.0f);
        // Half the icon width plus a small gap places the label beside the icon, whose centre is
        // on the position.
        lp.setMargins(left / 2 + offset, 0, 0, 0);
        tv.setLayoutParams(lp);
        tv.setText(text);
        // The inflated layout is rendered to a bitmap; a null bitmap adds no marker.
        Bitmap bitmap = ViewUtil.getBitmapFromView(poiView);
        if (bitmap == null) {
            return;
        }
        MarkerOptions options = new MarkerOptions();
        options.position(position).icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        // A left-bottom anchor makes the label begin at the position and extend to the right.
        options.anchor(0.0f, 1.0f);
        if (map!= null) {
            textMarker = map.addMarker(PARKING_GROUP_ID, options);
        }
    }

    /**
     * Removes only the text marker and leaves the park area and icon in place.
     */
    public void removeTextMarker() {
        if (map != null) {
            if (textMarker != null) {
                map.removeMarker(textMarker);
                textMarker = null;
            }
        }
    }

    /**
     * Removes only the icon marker and leaves the park area and text in place.
     */
    public void removeIconMarker() {
        if (map != null) {
            if (iconMarker != null) {
                this.map.removeMarker(iconMarker);
                iconMarker = null;
            }
        }
    }


    /**
     * Example: with iconMinLevel 15, zoom 15.0 hides the markers and 15.5 shows them;
     * markerVisible gates only the icon.
     */
    @Override
    public void onZoomChanged(double currentZoomLevel) {
        if (textMarker != null) {
            textMarker.setVisible(currentZoomLevel > iconMinLevel);
        }
        if (iconMarker != null && markerVisible) {
            iconMarker.setVisible(currentZoomLevel > iconMinLevel);
        }
    }

    /**
     * Does nothing until parameters have been supplied.
     */
    @Override
    public void onParkingChanged() {
        if (parkParam != null) {
            fetchParkingElements();
        }
    }

    @Override
    public void onParkLineParamChanged(ParkParam parkLineParam) {
        // Replaces the parameters and refetches at once with them.
        this.parkParam = parkLineParam;
        onParkingChanged();
    }

    /** Takes the park lines and their markers off the map. */
    public void clearParkLines() {
        removeAllElements();
    }

    /**
     * Affects only the icon marker; the text marker keeps its own visibility.
     */
    public void setMarkerVisible(boolean markerVisible) {
        this.markerVisible = markerVisible;
        if (iconMarker != null) {
            iconMarker.setVisible(markerVisible);
        }
    }

    /**
     * Bumps the generation before removing anything, so loads still in flight see the change;
     * needs a non-null map.
     */
    private void removeAllElements() {
        PoiLogger2.log(TAG, " removeAllMapElements()");
        drawGeneration++;
        iconMinLevel = -1;
        // Removing the group takes off the icon, text and POI markers together; the references are
        // then nulled to match.
        this.map.removeGroup(PARKING_GROUP_ID);
        iconMarker = null;
        textMarker = null;
        this.map.setParkAreaData(null, 0);
        poiMarkers.clear();
    }

    /**
     * Builds a walk-guide marker for each valid POI, centred on its point, and adds it to the
     * shared group and to poiMarkers.
     */
    private void addPoiMarkers(ArrayList<RpcPoi> poiList) {

        if (com.didi.sdk.util.common.CollectionUtil.isCollectionEmpty(poiList)) {
            return;
        }

        for (RpcPoi rpcPoi : poiList) {
            if (rpcPoi != null && rpcPoi.isBaseInfoValid()) {
                WalkGuideMarkerView walkGuideMarkerView = new WalkGuideMarkerView(parkParam.context);
                walkGuideMarkerView.setPoiDisplayname(rpcPoi.base_info.displayname);
                Bitmap bitmap = ViewUtil.getBitmapFromView(walkGuideMarkerView);

                if (bitmap == null) {
                    // A null bitmap ends the whole method, so no later POI in the list is added.
                    return;
                }
                MarkerOptions options = new MarkerOptions();
                options.position(new LatLng(rpcPoi.base_info.lat, rpcPoi.base_info.lng)).
                        icon(BitmapDescriptorFactory.fromBitmap(bitmap)).
                        anchor(0.5f, 0.5f);
                poiMarkers.add(map.addMarker(PARKING_GROUP_ID, options));
            }
        }
    }
}
