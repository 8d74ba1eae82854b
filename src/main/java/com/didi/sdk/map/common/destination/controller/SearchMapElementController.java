/*
 * Shows a recommended parking spot for the current destination on the map: park line data is
 * Base64-decoded and handed to the map, and a marker is added for the icon, which Glide loads
 * asynchronously, along with a text label marker. updateParkInfo clears everything first and then
 * rebuilds from the park info held by DestinationStore. Every clear bumps a version counter, so
 * image callbacks from an earlier request drop themselves instead of adding stale markers. Both
 * markers are visible only when the zoom is above minZoomLevel, so callers must pass zoom changes
 * to updateMarkersVisibility.
 */
package com.didi.sdk.map.common.destination.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.BitmapDescriptorFactory;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;
import com.didi.common.map.model.MarkerOptions;
import com.didi.sdk.map.common.R;
import com.didi.sdk.map.common.base.model.MapHost;
import com.didi.sdk.map.common.base.util.MapDisplayUtil;
import com.didi.sdk.map.common.base.util.MapUtils;
import com.didi.sdk.tools.utils.ScaleUtils;
import com.didi.sdk.map.common.hundredthirtysixqveafzck.DestinationStore;
import com.didi.sdk.util.bytes.ByteUtils;
import com.sdk.poibase.PoiLogger2;
import com.sdk.poibase.model.endInfor.DestationParkInfor;

public class SearchMapElementController {
    private final String logTag = SearchMapElementController.class.getSimpleName();

    private Context context;
    private Map map;
    private MapHost mapHost;
    private Marker textMarker;
    private Marker iconMarker;
    /**
     * Tag passed to map.addMarker for both the icon marker and the text marker.
     */
    private static final String CONTROLLER_NAME = "SearchMapElementController";
    protected float density;
    // shrinks the park icon unless the screen is low density
    private boolean scaleIcon = false;
    // markers are only shown above this zoom level
    private float minZoomLevel = 16;
    // bumped by clear() so image callbacks from an earlier request are ignored
    private int parkInfoVersion = 0;

    /**
     * The constructor dereferences mapHost, its context and its map without null checks, so all
     * three must exist at construction time.
     */
    public SearchMapElementController(MapHost mapHost) {
        this.context = mapHost.getContext();
        this.mapHost = mapHost;
        this.density = context.getResources().getDisplayMetrics().density;
        this.map = mapHost.getMap();
        scaleIcon = !MapDisplayUtil.isLowDensity(map.getContext());
    }

    /**
     * Clearing first removes the old line data and markers and invalidates any pending image load;
     * if the store holds no park info, the map is left empty.
     */
    public void updateParkInfo() {
        clear();
        DestationParkInfor destationParkInfor = DestinationStore.getInstance().getParkInfor();
        if (destationParkInfor != null) {
            setParkLineData(destationParkInfor.parkLineList);
            // This is applied before the markers are added, so the visibility set while adding
            // them uses the new threshold; a value of 0 keeps the current threshold.
            if (destationParkInfor.iconMinLevel != 0) {
                this.minZoomLevel = destationParkInfor.iconMinLevel;
            }
            // Drawing Recommend Park.
            if (destationParkInfor.shiftedEndpoi != null && destationParkInfor.shiftedEndpoi.isValid()) {
                addImgAndTextMarker(new LatLng(destationParkInfor.shiftedEndpoi.base_info.lat, destationParkInfor.shiftedEndpoi.base_info.lng), destationParkInfor.iconText, destationParkInfor.iconUrl);
            }
        }
    }

    /**
     * An empty or null string changes nothing, while input that decodes to no bytes clears the
     * map's data. Android's Base64.decode throws IllegalArgumentException on malformed input, and
     * this method does not catch it.
     */
    public void setParkLineData(String parkLineList) {
        if (!TextUtils.isEmpty(parkLineList)) {
            byte[] data = Base64.decode(parkLineList.getBytes(), Base64.DEFAULT);
            if (!ByteUtils.isEmptyBytes(data)) {
                map.setData(data, data.length);
            } else {
                map.setData(null, 0);
            }
        }
    }

    /**
     * With no image URL or no position, only the text marker is added, synchronously; otherwise
     * both markers are added later from the Glide callback.
     */
    private void addImgAndTextMarker(final LatLng latLng, final String text, final String imageUrl) {
        if (latLng != null && map != null && !TextUtils.isEmpty(imageUrl)) {
            // Captures the version at request time so callbacks can tell whether clear() has run
            // since.
            final int version = parkInfoVersion;
            Glide.with(map.getContext().getApplicationContext())
                    .asBitmap()
                    .load(imageUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        public void onBitmapReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            if (version != parkInfoVersion) {
                                return;
                            }
                            Bitmap tempBitmap = bitmap;
                            // Scales the icon to two thirds with integer arithmetic, so a 90x60
                            // bitmap becomes 60x40; the width check skips scaling of empty
                            // bitmaps.
                            if (scaleIcon && bitmap.getWidth() > 0) {
                                tempBitmap = MapDisplayUtil.scaleBitmap(bitmap,
                                        bitmap.getWidth()*2/3, bitmap.getHeight()*2/3);
                            }
                            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(tempBitmap);
                            addMarkerWithIcon(latLng, text, descriptor);
                        }

                        // Glide delivers the loaded bitmap here, and it is forwarded to the shared
                        // handler above.
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            onBitmapReady(resource, transition);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // On a failed load, a bundled default drawable is used instead, but
                            // only if this request is still current and the map still has a
                            // context.
                            if (version == parkInfoVersion && map != null && map.getContext() != null) {
                                Bitmap bitmap = BitmapFactory.decodeResource(map.getContext().getResources(), R.drawable.dmk_no_stop_default);
                                BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
                                addMarkerWithIcon(latLng, text, descriptor);
                            }
                        }
                    });
        } else {
            addTextMarker(latLng, text);
            PoiLogger2.logInfo(logTag, "addImgAndTextMarker----return");
        }
    }

    /**
     * The icon is anchored at its bottom centre so its tip sits on the location, and the text
     * marker is added even when descriptor is null.
     */
    private void addMarkerWithIcon(LatLng latLng, String text, BitmapDescriptor descriptor) {
        // icon
        if (descriptor != null) {
            MarkerOptions options = new MarkerOptions();
            options.position(latLng);
            options.icon(descriptor);
            options.anchor(0.5f, 1.0f);
            if (map != null) {
                iconMarker = map.addMarker(CONTROLLER_NAME, options);
                // A zoom of 0 is treated as unknown, so visibility stays at the marker default
                // until updateMarkersVisibility is next called.
                if (map.getMapStatus() != null && map.getMapStatus().zoom != 0) {
                    updateMarkersVisibility(((float) map.getMapStatus().zoom));
                }
            }
        }
        // text
        addTextMarker(latLng, text);
    }

    /**
     * Inflates the label layout and renders it to a bitmap; if rendering yields null, no text
     * marker is added.
     */
    private void addTextMarker(LatLng latLng, String text) {
        // text
        if (!TextUtils.isEmpty(text)) {
            View textView = LayoutInflater.from(context).inflate(R.layout.destination_v_gray_poi_layout, null);
            ((TextView) textView.findViewById(R.id.recommend_poi_name)).setText(text);
            Bitmap bitmap = MapUtils.viewToBitmap(textView);
            if (bitmap == null) {
                return;
            }
            MarkerOptions options = new MarkerOptions();
            options.position(latLng).icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            options.zIndex(ScaleUtils.dpToPx(ScaleUtils.dpToPx(16)));
            // Anchoring at the bottom-left corner makes the label extend right and up from the
            // same point as the icon's tip.
            options.anchor(0, 1);
            if (map != null) {
                textMarker = map.addMarker(CONTROLLER_NAME, options);
                if (map.getMapStatus() != null && map.getMapStatus().zoom != 0) {
                    updateMarkersVisibility(((float) map.getMapStatus().zoom));
                }
            }
        }
    }

    /**
     * The comparison is strict: with the default threshold of 16, zoom 16 hides both markers and
     * zoom 16.5 shows them.
     */
    public void updateMarkersVisibility(float zoomLevel) {
        if (textMarker != null) {
            textMarker.setVisible(zoomLevel > minZoomLevel ? true : false);
        }
        if (iconMarker != null) {
            iconMarker.setVisible(zoomLevel > minZoomLevel ? true : false);
        }
    }

    /**
     * Passing null with length 0 removes the park line data from the map.
     */
    public void clearData(){
        if (map != null) {
            map.setData(null, 0);
        }
    }
    /**
     * Nulling the fields after removal means a repeated call removes nothing and later visibility
     * updates skip these markers.
     */
    public void removeMarkers() {
        // remove text marker
        if (map != null && textMarker != null) {
            map.removeMarker(textMarker);
            textMarker = null;
        }
        // remove icon marker
        if (map != null && iconMarker != null) {
            map.removeMarker(iconMarker);
            iconMarker = null;
        }
    }

    public void clear() {
        // The version is bumped before anything is removed, so a Glide callback arriving
        // afterwards sees the mismatch and adds nothing.
        parkInfoVersion++;
        clearData();
        removeMarkers();
    }

    /**
     * Destroy does the same work as clear and keeps the map and context references.
     */
    public void destroy() {
        clear();
    }
}
